/*
 * A row view for one per-quantity price entry. It inflates nums_calc_item into itself once in the
 * constructor, and setData writes the label and price into the two cached text views.
 */
package com.velvefen.area.ui.calcRule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvefen.area.R;

public class NumsCalcItem extends LinearLayout {
    private View view;
    private TextView tv1;
    private TextView tv2;

    public NumsCalcItem(Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.nums_calc_item, this);
        tv1 = view.findViewById(R.id.tv_1);
        tv2 = view.findViewById(R.id.tv_2);
    }

    public void setData(String s1, String s2) {
        tv1.setText(s1);
        tv2.setText(s2);
    }

}
