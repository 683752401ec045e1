/*
 * Drives the order detail screen: it fetches one order by id, keeps it in a field, and runs the
 * pay, print, cancel, subsidy, abnormal-fee and appeal requests, reporting each result to
 * OrderDetailView. setOrderId must come before getOrderInfo, and a successful getOrderInfo must
 * come before paySendOrder, printOrder, repealOrder or payCountDown, which read the stored order.
 * Each request runs on the io scheduler, delivers on the main thread, shows a progress dialog
 * until it finishes and is added to composite. Cancel, subsidy and fee payment reload the order on
 * success, while the pay countdown runs on its own ticker.
 */
package com.velvefen.area.ui.orderDetail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 订单详情 Presenter
 */
public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    // 订单详情
    private Order order;
    // 订单 id
    private String order_id;

    /**
     * Handle of the running pay countdown; it is kept apart from composite so that payCountDown
     * can stop just its previous ticker, and destroy disposes it explicitly.
     */
    private Disposable disposable;

    OrderDetailPresenter(OrderDetailView view) {
        super(view);
    }

    void setOrderId(String order_id) {
        this.order_id = order_id;
    }

    Order getOrder() {
        return order;
    }

    /**
     * 获取订单详情
     */
    void getOrderInfo() {
        // Uses the id from setOrderId; on success the order is stored for the other actions and
        // passed to the view.
        Disposable disposable = RetrofitWrap.getInstance().getApi().getOrder(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<Order>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(Order order) {
                        // Qualified with the outer class because the parameter shadows the field;
                        // later actions and the countdown read this stored copy.
                        OrderDetailPresenter.this.order = order;
                        view.loadOrderInfo(order);
                    }

                    @Override
                    protected void onFinish() {
                        view.dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    /**
     * 支付配送订单
     */
    void paySendOrder() {
        // Needs the order from a prior getOrderInfo; on success the returned JSON goes to the view
        // with out_pay_time, which must be a decimal integer or Long.parseLong throws
        // NumberFormatException.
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
                    protected void onSuccess(JSONObject object) {
                        view.payOnline(object, Long.parseLong(order.getOut_pay_time()));
                    }

                    @Override
                    protected void onFinish() {
                        view.dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    /**
     * 打印订单
     */
    void printOrder() {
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
                    protected void onSuccess(List<EmptyData> list) {
                        // The toast reports that the print job was queued.
                        view.toast("加入队列成功");
                    }

                    @Override
                    protected void onFinish() {
                        view.dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    void repealOrder() {
        // Cancels the stored order. A failure with error code 210 is not shown as an error: the
        // response body's data object supplies out_time and subsidy for showSubsidyDialog, and any
        // other failure uses ApiSubscriber's default handling.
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
                    protected void onFail(NetErrorException e) {
                        if (e.getErrorCode() == 210) {
                            JSONObject jsonObject = JSON.parseObject(e.getResponse()).getJSONObject("data");
                            view.showSubsidyDialog(order,
                                    jsonObject.getString("out_time"),
                                    jsonObject.getString("subsidy"));
                        } else {
                            super.onFail(e);
                        }
                    }

                    @Override
                    protected void onSuccess(List<EmptyData> list) {
                        view.toast("取消成功");
                        // Reloads the order so that both the view and the stored field reflect the
                        // state after cancelling.
                        getOrderInfo();
                    }

                    @Override
                    protected void onFinish() {
                        view.dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    /**
     * 订单补贴
     */
    void orderSubsidy(Order order) {
        // Uses the passed order, not the stored field. Error code 202 hands the response's data
        // object to paySubsidy, other failures use the default handling, and success toasts and
        // reloads the order.
        Disposable disposable = RetrofitWrap.getInstance().getApi().orderSubsidy(order.getOrder_id())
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
                            view.paySubsidy(JSON.parseObject(e.getResponse()).getJSONObject("data"));
                        } else {
                            super.onFail(e);
                        }
                    }

                    @Override
                    protected void onSuccess(List<EmptyData> list) {
                        view.toast("取消成功");
                        getOrderInfo();
                    }

                    @Override
                    protected void onFinish() {
                        view.dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    /**
     * 支付异常费
     */
    void payAbnormalOrder() {
        // Keyed by order_id, so it works from the id alone. Error code 202 passes the data object
        // to the view's payAbnormalOrder; every other failure is toasted with its message instead
        // of going through super.onFail.
        Disposable disposable = RetrofitWrap.getInstance().getApi().payAbnormalOrder(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<EmptyData>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showProgressDialog();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        view.dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        if (e.getErrorCode() == 202) {
                            view.payAbnormalOrder(JSON.parseObject(e.getResponse()).getJSONObject("data"));
                        } else {
                            view.toast(e.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(List<EmptyData> list) {
                        view.toast("支付成功");
                        getOrderInfo();
                    }
                });
        composite.add(disposable);
    }

    /**
     * 发送异常申诉
     */
    void appeal() {
        // Also keyed by order_id; only success is handled here, so failures fall to
        // ApiSubscriber's defaults, and the order is not reloaded afterwards.
        Disposable disposable = RetrofitWrap.getInstance().getApi().appeal(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<EmptyData>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showProgressDialog();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        view.dismissProgressDialog();
                    }

                    @Override
                    protected void onSuccess(List<EmptyData> list) {
                        view.toast("异常申诉发送成功");
                    }
                });
        composite.add(disposable);
    }

    /**
     * Restarts a once-per-second ticker; the earlier one is disposed first, so repeated calls
     * never leave two tickers updating the same order.
     */
    void payCountDown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Captured here so that onNext, a later payCountDown call and destroy can
                        // stop this ticker.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        // The countdown stops once the loaded order is no longer unpaid, the
                        // condition that starts it.
                        if (!order.getStatus().equals("1") || !"0".equals(order.getState())) {
                            disposable.dispose();
                            return;
                        }
                        // Sets out_pay_times to out_pay_time minus one (for example "120" gives
                        // "119") and then pushes the order to the view to redraw the countdown.
                        order.setOut_pay_times(String.valueOf(Long.parseLong(order.getOut_pay_time()) - 1));
                        view.loadPayCountDown(order);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void destroy() {
        super.destroy();
        // The countdown is not in composite, so it is stopped here after the base cleanup.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
