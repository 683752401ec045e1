package com.velvefen.area.model;

import java.util.List;

/**
 * The help-buy page: banner images and the kinds of goods to buy.
 */
public class HelpBuyType {
    /** Image URLs. */
    private List<String> banner;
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
     * One kind of goods.
     */
    public static class TypeListBean {
        private String buy_name;
        /** Icon URL. */
        private String icon;
        /** Promotion label; empty when there is none. */
        private String activity_icon;
        private QuickTabsBean quick_tabs;

        public String getBuy_name() {
            return buy_name;
        }

        public void setBuy_name(String buy_name) {
            this.buy_name = buy_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getActivity_icon() {
            return activity_icon;
        }

        public void setActivity_icon(String activity_icon) {
            this.activity_icon = activity_icon;
        }

        public QuickTabsBean getQuick_tabs() {
            return quick_tabs;
        }

        public void setQuick_tabs(QuickTabsBean quick_tabs) {
            this.quick_tabs = quick_tabs;
        }
    }

    /**
     * The hint and quick tags shown when ordering this kind.
     */
    public static class QuickTabsBean {
        private String notice;
        /** fastjson fills an ArrayList, which is passed on with putStringArrayListExtra. */
        private List<String> tags;

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }
}
