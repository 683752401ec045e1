// Stand-in for Android-PickerView's wheel (com.contrarywind.view), written for this project because
// no registry serves it. Only what the app's code and the picker stand-in use.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * One column of an options picker: a wheel of item texts that the user spins to choose one, the
 * chosen index being the NumberPicker value. The picker layouts place three of them.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Items are chosen by spinning only; the centre text is not edited.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setItems(null, 0);
    }

    /**
     * Shows the items' texts (toString) and selects index, kept inside the list. An empty or null
     * list shows one blank, disabled row.
     */
    public void setItems(List<?> items, int index) {
        String[] texts;
        if (items == null || items.isEmpty()) {
            texts = new String[]{""};
        } else {
            texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = String.valueOf(items.get(i));
            }
        }
        // Cleared first: the range and the texts must always agree in length.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
        setValue(Math.max(0, Math.min(index, texts.length - 1)));
        setEnabled(items != null && !items.isEmpty());
    }
}
