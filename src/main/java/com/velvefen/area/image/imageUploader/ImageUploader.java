/*
 * Gets images from the camera or the album through getters cached by ImageGetterFactory,
 * Base64-encodes each one behind a jpg data URI header and uploads it with the Retrofit API, one
 * request per image. Requests run on the io scheduler and report back on the Android main thread,
 * and every subscription is kept in one CompositeDisposable so destroy() can cancel those still
 * running. The caller sees onStart once images are ready, onSuccess for each server reply, and
 * onFinish after the uploads end or right after a picking failure. The NeedPath variants also
 * return the local path after each successful reply.
 */
package com.velvefen.area.image.imageUploader;

import android.content.Context;

import com.velvefen.area.image.Base64BitmapUtil;
import com.velvefen.area.image.imageGetter.IGetImage;
import com.velvefen.area.image.imageGetter.ImageGetterFactory;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ImageUploader {
    /**
     * Shared by every upload started from this instance; once destroy() has disposed it, RxJava
     * disposes any Disposable added later at once, so uploads started after destroy() are
     * cancelled as soon as they are added.
     */
    private CompositeDisposable composite= new CompositeDisposable();

    public void uploadImageFromCamera(Context context, IImageUploader iImageUploader){
        ImageGetterFactory.getImageGetter(ImageGetterFactory.ImageGetterType.CAMERA,context).getImage(new IGetImage() {
            @Override
            public void onSuccess(List<String> imgPaths) {
                iImageUploader.onStart();
                // Only the first path is encoded; the camera getter hands over compressed paths,
                // so this is the compressed file.
                String base64= Base64BitmapUtil.imageToBase64(imgPaths.get(0));
                Disposable da= RetrofitWrap.getInstance().getApi()
                        .uploadImg("data:image/jpg;base64,"+base64)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiSubscriber<String>() {
                            @Override
                            protected void onSuccess(String data) {
                                iImageUploader.onSuccess(data);
                            }
                            @Override
                            protected void onFinish() {
                                iImageUploader.onFinish();
                            }
                        });
                // Keeping the Disposable lets destroy() cancel the request while it is still
                // running.
                composite.add(da);
            }

            @Override
            public void onFail(String errorTips) {
                // A picking failure still ends with onFinish, so the caller receives onFinish even
                // when no upload was started.
                iImageUploader.onFail(errorTips);
                iImageUploader.onFinish();
            }
        });
    }

    public void uploadImageFromCameraNeedPath(Context context, IImageUploaderNeedPath iImageUploader){
        ImageGetterFactory.getImageGetter(ImageGetterFactory.ImageGetterType.CAMERA,context).getImage(new IGetImage() {
            @Override
            public void onSuccess(List<String> imgPaths) {
                iImageUploader.onStart();
                String base64= Base64BitmapUtil.imageToBase64(imgPaths.get(0));
                Disposable da= RetrofitWrap.getInstance().getApi()
                        .uploadImg("data:image/jpg;base64,"+base64)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiSubscriber<String>() {
                            @Override
                            protected void onSuccess(String data) {
                                iImageUploader.onSuccess(data);
                                // The local path is reported only on success and after the server
                                // reply; it is the same first path that was encoded.
                                iImageUploader.onReturnPath(imgPaths.get(0));
                            }
                            @Override
                            protected void onFinish() {
                                iImageUploader.onFinish();
                            }
                        });
                composite.add(da);
            }

            @Override
            public void onFail(String errorTips) {
                iImageUploader.onFail(errorTips);
                iImageUploader.onFinish();
            }
        });
    }

    public void uploadImageFromAlbum(Context context, int maxCount, IImageUploader iImageUploader){
        ImageGetterFactory.getImageGetter(ImageGetterFactory.ImageGetterType.ALBUM,context).getImage(maxCount,new IGetImage() {
            @Override
            public void onSuccess(List<String> imgPaths) {
                iImageUploader.onStart();

                // Single-element arrays let the anonymous subscribers update the counters, because
                // locals captured by inner classes must be effectively final.
                int[] num = {imgPaths.size()};
                int[] completeNum = {0};
                // Each image gets its own request and its own onSuccess; with 3 paths the caller
                // can see up to 3 onSuccess calls in the order the replies arrive, and one
                // onFinish.
                for(String imgPath:imgPaths){
                    String base64= Base64BitmapUtil.imageToBase64(imgPath);

                    Disposable da= RetrofitWrap.getInstance().getApi()
                            .uploadImg("data:image/jpg;base64,"+base64)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new ApiSubscriber<String>() {
                                @Override
                                protected void onSuccess(String data) {
                                    iImageUploader.onSuccess(data);
                                }
                                @Override
                                protected void onFinish() {
                                    // onFinish reaches the caller only when the count reaches the
                                    // image total: with 3 images, the third finish makes
                                    // completeNum 3, equal to num 3. An empty list starts no
                                    // request, so onFinish is not sent.
                                    completeNum[0]++;
                                    if(completeNum[0]==num[0]){
                                        iImageUploader.onFinish();
                                    }
                                }
                            });
                    composite.add(da);
                }
            }

            @Override
            public void onFail(String errorTips) {
                iImageUploader.onFail(errorTips);
                iImageUploader.onFinish();
            }
        });
    }

    public void uploadImageFromAlbumNeedPath(Context context, int maxCount, IImageUploaderNeedPath iImageUploader){
        ImageGetterFactory.getImageGetter(ImageGetterFactory.ImageGetterType.ALBUM,context).getImage(maxCount,new IGetImage() {
            @Override
            public void onSuccess(List<String> imgPaths) {
                iImageUploader.onStart();

                int[] num = {imgPaths.size()};
                int[] completeNum = {0};
                for(String imgPath:imgPaths){
                    String base64= Base64BitmapUtil.imageToBase64(imgPath);

                    Disposable da= RetrofitWrap.getInstance().getApi()
                            .uploadImg("data:image/jpg;base64,"+base64)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new ApiSubscriber<String>() {
                                @Override
                                protected void onSuccess(String data) {
                                    iImageUploader.onSuccess(data);
                                    // imgPath is captured per loop iteration, so each reply
                                    // reports the path of the image it uploaded, not of the last
                                    // one in the list.
                                    iImageUploader.onReturnPath(imgPath);
                                }
                                @Override
                                protected void onFinish() {
                                    completeNum[0]++;
                                    if(completeNum[0]==num[0]){
                                        iImageUploader.onFinish();
                                    }
                                }
                            });
                    composite.add(da);
                }
            }

            @Override
            public void onFail(String errorTips) {
                iImageUploader.onFail(errorTips);
                iImageUploader.onFinish();
            }
        });
    }

    public void destroy(){
        if(composite!=null){
            // Cancels every upload of this instance that is still running.
            composite.dispose();
        }
    }
}
