/*
 * Shows a designated-driver order that is waiting for a driver or has failed, on an AMap map with
 * a start marker and an optional end marker. initVariables reads order_id and an optional
 * DriveOrderStatus from the intent. fetchData then renders that status after a one-second delay,
 * or fetches it first through getOrderInfo. loadOrder picks the waiting or failed card from
 * driving_status, and any other status is handed to DriveOrderNavigation and this screen finishes.
 * Two RxJava interval timers share state through their Disposable fields: a one-second ticker
 * rewrites the start marker's elapsed time, and a 15-second loop silently refetches the status,
 * which re-renders through loadOrder.
 */
package com.velvefen.area.ui.driveOrderDetail;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.WaitingDriverActivityBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.map.camara.MapCameraUtils;
import com.velvefen.area.map.marker.MarkerOptionsGenerator;
import com.velvefen.area.model.DriveOrderStatus;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 代驾页面 订单等待
 */
public class WaitingDriverActivity extends BaseActivity<WaitingDriverActivityBinding> implements View.OnClickListener {

    /**
     * Obtained once in initMap; every marker and camera call uses it, so initMap must run before
     * loadOrder.
     */
    private AMap aMap;
    private MapCameraUtils mapCameraUtils;
    /**
     * addStartMarker replaces this marker, while updateStartMarker edits it in place each second.
     */
    private Marker startMarker;
    private Marker endMarker;


    private MarkerOptionsGenerator markerOptionsGenerator;
    /**
     * Set from the intent or from each successful fetch; the render methods read getOrder() from
     * it, so it must be set before loadOrder runs.
     */
    private DriveOrderStatus driveOrderStatus;
    /**
     * Sent with every API call; createOrderAgain replaces it, so later polls and fetches follow
     * the new order.
     */
    private String order_id;
    /**
     * Runs the delayed first render; onDestroy clears its pending callbacks.
     */
    private final Handler handler = new Handler();

