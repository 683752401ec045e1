/*
 * Asks for the storage permission group, then opens the GalleryFinal multi-picker with cropping
 * off, compresses every picked photo with Tiny as files and hands the compressed paths to the
 * IGetImage callback. A permission denial or a failed compression ends in onFail with a tip. The
 * one-argument getImage allows a single picture.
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

public class AlbumIImageGetter implements IImageGetter {
    private Context context;
    public AlbumIImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public void getImage(IGetImage iGetImage) {
        // Delegates with a limit of 1, so callers that pass no count get single selection.
        getImage(1,iGetImage);
    }

    @Override
    public void getImage(int maxSize, IGetImage iGetImage) {
        // The picker opens only from the granted callback, so the gallery is never shown without
        // storage access.
        AndPermission.with(context).runtime().permission(Permission.Group.STORAGE).onGranted(it-> {

            selectFromAlbum(iGetImage,maxSize);

        }).onDenied(it -> {
            iGetImage.onFail("未获得存储权限，无法选择图片");
        }).start();
    }

    /**
     * 从相册获取图片
     */
    private void selectFromAlbum(final IGetImage iGetImage,int maxSize) {
        // Request code 1 comes back as reqeustCode; maxSize caps how many photos can be ticked, so
        // 3 lets the user pick up to three.
        GalleryFinal.openGalleryMuti(1, new FunctionConfig.Builder()
                .setEnableCrop(false)
                .setForceCrop(false)
                .setMutiSelectMaxSize(maxSize)
                .build(), new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Copies each PhotoInfo path into an array in list order, because Tiny's batch
                // source is given the paths as an array.
                String[] imagePaths=new String[resultList.size()];
                for (int i=0;i<resultList.size();i++){
                    imagePaths[i]=resultList.get(i).getPhotoPath();
                }
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.size = 100f;
                // The whole batch is compressed in one call with the same size option of 100 for
                // every file, and on success the compressed file paths, not the originals, are
                // passed on as a list.
                Tiny.getInstance().source(imagePaths).batchAsFile().withOptions(options).batchCompress((isSuccess, compressResults,throwable) -> {
                    if (!isSuccess) {
                        iGetImage.onFail("上传失败，请稍后重试…");
                        return;
                    }
                    iGetImage.onSuccess(Arrays.asList(compressResults));
                });
            }
            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
    }
}
