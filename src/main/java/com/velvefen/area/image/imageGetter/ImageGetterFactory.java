package com.velvefen.area.image.imageGetter;

import android.content.Context;

import java.util.HashMap;

public class ImageGetterFactory {
    /**
     * One getter per type is cached for the life of the process. The Context from the first call
     * is kept and reused by later calls, even when they pass another Context.
     */
    private static HashMap<ImageGetterType, IImageGetter> map=new HashMap<>();

    public enum ImageGetterType {
        CAMERA, ALBUM
    }
    public static IImageGetter getImageGetter(ImageGetterType type, Context context) {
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
