/*
 * Carries an EventAction together with an optional payload of type V. Both fields are public and
 * can be changed after construction.
 */
package com.velvefen.area.model;

import com.velvefen.area.global.EventAction;

public class MessageEvent<V> {
    public EventAction action;
    public V value;

    /**
     * Leaves value null, for actions that carry no payload.
     */
    public MessageEvent(EventAction action) {
        this.action = action;
    }

    public MessageEvent(EventAction action, V value) {
        this.action = action;
        this.value = value;
    }
}
