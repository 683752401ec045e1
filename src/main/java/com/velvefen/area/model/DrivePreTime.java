/*
 * Holds pre-order timing data, an integer interval and a list of date strings, with plain
 * accessors and no parsing or checks.
 */
package com.velvefen.area.model;

import java.util.List;

public class DrivePreTime {
    private int pre_interval;
    private List<String> pre_date;

    public int getPre_interval() {
        return pre_interval;
    }

    public void setPre_interval(int pre_interval) {
        this.pre_interval = pre_interval;
    }

    public List<String> getPre_date() {
        return pre_date;
    }

    public void setPre_date(List<String> pre_date) {
        this.pre_date = pre_date;
    }
}
