/*
 * Wraps one orders response: a list of Order records and a block of per-state counts, each filled
 * by whoever builds or deserializes the object. Neither part is derived from the other, so the
 * counts need not match the size of the orders list.
 */
package com.velvefen.area.model;

import java.util.List;

public class OrdersResult {

    private Order_stat order_stat;
    /**
     * Null, not empty, when absent; the getter returns the stored list itself.
     */
    private List<Order> orders;

    public Order_stat getOrder_stat() {
        return order_stat;
    }

    public void setOrder_stat(Order_stat order_stat) {
        this.order_stat = order_stat;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    /**
     * Static nested, so it can be created without an OrdersResult. All counts are Strings, so
     * summing or comparing them needs parsing, and all_count is stored as given rather than
     * computed from the others.
     */
    public static class Order_stat {
        private String send_count;
        private String wait_pay_count;
        private String all_count;
        private String wait_send_count;
        private String wait_get_count;
        private String wait_take_count;

        public String getWait_send_count() {
            return wait_send_count;
        }

        public void setWait_send_count(String wait_send_count) {
            this.wait_send_count = wait_send_count;
        }

        public String getWait_get_count() {
            return wait_get_count;
        }

        public void setWait_get_count(String wait_get_count) {
            this.wait_get_count = wait_get_count;
        }

        public String getWait_take_count() {
            return wait_take_count;
        }

        public void setWait_take_count(String wait_take_count) {
            this.wait_take_count = wait_take_count;
        }

        public String getSend_count() {
            return send_count;
        }

        public void setSend_count(String send_count) {
            this.send_count = send_count;
        }

        public String getWait_pay_count() {
            return wait_pay_count;
        }

        public void setWait_pay_count(String wait_pay_count) {
            this.wait_pay_count = wait_pay_count;
        }

        public String getAll_count() {
            return all_count;
        }

        public void setAll_count(String all_count) {
            this.all_count = all_count;
        }
    }
}
