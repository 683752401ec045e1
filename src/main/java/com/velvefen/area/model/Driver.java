/*
 * Holds one driver's profile and position as strings and carries them between Android components
 * as a Parcelable. getDriverLatLng parses driving_tag into a map coordinate. writeToParcel and the
 * Parcel constructor handle the ten fields in the same order, which must stay in step for the data
 * to read back correctly.
 */
package com.velvefen.area.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.google.common.base.Splitter;

import java.util.List;

public class Driver implements Parcelable {
    private String driver_id;
    private String driver_name;
    private String driver_tel;
    private String photo;
    private String alias;
    /**
     * Counts, score and years are kept as strings, so any arithmetic on them needs parsing by the
     * caller.
     */
    private String drive_count;
    private String comment_score;
    private String drive_year;
    /**
     * Read by getDriverLatLng as a comma-separated pair with longitude first and latitude second.
     */
    private String driving_tag;
    private String arrive_need_time;

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_tel() {
        return driver_tel;
    }

    public void setDriver_tel(String driver_tel) {
        this.driver_tel = driver_tel;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDrive_count() {
        return drive_count;
    }

    public void setDrive_count(String drive_count) {
        this.drive_count = drive_count;
    }

    public String getComment_score() {
        return comment_score;
    }

    public void setComment_score(String comment_score) {
        this.comment_score = comment_score;
    }

    public String getDrive_year() {
        return drive_year;
    }

    public void setDrive_year(String drive_year) {
        this.drive_year = drive_year;
    }

    public String getDriving_tag() {
        return driving_tag;
    }

    public void setDriving_tag(String driving_tag) {
        this.driving_tag = driving_tag;
    }

    public String getArrive_need_time() {
        return arrive_need_time;
    }

    public void setArrive_need_time(String arrive_need_time) {
        this.arrive_need_time = arrive_need_time;
    }

    /**
     * Returns null when the tag is null or empty. For "116.40, 39.90" the split gives ["116.40",
     * "39.90"], and the result is LatLng(39.90, 116.40), since LatLng takes latitude first. A tag
     * without a comma throws IndexOutOfBoundsException, and a non-numeric part throws
     * NumberFormatException.
     */
    public LatLng getDriverLatLng() {
        if (TextUtils.isEmpty(driving_tag)) return null;
        // trimResults strips spaces around each part, so "116.40 , 39.90" parses the same as
        // "116.40,39.90".
        List<String> latLng = Splitter.on(",").trimResults().splitToList(getDriving_tag());
        return new LatLng(Double.parseDouble(latLng.get(1)), Double.parseDouble(latLng.get(0)));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Plain strings go in one after another with no tags, so adding or moving a field means
        // changing the constructor below in the same way.
        dest.writeString(this.driver_id);
        dest.writeString(this.driver_name);
        dest.writeString(this.driver_tel);
        dest.writeString(this.photo);
        dest.writeString(this.alias);
        dest.writeString(this.drive_count);
        dest.writeString(this.comment_score);
        dest.writeString(this.drive_year);
        dest.writeString(this.driving_tag);
        dest.writeString(this.arrive_need_time);
    }

    public Driver() {
    }

    protected Driver(Parcel in) {
        this.driver_id = in.readString();
        this.driver_name = in.readString();
        this.driver_tel = in.readString();
        this.photo = in.readString();
        this.alias = in.readString();
        this.drive_count = in.readString();
        this.comment_score = in.readString();
        this.drive_year = in.readString();
        this.driving_tag = in.readString();
        this.arrive_need_time = in.readString();
    }

    public static final Parcelable.Creator<Driver> CREATOR = new Parcelable.Creator<Driver>() {
        @Override
        public Driver createFromParcel(Parcel source) {
            return new Driver(source);
        }

        @Override
        public Driver[] newArray(int size) {
            return new Driver[size];
        }
    };
}
