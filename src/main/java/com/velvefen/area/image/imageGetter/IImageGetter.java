/*
 * Image source that reports its results to an IGetImage callback.
 */
package com.velvefen.area.image.imageGetter;

public interface IImageGetter {
    void getImage(IGetImage iGetImage);
    void getImage(int count,IGetImage iGetImage);
}
