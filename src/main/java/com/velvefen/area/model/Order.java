/*
 * Holds one order record as plain mutable state, with a getter and setter per field and no logic
 * of its own, plus two nested holders: one for the assigned courier and one for each recorded
 * change to the order. Field and accessor names keep snake_case so that fastjson, which derives a
 * property name from each get/set method, pairs them with same-named keys; the one accessor pair
 * whose names differ is tied back to its key by an annotation. Nothing is validated or converted
 * on the way in, so amounts, times and flags stay as the raw strings or numbers that were
 * supplied. The class and both nested classes implement Serializable, so a whole order, with its
 * courier and change list, can be serialized as one object graph.
 */
package com.velvefen.area.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization reaches the whole graph only because CourierBean and AbnormalInfo also implement
 * Serializable; the List fields also need the list objects stored in them to be serializable, or
 * writing the order throws NotSerializableException.
 */
public class Order implements Serializable {

    /**
     * No id is generated or checked here; it stays null until set. equals and hashCode are not
     * overridden, so two Order objects carrying the same id are still distinct objects.
     */
    private String order_id;
    private String order_mark;
    private String order_from;
    /**
     * The get_ prefix is part of the field name, which is why its accessors read getGet_name and
     * setGet_name; only the accessor's own get/set prefix is stripped, so the mapped key stays
     * get_name.
     */
    private String get_name;
    private String get_address;
    private String get_tag;
    private String get_tel;
    /**
     * The customer_ group mirrors the get_ group field for field: name, address, tag and tel, plus
     * a detail address declared at the end of the field list.
     */
    private String customer_name;
    private String customer_address;
    private String customer_tag;
    private String customer_tel;
    /**
     * Numeric-looking values such as distance, fees, prices, tip and weight are kept as Strings,
     * so a missing key leaves null rather than 0, and any arithmetic needs the caller to parse the
     * text and handle null or non-numeric values.
     */
    private String distance;
    private String merchant_pay_fee;
    /**
     * Times in this group are Strings while send_times is a long, so code that compares them has
     * to convert one form to the other first.
     */
    private String create_time;
    private String pay_type;
    /**
     * pay_status, status and state are three separate String fields, and ext_status is a fourth,
     * int-typed one; nothing in this class keeps them consistent with one another.
     */
    private String pay_status;
    private String order_price;
    private String status;
    /**
     * Null when no courier object was supplied; the getter hands back this same CourierBean
     * instance, so changes made through it alter this order.
     */
    private CourierBean courier;
    private String out_time_type;
    private String update_time;
    private String out_times;
    /**
     * order_type, is_comment and ext_status are ints, so an absent key leaves 0, which cannot be
     * told apart from an explicit 0. Compare these with ==, whereas String flags such as
     * is_abnormal or is_help_pay_order need equals and a null check.
     */
    private int order_type;
    private int is_comment;
    private String item_name;
    private String weight;
    private String tip;
    private String send_time_desc;
    private String repeal_type;
    private String repeal_reason;
    private String pre_times;
    /**
     * List fields stay null, not empty, when their key is absent, and their getters return the
     * stored list itself rather than a copy.
     */
    private List<String> over_proof;
    private String order_note;
    private String trade_no;
    private int ext_status;
    private String state;
    private List<String> special_transport;//特殊运输标签
    private String business_type;
    private String buy_type;
    private String predict_price;
    private String order_content; // 代买内容
    private String is_help_pay_order;//是否代付订单
    private String order_origin_price;
    /**
     * Unlike the other amounts this is a double, so it can be used in arithmetic directly, but an
     * absent value just leaves 0.0.
     */
    private double deduct_money;//发单抵扣金额
    /**
     * Left at 0 when not supplied; this class fixes no unit for it.
     */
    private long send_times;
    private String order_no;
    private String order_from_img;
    private String developer_id;
    private String team_id;
    private String remark;
    private String origin_fee;
    private String goods_num_content; //物品数量标签
    private String append_order_note;//商家追加的订单备注
    private List<String> append_order_photo;//商家追加的凭证照片
    /**
     * Each entry records one change as old_/new_ value pairs; the list keeps whatever order the
     * setter received, and nothing here sorts it.
     */
    private List<AbnormalInfo> abnormal_info;//异常变更信息
    private String is_abnormal; //是否异常
    private String need_pay_abnormal_order;//是否先付异常
    private String receive_code;
    private String ext_type; // 接口来源标识
    private String get_detail_address; // 商家详细地址
    private String customer_detail_address; // 详细地址

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_mark() {
        return order_mark;
    }

    public void setOrder_mark(String order_mark) {
        this.order_mark = order_mark;
    }

    public String getOrder_from() {
        return order_from;
    }

    public void setOrder_from(String order_from) {
        this.order_from = order_from;
    }

