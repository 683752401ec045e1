package com.velvefen.area.model;

import java.io.Serializable;

/**
 * An agreement text. It is Serializable only, because AgreementActivity reads it with
 * getSerializableExtra("agreement"); were it also Parcelable, putExtra would be ambiguous.
 */
public class Agreement implements Serializable {
    private String title;
    private String content;
    /** "4" user agreement, "5" privacy policy. */
    private String agreement_type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAgreement_type() {
        return agreement_type;
    }

    public void setAgreement_type(String agreement_type) {
        this.agreement_type = agreement_type;
    }
}
