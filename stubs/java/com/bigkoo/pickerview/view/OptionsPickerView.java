// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this project because no
// registry serves it. Only what the app's code uses, written from its callers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Options picker of one to three linked levels, shown as a sheet at the bottom of the screen.
 * The layout given to the builder is the whole sheet: its WheelViews, in layout order, are the
 * levels (the app's layouts name them options1, options2 and options3, as the library's own layout
 * does), and its own buttons call dismiss or returnData. A level's items are the chosen item's
 * list of the level above; turning a wheel refills the levels below it, each keeping its index when
 * the new list is long enough. Items show their toString().
 */
public class OptionsPickerView {

    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[3];
    private final OnOptionsSelectListener optionsSelectListener;

    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;
    // The chosen index of each level; kept when the lists are replaced.
    private final int[] selected = new int[3];

    /** Built by OptionsPickerBuilder.build(). */
    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener,
                             OnOptionsSelectListener optionsSelectListener, int[] textXOffsets) {
        this.optionsSelectListener = optionsSelectListener;
        View content = LayoutInflater.from(context).inflate(layoutRes, null, false);

        List<WheelView> found = new ArrayList<>();
        collectWheels(content, found);
        for (int i = 0; i < wheels.length && i < found.size(); i++) {
            final int level = i;
            wheels[i] = found.get(i);
            wheels[i].setTranslationX(textXOffsets[i]);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                selected[level] = newVal;
                fillFrom(level + 1);
            });
        }
        if (customListener != null) {
            customListener.customLayout(content);
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
        fillFrom(0);
    }

    private static void collectWheels(View view, List<WheelView> found) {
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), found);
            }
        }
    }

    /** One level. */
    public void setPicker(List<?> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /** Two levels: options2Items.get(i) is the second level under the first level's item i. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** Three levels: options3Items.get(i).get(j) is the third level under items i and j. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        setWheelVisible(1, options2Items != null);
        setWheelVisible(2, options3Items != null);
        fillFrom(0);
    }

    /** Turns the first two wheels to these indices. */
    public void setSelectOptions(int option1, int option2) {
        selected[0] = option1;
        selected[1] = option2;
        fillFrom(0);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Calls the select listener with the indices the wheels show now. */
    public void returnData() {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], null);
        }
    }

    private void setWheelVisible(int level, boolean visible) {
        if (wheels[level] != null) {
            wheels[level].setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Refills the wheels from level down, each from the choice of the level above. */
    private void fillFrom(int level) {
        for (int i = level; i < wheels.length; i++) {
            List<?> items = itemsOf(i);
            if (items == null) {
                selected[i] = 0;
                if (wheels[i] != null) {
                    wheels[i].setItems(null, 0);
                }
                continue;
            }
            selected[i] = Math.max(0, Math.min(selected[i], items.size() - 1));
            if (wheels[i] != null) {
                wheels[i].setItems(items, selected[i]);
            }
        }
    }

    /** The items level shows under the current choices above it; null when the level is unused. */
    private List<?> itemsOf(int level) {
        switch (level) {
            case 0:
                return options1Items;
            case 1:
                if (options2Items == null) {
                    return null;
                }
                return selected[0] < options2Items.size() ? options2Items.get(selected[0]) : Collections.emptyList();
            default:
                if (options3Items == null) {
                    return null;
                }
                if (selected[0] >= options3Items.size() || selected[1] >= options3Items.get(selected[0]).size()) {
                    return Collections.emptyList();
                }
                return options3Items.get(selected[0]).get(selected[1]);
        }
    }
}
