/*
 * Holds one order record as text properties plus a list of PayFeeDetail entries, exposed through
 * getters and setters. It turns two coordinate text fields into map points and flattens the whole
 * object into an Android Parcel and back. Every field except calc_detail is a String, so prices,
 * times and status codes reach callers unparsed. The Parcel path is positional: writeToParcel
 * emits the fields in one fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence. getGetLatLng and getCustomerLatLng parse a
 * "longitude,latitude" string the same way and return null when the source text is empty.
 */
package com.velvefen.area.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.google.common.base.Splitter;

import java.util.List;

/**
 * Implements Parcelable with CREATOR as the factory and the protected Parcel constructor as the
 * reader. The public no-argument constructor followed by setters is the other way to build an
 * instance.
 */
public class DriveOrder implements Parcelable {

    /**
     * Fields start null and are filled only through the setters or the Parcel constructor. Nothing
     * here validates or trims them, so any of them may be null, empty or arbitrary text when read
     * back.
     */
    private String order_id;
    private String customer_tel;
    private String order_no;
    private String access_key;
    private String remark;
    private String order_type;
    private String order_from_type;
    /**
     * Money amounts such as order_price, order_origin_price and the fee fields are stored as text.
     * Any arithmetic needs parsing by the caller, and a null or non-numeric value is not caught in
     * this class.
     */
    private String order_price;
    private String order_origin_price;
    private String pay_status;
    private String agency_status;
    private String withdraw_status;
    private String pay_type;
    private String origin_pay_fee;
    private String merchant_pay_fee;
    private String distance;
    private String pay_fee;
    private String tip;
    private String agent_extract;
    private String site_extract;
    private String team_id;
    private String agent_id;
    private String site_id;
    private String group_id;
    private String user_type;
    private String merchant_id;
    private String scene_id;
    private String courier_id;
    private String courier_tag;
    /**
     * The time fields are plain strings with no format enforced here, so ordering or comparing
     * them is left to whoever reads them.
     */
    private String send_time;
    private String send_times;
    private String delivery_times;
    private String receive_times;
    private String arrive_times;
    private String leave_times;
    private String over_times;
    private String pre_times;
    private String update_time;
    private String item_id;
    private String weight;
    /**
     * status, state, ext_status and abnormal_status are separate text values, and this class keeps
     * no checked relation between them.
     */
    private String status;
    private String state;
    private String ext_status;
    private String abnormal_status;
    private String is_transfer_order;
    private String merchant_file;
    private String courier_file;
    private String courier_type;
    private String pre_mark;
    private String developer_id;
    private String trade_no;
    private String idx_date;
    private String idx;
    private String is_print;
    private String notify;
    private String courier_name;
    private String courier_tel;
    private String team_name;
    private String team_tel;
    private String courier_tip;
    private String order_content;
    private String order_note;
    private String order_mark;
    private String order_from;
    private String order_send;
    private String order_time;
    private String order_photo;
    private String custom;
    /**
     * wait_time, wait_scale and the later wait_time_count, wait_time_out and free_wait_time are
     * independent strings, and nothing in this class computes one from another.
     */
    private String wait_time;
    private String wait_scale;
    private String platform_id;
    private String platform_name;
    private String customer_name;
    private String customer_sex;
    private String customer_address;
    /**
     * customer_tag is the text that getCustomerLatLng parses, longitude first, then a comma, then
     * latitude. courier_tag is not parsed by any method in this class.
     */
    private String customer_tag;
    private String get_name;
    private String get_sex;
    /**
     * The get_ fields keep their prefix in accessor names, which gives getGet_name, getGet_sex and
     * so on. getGetLatLng, with no underscore, is the derived coordinate method, not a plain
     * getter.
     */
    private String get_address;

    /**
     * Each getter returns the stored reference as is, and each setter overwrites it without
     * checks, so null is accepted and returned. No accessor touches other fields or the parcel
     * layout.
     */
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCustomer_tel() {
        return customer_tel;
    }

