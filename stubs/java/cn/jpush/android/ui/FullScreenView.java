// Stand-in for JPush (cn.jpush.android), written for this project because no registry serves it.
// Only what the app's code uses, written from its callers.
package cn.jpush.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the rich-push web page layout: a LinearLayout that stacks the title bar, the progress
 * bar and the web view as the layout sets them.
 */
public class FullScreenView extends LinearLayout {
    public FullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
