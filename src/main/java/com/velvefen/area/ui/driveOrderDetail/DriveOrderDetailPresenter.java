/*
 * Presenter for the drive order detail screen. It fetches a drive order's status by order_id
 * through the API, keeps the latest result in driveOrderStatus and passes it to the view with
 * loadOrderInfo. Requests run on the io scheduler and deliver on the main thread. Visible loads
 * wrap the request in a progress dialog, while a 15-second interval poll uses the silent variant.
 * Cancelling an order reloads it. setOrder_id must be called before any request, since every
 * request reads order_id.
 */
package com.velvefen.area.ui.driveOrderDetail;

import com.velvefen.area.base.BasePresenter;
import com.velvefen.area.model.DriveOrderStatus;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

class DriveOrderDetailPresenter extends BasePresenter<DriveOrderDetailView> {

    /**
     * Id sent with every request; it stays null until setOrder_id is called.
     */
    private String order_id;
    /**
     * Latest order status. It can be set from outside, and each successful fetch replaces it.
     */
    private DriveOrderStatus driveOrderStatus;
    /**
     * Handle of the polling subscription, captured in onSubscribe. It is not added to composite,
     * so pauseLoop and destroy dispose it directly.
     */
    private Disposable loopDisposable;

    protected DriveOrderDetailPresenter(DriveOrderDetailView view) {
        super(view);
    }

    void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    void setDriveOrderStatus(DriveOrderStatus driveOrderStatus) {
        this.driveOrderStatus = driveOrderStatus;
    }

    DriveOrderStatus getDriveOrderStatus() {
        return driveOrderStatus;
    }

    void getOrderInfo() {
        // Visible fetch: shows the progress dialog on start and hides it on finish. On success it
        // stores the result before handing it to the view.
        Disposable disposable = RetrofitWrap.getInstance().getApi().getDriveOrderStatus(order_id)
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
                    protected void onSuccess(DriveOrderStatus data) {
                        driveOrderStatus = data;

                        view.loadOrderInfo(driveOrderStatus);
                    }
                });

        // Tracked in the inherited composite, like the other requests here.
        composite.add(disposable);
    }

    void loopGetOrderInfo() {
        // Prevents a second poll: while the current one is live, another call does nothing. After
        // pauseLoop disposes it, the next call starts a fresh one.
        if (loopDisposable != null && !loopDisposable.isDisposed()) {
            return;
        }

        // The first tick comes after 15 seconds, then one every 15 seconds. Each tick is moved to
        // the main thread before it triggers a silent fetch, whose request still subscribes on io.
        Observable.interval(15, 15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored here because subscribe(Observer) returns no Disposable.
                        loopDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        getOrderInfoSilence();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stops polling. A later loopGetOrderInfo call can restart it, because the disposed handle no
     * longer passes the guard.
     */
    void pauseLoop(){
        if (loopDisposable != null) {
            loopDisposable.dispose();
        }
    }

    /**
     * Same request as getOrderInfo but without the progress dialog, so the 15-second poll
     * refreshes the screen quietly.
     */
    void getOrderInfoSilence() {
        Disposable disposable = RetrofitWrap.getInstance().getApi().getDriveOrderStatus(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<DriveOrderStatus>() {
                    @Override
                    protected void onSuccess(DriveOrderStatus data) {
                        driveOrderStatus = data;

                        view.loadOrderInfo(driveOrderStatus);
                    }
                });

        composite.add(disposable);
    }

    void repealOrder() {
        // Cancels the order. On success it reloads the order through getOrderInfo so the view
        // shows the new status.
        Disposable disposable = RetrofitWrap.getInstance().getApi().repealDriveOrder(order_id)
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
                    protected void onSuccess(List<EmptyData> data) {
                        getOrderInfo();
                    }
                });

        composite.add(disposable);
    }

    @Override
    public void destroy() {
        // The poll is disposed separately here because it is not in composite.
        if (loopDisposable != null) {
            loopDisposable.dispose();
        }

        super.destroy();
    }
}
