/*
 * Takes a photo with the camera and returns its compressed file path through IGetImage. Control
 * passes two permission gates: camera access before GalleryFinal opens the camera, then the
 * storage group before Tiny compresses the shot. A denial at either gate calls onFail with the
 * same tip. The count overload runs the same flow as the one-argument call.
 */
package com.velvefen.area.image.imageGetter;

import android.content.Context;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zxy.tiny.Tiny;

import java.util.Arrays;
import java.util.List;

public class CameraIImageGetter implements IImageGetter {
    private Context context;
    public CameraIImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public void getImage(IGetImage iGetImage) {
        AndPermission.with(context).runtime().permission(Permission.CAMERA).onGranted(it-> {

            takePhoto(iGetImage);

        }).onDenied(it-> {
            iGetImage.onFail("请允许权限");
        }).start();
    }

    @Override
    public void getImage(int count, IGetImage iGetImage) {
        // count is not used; capture follows exactly the same path as getImage(iGetImage).
        getImage(iGetImage);
    }

    /**
     * 拍照获得图片
     */
    private void takePhoto(final IGetImage iGetImage) {
        // Both crop flags are off, so the captured file goes straight to compression; request code
        // 1 comes back as reqeustCode.
        GalleryFinal.openCamera(1, new FunctionConfig.Builder()
                .setEnableCrop(false)
                .setForceCrop(false)
                .build(), new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                String[] imagePaths=new String[resultList.size()];
                for (int i=0;i<resultList.size();i++){
                    imagePaths[i]=resultList.get(i).getPhotoPath();
                }

                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.size = 100f;
                // Compression runs only after storage access is granted; if it is denied here, the
                // photo has already been taken but onFail is called and no path is returned.
                AndPermission.with(context).runtime().permission(Permission.Group.STORAGE).onGranted(it-> {

                    Tiny.getInstance().source(imagePaths).batchAsFile().withOptions(options).batchCompress((isSuccess, results,throwable) -> {
                        if (!isSuccess) {
                            iGetImage.onFail("上传失败，请稍后重试…");
                            return;
                        }
                        // Passes on the compressed paths, not the original files written by the
                        // camera.
                        iGetImage.onSuccess(Arrays.asList(results));
                    });

                }).onDenied(it-> {
                    iGetImage.onFail("请允许权限");
                }).start();

            }
            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
    }
}
