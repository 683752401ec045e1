package com.velvefen.area.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One coupon. It is Parcelable because coupon lists travel in Bundles and inside FundDiscount,
 * DriveOrderStatus and PaySuccess. Amounts are text, as the server sends them; parse them before
 * any arithmetic.
 */
public class Coupon implements Parcelable {
    private String id;
    /** "1" takes coupon_money off; "2" charges coupon_rate tenths of the price. */
    private String coupon_type;
    private String coupon_money;
    private String coupon_rate;
    /** Cap on a discount coupon's saving; "0" means no cap. */
    private String coupon_rate_max_money;
    /** Minimum spend; "0" means no threshold. */
    private String least;
    private String start_time;
    private String end_time;
    /** 1 when the coupon can be used for the current order. */
    private int is_use;
    private String remain_num;
    /** How many of this coupon a recharge gives. */
    private String num;
    /** Usage rules, each with whether the current order meets it. */
    private List<CouponDesc> desc;
    /** Whether the rules are shown expanded in a list; not sent by the server. */
    private boolean expand;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getCoupon_rate() {
        return coupon_rate;
    }

    public void setCoupon_rate(String coupon_rate) {
        this.coupon_rate = coupon_rate;
    }

    public String getCoupon_rate_max_money() {
        return coupon_rate_max_money;
    }

    public void setCoupon_rate_max_money(String coupon_rate_max_money) {
        this.coupon_rate_max_money = coupon_rate_max_money;
    }

    public String getLeast() {
        return least;
    }

    public void setLeast(String least) {
        this.least = least;
    }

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

    public int getIs_use() {
        return is_use;
    }

    public void setIs_use(int is_use) {
        this.is_use = is_use;
    }

    public String getRemain_num() {
        return remain_num;
    }

    public void setRemain_num(String remain_num) {
        this.remain_num = remain_num;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<CouponDesc> getDesc() {
        return desc;
    }

    public void setDesc(List<CouponDesc> desc) {
        this.desc = desc;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.coupon_type);
        dest.writeString(this.coupon_money);
        dest.writeString(this.coupon_rate);
        dest.writeString(this.coupon_rate_max_money);
        dest.writeString(this.least);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeInt(this.is_use);
        dest.writeString(this.remain_num);
        dest.writeString(this.num);
        dest.writeTypedList(this.desc);
        dest.writeByte(this.expand ? (byte) 1 : (byte) 0);
    }

    public Coupon() {
    }

    protected Coupon(Parcel in) {
        this.id = in.readString();
        this.coupon_type = in.readString();
        this.coupon_money = in.readString();
        this.coupon_rate = in.readString();
        this.coupon_rate_max_money = in.readString();
        this.least = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.is_use = in.readInt();
        this.remain_num = in.readString();
        this.num = in.readString();
        this.desc = in.createTypedArrayList(CouponDesc.CREATOR);
        this.expand = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
