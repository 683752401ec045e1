// Stand-in for Tiny (com.zxy.tiny), written for this project because no registry serves it. Only
// what the app's code uses, written from its callers.
package com.zxy.tiny.callback;

import android.graphics.Bitmap;

/**
 * Answer of a bitmap compression: the bitmap on success, the cause on failure.
 */
public interface BitmapCallback {
    void callback(boolean isSuccess, Bitmap bitmap, Throwable t);
}
