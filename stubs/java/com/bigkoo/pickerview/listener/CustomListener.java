// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this project because no
// registry serves it. Only what the app's code uses, written from its callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Given the picker's inflated custom layout once, to wire its own buttons.
 */
public interface CustomListener {

    void customLayout(View v);
}
