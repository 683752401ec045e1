/*
 * Shows the pricing-rule detail screen. The tag, business_type and ext_type intent extras are sent
 * to getCalcRuleByTag on an IO thread. loadRules then renders the response on the main thread.
 * Each calc_rule entry is routed by its fee_type string to a section, which is made visible and
 * filled directly, through one of the two nested RecyclerView adapters, or by appending row views.
 * Goods, premium, special, waste, wait and per-quantity sections follow. Each section is made
 * visible here only when its data calls for it.
 */
package com.velvefen.area.ui.calcRule;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.CalcRuleActivityBinding;
import com.velvefen.area.databinding.CalcRuleItemType34Binding;
import com.velvefen.area.databinding.CalcRuleItemType5Binding;
import com.velvefen.area.model.Calc;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CalcRuleActivity extends BaseActivity<CalcRuleActivityBinding> {
    /**
     * Query parameters for getCalcRuleByTag. initVariables replaces all three with the intent
     * extras, so the "1" default of ext_type is overwritten by whatever the intent holds.
     */
    private String tag = "";
    private String business_type;
    private String ext_type = "1";

    @Override
    protected CalcRuleActivityBinding getViewBinding() {
        return CalcRuleActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(v -> finish());
        binding.rlHead.tvTitle.setText("计价规则详情");
    }

    @Override
    protected void initVariables() {
        this.tag = getIntent().getStringExtra("tag");
        this.business_type = getIntent().getStringExtra("business_type");
        this.ext_type = getIntent().getStringExtra("ext_type");
    }

    @Override
    protected void fetchData() {
        getCalcRule();
    }

    /**
     * Subscribes on the IO scheduler and observes on the main thread, so the callbacks below may
     * touch views. The progress dialog opens in onStart and closes in onFinish. The disposable
     * goes into the inherited composite so the request can be disposed along with the others it
     * holds.
     */
    private void getCalcRule() {
        Disposable disposable = RetrofitWrap.getInstance().getApi().getCalcRuleByTag(tag, business_type, ext_type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<Calc>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(Calc calcRespond) {
                        loadRules(calcRespond);
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                });
        composite.add(disposable);
    }

    /**
     * Walks calc_rule once and tests each entry against every fee_type case separately. Since the
     * case values differ, an entry matches at most one case. A repeated fee_type overwrites the
     * same text or adapter, except type 6, which appends more rows to llType6Item.
     */
    private void loadRules(Calc calc) {
        if (calc.getCalc().getCalc_rule() != null && calc.getCalc().getCalc_rule().size() > 0) {
            for (JSONObject p : calc.getCalc().getCalc_rule()) {
                // Guava's Objects.equal is null-safe, so an entry without a fee_type string
                // matches no case and is skipped.
                if (com.google.common.base.Objects.equal(p.getString("fee_type"), "1")) {

                    binding.llType1.setVisibility(View.VISIBLE);
                    JSONObject rule = p.getJSONObject("rule");
                    binding.tvType1Price.setText(rule.getString("price") + "元/单");
                }

                if (com.google.common.base.Objects.equal(p.getString("fee_type"), "2")) {
                    binding.llType2.setVisibility(View.VISIBLE);
                    JSONObject rule = p.getJSONObject("rule");

                    // A rule type of "1" bases the percentage on the actually paid price; any
                    // other value bases it on the original order price. For example, type "1" with
                    // value "10" shows the paid-price label followed by "10%".
                    binding.tvType2Value.setText((rule.getString("type").equals("1") ? "按实收价格" : "按订单原价") + rule.getString("value") + "%");


                }

                if (com.google.common.base.Objects.equal(p.getString("fee_type"), "3")) {
                    binding.llType3.setVisibility(View.VISIBLE);
                    JSONObject rule = p.getJSONObject("rule");
                    // Types 3 and 4 share one adapter. Type 3 reads the "distance" array and type
                    // 4 the "between" array, and the type string passed in picks the binder.
                    AdapterType34 adapterType34 = new AdapterType34("3", rule.getJSONArray("distance"));
                    binding.rvType3.setAdapter(adapterType34);

                }

                if (com.google.common.base.Objects.equal(p.getString("fee_type"), "4")) {
                    binding.llType4.setVisibility(View.VISIBLE);
                    JSONObject rule = p.getJSONObject("rule");
                    AdapterType34 adapterType34 = new AdapterType34("4", rule.getJSONArray("between"));
                    binding.rvType4.setAdapter(adapterType34);

                }

                if (com.google.common.base.Objects.equal(p.getString("fee_type"), "5")) {
                    binding.llType5.setVisibility(View.VISIBLE);
                    // For type 5 the "rule" field is read as an array itself, not as an object as
                    // in the other fee types.
                    AdapterType5AndGoods adapterType5 = new AdapterType5AndGoods("5", p.getJSONArray("rule"));
                    binding.rvType5.setAdapter(adapterType5);
                }

                if (com.google.common.base.Objects.equal(p.getString("fee_type"), "6")) {
                    binding.llType6.setVisibility(View.VISIBLE);
                    JSONObject rule = p.getJSONObject("rule");
                    // The weight limit shown in the type 6 header comes from the outer calc
                    // object, not from the rule.
                    parseType6(rule, calc.getCalc().getMax_weight());
                }

                if (com.google.common.base.Objects.equal(p.getString("fee_type"), "12")) {
                    binding.llType12.setVisibility(View.VISIBLE);
                    JSONObject rule = p.getJSONObject("rule");
                    parseType12(rule);
                }
            }
        }

        // Goods reuse the type 5 adapter through its list constructor; any type string other than
        // "5" makes it read goodsList.
        if (calc.getGoods() != null && calc.getGoods().size() > 0) {
            binding.llTypeGoods.setVisibility(View.VISIBLE);
            AdapterType5AndGoods goodsAdapter = new AdapterType5AndGoods("goods", calc.getGoods());
            binding.rvTypeGoods.setAdapter(goodsAdapter);
        }

        // The premium shows only when money is non-empty and parses to a positive number. For
        // example, "0" keeps it hidden, while "2.5" shows "+2.5元".
        if (calc.getPremium() != null && !TextUtils.isEmpty(calc.getPremium().getMoney()) && Double.parseDouble(calc.getPremium().getMoney()) > 0) {
            binding.llTypePremium.setVisibility(View.VISIBLE);
            binding.tvTypePremiumPrice.setText("+" + calc.getPremium().getMoney() + "元");
            binding.tvTypePremiumDesc.setText(calc.getPremium().getDesc());
        }

        // These four always run, whether or not calc_rule had entries, and each one gets the
        // getter's result as it is.
        parseSpecialCalcRule(calc.getSpecial_calc_rule());
        parseWasteDesc(calc.getWaste_desc());
        parseWaitFeeRule(calc.getWait_fee_rule());
        parseNumsCalcRule(calc.getNums_calc_rule());
    }


    /**
     * begin holds the first-weight limit and its price, and add holds the step weight and step
     * price. With begin ["5","10"], add ["1","2"] and extra_rule thresholds 20 and 50, the rows
     * are: 5kg-20kg at the add step, 20kg-50kg at the first extra entry's step, and >50kg at the
     * second entry's step.
     */
    private void parseType6(JSONObject rule, String max_weight) {
        binding.tvType6Begin.setText(rule.getJSONArray("begin").getString(0) + "kg以内" + rule.getJSONArray("begin").getString(1) + "元，限重" + max_weight + "kg");
        // With no extra tiers, one open-ended row above the first-weight limit uses the add step.
        if (rule.getJSONArray("extra_rule").size() == 0) {
            CalcRuleType6Item item = new CalcRuleType6Item(this);
            item.setData(">" + rule.getJSONArray("begin").getString(0) + "kg", rule.getJSONArray("add").getString(0) + "kg", rule.getJSONArray("add").getString(1) + "元");
            binding.llType6Item.addView(item);
        } else {
            JSONArray extraRuleArray = rule.getJSONArray("extra_rule");
            CalcRuleType6Item item1 = new CalcRuleType6Item(this);
            item1.setData(rule.getJSONArray("begin").getString(0) + "kg-" + extraRuleArray.getJSONObject(0).getString("exceed_end_kg") + "kg", rule.getJSONArray("add").getString(0) + "kg", rule.getJSONArray("add").getString(1) + "元");
            binding.llType6Item.addView(item1);

            // Entry i covers the span from its own exceed_end_kg to the next entry's
            // exceed_end_kg. The last entry becomes the open-ended ">" row.
            for (int i = 0; i < extraRuleArray.size(); i++) {
                JSONObject extraPrice = extraRuleArray.getJSONObject(i);
                CalcRuleType6Item item = new CalcRuleType6Item(this);
                if (i == extraRuleArray.size() - 1) {
                    item.setData(">" + extraPrice.getString("exceed_end_kg") + "kg", extraPrice.getString("exceed_kg") + "kg", extraPrice.getString("exceed_add") + "元");
                } else {
                    JSONObject extraPrice2 = extraRuleArray.getJSONObject(i + 1);
                    item.setData(extraPrice.getString("exceed_end_kg") + "kg-" + extraPrice2.getString("exceed_end_kg") + "kg", extraPrice.getString("exceed_kg") + "kg", extraPrice.getString("exceed_add") + "元");
                }
                binding.llType6Item.addView(item);
            }
        }
    }

    private void parseType12(JSONObject rule) {
        binding.tvType12.setText(String.format("%s元", rule.getString("price")));
    }

    /**
     * The section is shown for any non-empty list, but only fee types 1 and 3 add rows; other
     * types add nothing. For type 1, a price of exactly "0" is shown as the no-surcharge label
     * instead of a per-order amount.
     */
    private void parseSpecialCalcRule(List<JSONObject> list) {
        if (!list.isEmpty()) {
            binding.llSpecial.setVisibility(View.VISIBLE);
        }
        for (JSONObject p : list) {
            if (com.google.common.base.Objects.equal(p.getString("fee_type"), "1")) {
                SpecialType1Item specialType1Item = new SpecialType1Item(this);
                specialType1Item.setData(p.getString("transport_name"), com.google.common.base.Objects.equal(p.getJSONObject("rule").getString("price"), "0") ? "不加价" : p.getJSONObject("rule").getString("price") + "元/单");
                binding.llSpecial.addView(specialType1Item);
            }

            if (com.google.common.base.Objects.equal(p.getString("fee_type"), "3")) {
                SpecialType3Item specialType3Item = new SpecialType3Item(this);
                specialType3Item.setData(p);
                binding.llSpecial.addView(specialType3Item);
            }
        }
    }

    /**
     * Visibility depends only on need_pay being "2", but the text is always set. business_type "4"
     * picks the wording about verifying goods; any other value picks the wording about arriving on
     * site. Both fill in out_time minutes and the subsidy amount.
     */
    private void parseWasteDesc(Calc.WasteDesc wasteDesc) {
        if (com.google.common.base.Objects.equal(wasteDesc.getNeed_pay(), "2")) {
            binding.llWasteDesc.setVisibility(View.VISIBLE);
        }

        if (com.google.common.base.Objects.equal(business_type, "4")) {
            binding.tvWasteDesc.setText(String.format("配送员接单后按照流程联系用户核实地址及物品等相关信息，超过%s分钟顾客自主取消订单需支付%s元白跑费给配送员", wasteDesc.getOut_time(), wasteDesc.getSubsidy()));
        } else {
            binding.tvWasteDesc.setText(String.format("配送员接单后按照流程联系用户核实地址及帮办内容等相关信息，正常上门并点击到达后超过%s分钟，如非跑男原因取消，用户需支付%s元白跑费给配送员", wasteDesc.getOut_time(), wasteDesc.getSubsidy()));
        }
    }

    /**
     * Shown only when is_show is "1". start_minute fills both the free-wait and the charging-start
     * placeholders, and step_fee is the per-minute charge.
     */
    private void parseWaitFeeRule(Calc.WaitFeeRule wait_fee_rule) {
        if (com.google.common.base.Objects.equal(wait_fee_rule.getIs_show(), "1")) {
            binding.llWaitFeeRule.setVisibility(View.VISIBLE);
            binding.tvWaitFeeRule.setText(String.format("代驾司机接单并就位%s分钟以内免费等候，超过%s分钟后需要增加等候费%s元/分钟",
                    wait_fee_rule.getStart_minute(),
                    wait_fee_rule.getStart_minute(),
                    wait_fee_rule.getStep_fee()
            ));
        }
    }

    /**
     * Adds one row per goods and rule pair, labelled goodsName/type_name. For example, goods "A"
     * with two rules "x" and "y" gives rows "A/x" and "A/y", each priced with its fee plus the
     * currency suffix.
     */
    private void parseNumsCalcRule(List<Calc.NumsCalcRule> nums_calc_rule) {
        if (!nums_calc_rule.isEmpty()) {
            binding.llTypeNums.setVisibility(View.VISIBLE);
        }
        for (Calc.NumsCalcRule p : nums_calc_rule) {
            String goodsName = p.getGoods_name();
            for (Calc.NumsCalcRuleRule rule : p.getRule()) {
                String numsRule = rule.getType_name();
                String numsPrice = rule.getFee() + "元";
                NumsCalcItem item = new NumsCalcItem(this);
                item.setData(goodsName + "/" + numsRule, numsPrice);
                binding.llTypeNums.addView(item);
            }
        }
    }




    /**
     * Each item is one time segment. The class is an inner, non-static class because its rows are
     * built with CalcRuleActivity.this as their context.
     */
    private class AdapterType34 extends RecyclerView.Adapter<AdapterType34.ViewHolder> {
        private JSONArray array;
        private String type;

        AdapterType34(String type, JSONArray array) {
            this.array = array;
            this.type = type;
        }

        @NonNull
        @Override
        public CalcRuleActivity.AdapterType34.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(CalcRuleItemType34Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CalcRuleActivity.AdapterType34.ViewHolder holder, int position) {
            // Any type other than "3" is bound as a type 4 "between" segment.
            if (type.equals("3")) {
                holder.bindType3(array.getJSONObject(position));
            } else {
                holder.bindType4(array.getJSONObject(position));
            }

        }

        @Override
        public int getItemCount() {
            return this.array.size();
        }


        class ViewHolder extends BaseViewHolder<CalcRuleItemType34Binding> {
            public ViewHolder(CalcRuleItemType34Binding binding) {
                super(binding);
            }

            /**
             * Two rows are always built: 0 to begin_distance at begin_price, then begin_distance
             * to exceed_end_distance at after_add_price per after_add_distance km. With
             * exceed_end_distance 10 and extra thresholds [20], the next rows are 10km-20km at the
             * segment's exceed_price and >20km at the extra entry's price.
             */
            void bindType3(JSONObject segmentation) {
                binding.tvSegmentation.setText(segmentation.getString("startTime") + "-" + segmentation.getString("endTime"));
                // Holders are recycled, so the old rows must be cleared. Without this, rebinding
                // would stack rows from earlier segments.
                binding.llItem.removeAllViews();
                CalcRuleItemItem item0 = new CalcRuleItemItem(CalcRuleActivity.this);
                item0.setData("0km-" + segmentation.getString("begin_distance") + "km", segmentation.getString("begin_price") + "元");
                binding.llItem.addView(item0);

                CalcRuleItemItem item1 = new CalcRuleItemItem(CalcRuleActivity.this);
                item1.setData(segmentation.getString("begin_distance") + "km-" + segmentation.getString("exceed_end_distance") + "km", segmentation.getString("after_add_price") + "元/" + segmentation.getString("after_add_distance") + "公里");
                binding.llItem.addView(item1);

                if (segmentation.getJSONArray("extra_rule").size() == 0) {
                    CalcRuleItemItem item2 = new CalcRuleItemItem(CalcRuleActivity.this);
                    item2.setData(">" + segmentation.getString("exceed_end_distance") + "km", segmentation.getString("exceed_price") + "元/" + segmentation.getString("exceed_distance") + "公里");
                    binding.llItem.addView(item2);


                } else {
                    JSONArray extra_rule = segmentation.getJSONArray("extra_rule");
                    CalcRuleItemItem item3 = new CalcRuleItemItem(CalcRuleActivity.this);
                    item3.setData(segmentation.getString("exceed_end_distance") + "km-" + extra_rule.getJSONObject(0).getString("exceed_end_distance") + "km", segmentation.getString("exceed_price") + "元/" + segmentation.getString("exceed_distance") + "公里");
                    binding.llItem.addView(item3);

                    // As in parseType6, entry i spans from its own threshold to the next entry's
                    // threshold, and the last entry is open-ended.
                    for (int i = 0; i < extra_rule.size(); i++) {
                        JSONObject extra_rule_e = extra_rule.getJSONObject(i);
                        CalcRuleItemItem item4 = new CalcRuleItemItem(CalcRuleActivity.this);
                        if (i == extra_rule.size() - 1) {
                            item4.setData(">" + extra_rule_e.getString("exceed_end_distance") + "km", extra_rule_e.getString("exceed_price") + "元/" + extra_rule_e.getString("exceed_distance") + "公里");
                        } else {
                            JSONObject extra_rule_e2 = extra_rule.getJSONObject(i + 1);
                            item4.setData(extra_rule_e.getString("exceed_end_distance") + "km-" + extra_rule_e2.getString("exceed_end_distance") + "km", extra_rule_e.getString("exceed_price") + "元/" + extra_rule_e.getString("exceed_distance") + "公里");
                        }
                        binding.llItem.addView(item4);

                    }

                }

            }

            /**
             * Each rule entry becomes a row from value_1 km to value_2 km priced at value_3 yuan,
             * after the same clearing of recycled rows.
             */
            void bindType4(JSONObject segmentation) {
                binding.tvSegmentation.setText(segmentation.getString("startTime") + "-" + segmentation.getString("endTime"));
                binding.llItem.removeAllViews();
                JSONArray array = segmentation.getJSONArray("rule");
                for (int i = 0; i < array.size(); i++) {
                    JSONObject e = array.getJSONObject(i);
                    CalcRuleItemItem item0 = new CalcRuleItemItem(CalcRuleActivity.this);
                    item0.setData(e.getString("value_1") + "km-" + e.getString("value_2") + "km", e.getString("value_3") + "元");
                    binding.llItem.addView(item0);
                }
            }

        }
    }

    /**
     * The type must match the constructor that was used. "5" reads array, and anything else reads
     * goodsList. The field the chosen constructor leaves unset stays null.
     */
    private static class AdapterType5AndGoods extends RecyclerView.Adapter<AdapterType5AndGoods.ViewHolder> {
        private JSONArray array;
        private String type;
        private List<Calc.GoodsBean> goodsList;

        AdapterType5AndGoods(String type, JSONArray array) {
            this.type = type;
            this.array = array;
        }

        AdapterType5AndGoods(String type, List<Calc.GoodsBean> goodsBeans) {
            this.goodsList = goodsBeans;
            this.type = type;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AdapterType5AndGoods.ViewHolder(CalcRuleItemType5Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AdapterType5AndGoods.ViewHolder holder, int position) {
            if (type.equals("5")) {
                holder.bindType5(array.getJSONObject(position));
            } else {
                holder.bindGood(goodsList.get(position));
            }

        }

        @Override
        public int getItemCount() {
            // The count follows the same type split as binding, so it reads the same source that
            // onBindViewHolder indexes.
            if (type.equals("5")) {
                return array.size();
            } else {
                return goodsList.size();
            }
        }

        class ViewHolder extends BaseViewHolder<CalcRuleItemType5Binding> {

            public ViewHolder(CalcRuleItemType5Binding binding) {
                super(binding);
            }

            /**
             * tv1 shows the segment's time window and tv2 shows value_2 as a price.
             */
            void bindType5(JSONObject jsonObject) {
                binding.tv1.setText(jsonObject.getString("startTime") + "-" + jsonObject.getString("endTime"));
                binding.tv2.setText(jsonObject.getString("value_2") + "元");
            }

            /**
             * The same two text views are reused for goods, showing the item name and its order
             * price.
             */
            void bindGood(Calc.GoodsBean goodsBean) {
                binding.tv1.setText(goodsBean.getItem_name());
                binding.tv2.setText(goodsBean.getOrder_price() + "元");
            }
        }

    }
}
