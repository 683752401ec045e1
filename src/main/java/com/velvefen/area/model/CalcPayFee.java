package com.velvefen.area.model;

import java.util.List;

/**
 * A fee quote from merchantCalc. order_key identifies the quote in the requests that follow.
 */
public class CalcPayFee {
    private String pay_fee;
    private String order_key;
    /** Itemised fee lines; fastjson fills an ArrayList. */
    private List<PayFeeDetail> pay_fee_detail;
    private String distance_desc;
    /** Price with special delivery. */
    private String special_fee;
    /** Price with normal delivery. */
    private String normal_fee;
    /** Coupon the quote applied, if any; empty or "0" means none. */
    private String coupon_id;
    private String coupon_amount;
    /** Minutes until the driver reaches the start. */
    private String get_time;
    /** Minutes the drive takes. */
    private String use_time;

    public String getPay_fee() {
        return pay_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public String getOrder_key() {
        return order_key;
    }

    public void setOrder_key(String order_key) {
        this.order_key = order_key;
    }

    public List<PayFeeDetail> getPay_fee_detail() {
        return pay_fee_detail;
    }

    public void setPay_fee_detail(List<PayFeeDetail> pay_fee_detail) {
        this.pay_fee_detail = pay_fee_detail;
    }

    public String getDistance_desc() {
        return distance_desc;
    }

    public void setDistance_desc(String distance_desc) {
        this.distance_desc = distance_desc;
    }

    public String getSpecial_fee() {
        return special_fee;
    }

    public void setSpecial_fee(String special_fee) {
        this.special_fee = special_fee;
    }

    public String getNormal_fee() {
        return normal_fee;
    }

    public void setNormal_fee(String normal_fee) {
        this.normal_fee = normal_fee;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }
}
