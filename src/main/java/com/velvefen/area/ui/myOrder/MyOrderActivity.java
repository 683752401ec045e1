/*
 * Shows the user's orders for four business types chosen from a spinner. Types 1, 2 and 4 each get
 * a tabbed ViewPager built from OrderListFragmentHelper pages, and type 8 swaps the pager and tabs
 * for a single DriveOrderListFragment in the fl_drive container. Spinner position maps to type by
 * 1 << position, and a "selected_business_type" extra on the launch or on a new intent overrides
 * the choice and moves the spinner to match. EventBus is registered in initVariables and
 * unregistered in onDestroy, and while registered its order-stat events update the tab layout.
 */
package com.velvefen.area.ui.myOrder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.MyOrderActivityBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.model.OrdersResult;
import com.velvefen.area.ui.orderList.DriveOrderListFragment;
import com.velvefen.area.ui.orderList.OrderListFragmentHelper;
import com.velvefen.area.ui.searchOrder.SearchOrderActivity;
import com.velvefen.area.uitls.fragmentPager.OrderPagerItemAdapter;
import com.velvefen.area.view.MaterialSpinner.MaterialSpinner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseActivity<MyOrderActivityBinding> implements View.OnClickListener {

    /**
     * Created once and reused on every switch to type 8, so the same instance is added to the
     * container at most once.
     */
    private DriveOrderListFragment driveFragment;

    @Override
    protected MyOrderActivityBinding getViewBinding() {
        return MyOrderActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.tvTitle.setText("我的订单");
        binding.rlHead.btnBack.setOnClickListener(this);
        binding.llSearch.setOnClickListener(this);
        // Keeps up to 8 pages on each side of the current one alive, so swiping between tabs does
        // not recreate their list fragments.
        binding.pager.setOffscreenPageLimit(8);
    }

    @Override
    protected void initVariables() {
        EventBus.getDefault().register(this);
        driveFragment = DriveOrderListFragment.newInstance(null);
    }

    @Override
    protected void fetchData() {
        binding.spinner.setItems(new String[]{"急送订单", "帮买订单", "万能帮帮","代驾订单"});
        // Position becomes a business type by shifting: 0→1, 1→2, 2→4, 3→8, matching the cases
        // handled in setPagerAdapter.
        binding.spinner.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item)
                -> setPagerAdapter(1 << position));
        setPagerAdapter(1);
        // The launch's type replaces the defaults above. The extra is parsed with Integer.parseInt,
        // so it must be a decimal string; a non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("selected_business_type"))) {
            parseSelectBusiness(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles an intent delivered to an already running instance, switching the list without
        // recreating the activity.
        if (!TextUtils.isEmpty(intent.getStringExtra("selected_business_type")))
            parseSelectBusiness(intent);
    }

    /**
     * 根据传入的业务类型切换订单列表，并同步下拉框的选中项
     */
    private void parseSelectBusiness(Intent intent) {
        String selectedType = intent.getStringExtra("selected_business_type");
        // The pager is switched first from the parsed number; the spinner is then synced by
        // matching the string, so a value such as "3" shows the type 1 pages through the default
        // case but leaves the spinner where it was.
        setPagerAdapter(Integer.parseInt(selectedType));
        switch (selectedType) {
            case "1":
                binding.spinner.setSelectedIndex(0);
                break;
            case "2":
                binding.spinner.setSelectedIndex(1);
                break;
            case "4":
                binding.spinner.setSelectedIndex(2);
                break;
            case "8":
                binding.spinner.setSelectedIndex(3);
                break;
        }
    }

    /**
     * 根据业务类型设置订单列表，代驾订单使用单独的列表页
     *
     * @param businessType 业务类型
     */
    private void setPagerAdapter(int businessType) {
        // Only type 8 hides the pager and tabs; any other value, including unknown ones, shows
        // them.
        if (businessType == 8){
            binding.flDrive.setVisibility(View.VISIBLE);
            binding.pager.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
        } else {
            binding.flDrive.setVisibility(View.GONE);
            binding.pager.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.VISIBLE);
        }
        switch (businessType) {
            case 1:
                OrderPagerItemAdapter pagerAdapter = new OrderPagerItemAdapter(getSupportFragmentManager(),
                        OrderListFragmentHelper.getType1FragmentPagerCreator(this).create());
                binding.pager.setAdapter(pagerAdapter);
                binding.tabLayout.setViewPager(binding.pager);
                break;
            case 2:
                OrderPagerItemAdapter pagerAdapter2 = new OrderPagerItemAdapter(getSupportFragmentManager(),
                        OrderListFragmentHelper.getType2FragmentPagerCreator(this).create());
                binding.pager.setAdapter(pagerAdapter2);
                binding.tabLayout.setViewPager(binding.pager);
                break;
            case 4:
                OrderPagerItemAdapter pagerAdapter5 = new OrderPagerItemAdapter(getSupportFragmentManager(),
                        OrderListFragmentHelper.getType4FragmentPagerCreator(this).create());
                binding.pager.setAdapter(pagerAdapter5);
                binding.tabLayout.setViewPager(binding.pager);
                break;
            case 8:
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // FragmentManager rejects adding a fragment that is already added, so the add
                // happens only on the first switch to type 8; show() makes it visible again on
                // later switches.
                if (!driveFragment.isAdded())
                    transaction.add(R.id.fl_drive, driveFragment);
                transaction.show(driveFragment).commit();
                break;
            // Unknown types fall back to the type 1 page set.
            default:
                OrderPagerItemAdapter defaultAdapter = new OrderPagerItemAdapter(getSupportFragmentManager(),
                        OrderListFragmentHelper.getType1FragmentPagerCreator(this).create());
                binding.pager.setAdapter(defaultAdapter);
                binding.tabLayout.setViewPager(binding.pager);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOrderTabLayoutMsg(MessageEvent<OrdersResult.Order_stat> event) {
        // EventBus matches subscribers by the MessageEvent class, not its generic argument, so
        // every MessageEvent arrives here and the action check filters out all but tab-layout
        // messages.
        if (EventAction.ORDER_TAB_LAYOUT_MSG.equals(event.action)) {
            OrderListFragmentHelper.tabLayoutMsg(binding.tabLayout, event.value);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_search:
                startActivity(new Intent(this, SearchOrderActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events reaching a destroyed activity and
        // balances the register in initVariables.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
