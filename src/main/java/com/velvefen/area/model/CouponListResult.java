package com.velvefen.area.model;

import java.util.List;

/**
 * One page of the coupon list.
 */
public class CouponListResult {
    private List<Coupon> list;

    public List<Coupon> getList() {
        return list;
    }

    public void setList(List<Coupon> list) {
        this.list = list;
    }
}
