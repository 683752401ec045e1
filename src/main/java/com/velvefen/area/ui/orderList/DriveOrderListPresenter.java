/*
 * Loads a paged list of drive orders and fetches one order's status before navigating to its
 * detail screen. The presenter owns one `orders` list and hands that same instance to the view
 * through `initView`. `getOrders` later changes the list in place and reports the paging, loading,
 * refresh and empty states through the view's setters. `initView` therefore has to run before any
 * `getOrders` call, so the view is already showing the list that gets filled. Each subscription is
 * added to `composite`.
 */
package com.velvefen.area.ui.orderList;

import android.view.View;

import com.velvefen.area.base.BasePresenter;
import com.velvefen.area.model.DriveOrder;
import com.velvefen.area.model.DriveOrderResult;
import com.velvefen.area.model.DriveOrderStatus;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

class DriveOrderListPresenter extends BasePresenter<DriveOrderListView> {

    /**
     * State codes passed to `view.setAdapterState`: `LOADING_COMPLETE` after a page with rows,
     * `LOADING_END` after an empty load-more page, and `LOADING_COMPLETE_HIDE` after a failure.
     */
    public final int LOADING_COMPLETE = 0x02;
    public final int LOADING_END = 0x03;
    public final int LOADING_COMPLETE_HIDE = 0x04;

    /**
     * Number of the next page for a load-more request. It starts at 1, is reset to 1 only when a
     * refresh succeeds, and goes up by one only when a page with rows arrives. For example, a
     * refresh that returns 15 rows leaves it at 2, so the next load-more asks for page 2.
     */
    private int mPage;

    /**
     * This list is never replaced, only cleared or appended to, so the adapter built from it in
     * the view sees every change.
     */
    private List<DriveOrder> orders = new ArrayList<>();

    protected DriveOrderListPresenter(DriveOrderListView baseView) {
        super(baseView);
        mPage = 1;
    }

    void initView() {
        view.initView(orders);
    }

    void getOrders(boolean isRefresh) {
        // A refresh asks for page 1 without touching `mPage` yet, so a failed refresh leaves the
        // load-more position where it was.
        int page = mPage;
        if (isRefresh) {
            page = 1;
        }
        // Fifteen rows are requested per page. The request runs on the io scheduler and the
        // unwrapping to a list runs on the computation scheduler. Callbacks arrive on the main
        // thread, so every view call below happens on the UI thread.
        Disposable disposable = RetrofitWrap.getInstance().getApi().getDriveOrders(0, page, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(DriveOrderResult::getList)
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiSubscriber<List<DriveOrder>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Only a pull-to-refresh shows the refresh spinner. The loading flag is
                        // set for both kinds of request and cleared in `onFinish`.
                        if (isRefresh)
                            view.setRefreshing(true);
                        view.setLoadingState(true);
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        view.toast(e.getMessage());
                        // On failure only the footer state changes; the rows already shown and
                        // `mPage` stay as they were.
                        view.setAdapterState(LOADING_COMPLETE_HIDE);
                    }

                    @Override
                    protected void onSuccess(List<DriveOrder> list) {
                        // Old rows are cleared only once new data has arrived, so the list is
                        // never empty while a refresh is still in progress.
                        if (isRefresh) {
                            orders.clear();
                            mPage = 1;
                            view.adapterNotifyDataSetChanged();
                        }
                        // An empty refresh shows the no-order state and leaves the no-more flag as
                        // it was. An empty load-more marks the end of the list. A page with rows
                        // is appended, and the page counter moves forward.
                        if (isRefresh && list.size() == 0) {
                            view.setNoOrderState(View.VISIBLE);
                        } else {
                            view.setNoOrderState(View.GONE);

                            if (list.size() == 0) {
                                view.setAdapterState(LOADING_END);
                                view.setNoMore(true);
                            } else {
                                orders.addAll(list);
                                view.setAdapterState(LOADING_COMPLETE);
                                mPage++;
                                view.setNoMore(false);
                            }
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
     * Shows a progress dialog while the order's status is fetched by its id, hides it in
     * `onFinish`, and on success passes the status to the view for navigation.
     */
    void getOrderInfoAndJump(DriveOrder order) {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getDriveOrderStatus(order.getOrder_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<DriveOrderStatus>() {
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
                    protected void onSuccess(DriveOrderStatus driveOrderStatus) {
                        view.jumpToOrderDetail(driveOrderStatus);
                    }
                });
        composite.add(disposable);
    }
}
