/*
 * Shows where the courier on an order currently is, refreshing every 20 seconds and drawing a
 * riding route from the courier to one of the order's points. fetchData starts an interval whose
 * ticks call getCourierTag. Each non-empty response is stored in tag and passed to
 * calculateRideRoute. That method either starts an asynchronous ride route search, whose listener
 * redraws the map, or only places a courier marker when the customer point is missing. The
 * MapView's lifecycle is forwarded from the activity callbacks, and the polling and request
 * subscriptions are added to composite.
 */
package com.velvefen.area.ui.courierRoute;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.CourierRouteActivityBinding;
import com.velvefen.area.map.routeOverlay.CourierRouteOverlay;
import com.velvefen.area.model.Order;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CourierRouteActivity extends BaseActivity<CourierRouteActivityBinding> implements View.OnClickListener {
    private Order order;
    private AMap aMap;
    private RouteSearch mRouteSearch;
    /**
     * Read from the intent, with 0 when the extra is absent. The value 0 routes the courier to the
     * order's get_tag point, and any other value routes to customer_tag. The value is also passed
     * on to CourierRouteOverlay.
     */
    private int getOrCustomer;
    private RideRouteResult mRideRouteResult;
    private CourierRouteOverlay overlay;
    private Marker courierMarker;
    /**
     * Latest courier point as "longitude,latitude". Index 1 of the split is always used as
     * latitude and index 0 as longitude. The field stays empty until the first non-empty
     * latest_point arrives.
     */
    private String tag = "";

    @Override
    protected CourierRouteActivityBinding getViewBinding() {
        return CourierRouteActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AMap MapView has to receive onCreate with the saved state before its map is used in
        // initVariables.
        binding.mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        binding.rlHead.tvTitle.setText("查看骑手位置");
        binding.rlHead.btnBack.setOnClickListener(this);
        binding.btnCall.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        // order is later dereferenced without a null check by the polling request, the route
        // builder and the call button.
        order = (Order) getIntent().getSerializableExtra("order");
        getOrCustomer = getIntent().getIntExtra("getOrCustomer", 0);
        // Must run before the listener is set, because initMap is what creates mRouteSearch.
        initMap();
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                // Clears every marker and overlay, including courierMarker, on each result, even
                // when the search failed. A failed search therefore leaves the map empty until a
                // later tick succeeds.
                aMap.clear();
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    if (rideRouteResult != null && rideRouteResult.getPaths() != null && rideRouteResult.getPaths().size() > 0) {
                        mRideRouteResult = rideRouteResult;
                        // Only the first returned path is drawn; any alternatives are ignored.
                        final RidePath ridePath = mRideRouteResult.getPaths().get(0);
                        overlay = new CourierRouteOverlay(
                                CourierRouteActivity.this, aMap, ridePath,
                                mRideRouteResult.getStartPos(),
                                mRideRouteResult.getTargetPos(),
                                getOrCustomer);
                        overlay.removeFromMap();
                        overlay.addToMap();
                        overlay.zoomToSpan();
                    } else {
                        ToastUtils.INSTANCE.toast("未找到合理路线");
                    }
                } else {
                    // The AMap error code is appended after a tab so the failure reason is visible
                    // in the toast.
                    ToastUtils.INSTANCE.toast("路线规划失败\t" + i);
                }
            }
        });
    }

    @Override
    protected void fetchData() {
        loop();
    }

    private void getCourierTag() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getCourierTag(order.getOrder_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        // A missing or empty latest_point keeps the previous tag and skips the map
                        // update for this tick.
                        String latestPoint = jsonObject.getString("latest_point");
                        if (TextUtils.isEmpty(latestPoint)) {
                            return;
                        }
                        tag = latestPoint;
                        calculateRideRoute();
                    }
                });
        composite.add(disposable);
    }

    private void calculateRideRoute() {
        if (getOrCustomer == 0) {
            // Both strings are "longitude,latitude". For example, get_tag "116.40,39.90" becomes
            // LatLonPoint(39.90, 116.40). A malformed string throws here on the main thread.
            LatLonPoint startPoint = new LatLonPoint(Double.parseDouble(order.getGet_tag().split(",")[1]), Double.parseDouble(order.getGet_tag().split(",")[0]));
            LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(tag.split(",")[1]), Double.parseDouble(tag.split(",")[0]));
            // The arguments are (endPoint, startPoint), so the route starts at the courier's
            // position and ends at the order point. The overlay therefore receives the courier as
            // its start position.
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(endPoint, startPoint);
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
            mRouteSearch.calculateRideRouteAsyn(query);
        } else {
            // Without customer coordinates no route can be requested, so only the courier's
            // position is shown.
            if (TextUtils.isEmpty(order.getCustomer_tag())) {
                addCourierMarker();
            } else {
                LatLonPoint startPoint = new LatLonPoint(Double.parseDouble(order.getCustomer_tag().split(",")[1]), Double.parseDouble(order.getCustomer_tag().split(",")[0]));
                LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(tag.split(",")[1]), Double.parseDouble(tag.split(",")[0]));
                final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(endPoint, startPoint);
                RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
                mRouteSearch.calculateRideRouteAsyn(query);
            }
        }
    }

    private void addCourierMarker() {
        // Removes the marker from the previous tick so that at most one courier marker is on the
        // map.
        if (courierMarker != null) {
            courierMarker.remove();
        }
        LatLng latLng = new LatLng(Double.parseDouble(tag.split(",")[1]), Double.parseDouble(tag.split(",")[0]));
        courierMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.courier)));
        // Centres on the courier at zoom 16 with no tilt or bearing.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 0)));
    }

    private void loop() {
        // The first tick fires immediately and then one fires every 20 seconds. Each tick starts a
        // new request even if the previous one has not returned yet. The Disposable is added in
        // onSubscribe, so disposing composite is what stops the polling.
        Observable.interval(0, 20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        composite.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        getCourierTag();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initMap() {
        // The map is fetched only once, but a new RouteSearch is created on every call.
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        mRouteSearch = new RouteSearch(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_call:
                // Assumes the order carries a courier with a phone number; a null courier throws
                // here.
                CommonUtils.call(this, order.getCourier().getCourier_tel());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before binding is nulled, because the view can't be reached
        // afterwards.
        binding.mapView.onDestroy();
        binding = null;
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
