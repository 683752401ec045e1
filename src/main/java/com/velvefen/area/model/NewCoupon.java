/*
 * Groups two coupon lists read through plain accessors. Either list stays null until its setter is
 * called, and unlike the Parcelable models this class cannot be put into a Parcel.
 */
package com.velvefen.area.model;

import java.util.List;

public class NewCoupon {
    private List<Coupon> new_coupons;
    private List<Coupon> manual_coupons;

    public List<Coupon> getNew_coupons() {
        return new_coupons;
    }

    public void setNew_coupons(List<Coupon> new_coupons) {
        this.new_coupons = new_coupons;
    }

    public List<Coupon> getManual_coupons() {
        return manual_coupons;
    }

    public void setManual_coupons(List<Coupon> manual_coupons) {
        this.manual_coupons = manual_coupons;
    }
}
