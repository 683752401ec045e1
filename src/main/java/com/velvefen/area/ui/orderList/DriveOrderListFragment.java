/*
 * Shows the drive-order list with swipe-to-refresh and load-more paging, driven by
 * DriveOrderListPresenter through the DriveOrderListView callbacks. initView receives the order
 * list and builds the adapter, its load-more wrapper and the scroll listener. The presenter sets
 * isLoading and isNoMore, which gate requests for the next page. A reload with true runs when the
 * fragment becomes visible, on a swipe, on a tap on the empty view, or on a REFRESH_ORDERS event
 * while visible. Every row action goes to getOrderInfoAndJump.
 */
package com.velvefen.area.ui.orderList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvefen.area.R;
import com.velvefen.area.base.BaseFragment;
import com.velvefen.area.databinding.OrderListFragmentBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.listener.EndlessRecyclerOnScrollListener;
import com.velvefen.area.model.DriveOrder;
import com.velvefen.area.model.DriveOrderStatus;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.ui.driveOrderDetail.DriveOrderNavigation;
import com.velvefen.area.uitls.LoadMoreWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表 Fragment
 */
public class DriveOrderListFragment extends BaseFragment<OrderListFragmentBinding> implements DriveOrderListView,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, DriveOrderAdapter.IDriveOrderClick {
    private DriveOrderAdapter orderAdapter;
    /**
     * Wraps orderAdapter and holds the load state; the recycler view and the data-set
     * notifications use this wrapper.
     */
    private LoadMoreWrapper adapter;
    private DriveOrderListPresenter presenter;

    /**
     * Written only through setLoadingState and setNoMore, and read by onLoadMore to skip a page
     * request while one is running or after the last page.
     */
    private boolean isLoading = false;
    private boolean isNoMore = false;

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void toast(String strRes) {
        super.toast(strRes);
    }

    @Override
    protected void initVariables() {
        presenter = new DriveOrderListPresenter(this);
        presenter.initView();
    }

    public static DriveOrderListFragment newInstance(Bundle bundle) {
        DriveOrderListFragment orderListFragment = new DriveOrderListFragment();
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the pair spans the fragment's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void fetchData() {
    }

    @Override
    protected OrderListFragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return OrderListFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(List<DriveOrder> orders) {
        binding.llNoOrder.getRoot().setOnClickListener(this);

        binding.refreshLayout.measure(0, 0);
        binding.refreshLayout.setOnRefreshListener(this);

        // The adapter keeps this list by reference, so changes to it appear after
        // adapterNotifyDataSetChanged.
        orderAdapter = new DriveOrderAdapter(mActivity, orders);
        orderAdapter.setIDriveOrderClick(this);
        adapter = new LoadMoreWrapper(orderAdapter);

        // With no item animator, full data-set notifications redraw rows without change
        // animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (!isNoMore && !isLoading) {
                    // 1：正在加载
                    setAdapterState(1);
                    // false here, while onRefresh and the refresh event pass true.
                    presenter.getOrders(false);
                }
            }
        });
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause);
        if (isVisibleToUser) {
            // Reloads each time the fragment becomes visible, so switching back to it shows
            // current orders.
            onRefresh();
        }
    }

    @Override
    public void setAdapterState(int state) {
        adapter.setLoadState(state);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        binding.refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void onRefresh() {
        presenter.getOrders(true);
    }

    @Override
    public void adapterNotifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setNoOrderState(int visible) {
        binding.llNoOrder.getRoot().setVisibility(visible);
    }

    @Override
    public void setLoadingState(boolean loading) {
        isLoading = loading;
    }

    @Override
    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
    }

    @Override
    public void onItemClick(DriveOrder order) {
        // All three row actions call getOrderInfoAndJump with the tapped order; the buttons add no
        // separate behaviour here.
        presenter.getOrderInfoAndJump(order);
    }

    @Override
    public void paySendOrder(DriveOrder order) {
        presenter.getOrderInfoAndJump(order);
    }

    @Override
    public void evaluateOrder(DriveOrder order) {
        presenter.getOrderInfoAndJump(order);
    }

    @Override
    public void jumpToOrderDetail(DriveOrderStatus status) {
        // Casts mActivity to AppCompatActivity, so the host activity must be one.
        startActivity(new DriveOrderNavigation((AppCompatActivity) mActivity).getIntent(status));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Swipe-to-refresh stays disabled while paused and is re-enabled in onResume.
        binding.refreshLayout.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.refreshLayout.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_no_order:
                onRefresh();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrders(MessageEvent messageEvent) {
        // Hidden fragments skip the event; they reload through onVisibleToUserChanged once shown.
        if (EventAction.REFRESH_ORDERS.equals(messageEvent.action) && isVisibleToUser()) {
            presenter.getOrders(true);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed before the base class tears the view down.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
