package com.velvefen.area.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The pricing rules of one area and business, shown by CalcRuleActivity. The rule lists whose
 * shape depends on fee_type stay as JSONObject.
 */
public class Calc {
    private CalcBean calc;
    private List<GoodsBean> goods;
    private PremiumBean premium;
    /** Surcharges of the special transports. */
    private List<JSONObject> special_calc_rule;
    private WasteDesc waste_desc;
    private WaitFeeRule wait_fee_rule;
    private List<NumsCalcRule> nums_calc_rule;

    public CalcBean getCalc() {
        return calc;
    }

    public void setCalc(CalcBean calc) {
        this.calc = calc;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public PremiumBean getPremium() {
        return premium;
    }

    public void setPremium(PremiumBean premium) {
        this.premium = premium;
    }

    public List<JSONObject> getSpecial_calc_rule() {
        return special_calc_rule;
    }

    public void setSpecial_calc_rule(List<JSONObject> special_calc_rule) {
        this.special_calc_rule = special_calc_rule;
    }

    public WasteDesc getWaste_desc() {
        return waste_desc;
    }

    public void setWaste_desc(WasteDesc waste_desc) {
        this.waste_desc = waste_desc;
    }

    public WaitFeeRule getWait_fee_rule() {
        return wait_fee_rule;
    }

    public void setWait_fee_rule(WaitFeeRule wait_fee_rule) {
        this.wait_fee_rule = wait_fee_rule;
    }

    public List<NumsCalcRule> getNums_calc_rule() {
        return nums_calc_rule;
    }

    public void setNums_calc_rule(List<NumsCalcRule> nums_calc_rule) {
        this.nums_calc_rule = nums_calc_rule;
    }

    /**
     * The base rules and the weight limit.
     */
    public static class CalcBean {
        /** Each has a fee_type and a rule whose shape depends on it. */
        private List<JSONObject> calc_rule;
        /** Weight limit in kg. */
        private String max_weight;

        public List<JSONObject> getCalc_rule() {
            return calc_rule;
        }

        public void setCalc_rule(List<JSONObject> calc_rule) {
            this.calc_rule = calc_rule;
        }

        public String getMax_weight() {
            return max_weight;
        }

        public void setMax_weight(String max_weight) {
            this.max_weight = max_weight;
        }
    }

    /**
     * A surcharge for one kind of goods.
     */
    public static class GoodsBean {
        private String item_name;
        private String order_price;

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getOrder_price() {
            return order_price;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }
    }

    /**
     * An extra charge; money "0" means none.
     */
    public static class PremiumBean {
        private String money;
        private String desc;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * The fee for a wasted trip when the order is cancelled late.
     */
    public static class WasteDesc {
        /** "2" when the fee applies. */
        private String need_pay;
        /** Minutes after which it applies. */
        private String out_time;
        /** The fee paid to the courier. */
        private String subsidy;

        public String getNeed_pay() {
            return need_pay;
        }

        public void setNeed_pay(String need_pay) {
            this.need_pay = need_pay;
        }

        public String getOut_time() {
            return out_time;
        }

        public void setOut_time(String out_time) {
            this.out_time = out_time;
        }

        public String getSubsidy() {
            return subsidy;
        }

        public void setSubsidy(String subsidy) {
            this.subsidy = subsidy;
        }
    }

    /**
     * The driver's waiting fee.
     */
    public static class WaitFeeRule {
        /** "1" when the rule is shown. */
        private String is_show;
        /** Free waiting minutes. */
        private String start_minute;
        /** Fee per minute after that. */
        private String step_fee;

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getStart_minute() {
            return start_minute;
        }

        public void setStart_minute(String start_minute) {
            this.start_minute = start_minute;
        }

        public String getStep_fee() {
            return step_fee;
        }

        public void setStep_fee(String step_fee) {
            this.step_fee = step_fee;
        }
    }

    /**
     * Per-unit prices of one kind of goods counted by number.
     */
    public static class NumsCalcRule {
        private String goods_name;
        private List<NumsCalcRuleRule> rule;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public List<NumsCalcRuleRule> getRule() {
            return rule;
        }

        public void setRule(List<NumsCalcRuleRule> rule) {
            this.rule = rule;
        }
    }

    /**
     * The price of one unit.
     */
    public static class NumsCalcRuleRule {
        private String type_name;
        private String fee;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }
    }
}
