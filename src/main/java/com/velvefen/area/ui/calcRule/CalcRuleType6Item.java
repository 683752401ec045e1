package com.velvefen.area.ui.calcRule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvefen.area.R;

/**
 * A weight tier row: the weight band on the left, and the price per weight step on the right in
 * the "元/公里" form of the distance tiers, e.g. ">3kg" with "2元/1kg".
 */
public class CalcRuleType6Item extends LinearLayout {
    private View view;
    private TextView tv1;
    private TextView tv2;

    public CalcRuleType6Item(Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.calc_rule_item_item, this);
        tv1 = view.findViewById(R.id.tv_1);
        tv2 = view.findViewById(R.id.tv_2);
    }

    /**
     * @param weight the band, e.g. "3kg-10kg" or ">10kg"
     * @param step   the weight each charge covers, e.g. "1kg"
     * @param price  the charge per step, e.g. "2元"
     */
    public void setData(String weight, String step, String price) {
        tv1.setText(weight);
        tv2.setText(price + "/" + step);
    }
}