    public void setCustomer_tel(String customer_tel) {
        this.customer_tel = customer_tel;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getAccess_key() {
        return access_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_from_type() {
        return order_from_type;
    }

    public void setOrder_from_type(String order_from_type) {
        this.order_from_type = order_from_type;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getOrder_origin_price() {
        return order_origin_price;
    }

    public void setOrder_origin_price(String order_origin_price) {
        this.order_origin_price = order_origin_price;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getAgency_status() {
        return agency_status;
    }

    public void setAgency_status(String agency_status) {
        this.agency_status = agency_status;
    }

    public String getWithdraw_status() {
        return withdraw_status;
    }

    public void setWithdraw_status(String withdraw_status) {
        this.withdraw_status = withdraw_status;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getOrigin_pay_fee() {
        return origin_pay_fee;
    }

    public void setOrigin_pay_fee(String origin_pay_fee) {
        this.origin_pay_fee = origin_pay_fee;
    }

    public String getMerchant_pay_fee() {
        return merchant_pay_fee;
    }

    public void setMerchant_pay_fee(String merchant_pay_fee) {
        this.merchant_pay_fee = merchant_pay_fee;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getAgent_extract() {
        return agent_extract;
    }

    public void setAgent_extract(String agent_extract) {
        this.agent_extract = agent_extract;
    }

    public String getSite_extract() {
        return site_extract;
    }

    public void setSite_extract(String site_extract) {
        this.site_extract = site_extract;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getScene_id() {
        return scene_id;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public String getCourier_id() {
        return courier_id;
    }

    public void setCourier_id(String courier_id) {
        this.courier_id = courier_id;
    }

    public String getCourier_tag() {
        return courier_tag;
    }

    public void setCourier_tag(String courier_tag) {
        this.courier_tag = courier_tag;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getSend_times() {
        return send_times;
    }

    public void setSend_times(String send_times) {
        this.send_times = send_times;
    }

    public String getDelivery_times() {
        return delivery_times;
    }

    public void setDelivery_times(String delivery_times) {
        this.delivery_times = delivery_times;
    }

    public String getReceive_times() {
        return receive_times;
    }

    public void setReceive_times(String receive_times) {
        this.receive_times = receive_times;
    }

    public String getArrive_times() {
        return arrive_times;
    }

    public void setArrive_times(String arrive_times) {
        this.arrive_times = arrive_times;
    }

    public String getLeave_times() {
        return leave_times;
    }

    public void setLeave_times(String leave_times) {
        this.leave_times = leave_times;
    }

    public String getOver_times() {
        return over_times;
    }

    public void setOver_times(String over_times) {
        this.over_times = over_times;
    }

    public String getPre_times() {
        return pre_times;
    }

    public void setPre_times(String pre_times) {
        this.pre_times = pre_times;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getExt_status() {
        return ext_status;
    }

    public void setExt_status(String ext_status) {
        this.ext_status = ext_status;
    }

    public String getAbnormal_status() {
        return abnormal_status;
    }

    public void setAbnormal_status(String abnormal_status) {
        this.abnormal_status = abnormal_status;
    }

    public String getIs_transfer_order() {
        return is_transfer_order;
    }

    public void setIs_transfer_order(String is_transfer_order) {
        this.is_transfer_order = is_transfer_order;
    }

    public String getMerchant_file() {
        return merchant_file;
    }

    public void setMerchant_file(String merchant_file) {
        this.merchant_file = merchant_file;
    }

    public String getCourier_file() {
        return courier_file;
    }

    public void setCourier_file(String courier_file) {
        this.courier_file = courier_file;
    }

    public String getCourier_type() {
        return courier_type;
    }

    public void setCourier_type(String courier_type) {
        this.courier_type = courier_type;
    }

    public String getPre_mark() {
        return pre_mark;
    }

    public void setPre_mark(String pre_mark) {
        this.pre_mark = pre_mark;
    }

    public String getDeveloper_id() {
        return developer_id;
    }

    public void setDeveloper_id(String developer_id) {
        this.developer_id = developer_id;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getIdx_date() {
        return idx_date;
    }

    public void setIdx_date(String idx_date) {
        this.idx_date = idx_date;
    }

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getIs_print() {
        return is_print;
    }

    public void setIs_print(String is_print) {
        this.is_print = is_print;
    }

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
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

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_tel() {
        return team_tel;
    }

    public void setTeam_tel(String team_tel) {
        this.team_tel = team_tel;
    }

    public String getCourier_tip() {
        return courier_tip;
    }

    public void setCourier_tip(String courier_tip) {
        this.courier_tip = courier_tip;
    }

    public String getOrder_content() {
        return order_content;
    }

    public void setOrder_content(String order_content) {
        this.order_content = order_content;
    }

    public String getOrder_note() {
        return order_note;
    }

    public void setOrder_note(String order_note) {
        this.order_note = order_note;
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

    public String getOrder_send() {
        return order_send;
    }

    public void setOrder_send(String order_send) {
        this.order_send = order_send;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrder_photo() {
        return order_photo;
    }

    public void setOrder_photo(String order_photo) {
        this.order_photo = order_photo;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getWait_time() {
        return wait_time;
    }

    public void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }

    public String getWait_scale() {
        return wait_scale;
    }

    public void setWait_scale(String wait_scale) {
        this.wait_scale = wait_scale;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public String getPlatform_name() {
        return platform_name;
    }

    public void setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_sex() {
        return customer_sex;
    }

    public void setCustomer_sex(String customer_sex) {
        this.customer_sex = customer_sex;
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

    public String getGet_name() {
        return get_name;
    }

    public void setGet_name(String get_name) {
        this.get_name = get_name;
    }

    public String getGet_sex() {
        return get_sex;
    }

    public void setGet_sex(String get_sex) {
        this.get_sex = get_sex;
    }

    public String getGet_address() {
        return get_address;
    }

    public void setGet_address(String get_address) {
        this.get_address = get_address;
    }

    public String getGet_tel() {
        return get_tel;
    }

    public void setGet_tel(String get_tel) {
        this.get_tel = get_tel;
    }

    public String getGet_tag() {
        return get_tag;
    }

    public void setGet_tag(String get_tag) {
        this.get_tag = get_tag;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    /**
     * Returns the list held by this object, not a copy. A caller that adds or removes PayFeeDetail
     * entries changes this order's contents and what writeToParcel will later write.
     */
    public List<PayFeeDetail> getCalc_detail() {
        return calc_detail;
    }

    /**
     * Stores the caller's list reference directly. A null list is allowed and survives a parcel
     * round trip as null, because writeTypedList writes -1 for it and createTypedArrayList turns
     * -1 back into null.
     */
    public void setCalc_detail(List<PayFeeDetail> calc_detail) {
        this.calc_detail = calc_detail;
    }

    /**
     * These fields are declared after the accessors, but that placement has no effect on
     * parceling. Their position in the parcel is fixed only by where writeToParcel writes them and
     * where the Parcel constructor reads them.
     */
    private String get_tel;
    /**
     * get_tag feeds getGetLatLng and must hold longitude before latitude, separated by a comma,
     * for that method to return a point.
     */
    private String get_tag;
    private String note;
    private String notify_url;
    private String is_comment;
    /**
     * calc_detail is the only non-string field. Its elements are parceled through PayFeeDetail's
     * own write method and CREATOR, so a change to that class's parcel layout also changes the
     * bytes this object produces.
     */
    private List<com.velvefen.area.model.PayFeeDetail> calc_detail;



    /**
     * Builds a map point from get_tag. Text like "116.40, 39.90" splits on the comma and trims to
     * "116.40" and "39.90". Because LatLng takes latitude first, the result is LatLng(39.90,
     * 116.40). Text with no comma fails on get(1) with IndexOutOfBoundsException. A piece that is
     * not a number, including the empty piece after a trailing comma, throws
     * NumberFormatException. Neither exception is caught here.
     */
    public LatLng getGetLatLng(){
        // Null or zero-length text returns null before splitting, so callers must check the
        // result. Whitespace-only text is not empty by this test; it splits into a single blank
        // piece and then fails at get(1).
        if (TextUtils.isEmpty ( getGet_tag() ))
            return null;

        // trimResults strips spaces around each piece but keeps empty pieces, so the list has one
        // entry per comma plus one. Only the first two entries are used, and any further ones are
        // ignored.
        List<String> longlat = Splitter.on ( "," ).trimResults().splitToList ( getGet_tag() );
        // Index 1 becomes the latitude argument and index 0 the longitude argument, matching the
        // longitude-first order of the stored text.
        return  new LatLng ( Double.parseDouble ( longlat.get ( 1 ) ),Double.parseDouble ( longlat.get ( 0 ) ) );
    }
    /**
     * Applies the same parsing as getGetLatLng to customer_tag, with the same null return and the
     * same exceptions. Both methods must change together if the stored coordinate format changes.
     */
    public LatLng getCustomerLatLng(){
        if (TextUtils.isEmpty ( getCustomer_tag() ))
            return null;

        List<String> longlat = Splitter.on ( "," ).trimResults().splitToList ( getCustomer_tag() );
        // Index 0 is the longitude and index 1 the latitude here as well, so "121.47,31.23" yields
        // LatLng(31.23, 121.47).
        return  new LatLng ( Double.parseDouble ( longlat.get ( 1 ) ),Double.parseDouble ( longlat.get ( 0 ) ) );
    }
    /**
     * Leaves every field and calc_detail null. Until setters fill the object, both coordinate
     * methods return null and writeToParcel writes null markers throughout.
     */
    public DriveOrder() {
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public String getComment_score() {
        return comment_score;
    }

    public void setComment_score(String comment_score) {
        this.comment_score = comment_score;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getTack_up_time() {
        return tack_up_time;
    }

    public void setTack_up_time(String tack_up_time) {
        this.tack_up_time = tack_up_time;
    }

    public String getDriving_distance() {
        return driving_distance;
    }

    public void setDriving_distance(String driving_distance) {
        this.driving_distance = driving_distance;
    }

    public String getWait_time_count() {
        return wait_time_count;
    }

    public void setWait_time_count(String wait_time_count) {
        this.wait_time_count = wait_time_count;
    }

    public String getWait_time_out() {
        return wait_time_out;
    }

    public void setWait_time_out(String wait_time_out) {
        this.wait_time_out = wait_time_out;
    }

    public String getFree_wait_time() {
        return free_wait_time;
    }

    public void setFree_wait_time(String free_wait_time) {
        this.free_wait_time = free_wait_time;
    }

    /**
     * These fields are parceled last, after calc_detail, in the order listed here. A new field can
     * be appended at the end of both writeToParcel and the Parcel constructor. Inserting it
     * anywhere else means inserting it at the same position in both.
     */
    private String driver_id;
    private String business_type;
    private String comment_score;
    private String comment_content;
    private String tack_up_time;
    /**
     * distance and driving_distance are separate values, and nothing here derives one from the
     * other.
     */
    private String driving_distance;
    private String wait_time_count;
    private String wait_time_out;
    private String free_wait_time;


    /**
     * Returns 0, declaring no special contents such as file descriptors; this object writes only
     * strings and the PayFeeDetail list.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in a fixed sequence with no names or count, so the Parcel constructor must
     * read in exactly the same sequence. Reading one field out of step shifts every later field
     * and can make createTypedArrayList take a string as a list length. The flags argument is
     * neither used nor passed on to the list elements.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields are written as null markers and read back as
        // null rather than as empty strings.
        dest.writeString(this.order_id);
        dest.writeString(this.customer_tel);
        dest.writeString(this.order_no);
        dest.writeString(this.access_key);
        dest.writeString(this.remark);
        dest.writeString(this.order_type);
        dest.writeString(this.order_from_type);
        dest.writeString(this.order_price);
        dest.writeString(this.order_origin_price);
        dest.writeString(this.pay_status);
        dest.writeString(this.agency_status);
        dest.writeString(this.withdraw_status);
        dest.writeString(this.pay_type);
        dest.writeString(this.origin_pay_fee);
        dest.writeString(this.merchant_pay_fee);
        dest.writeString(this.distance);
        dest.writeString(this.pay_fee);
        dest.writeString(this.tip);
        dest.writeString(this.agent_extract);
        dest.writeString(this.site_extract);
        dest.writeString(this.team_id);
        dest.writeString(this.agent_id);
        dest.writeString(this.site_id);
        dest.writeString(this.group_id);
        dest.writeString(this.user_type);
        dest.writeString(this.merchant_id);
        dest.writeString(this.scene_id);
        dest.writeString(this.courier_id);
        dest.writeString(this.courier_tag);
        dest.writeString(this.send_time);
        dest.writeString(this.send_times);
        dest.writeString(this.delivery_times);
        dest.writeString(this.receive_times);
        dest.writeString(this.arrive_times);
        dest.writeString(this.leave_times);
        dest.writeString(this.over_times);
        dest.writeString(this.pre_times);
        dest.writeString(this.update_time);
        dest.writeString(this.item_id);
        dest.writeString(this.weight);
        dest.writeString(this.status);
        dest.writeString(this.state);
        dest.writeString(this.ext_status);
        dest.writeString(this.abnormal_status);
        dest.writeString(this.is_transfer_order);
        dest.writeString(this.merchant_file);
        dest.writeString(this.courier_file);
        dest.writeString(this.courier_type);
        dest.writeString(this.pre_mark);
        dest.writeString(this.developer_id);
        dest.writeString(this.trade_no);
        dest.writeString(this.idx_date);
        dest.writeString(this.idx);
        dest.writeString(this.is_print);
        dest.writeString(this.notify);
        dest.writeString(this.courier_name);
        dest.writeString(this.courier_tel);
        dest.writeString(this.team_name);
        dest.writeString(this.team_tel);
        dest.writeString(this.courier_tip);
        dest.writeString(this.order_content);
        dest.writeString(this.order_note);
        dest.writeString(this.order_mark);
        dest.writeString(this.order_from);
        dest.writeString(this.order_send);
        dest.writeString(this.order_time);
        dest.writeString(this.order_photo);
        dest.writeString(this.custom);
        dest.writeString(this.wait_time);
        dest.writeString(this.wait_scale);
        dest.writeString(this.platform_id);
        dest.writeString(this.platform_name);
        dest.writeString(this.customer_name);
        dest.writeString(this.customer_sex);
        dest.writeString(this.customer_address);
        dest.writeString(this.customer_tag);
        dest.writeString(this.get_name);
        dest.writeString(this.get_sex);
        dest.writeString(this.get_address);
        dest.writeString(this.get_tel);
        dest.writeString(this.get_tag);
        dest.writeString(this.note);
        dest.writeString(this.notify_url);
        dest.writeString(this.is_comment);
        // writeTypedList writes the list size, or -1 for a null list, and then each element's own
        // parcel data. The matching read sits at the same position in the Parcel constructor.
        dest.writeTypedList(this.calc_detail);
        // The fields from here on decode correctly only if the list data was consumed exactly, so
        // PayFeeDetail's write and read must agree with each other.
        dest.writeString(this.driver_id);
        dest.writeString(this.business_type);
        dest.writeString(this.comment_score);
        dest.writeString(this.comment_content);
        dest.writeString(this.tack_up_time);
        dest.writeString(this.driving_distance);
        dest.writeString(this.wait_time_count);
        dest.writeString(this.wait_time_out);
        dest.writeString(this.free_wait_time);
    }

    /**
     * Rebuilds an order by reading values in the sequence writeToParcel wrote them, starting at
     * the parcel's current read position. It is protected, so code outside the package and
     * subclasses reaches it through CREATOR.
     */
    protected DriveOrder(Parcel in) {
        // Each readString here pairs with the writeString for the same field in writeToParcel, and
        // the two sequences must stay in lockstep.
        this.order_id = in.readString();
        this.customer_tel = in.readString();
        this.order_no = in.readString();
        this.access_key = in.readString();
        this.remark = in.readString();
        this.order_type = in.readString();
        this.order_from_type = in.readString();
        this.order_price = in.readString();
        this.order_origin_price = in.readString();
        this.pay_status = in.readString();
        this.agency_status = in.readString();
        this.withdraw_status = in.readString();
        this.pay_type = in.readString();
        this.origin_pay_fee = in.readString();
        this.merchant_pay_fee = in.readString();
        this.distance = in.readString();
        this.pay_fee = in.readString();
        this.tip = in.readString();
        this.agent_extract = in.readString();
        this.site_extract = in.readString();
        this.team_id = in.readString();
        this.agent_id = in.readString();
        this.site_id = in.readString();
        this.group_id = in.readString();
        this.user_type = in.readString();
        this.merchant_id = in.readString();
        this.scene_id = in.readString();
        this.courier_id = in.readString();
        this.courier_tag = in.readString();
        this.send_time = in.readString();
        this.send_times = in.readString();
        this.delivery_times = in.readString();
        this.receive_times = in.readString();
        this.arrive_times = in.readString();
        this.leave_times = in.readString();
        this.over_times = in.readString();
        this.pre_times = in.readString();
        this.update_time = in.readString();
        this.item_id = in.readString();
        this.weight = in.readString();
        this.status = in.readString();
        this.state = in.readString();
        this.ext_status = in.readString();
        this.abnormal_status = in.readString();
        this.is_transfer_order = in.readString();
        this.merchant_file = in.readString();
        this.courier_file = in.readString();
        this.courier_type = in.readString();
        this.pre_mark = in.readString();
        this.developer_id = in.readString();
        this.trade_no = in.readString();
        this.idx_date = in.readString();
        this.idx = in.readString();
        this.is_print = in.readString();
        this.notify = in.readString();
        this.courier_name = in.readString();
        this.courier_tel = in.readString();
        this.team_name = in.readString();
        this.team_tel = in.readString();
        this.courier_tip = in.readString();
        this.order_content = in.readString();
        this.order_note = in.readString();
        this.order_mark = in.readString();
        this.order_from = in.readString();
        this.order_send = in.readString();
        this.order_time = in.readString();
        this.order_photo = in.readString();
        this.custom = in.readString();
        this.wait_time = in.readString();
        this.wait_scale = in.readString();
        this.platform_id = in.readString();
        this.platform_name = in.readString();
        this.customer_name = in.readString();
        this.customer_sex = in.readString();
        this.customer_address = in.readString();
        this.customer_tag = in.readString();
        this.get_name = in.readString();
        this.get_sex = in.readString();
        this.get_address = in.readString();
        this.get_tel = in.readString();
        this.get_tag = in.readString();
        this.note = in.readString();
        this.notify_url = in.readString();
        this.is_comment = in.readString();
        // Reads the list through PayFeeDetail.CREATOR, producing a new ArrayList of new
        // PayFeeDetail objects, or null when -1 was written for a null list.
        this.calc_detail = in.createTypedArrayList(PayFeeDetail.CREATOR);
        // As on the write side, these trailing fields follow the list data and are read in the
        // order they were appended.
        this.driver_id = in.readString();
        this.business_type = in.readString();
        this.comment_score = in.readString();
        this.comment_content = in.readString();
        this.tack_up_time = in.readString();
        this.driving_distance = in.readString();
        this.wait_time_count = in.readString();
        this.wait_time_out = in.readString();
        this.free_wait_time = in.readString();
    }

    /**
     * The Parcel framework finds this factory by the field name CREATOR, so it must stay public,
     * static and named exactly so.
     */
    public static final Creator<DriveOrder> CREATOR = new Creator<DriveOrder>() {
        @Override
        public DriveOrder createFromParcel(Parcel source) {
            // Each call hands the parcel to the protected constructor and allocates a fresh
            // DriveOrder, with new strings and new list elements read from the parcel.
            return new DriveOrder(source);
        }

        @Override
        public DriveOrder[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new DriveOrder[size];
        }
    };
}
