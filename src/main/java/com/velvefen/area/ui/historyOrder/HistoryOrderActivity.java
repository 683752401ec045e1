/*
 * Shows the orders of one day among the last seven, 15 per page, with a popup for choosing the
 * day. fetchData fills the seven dates, selects yesterday and loads page 1; scrolling to the end
 * loads later pages, and choosing a date resets to page 1 and reloads. mPage, isLoading and
 * isNoMore together gate the requests. The orders list is shared with OrderAdapter, which is
 * wrapped in LoadMoreWrapper for the footer. Of the order callbacks, only item click, evaluate and
 * add note open another screen.
 */
package com.velvefen.area.ui.historyOrder;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.HistoryOrderActivityBinding;
import com.velvefen.area.listener.EndlessRecyclerOnScrollListener;
import com.velvefen.area.model.Order;
import com.velvefen.area.model.OrdersResult;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.addNote.AddNoteActivity;
import com.velvefen.area.ui.evaluate.EvaluateActivity;
import com.velvefen.area.ui.orderDetail.OrderDetailActivity;
import com.velvefen.area.ui.orderList.OrderAdapter;
import com.velvefen.area.uitls.LoadMoreWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class HistoryOrderActivity extends BaseActivity<HistoryOrderActivityBinding> implements View.OnClickListener, OrderAdapter.IOrderClick {

    /**
     * Next page to request; a value of 1 makes the request a refresh that replaces the list.
     */
    private int mPage = 1;
    /**
     * True from a request's start until it finishes, so scrolling cannot start a second request
     * meanwhile.
     */
    private boolean isLoading = false;
    /**
     * Set once a later page comes back empty, which stops further scroll loads.
     */
    private boolean isNoMore = false;

    private LoadMoreWrapper adapter;
    private OrderAdapter orderAdapter;

    private HistoryDatePopup historyDatePopup;

    /**
     * Seven dates: index 0 is one day ago and index 6 is seven days ago; the popup is given this
     * same list.
     */
    private List<Date> dates = new ArrayList<>();
    private int selectPosition = 0;
    /**
     * Both times hold the same yyyy-MM-dd day, so each query covers exactly one date.
     */
    private String startTime;
    private String endTime;

    private List<Order> orders = new ArrayList<>();

    private SimpleDateFormat showDateFormat = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat getDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected HistoryOrderActivityBinding getViewBinding() {
        return HistoryOrderActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.tvTitle.setText("历史订单");
        binding.btnBack.setOnClickListener(this);
        binding.btnSelectDate.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        //PopupWindow
        historyDatePopup = new HistoryDatePopup(this);
        // The popup opens below the anchor view passed to showPopupWindow.
        historyDatePopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,Gravity.BOTTOM);

        //RecyclerView
        orderAdapter = new OrderAdapter(this, orders);
        orderAdapter.setIOrderClick(this);
        adapter = new LoadMoreWrapper(orderAdapter);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Prevents overlapping loads and requests past the last page.
                if (isNoMore || isLoading)
                    return;

                // The footer shows loading before the request starts, and onSuccess or onFail then
                // replaces that state.
                adapter.setLoadState(adapter.LOADING);
                getHistoryOrders();
            }
        });
    }

    @Override
    protected void fetchData() {
        // The order matters: dates must exist before selectDate reads them, and startTime and
        // endTime must be set before the request uses them.
        getDates();
        selectDate();
        getHistoryOrders();
    }

    private void getDates() {
        // A fresh Calendar on each pass keeps the offsets from adding up: i = 1 gives yesterday
        // and i = 7 gives seven days ago.
        for (int i = 1; i < 8; i++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, (0 - i));
            dates.add(c.getTime());
        }
    }

    private void selectDate() {
        // The label is the month and day, plus the yesterday suffix when index 0 is chosen.
        binding.tvDate.setText(showDateFormat.format(dates.get(selectPosition)));
        if (selectPosition == 0)
            binding.tvDate.append("（昨天）");
        // The same formatted day is used as both start and end.
        startTime = getDateFormat.format(dates.get(selectPosition));
        endTime = getDateFormat.format(dates.get(selectPosition));
    }

    private void getHistoryOrders() {
        // Captured before the call because onSuccess increments mPage, and the refresh handling
        // must reflect the page that was requested.
        final boolean isRefresh = mPage == 1;
        // Pages hold 15 orders; the map step extracts the order list on the computation scheduler
        // before the results return to the main thread.
        Disposable disposable = RetrofitWrap.getInstance().getApi().getHistoryOrders(mPage, 15, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(OrdersResult::getOrders)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<Order>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The progress dialog and isLoading span the whole request, and onFinish
                        // clears both.
                        isLoading = true;
                        showProgressDialog();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        isLoading = false;
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        super.onFail(e);
                        // On failure the footer is set to state 4 and mPage stays as it is, so the
                        // next load asks for the same page again.
                        adapter.setLoadState(4);
                    }

                    @Override
                    protected void onSuccess(List<Order> list) {
                        // A refresh first drops the old day's orders from the list.
                        if (isRefresh) {
                            orders.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // An empty first page shows the no-orders view and returns without
                        // touching the footer or isNoMore.
                        if (isRefresh && list.size() == 0) {
                            binding.llNoOrder.setVisibility(View.VISIBLE);
                            return;
                        } else
                            binding.llNoOrder.setVisibility(View.GONE);
                        // An empty later page means the end has been reached: the footer shows the
                        // end state and isNoMore blocks further loads.
                        if (list.size() == 0) {
                            adapter.setLoadState(adapter.LOADING_END);
                            isNoMore = true;
                        } else {
                            orders.addAll(list);
                            adapter.setLoadState(adapter.LOADING_COMPLETE);
                            // For example, page 1 returning 15 orders moves mPage to 2 for the
                            // next scroll load.
                            mPage++;
                            isNoMore = false;
                            // After a refresh the list scrolls back to the top so the new day
                            // starts from its first order.
                            if (isRefresh && !orders.isEmpty())
                                binding.recyclerView.smoothScrollToPosition(0);
                        }
                    }
                });
        composite.add(disposable);
    }

    private void showDatePopup() {
        // The current index is passed in so the popup highlights it, and the listener is replaced
        // on every show.
        historyDatePopup.setDates(dates, selectPosition);
        historyDatePopup.setIHistoryDate(position -> {
            // mPage is reset before getHistoryOrders so the call counts as a refresh, and
            // selectDate updates the query times first.
            mPage = 1;
            selectPosition = position;
            selectDate();
            getHistoryOrders();
            historyDatePopup.dismiss();
        });
        // The popup is anchored to viewTop.
        historyDatePopup.showPopupWindow(binding.viewTop);
    }

    /**
     * Like the other empty callbacks below, this action does nothing on this screen.
     */
    @Override
    public void addTip(Order order) {

    }

    @Override
    public void courierRoute(Order order, int orderType) {

    }

    @Override
    public void dealTpOrder(Order order) {

    }

    @Override
    public void findPay(Order order) {

    }

    @Override
    public void onItemClick(Order order) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        // The detail screen receives only the order id.
        intent.putExtra("order_id", order.getOrder_id());
        startActivity(intent);
    }

    @Override
    public void paySendOrder(Order order) {

    }

    @Override
    public void printOrder(Order order) {

    }

    @Override
    public void repealOrder(Order order) {

    }

    @Override
    public void evaluateOrder(Order order) {
        Intent intent = new Intent(this, EvaluateActivity.class);
        // The whole Order is put into the intent, which requires it to be Serializable or
        // Parcelable.
        intent.putExtra("order", order);
        startActivity(intent);
    }

    @Override
    public void addNote(Order order) {
        Intent intent = new Intent(this, AddNoteActivity.class);
        intent.putExtra("order_id", order.getOrder_id());
        // Besides the order id and type 1, the current order note is passed along.
        intent.putExtra("type", 1);
        intent.putExtra("note", order.getOrder_note());
        startActivity(intent);
    }

    @Override
    public void sendThirdOrderFail(Order order) {

    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, and the date button opens the date popup.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_select_date:
                showDatePopup();
                break;
        }
    }
}
