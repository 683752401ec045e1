/*
 * Drives a paged order list for one status and business type. getOrders fetches 15 orders per page
 * off the main thread, posts the order statistics on the EventBus and appends the rows to the
 * orders list that initView gave the view. It reports refresh, loading, empty-list and end-of-list
 * states back through OrderListView. The single-order actions (pay, print, repeal, subsidy) each
 * call one API with a progress dialog open for the request; repeal and subsidy reload page one
 * when they succeed. A one-second timer, started for status 100 or 0, counts down pay time on the
 * same list, and every subscription joins the base presenter's composite.
 */
package com.velvefen.area.ui.orderList;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Objects;
import com.velvefen.area.base.BasePresenter;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.model.Order;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class OrderListPresenter extends BasePresenter<OrderListView> {

    /**
     * Next page to request, starting at 1. It is reset to 1 on refresh and advanced only after a
     * non-empty page arrives, so a failed or empty load asks for the same page next time.
     */
    private int mPage = 1;
    /**
     * The view receives this same instance from initView, so it is cleared and appended in place
     * rather than replaced; the countdown timer also edits the orders inside it on the main
     * thread.
     */
    private List<Order> orders = new ArrayList<>();
    /**
     * Both filters are sent with every getStatusOrders call and stay at 0 and null until
     * setStatusAndBusinessType runs.
     */
    private int status;
    private String business_type;


    //本页加载完成状态
    public final int LOADING_COMPLETE = 2;
    //该状态表示没有更多数据状态
    public final int LOADING_END = 3;
    /**
     * The three LOADING_ values are what setAdapterState receives: a page was added, the list has
     * ended, or a load failed.
     */
    public final int LOADING_COMPLETE_HIDE = 4;

    OrderListPresenter(OrderListView view) {
        super(view);

    }

    /**
     * Call this before getOrders so requests carry the filters. For status 100 or 0 it also starts
     * the per-second pay countdown, whose subscription is held in the composite.
     */
    void setStatusAndBusinessType(int status, String business_type) {
        this.status = status;
        this.business_type = business_type;
        if (status == 100 || status == 0) {
            payCountDown();
        }
    }

    /**
     * Passes the live list, so the view reads the same rows that getOrders and the countdown
     * change.
     */
    void initView() {
        view.initView(orders);
    }

    /**
     * With isRefresh the page resets to 1, and the old rows are cleared only once a response
     * arrives; without it the next page is appended. Example: after two non-empty pages mPage is
     * 3, so load-more asks for page 3 while a refresh asks for page 1 again.
     */
    void getOrders(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        }
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .getStatusOrders(status, mPage, 15, business_type)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(result -> {
                    // Runs on a computation thread. The statistics are posted for every successful
                    // response, empty pages included, and only the orders list goes on to
                    // onSuccess.
                    EventBus.getDefault().post(new MessageEvent<>(EventAction.ORDER_TAB_LAYOUT_MSG, result.getOrder_stat()));
                    return result.getOrders();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<Order>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The refresh spinner is shown only for refreshes, while the loading flag
                        // is set for every load and cleared again in onFinish.
                        if (isRefresh) {
                            view.setRefreshing(true);
                        }
                        view.setLoadingState(true);
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        view.toast(e.getMessage());
                        // A failure leaves orders and mPage untouched, so the next load retries
                        // the same page.
                        view.setAdapterState(LOADING_COMPLETE_HIDE);

                    }

                    @Override
                    protected void onSuccess(List<Order> orderList) {
                        if (isRefresh) {
                            // Clearing happens only after a successful response, so the old rows
                            // stay visible until then; the adapter is told at once because the
                            // list just shrank.
                            orders.clear();
                            view.adapterNotifyDataSetChanged();
                        }
                        // An empty first page shows the no-order placeholder and returns before
                        // setAdapterState or setNoMore, leaving mPage at 1.
                        if (isRefresh && orderList.size() == 0) {
                            view.setNoOrderState(View.VISIBLE);
                            return;
                        }
                        view.setNoOrderState(View.GONE);
                        // Empty page while paging: the footer switches to LOADING_END and no-more
                        // is set, but mPage stays put.
                        if (orderList.size() == 0) {
                            view.setAdapterState(LOADING_END);
                            view.setNoMore(true);
                        } else {
                            orders.addAll(orderList);
                            view.setAdapterState(LOADING_COMPLETE);
                            // Advanced only after rows were added; for example, 15 orders received
                            // for page 2 make mPage 3.
                            mPage++;
                            view.setNoMore(false);
                        }

                    }

                    @Override
                    protected void onFinish() {
                        view.setLoadingState(false);
                        view.setRefreshing(false);
                    }
                });

        composite.add(disposable);
    }

    /**
     * Asks the server to start payment for one order and hands its JSON reply, the order and its
     * remaining pay time to payOnline.
     */
    void paySendOrder(Order order) {
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .paySendOrder(order.getOrder_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        // Long.parseLong needs out_pay_time to hold a decimal number here.
                        view.payOnline(jsonObject, Long.parseLong(order.getOut_pay_time()), order);
                    }

                    @Override
                    protected void onFinish() {
                        view.dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }


    /**
     * Queues the order for printing; success only shows a toast, and the list is not reloaded.
     */
    void printOrder(Order order) {
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .printOrder(order.getOrder_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<EmptyData>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(List<EmptyData> list) {
                        view.toast("加入队列成功");
                    }

                    @Override
                    protected void onFinish() {
                        view.dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }


    /**
     * Cancels the order and reloads page one on success. Error code 210 is not reported as an
     * error: the data object of the error body supplies out_time and subsidy for
     * showSubsidyDialog. Any other failure goes to the default ApiSubscriber.onFail.
     */
    void repealOrder(Order order) {
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .repealOrder(order.getOrder_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<EmptyData>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showProgressDialog();
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        if (e.getErrorCode() == 210) {
                            // Assumes the error body is JSON with a data object.
                            JSONObject jsonObject = JSON.parseObject(e.getResponse()).getJSONObject("data");
                            view.showSubsidyDialog(order, jsonObject.getString("out_time"), jsonObject.getString("subsidy"));
                            return;
                        }
                        super.onFail(e);
                    }

                    @Override
                    protected void onSuccess(List<EmptyData> list) {
                        view.toast("取消成功");
                        getOrders(true);
                    }

                    @Override
                    protected void onFinish() {
                        view.dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    /**
     * Calls the subsidy endpoint for the order and reloads page one on success. Error code 202
     * sends the error body's data object to paySubsidy instead of reporting a failure.
     */
    void orderSubsidy(Order order) {
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .orderSubsidy(order.getOrder_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<EmptyData>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showProgressDialog();
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        if (e.getErrorCode() == 202) {
                            JSONObject jsonObject = JSON.parseObject(e.getResponse()).getJSONObject("data");
                            view.paySubsidy(jsonObject, order);
                            return;
                        }
                        super.onFail(e);
                    }

                    @Override
                    protected void onSuccess(List<EmptyData> list) {
                        view.toast("取消成功");
                        getOrders(true);
                    }

                    @Override
                    protected void onFinish() {
                        view.dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }


    /**
     * Ticks once a second on the main thread, the same thread the load callbacks use to change
     * orders. Each tick writes out_pay_time minus one through setOut_pay_times for orders with
     * status "1", state "0" and a non-empty pay time, then asks the view to redraw just those
     * rows. Example: an order holding "60" gets "59".
     */
    private void payCountDown() {
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The composite is the only holder of this disposable, so disposing it is
                        // what stops the ticks.
                        composite.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Collected fresh on each tick; an empty list is still passed on when no
                        // order qualifies.
                        List<Integer> positions = new ArrayList<>();
                        for (int i = 0; i < orders.size(); i++) {
                            Order order = orders.get(i);
                            // getStatus() must be non-null here, while Objects.equal accepts a
                            // null state.
                            if (order.getStatus().equals("1")) {
                                if (Objects.equal(order.getState(), "0") && !TextUtils.isEmpty(order.getOut_pay_time())) {
                                    // Integer.parseInt needs a decimal string, and there is no
                                    // lower bound, so "0" becomes "-1" on the next tick.
                                    order.setOut_pay_times(String.valueOf(Integer.parseInt(order.getOut_pay_time()) - 1));
                                    positions.add(i);
                                }

                            }
                        }
                        view.adapterNotifyItemChanged(positions);


                    }

                    // An interval never completes by itself, and errors are ignored.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
