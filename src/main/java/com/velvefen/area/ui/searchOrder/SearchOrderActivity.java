/*
 * Search screen for sending orders. Each edit stores the typed keyword in SearchOrderPresenter,
 * and the keyboard search action sends the request. The presenter owns the order list and passes
 * that same list object to initView(List), where it backs an OrderAdapter wrapped in a
 * LoadMoreWrapper. After results arrive, and on each one-second countdown tick, the presenter
 * calls back here to notify that wrapper. Row actions from OrderAdapter.IOrderClick either open
 * other activities or dialogs or go through the presenter for network calls, and dialog callbacks
 * rerun the search to refresh the list.
 */
package com.velvefen.area.ui.searchOrder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.SearchOrderActivityBinding;
import com.velvefen.area.listener.AfterTextChangedListener;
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
import com.velvefen.area.ui.orderList.OrderAdapter;
import com.velvefen.area.uitls.LoadMoreWrapper;

import java.util.List;
import java.util.Objects;

public class SearchOrderActivity extends BaseActivity<SearchOrderActivityBinding> implements SearchOrderView, OrderAdapter.IOrderClick {
    @Override
    protected SearchOrderActivityBinding getViewBinding() {
        return SearchOrderActivityBinding.inflate(getLayoutInflater());
    }

    /**
     * Forwards to BaseActivity; it is exposed here so the presenter can reach it through
     * SearchOrderView.
     */
    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void toast(String info) {
        super.toast(info);
    }

    private SearchOrderPresenter presenter;
    private OrderAdapter orderAdapter;
    /**
     * LoadMoreWrapper around orderAdapter; this wrapper, not orderAdapter, is attached to the
     * RecyclerView and receives every notify and load-state call.
     */
    private LoadMoreWrapper adapter;

    @Override
    protected void initView() {
        // Clearing the text fires the text watcher, which resets the stored search word to empty
        // and hides this button.
        binding.btnClear.setOnClickListener(v -> binding.etSearch.setText(""));
        binding.btnCancel.setOnClickListener(v -> this.finish());
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected void initVariables() {
        // presenter.initView() calls back initView(List) to create the adapters, so it must run
        // before anything that uses adapter; it also starts the per-second pay countdown.
        presenter = new SearchOrderPresenter(this);
        presenter.initView();
        binding.etSearch.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                // Only stores the word; no request is sent until the search action, so while
                // typing the list keeps showing the results of the last search.
                presenter.setSearchWord(s.toString());
                if (TextUtils.isEmpty(s.toString())) {
                    binding.btnClear.setVisibility(View.GONE);
                } else {
                    binding.btnClear.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action triggers a query and hides the keyboard; returning true
            // consumes it, while false leaves other actions to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.searchOrder();
                ((InputMethodManager) Objects.requireNonNull(binding.etSearch.getContext().getSystemService(INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
            return false;
        });
    }

    @Override
    public void initView(List<Order> orders) {
        orderAdapter = new OrderAdapter(this, orders);
        orderAdapter.setIOrderClick(this);
        adapter = new LoadMoreWrapper(orderAdapter);
        // With no item animator, the per-second notifyItemChanged calls from the countdown redraw
        // rows without change animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setAdapterState(int state) {
        adapter.setLoadState(state);
    }

    @Override
    public void adapterNotifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void adapterNotifyItemChanged(List<Integer> idx) {
        // Each index is a position in the presenter's order list and is notified on the wrapper
        // one at a time.
        for (Integer i : idx) {
            adapter.notifyItemChanged(i);
        }
    }

    @Override
    public void setNoOrderState(int state) {
        // state is a View visibility constant: VISIBLE when a search returns no orders, GONE
        // otherwise.
        binding.llNoOrder.setVisibility(state);
    }

    @Override
    public void onItemClick(Order order) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order_id", order.getOrder_id());
        startActivity(intent);
    }

    @Override
    public void addTip(Order order) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        AddTipsDialog dialog = AddTipsDialog.newInstance(bundle);
        // After a tip is added, the search is rerun with the current word so the row shows the new
        // state.
        dialog.setIAddTip(() -> presenter.searchOrder());
        dialog.show(getSupportFragmentManager(), "AddTipsDialog");
    }

    @Override
    public void paySendOrder(Order order) {
        presenter.paySendOrder(order);
    }

    @Override
    public void payOnline(JSONObject data, long countDown, Order order) {
        Intent intent = new Intent(this, OnlinePayActivity.class);
        // countDown is the order's remaining pay time taken from out_pay_time and multiplied by
        // 1000, so 90 becomes 90000.
        intent.putExtra("countDown", countDown * 1000);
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
    public void evaluateOrder(Order order) {
        Intent intent = new Intent(this, EvaluateActivity.class);
        intent.putExtra("order", order);
        startActivity(intent);
    }

    @Override
    public void dealTpOrder(Order order) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        DealTpOrderDialog dialog = DealTpOrderDialog.newInstance(bundle);
        // Once the dialog reports it has handled the order, the search is rerun to reload the
        // list.
        dialog.setIDealTpOrder(() -> presenter.searchOrder());
        dialog.show(getSupportFragmentManager(), "DealTpOrderDialog");
    }

    @Override
    public void courierRoute(Order order, int getOrCustomer) {
        Intent intent = new Intent(this, CourierRouteActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("getOrCustomer", getOrCustomer);
        startActivity(intent);
    }

    @Override
    public void findPay(Order order) {
        Intent intent = new Intent(this, FindPayOrderDetailActivity.class);
        intent.putExtra("order_id", order.getOrder_id());
        startActivity(intent);
    }

    @Override
    public void sendThirdOrderFail(Order order) {
        // Shows the order's remark with each & turned into a line break, so "a&b" appears as two
        // lines; the single button only dismisses the dialog.
        new SimpleDialog.Builder()
                .setTitle("订单发送失败")
                .setMessage(order.getRemark().replace("&", "\n"))
                .setPositiveButton("知道了", DialogFragment::dismiss)
                .show(this);
    }

    @Override
    public void addNote(Order order) {
        Intent intent = new Intent(this, AddNoteActivity.class);
        intent.putExtra("order_id", order.getOrder_id());
        // Passes type 1 together with the order's current note, so AddNoteActivity starts with the
        // existing text.
        intent.putExtra("type", 1);
        intent.putExtra("note", order.getOrder_note());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The presenter holds the search, payment and countdown subscriptions in composite, and it
        // is destroyed before super.onDestroy().
        presenter.destroy();
        super.onDestroy();
    }
}