    /**
     * Disposed before each re-render, because loadWaitingOrder starts a new ticker and overwrites
     * this field.
     */
    private Disposable updateTimeDisposable;//刷新时间
    /**
     * Also serves as the guard in loopGetOrderInfo: a live subscription blocks starting a second
     * loop.
     */
    private Disposable loopDisposable;//循环刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs every lifecycle call forwarded; the others follow in onResume, onPause,
        // onSaveInstanceState and onDestroy.
        binding.mapView.onCreate(savedInstanceState);
    }

    @Override
    protected WaitingDriverActivityBinding getViewBinding() {
        return WaitingDriverActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(this);
        binding.myLocation.setOnClickListener(this);
        binding.llCancel.setOnClickListener(this);
        binding.llContactKf.setOnClickListener(this);
        binding.btnCreateOrderAgain.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        initMap();

        order_id = getIntent().getStringExtra("order_id");
        driveOrderStatus = getIntent().getParcelableExtra("driveOrderStatus");
    }

    @Override
    protected void fetchData() {
        // 有了订单信息 直接加载
        if (driveOrderStatus != null) {
            showProgressDialog();
            // Shows progress for one second before rendering the passed-in status; the Runnable is
            // removed in onDestroy so it cannot run after the screen is gone.
            handler.postDelayed(() -> {
                dismissProgressDialog();
                loadOrder();
            }, 1000);
        } else {
            // No status in the intent, so fetch it; loadOrder runs on success.
            getOrderInfo();
        }
    }

    private void initMap() {
        // The map is fetched once, but the marker generator and camera helper are rebuilt on every
        // call.
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);//不显示缩放按钮
        }
        markerOptionsGenerator = new MarkerOptionsGenerator(this);
        mapCameraUtils = new MapCameraUtils();
    }

    private void loadOrder() {
        /*订单等待：下单成功、等待接单*/
        binding.rlHead.tvTitle.setText(driveOrderStatus.getStatusDesc());
        // Called on every render, but returns early while a loop is active, so repeated fetches do
        // not stack timers.
        loopGetOrderInfo();
        // Any driving_status other than the two handled cases, e.g. "2", starts the intent built
        // by DriveOrderNavigation and closes this screen.
        switch (driveOrderStatus.getDriving_status()) {
            case "1":/*等待代驾*/
                binding.cvWaiting.setVisibility(View.VISIBLE);
                binding.cvFailed.setVisibility(View.GONE);
                loadWaitingOrder();
                break;
            case "6"://订单失败，可重新下单
                binding.cvWaiting.setVisibility(View.GONE);
                binding.cvFailed.setVisibility(View.VISIBLE);
                loadFailedOrder();
                break;
            default:
                DriveOrderNavigation nav = new DriveOrderNavigation(this);
                startActivity(nav.getIntent(driveOrderStatus));
                finish();
                break;
        }
    }

    private void loadWaitingOrder() {
        binding.tvWaitingDesc.setText(Html.fromHtml("<font color='#333333'>将在</font><font color='#338FFF'>15分钟内</font>"
                + "<font color='#333333'>持续为您寻找司机，请耐心等待</font>"));
        // The label starts with the elapsed time from getUsedTime; updateWaitingTime then
        // refreshes it every second.
        addStartMarker(getUsedTime(), "持续为您寻找更快的司机", driveOrderStatus.getOrder().getGetLatLng());
        updateWaitingTime();
        // The end marker is added only when a customer location exists; zoomToPan makes the same
        // check to choose its camera.
        if (driveOrderStatus.getOrder().getCustomerLatLng() != null) {
            addEndMarker(driveOrderStatus.getOrder().getCustomerLatLng());
        }
        zoomToPan();
    }

    private void loadFailedOrder() {
        // A failed order gets an empty time and info label and no ticker.
        addStartMarker("", "", driveOrderStatus.getOrder().getGetLatLng());
        if (driveOrderStatus.getOrder().getCustomerLatLng() != null) {
            addEndMarker(driveOrderStatus.getOrder().getCustomerLatLng());
        }
        zoomToPan();
    }


    /**
     * 高德地图缩放至两点视野
     */
    private void zoomToPan() {
        // With two points the camera fits both; with only the start point it centres there at zoom
        // 16.
        if (driveOrderStatus.getOrder().getCustomerLatLng() != null) {
            mapCameraUtils.zoomToPan(aMap, driveOrderStatus.getOrder().getGetLatLng(), driveOrderStatus.getOrder().getCustomerLatLng());
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(driveOrderStatus.getOrder().getGetLatLng(), 16));//缩放等级16
        }
    }

    private void getOrderInfo() {
        // Unlike getOrderInfoSilence, onFail is not overridden, so ApiSubscriber's own failure
        // handling applies.
        Disposable d = RetrofitWrap.getInstance().getApi().getDriveOrderStatus(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<DriveOrderStatus>() {
                    @Override
                    protected void onSuccess(DriveOrderStatus result) {
                        //关闭持续更新时间
                        if (updateTimeDisposable != null) {
                            updateTimeDisposable.dispose();
                        }
                        driveOrderStatus = result;
                        loadOrder();
                    }
                });
        // Added to the inherited composite along with the other requests.
        composite.add(d);
    }

    private void getOrderInfoSilence() {
        // Same request and success path as getOrderInfo, but with an empty onFail, so a failed
        // poll is silent and the loop carries on.
        Disposable d = RetrofitWrap.getInstance().getApi().getDriveOrderStatus(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<DriveOrderStatus>() {
                    @Override
                    protected void onSuccess(DriveOrderStatus result) {
                        //关闭持续更新时间
                        if (updateTimeDisposable != null) {
                            updateTimeDisposable.dispose();
                        }
                        driveOrderStatus = result;
                        loadOrder();
                    }

                    @Override
                    protected void onFail(NetErrorException t) {
                        // 静默请求，不提示错误
                    }
                });
        composite.add(d);
    }

    private void updateWaitingTime() {
        // interval(0, 1) ticks at once and then every second; the result is observed on the main
        // thread because it touches the marker.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        updateTimeDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Reads driveOrderStatus at each tick, so after a refetch the label uses
                        // the new order's send time.
                        updateStartMarker(getUsedTime(), "持续为您寻找更快的司机", driveOrderStatus.getOrder().getGetLatLng());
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
     * 每15秒 向服务器请求一次订单状态
     */
    private void loopGetOrderInfo() {
        // A loop disposed by pauseLoop counts as inactive, so onStart can start a fresh one.
        if (loopDisposable != null) {
            if (!loopDisposable.isDisposed()) {
                return;
            }
        }

        // The first poll comes 15 seconds after start, not immediately.
        Observable.interval(15, 15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loopDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick issues a fresh request, and success re-renders through
                        // loadOrder.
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
     * 暂停 定时器 循环
     */
    private void pauseLoop() {
        // Only the polling loop stops here; the elapsed-time ticker is left running.
        if (loopDisposable != null) {
            loopDisposable.dispose();
        }
    }

    private String getUsedTime() {
        // Both values are in epoch seconds: with now = 1000 and send_times = "940", t = 60 is
        // formatted by TimeUtils. Long.parseLong throws NumberFormatException on a non-numeric
        // send_times.
        long now = System.currentTimeMillis() / 1000;
        long start = Long.parseLong(driveOrderStatus.getOrder().getSend_times());
        long t = now - start;
        return TimeUtils.secondToTimeFormat(t);
    }

    private void addStartMarker(String time, String info, LatLng latLng) {
        // Removes the old marker so that a re-render through loadOrder leaves one start marker,
        // not two.
        if (startMarker != null) {
            startMarker.remove();
        }
        MarkerOptions options = markerOptionsGenerator
                .generatorWhiteBlueBlack(time, info, R.drawable.drive_start_point)
                .position(latLng);
        startMarker = aMap.addMarker(options);
    }

    private void updateStartMarker(String time, String info, LatLng latLng) {
        // Does nothing until addStartMarker has created the marker; otherwise it swaps in new
        // options on the same marker.
        if (startMarker != null) {
            MarkerOptions options = markerOptionsGenerator
                    .generatorWhiteBlueBlack(time, info, R.drawable.drive_start_point)
                    .position(latLng);
            startMarker.setMarkerOptions(options);
        }
    }

    private void addEndMarker(LatLng latLng) {
        // Same replace-on-re-render rule as the start marker.
        if (endMarker != null) {
            endMarker.remove();
        }
        MarkerOptions options = markerOptionsGenerator
                .generatorIcon(R.drawable.drive_end_point)
                .position(latLng);
        endMarker = aMap.addMarker(options);
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // On success the order is refetched, and the returned status decides which card loadOrder
        // shows.
        Disposable d = RetrofitWrap.getInstance().getApi().repealDriveOrder(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<EmptyData>>() {

                    @Override
                    protected void onSuccess(List<EmptyData> x) {
                        //重新获取一遍，并展示订单
                        getOrderInfo();
                    }
                });
        composite.add(d);
    }


    private void createOrderAgain() {
        // 重新下单 获取 新的订单号
        Disposable d = RetrofitWrap.getInstance().getApi().againCreateOrder(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onSuccess(JSONObject result) {
                        order_id = result.getString("order_id");
                        getOrderInfo();
                    }
                });
        composite.add(d);
    }


    @Override
    public void onClick(View v) {
        // One listener serves every clickable view, dispatching on view id.
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.my_location) {
            zoomToPan();
        } else if (v.getId() == R.id.ll_cancel) {
            //需要取消
            new SimpleDialog.Builder()
                    .setTitle("提示")
                    .setMessage("暂未匹配到司机，系统会尽快为您匹配司机，取消将重新等待匹配，是否取消订单")
                    .setPositiveButton("继续等待", DialogFragment::dismiss)
                    .setNegativeButton("确认取消", dialog -> {
                        cancelOrder();
                        dialog.dismiss();
                    })
                    .show(this);
        } else if (v.getId() == R.id.ll_contact_kf) {
            // Dials the team phone number of the globally stored user.
            CommonUtils.call(this, GlobalVariables.INSTANCE.getUser().getTeam().getTeam_tel());
        } else if (v.getId() == R.id.btn_create_order_again) {
            createOrderAgain();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes polling after the screen returns; the guard keeps this from duplicating the loop
        // started by loadOrder.
        loopGetOrderInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling stops while the activity is not visible.
        pauseLoop();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, including the delayed first render.
        handler.removeCallbacksAndMessages(null);
        binding.mapView.onDestroy();

        // Both timers are disposed before super.onDestroy so neither fires against a destroyed
        // view.
        if (updateTimeDisposable != null) {
            updateTimeDisposable.dispose();
        }

        if (loopDisposable != null) {
            loopDisposable.dispose();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }
}
