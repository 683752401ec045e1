/*
 * Holds who deducts from this merchant's reserves in two forms, a single name and a list, which
 * fastjson fills through the getters and setters by their JSON names. The outer class has no
 * Parcel support. Only the nested entry type is Parcelable, so the list, not DeductInfo itself, is
 * what can cross to another screen. Each entry writes and reads its three texts in one fixed order
 * through its Parcel.
 */
package com.velvefen.area.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Who deducts from this merchant's reserves: one merchant by name, or a list of merchants
 * (the server spells them "decuct").
 */
public class DeductInfo {
    private String decuct_merchant_name;
    /**
     * Never null: it starts empty, and fastjson fills an ArrayList, which the list screen
     * receives through putParcelableArrayListExtra.
     */
    private List<DecuctMerchantList> decuct_merchant_list = new ArrayList<>();

    public String getDecuct_merchant_name() {
        return decuct_merchant_name;
    }

    public void setDecuct_merchant_name(String decuct_merchant_name) {
        this.decuct_merchant_name = decuct_merchant_name;
    }

    public List<DecuctMerchantList> getDecuct_merchant_list() {
        return decuct_merchant_list;
    }

    /**
     * Passing null here replaces the empty default, so code that reads the list would then need a
     * null check.
     */
    public void setDecuct_merchant_list(List<DecuctMerchantList> decuct_merchant_list) {
        this.decuct_merchant_list = decuct_merchant_list;
    }

    /**
     * One merchant in the list.
     */
    public static class DecuctMerchantList implements Parcelable {
        private String photo;
        private String merchant_name;
        private String tel;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is photo, merchant name, then tel, and the Parcel constructor reads them
            // in exactly this order, so the two must change together.
            dest.writeString(this.photo);
            dest.writeString(this.merchant_name);
            dest.writeString(this.tel);
        }

        public DecuctMerchantList() {
        }

        protected DecuctMerchantList(Parcel in) {
            this.photo = in.readString();
            this.merchant_name = in.readString();
            this.tel = in.readString();
        }

        /**
         * Rebuilds each entry when the receiving screen reads the parcelable list back out of its
         * Intent.
         */
        public static final Parcelable.Creator<DecuctMerchantList> CREATOR = new Parcelable.Creator<DecuctMerchantList>() {
            @Override
            public DecuctMerchantList createFromParcel(Parcel source) {
                return new DecuctMerchantList(source);
            }

            @Override
            public DecuctMerchantList[] newArray(int size) {
                return new DecuctMerchantList[size];
            }
        };
    }
}
