package com.velvefen.area.view.FlycoTabLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip bound to a ViewPager: one tab per page, titled by the adapter's getPageTitle. Tapping a
 * tab turns the pager to that page, and the strip follows the pager as it is swiped. A tab can
 * carry an unread-count badge.
 */
public class SlidingTabLayout extends TabStrip implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the tabs from the pager's current adapter and follows the pager from now on. Call it
     * again after giving the pager a new adapter; the tabs are rebuilt and badges dropped.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);

        List<CharSequence> titles = new ArrayList<>();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            titles.add(title == null ? "" : title);
        }
        setTitles(titles);
        selectTab(viewPager.getCurrentItem());
    }

    public int getTabCount() {
        return tabCount();
    }

    public int getCurrentTab() {
        return currentTab();
    }

    /** Selects the tab and turns the pager to its page. */
    public void setCurrentTab(int position) {
        selectTab(position);
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    public TextView getTitleView(int position) {
        return tabAt(position).title;
    }

    /** Shows num on the tab's badge; counts above 99 show as "99+". */
    public void showMsg(int position, int num) {
        if (position < 0 || position >= tabCount()) {
            return;
        }
        TextView badge = tabAt(position).badge();
        badge.setText(num > 99 ? "99+" : String.valueOf(num));
        badge.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        if (position < 0 || position >= tabCount()) {
            return;
        }
        tabAt(position).badge().setVisibility(GONE);
    }

    /**
     * Places the tab's badge leftPadding dp right of the title's right edge (negative overlaps it)
     * and bottomPadding dp above the title's top.
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position < 0 || position >= tabCount()) {
            return;
        }
        tabAt(position).setBadgeMargin(dp(getContext(), leftPadding), dp(getContext(), bottomPadding));
    }

    @Override
    void onTabClick(int position) {
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        followPage(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
