// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), written for this project because
// no registry serves it. Only what the app's code uses, written from its callers.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one picture of the browser; the app supplies the loader.
 */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
