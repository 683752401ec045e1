package com.velvefen.area.model;

import com.amap.api.maps.model.LatLng;

/**
 * A place found by the address search on the map: its name, its address text and where it is.
 */
public class Address {
    private String name;
    private String address;
    private LatLng latLng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    /**
     * Empties all three fields, so the object no longer names any place.
     */
    public void clear() {
        name = null;
        address = null;
        latLng = null;
    }
}
