package com.velvefen.area.model;

import java.util.List;

/**
 * Drivers near a start point and how soon one can arrive.
 */
public class NearbyDriver {
    /** Driver positions, each "longitude,latitude". */
    private List<String> driver_list;
    /** Minutes until the nearest driver arrives. */
    private String use_time;

    public List<String> getDriver_list() {
        return driver_list;
    }

    public void setDriver_list(List<String> driver_list) {
        this.driver_list = driver_list;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }
}
