/*
 * Presenter for the order search screen, holding the current keyword and the single order list
 * that the activity's adapter displays. searchOrder sends the keyword to listSearchSendingOrders,
 * replaces the list contents, then tells the view which empty state and load-more footer state to
 * show. Pay, print and cancel requests run the same way on the io scheduler, deliver results on
 * the main thread and show the progress dialog around each call; a successful cancel reruns the
 * search. initView must be called first, because it hands the list to the view and starts a
 * one-second ticker that counts down the pay time of unpaid orders.
 */
package com.velvefen.area.ui.searchOrder;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Objects;
import com.velvefen.area.base.BasePresenter;
import com.velvefen.area.model.EmptyData;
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

public class SearchOrderPresenter extends BasePresenter<SearchOrderView> {

    private String search = "";
    /**
     * Created once and never replaced; the adapter holds this same object, so results are applied
     * with clear and addAll and then announced through the view.
     */
    private List<Order> orders;
    /**
     * Load-state codes passed to setAdapterState: END after results, COMPLETE_HIDE after an empty
     * result or a failure.
     */
    public final int LOADING_END = 3;
    public final int LOADING_COMPLETE_HIDE = 4;

    SearchOrderPresenter(SearchOrderView view) {
        super(view);
        orders = new ArrayList<>();
    }

    void initView() {
        view.initView(orders);
        payCountDown();
    }

    void setSearchWord(String search) {
        // Kept until the next search; the default is an empty string, and an empty keyword is sent
        // as is.
        this.search = search;
    }

    void searchOrder() {
        Disposable disposable = RetrofitWrap.getInstance().getApi().listSearchSendingOrders(search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<Order>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showProgressDialog();
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        view.toast(e.getMessage());
                        // On failure the previous results stay in the list; only the footer state
                        // changes.
                        view.setAdapterState(LOADING_COMPLETE_HIDE);
                    }

                    @Override
                    protected void onSuccess(List<Order> data) {
                        // The list is cleared and the view notified before the result is checked,
                        // so old rows disappear even when nothing matches.
                        orders.clear();
                        view.adapterNotifyDataSetChanged();
                        if (data.size() == 0) {
                            view.setNoOrderState(View.VISIBLE);
                            view.setAdapterState(LOADING_COMPLETE_HIDE);
                        } else {
                            view.setNoOrderState(View.GONE);
                            orders.addAll(data);
                            // The footer state is set only after addAll has put the new rows into
                            // the shared list.
                            view.setAdapterState(LOADING_END);
                        }

                    }

                    @Override
                    protected void onFinish() {
                        view.dismissProgressDialog();
                    }
                });
        // Added to composite so this request is held with the presenter's other subscriptions.
        composite.add(disposable);
    }

    void paySendOrder(Order order) {
        Disposable disposable = RetrofitWrap.getInstance().getApi().paySendOrder(order.getOrder_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(JSONObject data) {
                        // The remaining pay time string is parsed as a long and passed on with the
                        // payment data; payOnline multiplies it by 1000.
                        view.payOnline(data, Long.parseLong(order.getOut_pay_time()), order);
                    }

                    @Override
                    protected void onFinish() {
                        view.dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    void printOrder(Order order) {
        Disposable disposable = RetrofitWrap.getInstance().getApi().printOrder(order.getOrder_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<EmptyData>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(List<EmptyData> data) {
                        // Success only shows a message; nothing in the list changes.
                        view.toast("加入队列成功");
                    }

                    @Override
                    protected void onFinish() {
                        view.dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    void repealOrder(Order order) {
        Disposable disposable = RetrofitWrap.getInstance().getApi().repealOrder(order.getOrder_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<EmptyData>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(List<EmptyData> data) {
                        view.toast("取消成功");
                        // Reruns the search with the stored keyword so the cancelled order's new
                        // state is loaded.
                        searchOrder();
                    }

                    @Override
                    protected void onFinish() {
                        view.dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    // Every second, counts down the remaining pay time of unpaid orders and refreshes those rows.
    private void payCountDown() {
        // The first tick comes after one second and then every second after that; ticks are
        // handled on the main thread because onNext touches the list and the view.
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The ticker's subscription goes into composite alongside the network
                        // calls.
                        composite.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        List<Integer> idx = new ArrayList<>();
                        for (int i = 0; i < orders.size(); ++i) {
                            Order order = orders.get(i);
                            // Only rows with status "1", state "0" and a non-empty out_pay_time
                            // count down; Objects.equal tolerates a null state, while status is
                            // compared directly.
                            if (order.getStatus().equals("1") && Objects.equal(order.getState(), "0") && !TextUtils.isEmpty(order.getOut_pay_time())) {
                                // Writes one less than the parsed out_pay_time through
                                // setOut_pay_times, so "120" gives "119", and records the row's
                                // index.
                                order.setOut_pay_times(String.valueOf(Integer.parseInt(order.getOut_pay_time()) - 1));
                                idx.add(i);
                            }
                        }
                        // Called on every tick, even when the index list is empty, in which case
                        // no row is notified.
                        view.adapterNotifyItemChanged(idx);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
