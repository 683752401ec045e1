/*
 * Holds the status of one drive order as the order, its assigned driver, a list of track strings,
 * a status code, a coupon and the allowed payment types, and carries it between Android components
 * as a Parcelable. getStatusDesc turns the code into a display label. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel is read back by position,
 * not by name.
 */
package com.velvefen.area.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DriveOrderStatus implements Parcelable {
    private DriveOrder order;
    private Driver driver;
    private List<String> locus;
    /**
     * The value is a numeric code kept as a String and compared as text, so "01" or " 1" match
     * none of the cases in getStatusDesc.
     */
    private String driving_status;/*1（等待应答） 2（匹配成功） 3（司机开车中） 4(支付完成) 5（行程取消）6（匹配失败）7（司机等候中）8(行程完成) 9司机就位*/
    private Coupon coupon;
    private List<String> pay_type;

    public DriveOrder getOrder() {
        return order;
    }

    public void setOrder(DriveOrder order) {
        this.order = order;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public List<String> getLocus() {
        return locus;
    }

    public void setLocus(List<String> locus) {
        this.locus = locus;
    }

    public String getDriving_status() {
        return driving_status;
    }

    public void setDriving_status(String driving_status) {
        this.driving_status = driving_status;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public List<String> getPay_type() {
        return pay_type;
    }

    public void setPay_type(List<String> pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * Gives the label for the current code: for example "3" returns the driver-driving label,
     * while a code outside "1" to "9" returns the empty string. A switch on a String throws
     * NullPointerException when driving_status is null, so callers need the status set first.
     */
    public String getStatusDesc() {
        String statusDesc = "";
        switch (getDriving_status()) {
            case "1":
                statusDesc = "等待应答";
                break;
            case "2":
                statusDesc = "匹配成功";
                break;
            case "3":
                statusDesc = "司机开车中";
                break;
            case "4":
                statusDesc = "支付完成";
                break;
            case "5":
                statusDesc = "行程取消";
                break;
            case "6":
                statusDesc = "匹配失败";
                break;
            case "7":
                statusDesc = "司机等候中";
                break;
            case "8":
                statusDesc = "行程完成";
                break;
            case "9":
                // This label differs slightly in wording from the code 9 entry in the field
                // comment; the text returned here is the one users see.
                statusDesc = "司机已就位";
                break;
        }
        return statusDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested objects are written with writeParcelable, which records their class name, so
        // DriveOrder, Driver and Coupon must themselves be Parcelable.
        dest.writeParcelable(this.order, flags);
        dest.writeParcelable(this.driver, flags);
        dest.writeStringList(this.locus);
        dest.writeString(this.driving_status);
        dest.writeParcelable(this.coupon, flags);
        dest.writeStringList(this.pay_type);
    }

    public DriveOrderStatus() {
    }

    protected DriveOrderStatus(Parcel in) {
        // Each nested object is read with its own class loader so the recorded class name can be
        // resolved; a null written at this position reads back as null.
        this.order = in.readParcelable(DriveOrder.class.getClassLoader());
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        // A null list written by writeStringList comes back as null here, not as an empty list.
        this.locus = in.createStringArrayList();
        this.driving_status = in.readString();
        this.coupon = in.readParcelable(Coupon.class.getClassLoader());
        this.pay_type = in.createStringArrayList();
    }

    public static final Parcelable.Creator<DriveOrderStatus> CREATOR = new Parcelable.Creator<DriveOrderStatus>() {
        @Override
        public DriveOrderStatus createFromParcel(Parcel source) {
            return new DriveOrderStatus(source);
        }

        @Override
        public DriveOrderStatus[] newArray(int size) {
            return new DriveOrderStatus[size];
        }
    };
}
