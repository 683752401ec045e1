/*
 * Shows one tab of an order list, filtered by the `status` and `business_type` values in the
 * fragment arguments and passed on to `OrderListPresenter`. The presenter calls back through
 * `OrderListView` to set up the list and to update the flags and adapter. The list reloads from
 * the first page when the tab becomes visible, on pull-to-refresh, on a tap on the empty view,
 * after the tip and third-party dialogs report back, and on a `REFRESH_ORDERS` event while
 * visible. Scrolling near the end loads the next page unless a load is already running or the end
 * has been reached. Per-order actions either open an activity or dialog or are delegated to the
 * presenter.
 */
package com.velvefen.area.ui.orderList;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseFragment;
import com.velvefen.area.databinding.OrderListFragmentBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.listener.EndlessRecyclerOnScrollListener;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.model.Order;
import com.velvefen.area.ui.addNote.AddNoteActivity;
import com.velvefen.area.ui.courierRoute.CourierRouteActivity;
import com.velvefen.area.ui.dialog.AddTipsDialog;
import com.velvefen.area.ui.dialog.DealTpOrderDialog;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.ui.evaluate.EvaluateActivity;
import com.velvefen.area.ui.findPayOrderDetail.FindPayOrderDetailActivity;
import com.velvefen.area.ui.onlinePay.OnlinePayActivity;
import com.velvefen.area.ui.orderDetail.OrderDetailActivity;
import com.velvefen.area.uitls.LoadMoreWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment<OrderListFragmentBinding> implements OrderListView, SwipeRefreshLayout.OnRefreshListener, OrderAdapter.IOrderClick, View.OnClickListener {

    private OrderListPresenter presenter;
    private OrderAdapter orderAdapter;
    private LoadMoreWrapper adapter;
    /**
     * Read from the arguments in `initVariables`; `Bundle.getInt` yields 0 if the key is absent.
     */
    private int status;
    private String business_type;
    /**
     * Set only through `setLoadingState` and `setNoMore`, and read only by the load-more guard in
     * `initView`.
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
    public void toast(String msg) {
        super.toast(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in `onCreate`, paired with unregistration in `onDestroy`, keeps
        // `refreshOrders` subscribed across view recreation.
        EventBus.getDefault().register(this);
    }

    @Override
    protected OrderListFragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return OrderListFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        presenter = new OrderListPresenter(this);
        // The arguments must be non-null; `OrderListFragmentHelper` always supplies both keys.
        status = this.getArguments().getInt("status");
        business_type = this.getArguments().getString("business_type");
        presenter.setStatusAndBusinessType(status, business_type);
        presenter.initView();
    }

    /**
     * Left empty; loading is started by `onVisibleToUserChanged` instead.
     */
    @Override
    protected void fetchData() {

    }

    @Override
    public void initView(final List<Order> orders) {
        binding.llNoOrder.getRoot().setOnClickListener(this);
        binding.refreshLayout.measure(0, 0);
        binding.refreshLayout.setOnRefreshListener(this);

        orderAdapter = new OrderAdapter(mActivity, orders);
        orderAdapter.setIOrderClick(this);
        // Notifications go to the wrapper because it is the adapter attached to the RecyclerView,
        // and it adds the load-more footer state.
        adapter = new LoadMoreWrapper(orderAdapter);
        // With no item animator, `notifyItemChanged` redraws rows in place without change
        // animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Prevents overlapping page requests and requests past the last page. The footer
                // switches to its loading state before the request starts.
                if (!isNoMore && !isLoading) {
                    adapter.setLoadState(LoadMoreWrapper.LOADING);
                    presenter.getOrders(false);
                }
            }
        });
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumed) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumed);
        // Each time the tab becomes visible, its list reloads from the first page.
        if (isVisibleToUser)
            onRefresh();
    }

    @Override
    public void setAdapterState(int state) {
        adapter.setLoadState(state);
    }

    @Override
    public void setRefreshing(boolean b) {
        binding.refreshLayout.setRefreshing(b);
    }

    @Override
    public void onRefresh() {
        presenter.getOrders(true);
    }

    @Override
    public void adapterNotifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Each position in the wrapper is notified on its own, so only those rows rebind.
     */
    @Override
    public void adapterNotifyItemChanged(List<Integer> positions) {
        for (Integer pos : positions) {
            adapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void setNoOrderState(int visible) {
        binding.llNoOrder.getRoot().setVisibility(visible);
    }

    @Override
    public void setLoadingState(boolean b) {
        isLoading = b;
    }

    @Override
    public void setNoMore(boolean b) {
        isNoMore = b;
    }

    @Override
    public void onItemClick(Order order) {
        Intent intent = new Intent(mActivity, OrderDetailActivity.class);
        intent.putExtra("order_id", order.getOrder_id());
        startActivity(intent);
    }

    @Override
    public void addTip(Order order) {
        Bundle args = new Bundle();
        args.putSerializable("order", order);
        AddTipsDialog dialog = AddTipsDialog.newInstance(args);
        // When the dialog reports back, the list reloads from the first page.
        dialog.setIAddTip(() -> presenter.getOrders(true));
        dialog.show(getChildFragmentManager(), "AddTipsDialog");
    }

    @Override
    public void paySendOrder(Order order) {
        presenter.paySendOrder(order);
    }

    @Override
    public void payOnline(JSONObject data, long countDown, Order order) {
        Intent intent = new Intent(mActivity, OnlinePayActivity.class);
        // The value is multiplied by 1000 in long arithmetic, so 90 is sent as 90000.
        intent.putExtra("countDown", countDown * 1000L);
        intent.putExtra("data", data.toJSONString());
        intent.putExtra("business_type", order.getBusiness_type());
        startActivity(intent);
    }

    @Override
    public void printOrder(Order order) {
        presenter.printOrder(order);
    }

    @Override
    public void repealOrder(Order order) {
        presenter.repealOrder(order);
    }

    @Override
    public void showSubsidyDialog(Order order, String count, String subsidy) {
        // Business type "4" chooses a different opening phrase for the message; `Objects.equal`
        // also copes with a null type. The count and the fee are inserted as the strings they are
        // given.
        new SimpleDialog.Builder()
                .setTitle("提示")
                .setMessage((Objects.equal(order.getBusiness_type(), "4") ? "配送员已到达超过" : "配送员已超过") + count + "分钟，现在取消订单需要支付" + subsidy + "元白跑费方可取消")
                .setPositiveButton("去支付", dialogFragment -> {
                    presenter.orderSubsidy(order);
                    dialogFragment.dismiss();
                })
                .show(this);
    }

    @Override
    public void paySubsidy(JSONObject payJson, Order order) {
        Intent intent = new Intent(mActivity, OnlinePayActivity.class);
        intent.putExtra("data", payJson.toJSONString());
        intent.putExtra("business_type", order.getBusiness_type());
        startActivity(intent);
    }

    @Override
    public void evaluateOrder(Order order) {
        Intent intent = new Intent(mActivity, EvaluateActivity.class);
        intent.putExtra("order", order);
        startActivity(intent);
    }

    @Override
    public void dealTpOrder(Order order) {
        Bundle args = new Bundle();
        args.putSerializable("order", order);
        DealTpOrderDialog dialog = DealTpOrderDialog.newInstance(args);
        dialog.setIDealTpOrder(() -> presenter.getOrders(true));
        dialog.show(getChildFragmentManager(), "DealTpOrderDialog");
    }

    @Override
    public void courierRoute(Order order, int getOrCustomer) {
        Intent intent = new Intent(mActivity, CourierRouteActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("getOrCustomer", getOrCustomer);
        startActivity(intent);
    }

    @Override
    public void findPay(Order order) {
        Intent intent = new Intent(mActivity, FindPayOrderDetailActivity.class);
        intent.putExtra("order_id", order.getOrder_id());
        startActivity(intent);
    }

    @Override
    public void sendThirdOrderFail(Order order) {
        new SimpleDialog.Builder()
                .setTitle("订单发送失败")
                .setMessage(order.getRemark().replace("&", "\n"))
                .setPositiveButton("知道了", DialogFragment::dismiss)
                .show(this);
    }

    @Override
    public void addNote(Order order) {
        Intent intent = new Intent(mActivity, AddNoteActivity.class);
        intent.putExtra("order_id", order.getOrder_id());
        intent.putExtra("type", 1);
        intent.putExtra("note", order.getOrder_note());
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pull-to-refresh is disabled while paused and enabled again in `onResume`.
        binding.refreshLayout.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.refreshLayout.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Only the empty-state view registers this listener, so tapping it retries a refresh.
        switch (v.getId()) {
            case R.id.ll_no_order:
                onRefresh();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrders(MessageEvent event) {
        if (EventAction.REFRESH_ORDERS.equals(event.action)) {
            // A hidden tab ignores the event; it reloads through `onVisibleToUserChanged` once it
            // is shown.
            if (isVisibleToUser())
                presenter.getOrders(true);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed along with the view, while the EventBus registration lasts
        // until `onDestroy`.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
