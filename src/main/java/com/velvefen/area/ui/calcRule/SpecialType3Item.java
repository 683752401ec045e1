/*
 * Shows one transport's tiered distance pricing as a name label followed by rows, each row an Item
 * holding a distance range and a price. All rows come from the first element of rule.distance. The
 * rows are, in order, the base band, the per-distance add-on band, the exceed band, and then one
 * row per extra_rule entry, so each band's upper bound is the next band's lower bound. setData
 * only appends to llItem and never clears it, so each call adds a full new set of rows.
 */
package com.velvefen.area.ui.calcRule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.R;

public class SpecialType3Item extends LinearLayout {

    private View view;
    private Context mContext;
    private TextView tvName;
    private LinearLayout llItem;

    public SpecialType3Item(Context context) {
        super(context);
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.calc_rule_special_type_3_item, this);
        tvName = view.findViewById(R.id.tv_name);
        llItem = view.findViewById(R.id.ll_item);
    }

    /**
     * Needs transport_name and a rule.distance array with at least one element. Missing string
     * fields are concatenated into the labels as the text "null".
     */
    public void setData(JSONObject jsonObject) {
        tvName.setText(jsonObject.getString("transport_name"));
        JSONArray distance = jsonObject.getJSONObject("rule").getJSONArray("distance");

        JSONObject jo0 = distance.getJSONObject(0);

        Item item1 = new Item(mContext);
        item1.setData("0km-" + jo0.getString("begin_distance") + "km", jo0.getString("begin_price") + "元");
        llItem.addView(item1);

        Item item2 = new Item(mContext);
        item2.setData(jo0.getString("begin_distance") + "km-" + jo0.getString("exceed_end_distance") + "km", jo0.getString("after_add_price") + "元/" + jo0.getString("after_add_distance") + "公里");
        llItem.addView(item2);

        JSONArray extra_rule = jo0.getJSONArray("extra_rule");
        // With no extra rules, the exceed band has no upper limit, so it is shown open-ended as
        // ">Xkm".
        if (extra_rule.size() == 0) {
            Item item3 = new Item(mContext);
            item3.setData(">" + jo0.getString("exceed_end_distance") + "km", jo0.getString("exceed_price") + "元/" + jo0.getString("exceed_distance") + "公里");
            llItem.addView(item3);
        } else {
            // With extra rules, the exceed band closes at the first extra rule's end. For example,
            // an end of 10 in jo0 and extra ends of 20 and 30 give "10km-20km" at jo0's exceed
            // price, "20km-30km" at extra[0]'s price, and ">30km" at extra[1]'s price.
            Item item3 = new Item(mContext);
            item3.setData(jo0.getString("exceed_end_distance") + "km-" + extra_rule.getJSONObject(0).getString("exceed_end_distance") + "km", jo0.getString("exceed_price") + "元/" + jo0.getString("exceed_distance") + "公里");
            llItem.addView(item3);
            for (int i = 0; i < extra_rule.size(); i++) {
                JSONObject er = extra_rule.getJSONObject(i);
                Item item_er = new Item(mContext);
                // The last extra rule has no following rule to bound it, so its row is open-ended.
                if (i == extra_rule.size() - 1) {
                    item_er.setData(">" + er.getString("exceed_end_distance") + "km", er.getString("exceed_price") + "元/" + er.getString("exceed_distance") + "公里");
                } else {
                    // The range runs from this rule's end to the next rule's end, while the price
                    // comes from this rule.
                    JSONObject er1 = extra_rule.getJSONObject(i + 1);
                    item_er.setData(er.getString("exceed_end_distance") + "km-" + er1.getString("exceed_end_distance") + "km", er.getString("exceed_price") + "元/" + er.getString("exceed_distance") + "公里");
                }
                llItem.addView(item_er);
            }
        }
    }

    /**
     * A single table row: the left text is the range and the right text is the price.
     */
    private static class Item extends LinearLayout {

        private View view;
        private TextView tv1, tv2;

        public Item(Context context) {
            super(context);
            view = LayoutInflater.from(context).inflate(R.layout.calc_rule_special_type_3_item_item, this);
            tv1 = view.findViewById(R.id.tv_1);
            tv2 = view.findViewById(R.id.tv_2);
        }

        public void setData(String s1, String s2) {
            tv1.setText(s1);
            tv2.setText(s2);
        }
    }
}
