/*
 * A row view for one special transport surcharge. It inflates calc_rule_special_type_1_item into
 * itself and caches the name and price views.
 */
package com.velvefen.area.ui.calcRule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvefen.area.R;

public class SpecialType1Item extends LinearLayout {

    private View view;
    private TextView tvName;
    private TextView tvPrice;

    public SpecialType1Item(Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.calc_rule_special_type_1_item, this);
        tvName = view.findViewById(R.id.tv_name);
        tvPrice = view.findViewById(R.id.tv_price);
    }

    /**
     * Takes text already formatted by the caller, such as a per-order amount or the no-surcharge
     * label.
     */
    public void setData(String name, String price) {
        tvName.setText(name);
        tvPrice.setText(price);
    }
}
