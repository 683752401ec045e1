/*
 * Callback that receives either the picked image paths or a failure tip.
 */
package com.velvefen.area.image.imageGetter;

import java.util.List;

public interface IGetImage {
    void onSuccess(List<String> imgPaths);
    void onFail(String errorTips);
}
