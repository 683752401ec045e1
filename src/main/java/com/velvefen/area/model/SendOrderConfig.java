/*
 * Turns a pickup point's send-order settings from JSON into a tree of holders that fastjson fills
 * and writes back by property name. The outer class and its four bean holders have no Parcel
 * support. Of these types, only ItemListBean, SpecialTransport, NumsCalcRule and NumsCalcRuleRule
 * can be put in a Bundle. NumsCalcRule carries its own NumsCalcRuleRule list inside its Parcel, so
 * a change to NumsCalcRuleRule's field order also changes how NumsCalcRule reads back. Codes,
 * names and money stay text as sent; only the weight limit, the minute interval and the
 * special-delivery flag are ints.
 */
package com.velvefen.area.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * What the send-order pages offer for a pickup point: pay types, send times, opening hours,
 * goods, special transports and counted goods. It is kept in GlobalVariables and cached in the
 * "send_order_config" preference as fastjson text. The nested types that are passed to dialogs
 * in Bundles are Parcelable.
 */
public class SendOrderConfig {
    /**
     * Stays null when the JSON has no pay_info key; check it before reaching the pay-type list
     * inside.
     */
    private PayInfoBean pay_info;
    /**
     * The nested list of choices has the same JSON name, so the codes sit at
     * expect_send.expect_send.
     */
    private ExpectSendBean expect_send;
    /** Opening hours in time order. */
    private List<OpenTime> open_time;
    /**
     * Holds both the weight limit and the goods list, so if item_config is missing, neither is
     * available.
     */
    private ItemConfigBean item_config;
    /** fastjson fills an ArrayList, which goes into Bundles. */
    private List<SpecialTransport> special_transport;
    /** fastjson fills an ArrayList, which goes into Bundles. */
    private List<NumsCalcRule> nums_calc_rule;
    /** 1 when special delivery can be chosen. */
    private int is_open_special_delivery;
    /** The agent serving this pickup point. */
    private String agent_id;

    /**
     * fastjson takes the property name from each getter and setter, so renaming one changes the
     * key read from the server and the key written to the cached preference text.
     */
    public PayInfoBean getPay_info() {
        return pay_info;
    }

    public void setPay_info(PayInfoBean pay_info) {
        this.pay_info = pay_info;
    }

    public ExpectSendBean getExpect_send() {
        return expect_send;
    }

    public void setExpect_send(ExpectSendBean expect_send) {
        this.expect_send = expect_send;
    }

    public List<OpenTime> getOpen_time() {
        return open_time;
    }

    public void setOpen_time(List<OpenTime> open_time) {
        this.open_time = open_time;
    }

    public ItemConfigBean getItem_config() {
        return item_config;
    }

    public void setItem_config(ItemConfigBean item_config) {
        this.item_config = item_config;
    }

    /**
     * Null when the JSON has no special_transport key.
     */
    public List<SpecialTransport> getSpecial_transport() {
        return special_transport;
    }

    public void setSpecial_transport(List<SpecialTransport> special_transport) {
        this.special_transport = special_transport;
    }

    public List<NumsCalcRule> getNums_calc_rule() {
        return nums_calc_rule;
    }

    public void setNums_calc_rule(List<NumsCalcRule> nums_calc_rule) {
        this.nums_calc_rule = nums_calc_rule;
    }

    /**
     * A missing key leaves the int at 0, which reads as special delivery closed, since only 1
     * opens it.
     */
    public int getIs_open_special_delivery() {
        return is_open_special_delivery;
    }

