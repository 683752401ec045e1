/*
 * Holds one page's orders in a single list field, which stays null until it is set.
 */
package com.velvefen.area.model;

import java.util.List;

/**
 * One page of drive orders.
 */
public class DriveOrderResult {
    private List<DriveOrder> list;

    public List<DriveOrder> getList() {
        return list;
    }

    public void setList(List<DriveOrder> list) {
        this.list = list;
    }
}
