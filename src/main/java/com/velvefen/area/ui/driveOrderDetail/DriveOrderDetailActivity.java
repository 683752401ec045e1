/*
 * Shows one drive order on an AMap map together with the driver's details, and redraws the
 * markers, camera and action buttons each time a DriveOrderStatus reaches loadOrderInfo. The
 * status comes either from the launching intent, which is rendered after a one-second progress
 * dialog, or from a fetch by the presenter. The presenter holds the current status, resumes
 * polling when the activity starts and pauses it when the activity stops. A location client,
 * created only after location permission is granted, keeps myLatLng current for the status "9"
 * marker and camera. The activity forwards its lifecycle calls to the map view, and onDestroy
 * releases the timer, the presenter, pending handler posts and the location client.
 */
package com.velvefen.area.ui.driveOrderDetail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.DriveOrderDetailActivityBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.image.ImageLoader;
import com.velvefen.area.map.camara.MapCameraUtils;
import com.velvefen.area.map.marker.MarkerOptionsGenerator;
import com.velvefen.area.model.DriveOrderStatus;
import com.velvefen.area.model.Driver;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.TimeUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class DriveOrderDetailActivity extends BaseActivity<DriveOrderDetailActivityBinding>
        implements DriveOrderDetailView, View.OnClickListener {

    private AMap aMap;
    /**
     * Stays at latitude 0, longitude 0 until the first successful fix arrives, so anything drawn
     * from it before then uses that point.
     */
    private LatLng myLatLng = new LatLng(0.0,0.0);
    /**
     * Created lazily in the permission callback, so it stays null if location permission is never
     * granted.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    private String order_id;

    private DriveOrderDetailMarkerUtil markerUtil;
    private MapCameraUtils mapCameraUtils;
    private MarkerOptionsGenerator markerOptionsGenerator;

    /**
     * Handle of the one-second ticker that drives the mine marker label; it is disposed before
     * every redraw and in onDestroy, so at most one ticker runs.
     */
    private Disposable updateDriverAcceptTimeDisposable;

    private DriveOrderDetailPresenter presenter;

    /**
     * Main-thread handler used for the delayed first render; onDestroy clears its pending posts.
     */
    private Handler mHandler;

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void toast(String message) {
        super.toast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        binding.mapView.onCreate(savedInstanceState);
    }

    @Override
    protected DriveOrderDetailActivityBinding getViewBinding() {
        return DriveOrderDetailActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(this);
        binding.myLocation.setOnClickListener(this);
        binding.llContactDriver.setOnClickListener(this);
        binding.llContactKf.setOnClickListener(this);
        binding.llCancelOrder.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        // Must run before the marker helper is built below, because the helper keeps the map and
        // options generator it is given.
        initMap();

        mHandler = new Handler(Looper.getMainLooper());

        presenter = new DriveOrderDetailPresenter(this);

        // getStringExtra returns null when the launcher omitted the extra, and the value is passed
        // to the presenter unchanged.
        order_id = getIntent().getStringExtra("order_id");

        presenter.setOrder_id(order_id);

        // Optional pre-fetched status; when it is present, fetchData renders it directly instead
        // of asking the presenter to fetch.
        DriveOrderStatus driveOrderStatus = getIntent().getParcelableExtra("driveOrderStatus");
        presenter.setDriveOrderStatus(driveOrderStatus);

        // The helper reads positions from the presenter's current status each time a marker is
        // set, so the presenter must hold a status before any setter is called.
        markerUtil = new DriveOrderDetailMarkerUtil(aMap, markerOptionsGenerator,
                presenter);
    }

    @Override
    protected void fetchData() {
        // With a status from the intent, the progress dialog shows for 1000 ms and then that same
        // status is rendered; without one, the presenter is asked to fetch the order.
        if (presenter.getDriveOrderStatus() != null) {
            showProgressDialog();
            mHandler.postDelayed(()-> {
                dismissProgressDialog();
                loadOrderInfo(presenter.getDriveOrderStatus());
            }, 1000);
        } else {
            presenter.getOrderInfo();
        }

        // Location tracking is requested in both branches, but it begins only once permission is
        // granted.
        locationMyPlace();
    }

    private void initMap() {
        // The map object is fetched once and then reused, and the zoom buttons are hidden.
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        markerOptionsGenerator = new MarkerOptionsGenerator(this);
        mapCameraUtils = new MapCameraUtils();
    }

    private void locationMyPlace() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(permissions -> {
                    if (mLocationClient == null) {
                        mLocationClient = new AMapLocationClient(this);
                    }
                    // High-accuracy mode, a fix every 30000 ms (30 s), mock locations refused and
                    // no address lookup, since only the coordinates are used.
                    mLocationOption = new AMapLocationClientOption();
                    mLocationOption.setMockEnable(false);
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    mLocationOption.setInterval(30000L);
                    mLocationOption.setNeedAddress(false);
                    mLocationClient.setLocationOption(mLocationOption);

                    mLocationClient.setLocationListener(location -> {
                        // Only a fix with error code 0 replaces myLatLng, and a failed fix keeps
                        // the previous point. Markers are not redrawn here; the new point is
                        // picked up at the next render, tick or recentre.
                        if (location != null && location.getErrorCode() == 0) {
                            myLatLng = new LatLng(location.getLatitude(),
                                    location.getLongitude());
                        }
                    });
                    mLocationClient.startLocation();
                })
                .start();
    }

    /**
     * Renders one status from scratch. It sets the title and driver card, starts the presenter's
     * polling, removes every marker and stops the ticker, and then lets the status branch add
     * markers, move the camera and show or hide the cancel and contact buttons.
     */
    @Override
    public void loadOrderInfo(DriveOrderStatus driveOrderStatus) {
        binding.rlHead.tvTitle.setText(driveOrderStatus.getStatusDesc());

        binding.cvContent.setVisibility(View.VISIBLE);

        loadDriverInfo(driveOrderStatus.getDriver());

        // The presenter's loop is started on every render, not only the first one.
        presenter.loopGetOrderInfo();

        // Clearing first means each branch adds only the markers it needs, so no marker from a
        // previous status is left behind.
        markerUtil.destroyMarkers();

        if (updateDriverAcceptTimeDisposable != null) {
            updateDriverAcceptTimeDisposable.dispose();
        }

        // Only statuses "2", "9", "3" and "7" stay on this screen; any other value opens the
        // navigation screen and closes this one.
        switch (driveOrderStatus.getDriving_status()) {
            case "2":
                markerUtil.setStartMarker(true, "");
                // The driver marker is added only when the driver has a position, and it is
                // labelled with arrive_need_time in minutes.
                if (driveOrderStatus.getDriver().getDriverLatLng() != null) {
                    markerUtil.setDriverMarker(true, "预计"
                            + driveOrderStatus.getDriver().getArrive_need_time() + "分钟到达出发点");
                }
                // The camera fit prefers start plus destination, then start plus driver, and
                // otherwise centres on the start at zoom 16.
                if (driveOrderStatus.getOrder().getCustomerLatLng() != null) {
                    markerUtil.setEndMarker(true, "");
                    mapCameraUtils.zoomToPan(aMap, driveOrderStatus.getOrder().getGetLatLng(),
                            driveOrderStatus.getOrder().getCustomerLatLng());
                } else {
                    if (driveOrderStatus.getDriver().getDriverLatLng() != null) {
                        markerUtil.setEndMarker(false,"");
                        mapCameraUtils.zoomToPan(aMap, driveOrderStatus.getOrder().getGetLatLng(),
                                driveOrderStatus.getDriver().getDriverLatLng());
                    } else {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(driveOrderStatus.getOrder().getGetLatLng(), 16));
                    }
                }

                binding.llCancelOrder.setVisibility(View.VISIBLE);
                binding.llContactDriver.setVisibility(View.VISIBLE);
                break;
            case "9":
                markerUtil.setStartMarker(true, driveOrderStatus.getOrder().getGet_address());
                // A wait_time_count of "-1" shows a fixed timed-out marker with wait_time_out
                // minutes and the wait_scale fee; any other value, including null since
                // Objects.equal is null-safe, starts the per-second counter.
                if (Objects.equal(driveOrderStatus.getOrder().getWait_time_count(), "-1")) {
                    markerUtil.setMineMarker(true, "已超时", "超时等候" + driveOrderStatus.getOrder().getWait_time_out()
                            + "分钟，等候费用" + driveOrderStatus.getOrder().getWait_scale() + "元",myLatLng);
                } else {
                    updateDriverAcceptTime();
                }
                // The camera fits the start point and the user's last fix, which is (0, 0) before
                // any fix has arrived.
                mapCameraUtils.zoomToPan(aMap, driveOrderStatus.getOrder().getGetLatLng(),
                        myLatLng);
                binding.llCancelOrder.setVisibility(View.VISIBLE);
                binding.llContactDriver.setVisibility(View.VISIBLE);
                break;
            case "3":
                markerUtil.setEndMarker(true, driveOrderStatus.getOrder().getCustomer_address());

                if (driveOrderStatus.getDriver().getDriverLatLng() != null) {
                    // tack_up_time is in seconds and is integer-divided to minutes, so "750" shows
                    // 12.
                    markerUtil.setDriverMarker(true, "已行驶" + driveOrderStatus.getOrder().getDriving_distance()
                            + "km | 耗时" + Integer.parseInt(driveOrderStatus.getOrder().getTack_up_time()) / 60 + "分钟");
                }
                mapCameraUtils.zoomToPan(aMap, driveOrderStatus.getOrder().getCustomerLatLng(),
                        driveOrderStatus.getDriver().getDriverLatLng());
                // The cancel and contact-driver buttons are hidden in statuses "3" and "7".
                binding.llCancelOrder.setVisibility(View.GONE);
                binding.llContactDriver.setVisibility(View.GONE);
                break;
            case "7":
                markerUtil.setEndMarker(true, driveOrderStatus.getOrder().getCustomer_address());

                if (driveOrderStatus.getDriver().getDriverLatLng() != null) {
                    // The wait time is also seconds divided to whole minutes, so "130" shows 2;
                    // free_wait_time is shown as given.
                    markerUtil.setDriverWaitingMarker(true, "等候中",
                            "免费等候" + driveOrderStatus.getOrder().getFree_wait_time() +
                                    "分钟，已等候" + Integer.parseInt(driveOrderStatus.getOrder().getWait_time()) / 60 + "分钟");
                    mapCameraUtils.zoomToPan(aMap, driveOrderStatus.getOrder().getCustomerLatLng(),
                            driveOrderStatus.getDriver().getDriverLatLng());
                } else {
                    // Without a driver position, the camera fits the destination and the start
                    // point.
                    mapCameraUtils.zoomToPan(aMap, driveOrderStatus.getOrder().getCustomerLatLng(),
                            driveOrderStatus.getOrder().getGetLatLng());
                }

                binding.llCancelOrder.setVisibility(View.GONE);
                binding.llContactDriver.setVisibility(View.GONE);
                break;
            default:
                // Builds the navigation intent from the same status and finishes, so pressing back
                // does not return here.
                startActivity(new DriveOrderNavigation(this).getIntent(driveOrderStatus));
                finish();
                break;
        }
    }

    private void loadDriverInfo(Driver driver) {
        binding.tvDriverName.setText(driver.getDriver_name());
        binding.tvDriveYear.setText("驾龄" + driver.getDrive_year() + "年");
        binding.tvCommentScore.setText(driver.getComment_score());
        ImageLoader.loadImageFromHttp(this, driver.getPhoto(),
                R.drawable.avatar_driver,binding.ivDriverPhoto);
    }

    /**
     * Emits on the main thread immediately with 0 and then once a second. Each tick redraws the
     * mine marker with wait_time_count plus the ticks elapsed, so a count of "120" at tick 5
     * formats 125 seconds. The count is re-read from the presenter's status on every tick.
     */
    private void updateDriverAcceptTime() {
        if (updateDriverAcceptTimeDisposable != null) {
            updateDriverAcceptTimeDisposable.dispose();
        }
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is captured here because subscribe with an Observer returns
                        // nothing.
                        updateDriverAcceptTimeDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        markerUtil.updateMineMarker(TimeUtils.secondToTimeFormat(Long.parseLong(presenter.getDriveOrderStatus().getOrder().
                                getWait_time_count()) + aLong), "司机已就位，请快速前往出发点",myLatLng);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // interval never completes on its own, so the ticker stops only when it is
                    // disposed.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void cancelOrder() {
        // Confirming calls the presenter's repealOrder and closes the dialog; the other button
        // only closes it.
        new SimpleDialog.Builder()
                .setTitle("提示")
                .setMessage("已经为您匹配了司机，开车前可取消，是否取消订单")
                .setPositiveButton("继续等待", DialogFragment::dismiss)
                .setNegativeButton("确认取消", dialogFragment -> {
                    presenter.repealOrder();
                    dialogFragment.dismiss();
                })
                .show(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.my_location:
                // Before any status is loaded, this button does nothing.
                if (presenter.getDriveOrderStatus() == null) {
                    break;
                }
                // Recentres the same way as the matching render branch, except that "3" and "7"
                // fall back to the destination at zoom 16 when the driver has no position; other
                // statuses do nothing.
                switch (presenter.getDriveOrderStatus().getDriving_status()) {
                    case "2":
                        mapCameraUtils.zoomToPan(aMap, presenter.getDriveOrderStatus().getOrder().getGetLatLng(),
                                presenter.getDriveOrderStatus().getOrder().getCustomerLatLng());
                        break;
                    case "9":
                        mapCameraUtils.zoomToPan(aMap, presenter.getDriveOrderStatus().getOrder().getGetLatLng(),
                                myLatLng);
                        break;
                    case "3":
                    case "7":
                        if (presenter.getDriveOrderStatus().getDriver().getDriverLatLng() != null) {
                            mapCameraUtils.zoomToPan(aMap, presenter.getDriveOrderStatus().getDriver().getDriverLatLng(),
                                    presenter.getDriveOrderStatus().getOrder().getCustomerLatLng());
                        } else {
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(presenter.getDriveOrderStatus().getOrder()
                                    .getCustomerLatLng(), 16));
                        }
                        break;
                }
                break;
            case R.id.ll_contact_driver:
                // Among the render branches, only "2" and "9" make this button visible.
                CommonUtils.call(this, presenter.getDriveOrderStatus().getDriver().getDriver_tel());
                break;
            case R.id.ll_contact_kf:
                // Dials the team phone number of the globally stored user.
                CommonUtils.call(this, GlobalVariables.INSTANCE.getUser().getTeam().getTeam_tel());
                break;
            case R.id.ll_cancel_order:
                cancelOrder();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Polling resumes on return only once a status exists; otherwise the first render starts
        // it.
        if (presenter.getDriveOrderStatus() != null) {
            presenter.loopGetOrderInfo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling is paused whenever the activity is not visible.
        presenter.pauseLoop();
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        binding.mapView.onDestroy();

        if (updateDriverAcceptTimeDisposable != null) {
            updateDriverAcceptTimeDisposable.dispose();
        }
        presenter.destroy();
        // Dropping the handler's posts stops a pending delayed first render from touching views
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
        // the client only exists once the location permission was granted
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        binding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState(outState)，实现地图生命周期管理
        binding.mapView.onSaveInstanceState(outState);
    }
}
