package com.velvefen.area.view.FlycoTabLayout.listener;

/**
 * Told when the user taps a tab of SlidingTabLayoutNoVP or SegmentTabLayout: onTabSelect for a
 * tab that was not selected, onTabReselect for the one that already was. Selecting a tab from code
 * (setCurrentTab) tells nobody.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
