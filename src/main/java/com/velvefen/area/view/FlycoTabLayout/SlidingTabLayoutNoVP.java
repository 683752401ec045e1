package com.velvefen.area.view.FlycoTabLayout;

import android.content.Context;
import android.util.AttributeSet;

import com.velvefen.area.view.FlycoTabLayout.listener.OnTabSelectListener;

import java.util.List;

/**
 * The same tab strip as SlidingTabLayout, driven by a list of titles instead of a pager. A tap
 * selects the tab and tells the OnTabSelectListener.
 */
public class SlidingTabLayoutNoVP extends TabStrip {

    private OnTabSelectListener listener;

    public SlidingTabLayoutNoVP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the tabs; the selected position is kept when the new list still has it. */
    public void setTabData(List<String> titles) {
        int selected = currentTab() < titles.size() ? currentTab() : 0;
        setTitles(titles);
        selectTab(selected);
    }

    public int getCurrentTab() {
        return currentTab();
    }

    /** Selects the tab without telling the listener. */
    public void setCurrentTab(int position) {
        selectTab(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onTabClick(int position) {
        if (position != currentTab()) {
            selectTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }
}
