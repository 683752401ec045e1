/*
 * Builds the pager tabs of `OrderListFragment` pages for business types "1", "2" and "4". Each tab
 * gets a Bundle whose `status` int and `business_type` string are read in
 * `OrderListFragment.initVariables`. `tabLayoutMsg` then finds tabs by the same title strings
 * added here and shows counts from `OrdersResult.Order_stat` on them. Renaming a title therefore
 * breaks its badge.
 */
package com.velvefen.area.ui.orderList;

import android.content.Context;
import android.os.Bundle;

import com.google.common.base.Objects;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.model.OrdersResult;
import com.velvefen.area.view.FlycoTabLayout.SlidingTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class OrderListFragmentHelper {

    /**
     * The tabs depend on the user's `is_customer` value. With "1" there are 6 tabs: 全部, 待支付, 待接单,
     * 配送中, 已取消, 已完成. With "0" there are 7 tabs: 待发单, 待支付, 待接单, 待取单, 配送中, 已取消, 已完成. Any other value
     * gives 6 tabs that start with 待发单 and have no 待取单.
     */
    public static FragmentPagerItems.Creator getType1FragmentPagerCreator(Context mActivity) {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(mActivity);
        Bundle bundle0 = new Bundle();
        bundle0.putInt("status", 0);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("status", 1);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("status", 3);
        Bundle bundle4 = new Bundle();
        bundle4.putInt("status", 4);
        Bundle bundle5 = new Bundle();
        bundle5.putInt("status", 5);
        Bundle bundle6 = new Bundle();
        bundle6.putInt("status", 6);
        Bundle bundle7 = new Bundle();
        bundle7.putInt("status", 7);
        Bundle bundle100 = new Bundle();
        bundle100.putInt("status", 100);

        bundle0.putString("business_type", "1");
        bundle1.putString("business_type", "1");
        bundle3.putString("business_type", "1");
        bundle4.putString("business_type", "1");
        bundle5.putString("business_type", "1");
        bundle6.putString("business_type", "1");
        bundle7.putString("business_type", "1");
        bundle100.putString("business_type", "1");

        if (GlobalVariables.INSTANCE.getUser().getIs_customer().equals("1"))
            creator.add("全部", OrderListFragment.class, bundle0);
        else
            creator.add("待发单", OrderListFragment.class, bundle1);

        // Tab order does not follow the status numbers: 100 comes second, and 7 comes before 6.
        creator.add("待支付", OrderListFragment.class, bundle100);
        creator.add("待接单", OrderListFragment.class, bundle3);
        if (GlobalVariables.INSTANCE.getUser().getIs_customer().equals("0"))
            creator.add("待取单", OrderListFragment.class, bundle4);
        creator.add("配送中", OrderListFragment.class, bundle5);
        creator.add("已取消", OrderListFragment.class, bundle7);
        creator.add("已完成", OrderListFragment.class, bundle6);
        return creator;
    }

    /**
     * Builds the same tabs, in the same order and with the same `is_customer` rules, as the type-1
     * creator, but every Bundle carries business type "2".
     */
    public static FragmentPagerItems.Creator getType2FragmentPagerCreator(Context mActivity) {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(mActivity);
        Bundle bundle0 = new Bundle();
        bundle0.putInt("status", 0);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("status", 1);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("status", 3);
        Bundle bundle4 = new Bundle();
        bundle4.putInt("status", 4);
        Bundle bundle5 = new Bundle();
        bundle5.putInt("status", 5);
        Bundle bundle6 = new Bundle();
        bundle6.putInt("status", 6);
        Bundle bundle7 = new Bundle();
        bundle7.putInt("status", 7);
        Bundle bundle100 = new Bundle();
        bundle100.putInt("status", 100);
        bundle0.putString("business_type", "2");
        bundle1.putString("business_type", "2");
        bundle3.putString("business_type", "2");
        bundle4.putString("business_type", "2");
        bundle5.putString("business_type", "2");
        bundle6.putString("business_type", "2");
        bundle7.putString("business_type", "2");
        bundle100.putString("business_type", "2");
        if (GlobalVariables.INSTANCE.getUser().getIs_customer().equals("1"))
            creator.add("全部", OrderListFragment.class, bundle0);
        else
            creator.add("待发单", OrderListFragment.class, bundle1);

        creator.add("待支付", OrderListFragment.class, bundle100);
        creator.add("待接单", OrderListFragment.class, bundle3);
        if (GlobalVariables.INSTANCE.getUser().getIs_customer().equals("0"))
            creator.add("待取单", OrderListFragment.class, bundle4);
        creator.add("配送中", OrderListFragment.class, bundle5);
        creator.add("已取消", OrderListFragment.class, bundle7);
        creator.add("已完成", OrderListFragment.class, bundle6);
        return creator;
    }

    /**
     * Builds a fixed list of six tabs for business type "4" that does not depend on `is_customer`.
     * Status 5 is titled 进行中 here, not 配送中.
     */
    public static FragmentPagerItems.Creator getType4FragmentPagerCreator(Context mActivity) {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(mActivity);
        Bundle bundle0 = new Bundle();
        bundle0.putInt("status", 0);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("status", 1);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("status", 3);
        Bundle bundle4 = new Bundle();
        bundle4.putInt("status", 4);
        Bundle bundle5 = new Bundle();
        bundle5.putInt("status", 5);
        Bundle bundle6 = new Bundle();
        bundle6.putInt("status", 6);
        Bundle bundle7 = new Bundle();
        bundle7.putInt("status", 7);
        Bundle bundle100 = new Bundle();
        bundle100.putInt("status", 100);
        bundle0.putString("business_type", "4");
        bundle1.putString("business_type", "4");
        bundle3.putString("business_type", "4");
        bundle4.putString("business_type", "4");
        bundle5.putString("business_type", "4");
        bundle6.putString("business_type", "4");
        bundle7.putString("business_type", "4");
        bundle100.putString("business_type", "4");
        creator.add("全部", OrderListFragment.class, bundle0);
        creator.add("待支付", OrderListFragment.class, bundle100);
        creator.add("待接单", OrderListFragment.class, bundle3);
        creator.add("进行中", OrderListFragment.class, bundle5);
        creator.add("已取消", OrderListFragment.class, bundle7);
        creator.add("已完成", OrderListFragment.class, bundle6);
        return creator;
    }

    /**
     * Checks every tab title against each known title, so a title that appears more than once gets
     * a count on every copy. 配送中 and 进行中 both show the send count, while 已取消 and 已完成 never get a
     * count.
     */
    public static void tabLayoutMsg(SlidingTabLayout tabLayout, OrdersResult.Order_stat order_stat) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (Objects.equal(tabLayout.getTitleView(i).getText().toString(), "待发单")) {
                setTabLayoutMsg(tabLayout, i, order_stat.getWait_send_count());
            }
            if (Objects.equal(tabLayout.getTitleView(i).getText().toString(), "待接单")) {
                setTabLayoutMsg(tabLayout, i, order_stat.getWait_get_count());
            }
            if (Objects.equal(tabLayout.getTitleView(i).getText().toString(), "待取单")) {
                setTabLayoutMsg(tabLayout, i, order_stat.getWait_take_count());
            }
            if (Objects.equal(tabLayout.getTitleView(i).getText().toString(), "配送中") || Objects.equal(tabLayout.getTitleView(i).getText().toString(), "进行中")) {
                setTabLayoutMsg(tabLayout, i, order_stat.getSend_count());
            }
            if (Objects.equal(tabLayout.getTitleView(i).getText().toString(), "待支付")) {
                setTabLayoutMsg(tabLayout, i, order_stat.getWait_pay_count());
            }
            if (Objects.equal(tabLayout.getTitleView(i).getText().toString(), "全部")) {
                setTabLayoutMsg(tabLayout, i, order_stat.getAll_count());
            }
        }
    }

    /**
     * "0" hides the badge and "99+" shows the number 100. Any other text must be a decimal
     * integer, or `parseInt` throws, and a null string throws in the switch.
     */
    private static void setTabLayoutMsg(SlidingTabLayout tabLayout, int position, String number) {
        switch (number) {
            case "0":
                tabLayout.hideMsg(position);
                break;
            case "99+":
                tabLayout.showMsg(position, 100);
                break;
            default:
                tabLayout.showMsg(position, Integer.parseInt(number));
                break;
        }
        // The margin is set in every case, including after the badge is hidden.
        tabLayout.setMsgMargin(position, -2, 6);
    }
}
