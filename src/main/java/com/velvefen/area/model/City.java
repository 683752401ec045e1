package com.velvefen.area.model;

/**
 * An area the service is open in.
 */
public class City {
    private String area_name;

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
}
