/*
 * Upload lifecycle callbacks: start, server reply, failure tip, then finish.
 */
package com.velvefen.area.image.imageUploader;

public interface IImageUploader {
    void onStart();
    void onSuccess(String url);
    void onFail(String tips);
    void onFinish();
}
