/*
 * Upload callback that also receives the local path of each uploaded image.
 */
package com.velvefen.area.image.imageUploader;

public interface IImageUploaderNeedPath extends IImageUploader {
    void onReturnPath(String path);
}
