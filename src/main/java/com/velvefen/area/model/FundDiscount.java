/*
 * Holds a money value, a second value string and a list of coupons, and carries them as a
 * Parcelable. The write order, money, value, then coupons, is matched by both the Parcel
 * constructor and readFromParcel.
 */
package com.velvefen.area.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FundDiscount implements Parcelable {
    private String money;
    private String value;
    private List<Coupon> coupons;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.money);
        dest.writeString(this.value);
        // writeTypedList writes each coupon without its class name, so the reads must supply
        // Coupon.CREATOR to rebuild the list.
        dest.writeTypedList(this.coupons);
    }

    /**
     * Refills an existing instance from a Parcel in the same order as the constructor below,
     * overwriting all three fields.
     */
    public void readFromParcel(Parcel source) {
        this.money = source.readString();
        this.value = source.readString();
        this.coupons = source.createTypedArrayList(Coupon.CREATOR);
    }

    public FundDiscount() {
    }

    protected FundDiscount(Parcel in) {
        this.money = in.readString();
        this.value = in.readString();
        this.coupons = in.createTypedArrayList(Coupon.CREATOR);
    }

    public static final Parcelable.Creator<FundDiscount> CREATOR = new Parcelable.Creator<FundDiscount>() {
        @Override
        public FundDiscount createFromParcel(Parcel source) {
            return new FundDiscount(source);
        }

        @Override
        public FundDiscount[] newArray(int size) {
            return new FundDiscount[size];
        }
    };
}
