package com.velvefen.area.image.imageGetter;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ImageGetterFactory {
    /**
     * One getter per type is cached for the Context it was created with. A call with another
     * Context drops the cached getters and creates new ones for that Context.
     */
    private static HashMap<ImageGetterType, IImageGetter> map=new HashMap<>();
    private static WeakReference<Context> cachedContext=new WeakReference<>(null);

    public enum ImageGetterType {
        CAMERA, ALBUM
    }
    public static IImageGetter getImageGetter(ImageGetterType type, Context context) {
        if(cachedContext.get()!=context){
            map.clear();
            cachedContext=new WeakReference<>(context);
        }
        if(!map.containsKey(type)){
            switch (type) {
                case CAMERA:
                    map.put(ImageGetterType.CAMERA,new CameraIImageGetter(context));
                    break;
                case ALBUM:
                    map.put(ImageGetterType.ALBUM,new AlbumIImageGetter(context));
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + type);
            }
        }

        return map.get(type);
    }
}
