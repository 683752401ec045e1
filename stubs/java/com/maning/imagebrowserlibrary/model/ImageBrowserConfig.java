// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), written for this project because
// no registry serves it. Only what the app's code uses, written from its callers.
package com.maning.imagebrowserlibrary.model;

import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;

import java.util.ArrayList;

/**
 * What one browser shows and how, as MNImageBrowser's builder sets it.
 */
public class ImageBrowserConfig {
    public enum ScreenOrientationType {
        ScreenOrientation_Portrait
    }

    public ArrayList<String> imageList = new ArrayList<>();
    public int currentPosition;
    public ImageEngine imageEngine;
    /**
     * null leaves the orientation to the system.
     */
    public ScreenOrientationType screenOrientationType;
    /**
     * null makes a tap close the browser.
     */
    public OnClickListener onClickListener;
}
