package com.velvefen.area.global;

/**
 * The action carried by a MessageEvent on the EventBus. Subscribers compare it by identity or
 * equals, and each constant notes the value type its events carry.
 */
public enum EventAction {
    /**
     * The order lists should reload; no value. Posted when a push message arrives.
     */
    REFRESH_ORDERS,
    /**
     * The unread notice count changed; no value.
     */
    NOTICE_UPDATE,
    /**
     * Result of asking the push service for the alias; the value is a Boolean, true when push
     * works.
     */
    SET_PUSH_STATE,
    /**
     * The reserve balance changed after a recharge; no value.
     */
    RECHARGE_RESERVES,
    /**
     * Switch the order page to a business; the value is the business type as a String ("1", "2",
     * "4" or "8").
     */
    SELECT_BUSINESS,
    /**
     * The open order detail should reload; no value.
     */
    REFRESH_ORDER_INFO,
    /**
     * New per-status order counts for the tab badges; the value is an OrdersResult.Order_stat.
     */
    ORDER_TAB_LAYOUT_MSG,
    /**
     * Remove one image order view; the value is its Integer position.
     */
    DELETE_IMAGE_ORDER_VIEW
}
