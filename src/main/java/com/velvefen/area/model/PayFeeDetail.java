/*
 * Holds one fee line as three texts and sends a list of them to a dialog through a Parcel.
 * CalcPayFee keeps these lines in its pay_fee_detail list. Money stays text, so adding up the
 * lines means parsing each one first.
 */
package com.velvefen.area.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of a fee breakdown: a name, an optional value such as a distance, and the money.
 * Parcelable because the lines are passed to PayFeeDetailsDialog in a Bundle.
 */
public class PayFeeDetail implements Parcelable {
    private String type_name;
    private String value;
    private String money;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads type_name, value and money in this order; a field added to
        // one must go to the same place in the other.
        dest.writeString(this.type_name);
        dest.writeString(this.value);
        dest.writeString(this.money);
    }

    public PayFeeDetail() {
    }

    protected PayFeeDetail(Parcel in) {
        this.type_name = in.readString();
        this.value = in.readString();
        this.money = in.readString();
    }

    /**
     * Rebuilds each line when the dialog reads the list back from its Bundle; newArray only sizes
     * an empty array.
     */
    public static final Parcelable.Creator<PayFeeDetail> CREATOR = new Parcelable.Creator<PayFeeDetail>() {
        @Override
        public PayFeeDetail createFromParcel(Parcel source) {
            return new PayFeeDetail(source);
        }

        @Override
        public PayFeeDetail[] newArray(int size) {
            return new PayFeeDetail[size];
        }
    };
}
