/*
 * A two-text row view for a range label and its price. The constructor inflates
 * calc_rule_item_item into this LinearLayout and keeps its two text views for setData.
 */
package com.velvefen.area.ui.calcRule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvefen.area.R;

public class CalcRuleItemItem extends LinearLayout {
    private View view;
    private TextView tv1;
    private TextView tv2;

    public CalcRuleItemItem(Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.calc_rule_item_item, this);
        tv1 = view.findViewById(R.id.tv_1);
        tv2 = view.findViewById(R.id.tv_2);
    }

    /**
     * Overwrites both texts, so a reused instance shows only the latest pair.
     */
    public void setData(String s1, String s2) {
        tv1.setText(s1);
        tv2.setText(s2);
    }
}
