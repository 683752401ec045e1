package com.velvefen.area.uitls.fragmentPager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * The order-list pages of one business, built from FragmentPagerItems (title, fragment class,
 * arguments). The order screens put a new adapter on the same ViewPager whenever the business
 * changes. A FragmentPagerAdapter would then find the previous business's fragments under the
 * same position tags and show them again; this adapter removes the fragments of pages it drops,
 * so every business gets fresh pages with its own arguments.
 */
public class OrderPagerItemAdapter extends FragmentStatePagerAdapter {
    private final FragmentPagerItems pages;

    public OrderPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        // The pages learn that they are shown through setUserVisibleHint, which BaseFragment
        // turns into onVisibleToUserChanged.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position).instantiate(pages.getContext(), position);
    }

    /**
     * The tab title, which the tab layout shows and matches to set the per-status counts.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
