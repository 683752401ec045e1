/*
 * Holds one coupon rule as a title and a status text and carries it through a Parcel. Coupon
 * writes its rule list with writeTypedList and rebuilds it with createTypedArrayList and this
 * class's CREATOR, so a change to this class's field order also changes how Coupon reads back.
 */
package com.velvefen.area.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One usage rule of a Coupon. Parcelable because it travels inside Coupon.
 */
public class CouponDesc implements Parcelable {
    private String title;
    /** "0" when the current order does not meet this rule. */
    private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title is written first, then status, and the Parcel constructor reads them in that same
        // order; a new field must go into both at the same place, or every later value shifts.
        dest.writeString(this.title);
        dest.writeString(this.status);
    }

    public CouponDesc() {
    }

    protected CouponDesc(Parcel in) {
        this.title = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<CouponDesc> CREATOR = new Parcelable.Creator<CouponDesc>() {
        @Override
        public CouponDesc createFromParcel(Parcel source) {
            return new CouponDesc(source);
        }

        @Override
        public CouponDesc[] newArray(int size) {
            return new CouponDesc[size];
        }
    };
}
