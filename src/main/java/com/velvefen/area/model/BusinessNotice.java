package com.velvefen.area.model;

/**
 * The notice banner setting of one business, parsed from the "notice_config" array.
 */
public class BusinessNotice {
    /** Business: "1" send, "2" help buy, "4" universal help, "8" drive. */
    private String type;
    /** "1" when the banner is shown. */
    private String is_open_notice;
    private String notice_content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_open_notice() {
        return is_open_notice;
    }

    public void setIs_open_notice(String is_open_notice) {
        this.is_open_notice = is_open_notice;
    }

    public String getNotice_content() {
        return notice_content;
    }

    public void setNotice_content(String notice_content) {
        this.notice_content = notice_content;
    }
}
