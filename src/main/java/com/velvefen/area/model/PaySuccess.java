package com.velvefen.area.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Result of creating or paying an order, handed to PaySuccessActivity as the "paySuccess" extra.
 * It is Parcelable only: were it also Serializable, putExtra would be ambiguous.
 */
public class PaySuccess implements Parcelable {
    private String price;
    /** "1" WeChat, "2" cash on delivery, "3" deducted from the reserves. */
    private String pay_type;
    /** Coupons given for this order; may be null. */
    private List<Coupon> coupons;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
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
        dest.writeString(this.price);
        dest.writeString(this.pay_type);
        dest.writeTypedList(this.coupons);
    }

    public PaySuccess() {
    }

    protected PaySuccess(Parcel in) {
        this.price = in.readString();
        this.pay_type = in.readString();
        this.coupons = in.createTypedArrayList(Coupon.CREATOR);
    }

    public static final Parcelable.Creator<PaySuccess> CREATOR = new Parcelable.Creator<PaySuccess>() {
        @Override
        public PaySuccess createFromParcel(Parcel source) {
            return new PaySuccess(source);
        }

        @Override
        public PaySuccess[] newArray(int size) {
            return new PaySuccess[size];
        }
    };
}
