// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this project because no
// registry serves it. Only what the app's code uses, written from its callers.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Collects the settings of an OptionsPickerView. The picker needs a custom layout (setLayoutRes);
 * see OptionsPickerView for what that layout must hold.
 */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener optionsSelectListener;
    private int layoutRes;
    private CustomListener customListener;
    private final int[] textXOffsets = new int[3];

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }

    /** The picker's layout, handed to customListener once inflated. */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        this.layoutRes = res;
        this.customListener = listener;
        return this;
    }

    /** Shifts the texts of the three wheels sideways by these pixels. */
    public OptionsPickerBuilder setTextXOffset(int xoffsetFirst, int xoffsetSecond, int xoffsetThird) {
        textXOffsets[0] = xoffsetFirst;
        textXOffsets[1] = xoffsetSecond;
        textXOffsets[2] = xoffsetThird;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(context, layoutRes, customListener, optionsSelectListener, textXOffsets);
    }
}
