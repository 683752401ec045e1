// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), written for this project because
// no registry serves it. Only what the app's code uses, written from its callers.
package com.maning.imagebrowserlibrary.listeners;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

/**
 * A tap on a picture of the browser: the browser, the picture's view, its index and its URL.
 */
public interface OnClickListener {
    void onClick(FragmentActivity activity, ImageView view, int position, String url);
}
