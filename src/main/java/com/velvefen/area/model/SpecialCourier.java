/*
 * Holds a courier's photo, user_name and tel as plain strings with getters and setters and no
 * checks, so any field left unset stays null.
 */
package com.velvefen.area.model;

/**
 * A courier assigned to this merchant.
 */
public class SpecialCourier {
    private String photo;
    private String user_name;
    private String tel;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
