/*
 * Carries the universal-help page as two lists: banner strings and TypeListBean entries, each
 * entry holding an icon, a help_name and guidance_tips. Both classes are plain holders with
 * getters and setters and no checks. A list or field the source leaves out stays null rather than
 * empty, so callers must allow for null before iterating or showing text.
 */
package com.velvefen.area.model;

import java.util.List;

/**
 * The universal-help page: banner images and the kinds of help.
 */
public class UniversalHelpType {
    /** Image URLs. */
    private List<String> banner;
    /**
     * One entry per kind of help; null, not an empty list, until set.
     */
    private List<TypeListBean> type_list;

    public List<String> getBanner() {
        return banner;
    }

    public void setBanner(List<String> banner) {
        this.banner = banner;
    }

    public List<TypeListBean> getType_list() {
        return type_list;
    }

    public void setType_list(List<TypeListBean> type_list) {
        this.type_list = type_list;
    }

    /**
     * One kind of help.
     */
    public static class TypeListBean {
        /** Icon URL. */
        private String icon;
        /**
         * Name of this kind of help; null until set.
         */
        private String help_name;
        /** Hint for the order text box. */
        private String guidance_tips;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getHelp_name() {
            return help_name;
        }

        public void setHelp_name(String help_name) {
            this.help_name = help_name;
        }

        public String getGuidance_tips() {
            return guidance_tips;
        }

        public void setGuidance_tips(String guidance_tips) {
            this.guidance_tips = guidance_tips;
        }
    }
}
