/*
 * Holds an address from a past order as plain text: the picked place, a detail line, the
 * receiver's name and phone, and a map point. Unlike CommonAddress it has no id, no selection flag
 * and no Serializable support, so it cannot go into an Intent as a Serializable extra.
 */
package com.velvefen.area.model;

/**
 * An address used in an earlier order.
 */
public class HistoryAddress {
    /** The place name picked on the map. */
    private String tag_address;
    /** Detail address, such as a room number. */
    private String customer_address;
    private String customer_name;
    private String customer_tel;
    /** Location as "longitude,latitude". */
    private String customer_tag;

    public String getTag_address() {
        return tag_address;
    }

    public void setTag_address(String tag_address) {
        this.tag_address = tag_address;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_tel() {
        return customer_tel;
    }

    public void setCustomer_tel(String customer_tel) {
        this.customer_tel = customer_tel;
    }

    /**
     * Split it on the comma: longitude comes first, then latitude. Nothing here parses it.
     */
    public String getCustomer_tag() {
        return customer_tag;
    }

    public void setCustomer_tag(String customer_tag) {
        this.customer_tag = customer_tag;
    }
}
