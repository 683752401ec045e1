/*
 * Displays a driving order on a map when its driving_status is "5"; for any other status it opens
 * the screen DriveOrderNavigation picks and closes itself. The order either arrives as a
 * parcelable extra and is shown after a one-second progress delay, or is fetched by order_id; both
 * paths end in loadOrder. Start and end markers are kept in fields so each reload replaces them.
 * The MapView is driven through the activity's lifecycle callbacks. A button re-creates the order
 * on the server, swaps in the returned order_id and reloads from it.
 */
package com.velvefen.area.ui.driveOrderDetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.DriveCancelActivityBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.map.camara.MapCameraUtils;
import com.velvefen.area.map.marker.MarkerOptionsGenerator;
import com.velvefen.area.model.DriveOrderStatus;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.driveCancel.DriveCancelRuleActivity;
import com.velvefen.area.uitls.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DriveCancelActivity extends BaseActivity<DriveCancelActivityBinding> implements View.OnClickListener {

    /**
     * Read from the intent and later replaced by createOrderAgain with the new order's id; every
     * request uses the current value.
     */
    private String order_id;//订单id
    private MarkerOptionsGenerator markerOptionsGenerator;
    /**
     * Kept so addStartMarker and addEndMarker can remove the previous marker before adding a new
     * one, leaving at most one of each on the map.
     */
    private Marker startMarker, endMarker;
    private AMap aMap;
    private MapCameraUtils mapCameraUtils;
    /**
     * Null until it is supplied by the intent or by getOrderInfo; loadOrder, zoomToPan and the
     * contact-driver click all read from it.
     */
    private DriveOrderStatus driveOrderStatus;
    /**
     * Created only on the parcelable path, so onDestroy checks it for null; the fetch path never
     * sets it.
     */
    private Handler loadHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AMap MapView needs its lifecycle calls forwarded. It gets the saved state here, and
        // onResume, onPause, onDestroy and onSaveInstanceState below forward the rest.
        binding.mapView.onCreate(savedInstanceState);
    }

    @Override
    protected DriveCancelActivityBinding getViewBinding() {
        return DriveCancelActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(this);
        binding.myLocation.setOnClickListener(this);
        binding.llContactDriver.setOnClickListener(this);
        binding.llCancelRule.setOnClickListener(this);
        binding.llContactKf.setOnClickListener(this);
        binding.btnCreateOrderAgain.setOnClickListener(this);

    }

    @Override
    protected void initVariables() {
        // The map is set up before the extras are read, so aMap and the helpers exist before any
        // loadOrder adds markers.
        initMap();
        order_id = getIntent().getStringExtra("order_id");
        driveOrderStatus = getIntent().getParcelableExtra("driveOrderStatus");
    }

    @Override
    protected void fetchData() {
        //已带入driveOrderStatus时延迟后直接加载，否则根据order_id请求
        if (driveOrderStatus != null) {
            showProgressDialog();
            // The pending load is posted on a stored handler so onDestroy can remove it; if the
            // screen closes within the second, loadOrder never runs against a destroyed map.
            loadHandler = new Handler();
            loadHandler.postDelayed(() -> {
                dismissProgressDialog();
                loadOrder();
            }, 1000);
        } else {
            // With no parcelable extra, the order is requested by order_id, and the success
            // callback calls loadOrder.
            getOrderInfo();
        }

    }

    private void initMap() {
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            // 控制地图缩放控制器的隐藏/显示
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        // The marker and camera helpers are created here, and both must exist before loadOrder or
        // zoomToPan run.
        markerOptionsGenerator = new MarkerOptionsGenerator(this);

        mapCameraUtils = new MapCameraUtils();
    }

    private void getOrderInfo() {
        // Requests the order status on an IO thread and handles the result on the main thread. The
        // progress dialog is shown in onStart and hidden in onFinish. On success the result is
        // stored in the field before loadOrder reads it.
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .getDriveOrderStatus(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<DriveOrderStatus>() {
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
                    protected void onSuccess(DriveOrderStatus driveOrderStatus) {
                        DriveCancelActivity.this.driveOrderStatus = driveOrderStatus;
                        loadOrder();
                    }

                });
        // Tracked in the inherited composite together with the activity's other subscriptions.
        composite.add(disposable);
    }

    /**
     * Titles the header with the status description, then picks a branch. Objects.equal compares
     * null-safely, so a null status or a different one such as "3" falls to the redirect; only "5"
     * draws the map.
     */
    private void loadOrder() {
        binding.rlHead.tvTitle.setText(driveOrderStatus.getStatusDesc());

        if (Objects.equal(driveOrderStatus.getDriving_status(), "5")) {
            //显示地图
            addStartMarker("", "",
                    driveOrderStatus.getOrder().getGetLatLng());
            // The customer point is optional; without it only the start marker is drawn, and
            // zoomToPan centres on the start alone.
            if (driveOrderStatus.getOrder().getCustomerLatLng() != null) {
                addEndMarker(driveOrderStatus.getOrder().getCustomerLatLng());
            }
            zoomToPan();

        } else {
            // The intent targets the screen that matches this status; finishing afterwards keeps
            // this screen off the back stack.
            Intent intent = new DriveOrderNavigation(this).getIntent(driveOrderStatus);
            startActivity(intent);
            finish();
        }

    }

    /**
     * The second and third texts go to the white-blue-black marker style; loadOrder passes empty
     * strings for both.
     */
    private void addStartMarker(String second_text, String third_text, LatLng position) {
        if (startMarker != null) {
            startMarker.remove();
        }
        MarkerOptions markerOptions = markerOptionsGenerator.generatorWhiteBlueBlack(second_text, third_text, R.drawable.drive_start_point)
                .position(position);
        startMarker = aMap.addMarker(markerOptions);
    }

    private void addEndMarker(LatLng position) {
        if (endMarker != null) {
            endMarker.remove();
        }
        MarkerOptions markerOptions = markerOptionsGenerator.generatorIcon(R.drawable.drive_end_point)
                .position(position);
        endMarker = aMap.addMarker(markerOptions);
    }

    /**
     * 查看起点和终点位置
     */
    private void zoomToPan() {
        if (driveOrderStatus.getOrder().getCustomerLatLng() != null) {
            // With both points, MapCameraUtils frames them together; otherwise the camera jumps to
            // the start point at zoom level 16.
            mapCameraUtils.zoomToPan(aMap, driveOrderStatus.getOrder().getGetLatLng(),
                    driveOrderStatus.getOrder().getCustomerLatLng());
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(driveOrderStatus.getOrder().getGetLatLng(), 16));
        }
    }

    /**
     * Asks the server to create the order again from the current order_id. On success the
     * response's order_id replaces the field and getOrderInfo reloads, so the screen then shows,
     * or redirects for, the new order instead of the old one.
     */
    private void createOrderAgain() {
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .againCreateOrder(order_id)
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
                    protected void onSuccess(JSONObject jsonObject) {
                        order_id = jsonObject.getString("order_id");
                        getOrderInfo();

                    }

                });
        composite.add(disposable);
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view bound in initView; any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.my_location:
                // Re-frames the camera with the same logic used on the first load.
                zoomToPan();
                break;
            case R.id.ll_contact_driver:
                // Dials the driver's phone number from the loaded order.
                CommonUtils.call(this, driveOrderStatus.getDriver().getDriver_tel());
                break;
            case R.id.ll_cancel_rule:
                startActivity(new Intent(this, DriveCancelRuleActivity.class));
                break;
            case R.id.ll_contact_kf:
                // Dials the team phone of the globally stored user.
                CommonUtils.call(this, GlobalVariables.INSTANCE.getUser().getTeam().getTeam_tel());
                break;
            case R.id.btn_create_order_again:
                createOrderAgain();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The pending delayed load is removed before the map is torn down, so the callback cannot
        // touch a destroyed MapView.
        if (loadHandler != null) {
            loadHandler.removeCallbacksAndMessages(null);
        }
        binding.mapView.onDestroy();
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
