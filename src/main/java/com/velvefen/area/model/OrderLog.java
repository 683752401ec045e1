/*
 * Holds one history entry of an order as four texts filled from the server reply. The time is kept
 * as sent and is never parsed here, so any sorting or formatting is left to the code that shows
 * the log.
 */
package com.velvefen.area.model;

/**
 * One step of an order's history: what happened, who did it and when.
 */
public class OrderLog {
    private String title;
    private String name;
    private String tel;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
