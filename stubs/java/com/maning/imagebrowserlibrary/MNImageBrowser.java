// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), written for this project because
// no registry serves it. Only what the app's code uses, written from its callers.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

/**
 * Builder of a full-screen image browser: set the pictures, the index to start at and the engine
 * that loads them, then show it. The browser is {@link MNImageBrowserActivity}.
 */
public class MNImageBrowser {
    private static final String TAG = "MNImageBrowser";

    private final Context context;
    private final ImageBrowserConfig config = new ImageBrowserConfig();

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setCurrentPosition(int position) {
        config.currentPosition = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        config.imageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        config.imageList = imageList;
        return this;
    }

    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) {
        config.screenOrientationType = type;
        return this;
    }

    public MNImageBrowser setOnClickListener(OnClickListener onClickListener) {
        config.onClickListener = onClickListener;
        return this;
    }

    /**
     * Opens the browser, growing out of view (the picture that was tapped). Without pictures or an
     * engine there is nothing to show, and nothing opens.
     */
    public void show(View view) {
        if (config.imageList == null || config.imageList.isEmpty() || config.imageEngine == null) {
            Log.w(TAG, "no images or no image engine, nothing to show");
            return;
        }
        MNImageBrowserActivity.start(context, config, view);
    }

    /**
     * Closes the browser that is showing, if any.
     */
    public static void finishImageBrowser() {
        MNImageBrowserActivity.finishCurrent();
    }
}