    public String getGet_name() {
        return get_name;
    }

    public void setGet_name(String get_name) {
        this.get_name = get_name;
    }

    public String getGet_address() {
        return get_address;
    }

    public void setGet_address(String get_address) {
        this.get_address = get_address;
    }

    public String getGet_tag() {
        return get_tag;
    }

    public void setGet_tag(String get_tag) {
        this.get_tag = get_tag;
    }

    public String getGet_tel() {
        return get_tel;
    }

    public void setGet_tel(String get_tel) {
        this.get_tel = get_tel;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public String getCustomer_tag() {
        return customer_tag;
    }

    public void setCustomer_tag(String customer_tag) {
        this.customer_tag = customer_tag;
    }

    public String getCustomer_tel() {
        return customer_tel;
    }

    public void setCustomer_tel(String customer_tel) {
        this.customer_tel = customer_tel;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getMerchant_pay_fee() {
        return merchant_pay_fee;
    }

    public void setMerchant_pay_fee(String merchant_pay_fee) {
        this.merchant_pay_fee = merchant_pay_fee;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * Returns the raw string; converting it to a number, and deciding what null means, is left to
     * the caller.
     */
    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CourierBean getCourier() {
        return courier;
    }

    /**
     * Accepts null, which detaches the courier from this order; the previously held CourierBean
     * itself is not modified.
     */
    public void setCourier(CourierBean courier) {
        this.courier = courier;
    }

    public String getOut_time_type() {
        return out_time_type;
    }

    public void setOut_time_type(String out_time_type) {
        this.out_time_type = out_time_type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getOut_times() {
        return out_times;
    }

    public void setOut_times(String out_times) {
        this.out_times = out_times;
    }

    /**
     * An ordinary instance field despite sitting among the methods; it is null until setPhotos
     * runs.
     */
    private List<String> photos;

    /**
     * Returns the live list, so adding or removing items through it changes this order's photos.
     */
    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    /**
     * This getter's name already maps to the out_pay_time key, so serialization writes the value
     * under that key.
     */
    public String getOut_pay_time() {
        return out_pay_time;
    }

    /**
     * From its name alone this setter would map to out_pay_times. The annotation renames it so
     * that reading JSON fills the field from the out_pay_time key, matching the getter. Renaming
     * either method without keeping the pairing would split the value across two keys.
     */
    @JSONField(name = "out_pay_time")
    public void setOut_pay_times(String out_pay_time) {
        this.out_pay_time = out_pay_time;
    }

    /**
     * Declared after the accessors that use it; Java allows this because fields belong to the
     * whole class rather than being ordered statements.
     */
    private String out_pay_time;

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSend_time_desc() {
        return send_time_desc;
    }

    public void setSend_time_desc(String send_time_desc) {
        this.send_time_desc = send_time_desc;
    }

    public String getRepeal_type() {
        return repeal_type;
    }

    public void setRepeal_type(String repeal_type) {
        this.repeal_type = repeal_type;
    }

    public String getRepeal_reason() {
        return repeal_reason;
    }

    public void setRepeal_reason(String repeal_reason) {
        this.repeal_reason = repeal_reason;
    }

    public String getPre_times() {
        return pre_times;
    }

    public void setPre_times(String pre_times) {
        this.pre_times = pre_times;
    }

    public List<String> getOver_proof() {
        return over_proof;
    }

    public void setOver_proof(List<String> over_proof) {
        this.over_proof = over_proof;
    }

    public String getOrder_note() {
        return order_note;
    }

    public void setOrder_note(String order_note) {
        this.order_note = order_note;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    /**
     * Returns 0 both when the source sent 0 and when it sent nothing.
     */
    public int getExt_status() {
        return ext_status;
    }

    public void setExt_status(int ext_status) {
        this.ext_status = ext_status;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns the stored list itself; callers that modify it change this order.
     */
    public List<String> getSpecial_transport() {
        return special_transport;
    }

    public void setSpecial_transport(List<String> special_transport) {
        this.special_transport = special_transport;
    }
    /**
     * Static, so an instance needs no enclosing Order and can be built on its own, for example by
     * a parser through the implicit no-argument constructor.
     */
    public static class CourierBean implements Serializable{

        /**
         * Like the order's fields, the courier's id, name, tel and photo are unvalidated Strings
         * that stay null when absent.
         */
        private String courier_id;
        private String courier_name;
        private String courier_tel;
        private String photo;
        //是否已拉黑，0：未拉黑，1：已拉黑
        private String blacked_courier;
        //是否出色
        private String level;
        // 配送员上线时间
        private long online_time;

        public String getCourier_id() {
            return courier_id;
        }

        public void setCourier_id(String courier_id) {
            this.courier_id = courier_id;
        }

        public String getCourier_name() {
            return courier_name;
        }

        public void setCourier_name(String courier_name) {
            this.courier_name = courier_name;
        }

        public String getCourier_tel() {
            return courier_tel;
        }

        public void setCourier_tel(String courier_tel) {
            this.courier_tel = courier_tel;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * Returns the raw String; compare it with equals and treat null as its own case, since
         * nothing gives it a default.
         */
        public String getBlacked_courier() {
            return blacked_courier;
        }

        public void setBlacked_courier(String blacked_courier) {
            this.blacked_courier = blacked_courier;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        /**
         * A long, so it defaults to 0 when absent and needs no parsing, unlike the order's String
         * time fields.
         */
        public long getOnline_time() {
            return online_time;
        }

        public void setOnline_time(long online_time) {
            this.online_time = online_time;
        }
    }


    /**
     * business_type and buy_type are free Strings; this class keeps no set of allowed values.
     */
    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public String getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(String buy_type) {
        this.buy_type = buy_type;
    }

    public String getPredict_price() {
        return predict_price;
    }

    public void setPredict_price(String predict_price) {
        this.predict_price = predict_price;
    }

    public String getOrder_content() {
        return order_content;
    }

    public void setOrder_content(String order_content) {
        this.order_content = order_content;
    }

    public String getIs_help_pay_order() {
        return is_help_pay_order;
    }

    public void setIs_help_pay_order(String is_help_pay_order) {
        this.is_help_pay_order = is_help_pay_order;
    }

    public String getOrder_origin_price() {
        return order_origin_price;
    }

    public void setOrder_origin_price(String order_origin_price) {
        this.order_origin_price = order_origin_price;
    }

    /**
     * Returns 0.0 when no deduction was supplied.
     */
    public double getDeduct_money() {
        return deduct_money;
    }

    public void setDeduct_money(double deduct_money) {
        this.deduct_money = deduct_money;
    }

    /**
     * Holds a numeric value, in contrast to create_time and update_time, which are kept as text.
     */
    public long getSend_times() {
        return send_times;
    }

    public void setSend_times(long send_times) {
        this.send_times = send_times;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_from_img() {
        return order_from_img;
    }

    public void setOrder_from_img(String order_from_img) {
        this.order_from_img = order_from_img;
    }

    public String getDeveloper_id() {
        return developer_id;
    }

    public void setDeveloper_id(String developer_id) {
        this.developer_id = developer_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrigin_fee() {
        return origin_fee;
    }

    public void setOrigin_fee(String origin_fee) {
        this.origin_fee = origin_fee;
    }

    public String getGoods_num_content() {
        return goods_num_content;
    }

    public void setGoods_num_content(String goods_num_content) {
        this.goods_num_content = goods_num_content;
    }

    public String getAppend_order_note() {
        return append_order_note;
    }

    public void setAppend_order_note(String append_order_note) {
        this.append_order_note = append_order_note;
    }

    public List<String> getAppend_order_photo() {
        return append_order_photo;
    }

    public void setAppend_order_photo(List<String> append_order_photo) {
        this.append_order_photo = append_order_photo;
    }

    /**
     * Returns the live list, or null if none was set; entries are not copied.
     */
    public List<AbnormalInfo> getAbnormal_info() {
        return abnormal_info;
    }

    /**
     * Replaces the whole list; earlier entries are dropped, not merged.
     */
    public void setAbnormal_info(List<AbnormalInfo> abnormal_info) {
        this.abnormal_info = abnormal_info;
    }

    public String getIs_abnormal() {
        return is_abnormal;
    }

    public void setIs_abnormal(String is_abnormal) {
        this.is_abnormal = is_abnormal;
    }

    public String getNeed_pay_abnormal_order() {
        return need_pay_abnormal_order;
    }

    public void setNeed_pay_abnormal_order(String need_pay_abnormal_order) {
        this.need_pay_abnormal_order = need_pay_abnormal_order;
    }

    public String getReceive_code() {
        return receive_code;
    }

    public void setReceive_code(String receive_code) {
        this.receive_code = receive_code;
    }

    public String getExt_type() {
        return ext_type;
    }

    public void setExt_type(String ext_type) {
        this.ext_type = ext_type;
    }

    public String getGet_detail_address() {
        return get_detail_address;
    }

    public void setGet_detail_address(String get_detail_address) {
        this.get_detail_address = get_detail_address;
    }

    public String getCustomer_detail_address() {
        return customer_detail_address;
    }

    public void setCustomer_detail_address(String customer_detail_address) {
        this.customer_detail_address = customer_detail_address;
    }

    /**
     * Describes one change as paired old_ and new_ Strings for item, weight, goods count,
     * transport, address, distance and tag, plus a time, description and type. Every field is a
     * String, and nothing checks that both sides of a pair are set.
     */
    public static class AbnormalInfo implements Serializable {
        private String old_item_id;
        private String old_item_name;
        private String new_item_id;
        private String new_item_name;
        private String old_weight;
        private String new_weight;
        private String old_goods_num_content;
        private String new_goods_num_content;
        /**
         * A single String here, whereas the order's special_transport is a List; any splitting
         * into separate ids happens outside this class.
         */
        private String old_transports_ids;
        private String new_transports_ids;
        private String old_transports_name;
        private String new_transports_name;
        private String old_customer_address;
        private String new_customer_address;
        private String old_distance;
        private String new_distance;
        private String old_customer_tag;
        private String new_customer_tag;
        private String old_customer_detail_address;
        private String new_customer_detail_address;
        private String create_time;
        private String desc;
        private String type_text;
        private String abnormal_type;

        /**
         * The accessors appear in a different order from the fields; that has no effect, because
         * mapping is done by name.
         */
        public String getAbnormal_type() {
            return abnormal_type;
        }

        public void setAbnormal_type(String abnormal_type) {
            this.abnormal_type = abnormal_type;
        }

        public String getType_text() {
            return type_text;
        }

        public void setType_text(String type_text) {
            this.type_text = type_text;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getOld_item_id() {
            return old_item_id;
        }

        public void setOld_item_id(String old_item_id) {
            this.old_item_id = old_item_id;
        }

        public String getNew_item_id() {
            return new_item_id;
        }

        public void setNew_item_id(String new_item_id) {
            this.new_item_id = new_item_id;
        }

        public String getOld_weight() {
            return old_weight;
        }

        public void setOld_weight(String old_weight) {
            this.old_weight = old_weight;
        }

        public String getNew_weight() {
            return new_weight;
        }

        public void setNew_weight(String new_weight) {
            this.new_weight = new_weight;
        }

        public String getOld_goods_num_content() {
            return old_goods_num_content;
        }

        public void setOld_goods_num_content(String old_goods_num_content) {
            this.old_goods_num_content = old_goods_num_content;
        }

        public String getNew_goods_num_content() {
            return new_goods_num_content;
        }

        public void setNew_goods_num_content(String new_goods_num_content) {
            this.new_goods_num_content = new_goods_num_content;
        }

        public String getOld_transports_ids() {
            return old_transports_ids;
        }

        public void setOld_transports_ids(String old_transports_ids) {
            this.old_transports_ids = old_transports_ids;
        }

        public String getNew_transports_ids() {
            return new_transports_ids;
        }

        public void setNew_transports_ids(String new_transports_ids) {
            this.new_transports_ids = new_transports_ids;
        }

        public String getOld_customer_address() {
            return old_customer_address;
        }

        public void setOld_customer_address(String old_customer_address) {
            this.old_customer_address = old_customer_address;
        }

        public String getNew_customer_address() {
            return new_customer_address;
        }

        public void setNew_customer_address(String new_customer_address) {
            this.new_customer_address = new_customer_address;
        }

        public String getOld_distance() {
            return old_distance;
        }

        public void setOld_distance(String old_distance) {
            this.old_distance = old_distance;
        }

        public String getNew_distance() {
            return new_distance;
        }

        public void setNew_distance(String new_distance) {
            this.new_distance = new_distance;
        }

        public String getNew_customer_tag() {
            return new_customer_tag;
        }

        public void setNew_customer_tag(String new_customer_tag) {
            this.new_customer_tag = new_customer_tag;
        }

        public String getOld_customer_tag() {
            return old_customer_tag;
        }

        public void setOld_customer_tag(String old_customer_tag) {
            this.old_customer_tag = old_customer_tag;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getOld_item_name() {
            return old_item_name;
        }

        public void setOld_item_name(String old_item_name) {
            this.old_item_name = old_item_name;
        }

        public String getNew_item_name() {
            return new_item_name;
        }

        public void setNew_item_name(String new_item_name) {
            this.new_item_name = new_item_name;
        }

        public String getOld_transports_name() {
            return old_transports_name;
        }

        public void setOld_transports_name(String old_transports_name) {
            this.old_transports_name = old_transports_name;
        }

        public String getNew_transports_name() {
            return new_transports_name;
        }

        public void setNew_transports_name(String new_transports_name) {
            this.new_transports_name = new_transports_name;
        }

        public String getNew_customer_detail_address() {
            return new_customer_detail_address;
        }

        public void setNew_customer_detail_address(String new_customer_detail_address) {
            this.new_customer_detail_address = new_customer_detail_address;
        }

        public String getOld_customer_detail_address() {
            return old_customer_detail_address;
        }

        public void setOld_customer_detail_address(String old_customer_detail_address) {
            this.old_customer_detail_address = old_customer_detail_address;
        }
    }
}