    public void setIs_open_special_delivery(int is_open_special_delivery) {
        this.is_open_special_delivery = is_open_special_delivery;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    /**
     * Pay types allowed and the reserves balance.
     */
    public static class PayInfoBean {
        /** "1" WeChat, "2" cash on delivery, "3" reserves; the first is the default. */
        private List<String> pay_type;
        /** Reserves balance. */
        private String account;

        /**
         * The default is element 0, so an empty or null list gives no default; check the list
         * before calling get(0).
         */
        public List<String> getPay_type() {
            return pay_type;
        }

        public void setPay_type(List<String> pay_type) {
            this.pay_type = pay_type;
        }

        /**
         * Text as sent; parse it before comparing the balance with an order's price when paying
         * from the reserves.
         */
        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }

    /**
     * When an order can be sent.
     */
    public static class ExpectSendBean {
        /** Minutes from now to the earliest bookable time. */
        private int interval_time;
        /** Codes of the offered choices: "1" now, "2" today, "3" tomorrow, "4" the day after. */
        private List<String> expect_send;

        /**
         * For example, 30 read at 14:10 makes 14:40 the earliest bookable time; a missing key
         * leaves 0.
         */
        public int getInterval_time() {
            return interval_time;
        }

        public void setInterval_time(int interval_time) {
            this.interval_time = interval_time;
        }

        /**
         * The codes are strings, so test them with equals, as in "1".equals(code), not with ==.
         */
        public List<String> getExpect_send() {
            return expect_send;
        }

        public void setExpect_send(List<String> expect_send) {
            this.expect_send = expect_send;
        }
    }

    /**
     * One opening period.
     */
    public static class OpenTime {
        /** "HH:mm". */
        private String start_time;
        /** "HH:mm". */
        private String end_time;

        /**
         * Zero-padded "HH:mm" text sorts in time order, so a plain string compare puts "09:30"
         * before "18:00".
         */
        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }

    /**
     * The goods that can be chosen and the weight limit.
     */
    public static class ItemConfigBean {
        /** Weight limit in whole kg. */
        private int max_weight;
        /** fastjson fills an ArrayList, which goes into Bundles. */
        private List<ItemListBean> item_list;

        /**
         * A missing key leaves 0, so any positive weight checked against this limit would then
         * exceed it.
         */
        public int getMax_weight() {
            return max_weight;
        }

        public void setMax_weight(int max_weight) {
            this.max_weight = max_weight;
        }

        /**
         * Null when the JSON omits the list, so check it before handing it to a picker.
         */
        public List<ItemListBean> getItem_list() {
            return item_list;
        }

        public void setItem_list(List<ItemListBean> item_list) {
            this.item_list = item_list;
        }

        /**
         * One kind of goods.
         */
        public static class ItemListBean implements Parcelable {
            private String id;
            private String item_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            /**
             * The goods picker is given these items directly and shows each one's text, so that is
             * the name.
             */
            @Override
            public String toString() {
                // Returns null while item_name is unset.
                return item_name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes id, then item_name. The Parcel constructor reads them in the same order,
                // and a new field must go into both at the same place.
                dest.writeString(this.id);
                dest.writeString(this.item_name);
            }

            public ItemListBean() {
            }

            protected ItemListBean(Parcel in) {
                this.id = in.readString();
                this.item_name = in.readString();
            }

            /**
             * Rebuilds each item when a list of them is read back out of a Bundle; newArray only
             * sizes an empty array.
             */
            public static final Parcelable.Creator<ItemListBean> CREATOR = new Parcelable.Creator<ItemListBean>() {
                @Override
                public ItemListBean createFromParcel(Parcel source) {
                    return new ItemListBean(source);
                }

                @Override
                public ItemListBean[] newArray(int size) {
                    return new ItemListBean[size];
                }
            };
        }
    }

    /**
     * A special transport the order can ask for.
     */
    public static class SpecialTransport implements Parcelable {
        private String transport_id;
        private String transport_name;

        public String getTransport_id() {
            return transport_id;
        }

        public void setTransport_id(String transport_id) {
            this.transport_id = transport_id;
        }

        public String getTransport_name() {
            return transport_name;
        }

        public void setTransport_name(String transport_name) {
            this.transport_name = transport_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The same pairing rule holds here: write transport_id, then transport_name, in both
            // this method and the Parcel constructor, or the two values swap on read.
            dest.writeString(this.transport_id);
            dest.writeString(this.transport_name);
        }

        public SpecialTransport() {
        }

        protected SpecialTransport(Parcel in) {
            this.transport_id = in.readString();
            this.transport_name = in.readString();
        }

        /**
         * Android uses this to rebuild the entries of a special-transport list read from a Bundle.
         */
        public static final Parcelable.Creator<SpecialTransport> CREATOR = new Parcelable.Creator<SpecialTransport>() {
            @Override
            public SpecialTransport createFromParcel(Parcel source) {
                return new SpecialTransport(source);
            }

            @Override
            public SpecialTransport[] newArray(int size) {
                return new SpecialTransport[size];
            }
        };
    }

    /**
     * Per-unit prices of one kind of goods counted by number.
     */
    public static class NumsCalcRule implements Parcelable {
        private String goods_name;
        private List<NumsCalcRuleRule> rule;

        /**
         * Names the goods; its per-unit prices are in the rule list.
         */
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goods_name);
            // writeTypedList records the list size first, or a null marker, so
            // createTypedArrayList in the constructor gives back null for null and an empty list
            // for empty.
            dest.writeTypedList(this.rule);
        }

        public NumsCalcRule() {
        }

        protected NumsCalcRule(Parcel in) {
            this.goods_name = in.readString();
            // Must come after goods_name, as in writeToParcel, and must use
            // NumsCalcRuleRule.CREATOR, since that class wrote each rule.
            this.rule = in.createTypedArrayList(NumsCalcRuleRule.CREATOR);
        }

        public static final Parcelable.Creator<NumsCalcRule> CREATOR = new Parcelable.Creator<NumsCalcRule>() {
            @Override
            public NumsCalcRule createFromParcel(Parcel source) {
                return new NumsCalcRule(source);
            }

            @Override
            public NumsCalcRule[] newArray(int size) {
                return new NumsCalcRule[size];
            }
        };
    }

    /**
     * The price of one unit.
     */
    public static class NumsCalcRuleRule implements Parcelable {
        private String type_name;
        private String fee;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        /**
         * Per-unit price as text; for example, a fee of "2.5" for 4 units gives 10.0 once parsed
         * and multiplied.
         */
        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // NumsCalcRule's Parcel nests these lines, so changing this order also changes what
            // NumsCalcRule reads back.
            dest.writeString(this.type_name);
            dest.writeString(this.fee);
        }

        public NumsCalcRuleRule() {
        }

        protected NumsCalcRuleRule(Parcel in) {
            this.type_name = in.readString();
            this.fee = in.readString();
        }

        /**
         * NumsCalcRule's Parcel constructor uses this CREATOR to rebuild its rule list.
         */
        public static final Parcelable.Creator<NumsCalcRuleRule> CREATOR = new Parcelable.Creator<NumsCalcRuleRule>() {
            @Override
            public NumsCalcRuleRule createFromParcel(Parcel source) {
                return new NumsCalcRuleRule(source);
            }

            @Override
            public NumsCalcRuleRule[] newArray(int size) {
                return new NumsCalcRuleRule[size];
            }
        };
    }
}
