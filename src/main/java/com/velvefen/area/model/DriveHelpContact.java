/*
 * Keeps a saved contact's id, name and phone as plain server text; the getters and setters read
 * and write the fields with no parsing or checks.
 */
package com.velvefen.area.model;

/**
 * A saved contact for whom the merchant books a driver.
 */
public class DriveHelpContact {
    private String id;
    private String name;
    private String tel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
