/*
 * Shows a coupon screen with three tabs, each a CouponFragment given a different "status"
 * argument: 1 for usable, 2 for used and 3 for expired. The toolbar background and the title fade
 * in as the app bar collapses.
 */
package com.velvefen.area.ui.coupon;

import android.graphics.Color;
import android.os.Bundle;

import com.google.android.material.appbar.AppBarLayout;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.CouponActivityBinding;
import com.velvefen.area.uitls.AnimUtils;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class CouponActivity extends BaseActivity<CouponActivityBinding> {

    @Override
    protected CouponActivityBinding getViewBinding() {
        return CouponActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.btnBack.setOnClickListener((v) -> finish());
        binding.tvTitle.setText("优惠券");
        // The fragment reads each tab's "status" value to choose which list to request and which
        // status icon to draw.
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        Bundle bundle0 = new Bundle();
        bundle0.putInt("status", 1);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("status", 2);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("status", 3);
        creator.add("可用优惠券", CouponFragment.class, bundle0);
        creator.add("已使用优惠券", CouponFragment.class, bundle1);
        creator.add("已过期优惠券", CouponFragment.class, bundle2);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        binding.pager.setAdapter(adapter);
        // A limit of 3 keeps every tab's fragment alive when swiping, so loaded lists are not
        // rebuilt.
        binding.pager.setOffscreenPageLimit(3);
        binding.tabLayout.setViewPager(binding.pager);
        // verticalOffset runs from 0 when the bar is expanded to minus the total scroll range when
        // it is collapsed. With a range of 200 and an offset of -100, the toolbar gets alpha 127
        // out of 255 and the title gets alpha 0.5; fully collapsed gives 255 and 1.0.
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            binding.toolbar.setBackgroundColor(AnimUtils.changeAlpha(Color.WHITE, (int) (Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange() * 255)));
            binding.tvTitle.setAlpha(-verticalOffset * 1.0f / appBarLayout.getTotalScrollRange());
        });
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void fetchData() {

    }
}
