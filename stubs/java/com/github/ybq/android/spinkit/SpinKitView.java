// Stand-in for SpinKit (com.github.ybq.android.spinkit), written for this project because no
// registry serves it. Only what the app's code uses, written from its callers.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Loading spinner: an indeterminate progress circle, white like the library's default colour, for
 * placing over a coloured button while its request runs.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
        setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
    }
}
