// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this project because no
// registry serves it. Only what the app's code uses, written from its callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the chosen index of each level when OptionsPickerView.returnData is called; levels the
 * picker does not use report 0. v is the view that confirmed, null from a custom layout.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
