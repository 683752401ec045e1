/*
 * Shows a paid drive order: a map with start and end markers and the driving route between them,
 * the order number and fee, the driver, and either the submitted rating or an entry point to rate.
 * Data comes from the driveOrderStatus extra when present, after a one-second progress dialog, or
 * else from an API request by order_id; both paths end in loadOrder. loadOrder renders only status
 * "4"; for any other status it redirects through DriveOrderNavigation and finishes. The route is
 * computed asynchronously, and the search listener draws it as a DriveOverlay.
 */
package com.velvefen.area.ui.driveOrderDetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.DrivePaidActivityBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.image.ImageLoader;
import com.velvefen.area.map.marker.MarkerOptionsGenerator;
import com.velvefen.area.map.routeOverlay.AMapUtil;
import com.velvefen.area.map.routeOverlay.DriveOverlay;
import com.velvefen.area.model.DriveOrderStatus;
import com.velvefen.area.model.Driver;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.calcRule.CalcRuleActivity;
import com.velvefen.area.ui.dialog.DriveEvaluateDialog;
import com.velvefen.area.ui.dialog.PayFeeDetailsDialog;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DrivePaidActivity extends BaseActivity<DrivePaidActivityBinding>
        implements View.OnClickListener {

    /**
     * Map obtained once from the map view in initMap.
     */
    private AMap aMap;
    private MarkerOptionsGenerator markerOptionsGenerator;
    private RouteSearch mRouteSearch;

    private String order_id;
    private DriveOrderStatus driveOrderStatus;

    /**
     * Set by the route search callback. driveOverlay stays null until a route is drawn, which the
     * my_location button checks.
     */
    private DriveRouteResult mDriveRouteResult;
    private DriveOverlay driveOverlay;
    private BottomSheetBehavior behavior;

    /**
     * Kept so that a successful comment can dismiss the dialog that submitted it.
     */
    private DriveEvaluateDialog driveEvaluateDialog;
    /**
     * Main-thread handler for the delayed first render. Its callbacks are removed in onDestroy.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view needs the activity's lifecycle calls, starting with onCreate and the saved
        // state. The other overrides forward onResume, onPause, onSaveInstanceState and onDestroy.
        binding.mapView.onCreate(savedInstanceState);
    }

    @Override
    protected DrivePaidActivityBinding getViewBinding() {
        return DrivePaidActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(this);
        binding.myLocation.setOnClickListener(this);
        binding.llPayDetail.setOnClickListener(this);
        binding.llEvaluate.setOnClickListener(this);
        binding.llContactDriver.setOnClickListener(this);
        binding.llContactKf.setOnClickListener(this);

        // Bottom sheet controller, expanded by loadComment once the order is shown.
        behavior = BottomSheetBehavior.from(binding.llBottomSheet);
    }

    @Override
    protected void initVariables() {
        // Map and route search are set up before any data arrives, since loadOrder draws markers
        // and starts a route search on them.
        initMap();

        // Both extras are the ones DriveOrderNavigation.getIntent writes. driveOrderStatus may be
        // absent, in which case fetchData requests it.
        order_id = getIntent().getStringExtra("order_id");
        driveOrderStatus = getIntent().getParcelableExtra("driveOrderStatus");
    }

    @Override
    protected void fetchData() {
        // This relies on initVariables having read the extras. With a status passed in, the screen
        // shows the progress dialog for 1000 ms and then renders it; without one, it fetches by
        // order_id.
        if (driveOrderStatus != null) {
            showProgressDialog();
            handler.postDelayed(() -> {
                dismissProgressDialog();
                loadOrder();
            }, 1000);
        } else {
            getOrderInfo();
        }
    }

    private void initMap() {
        // The map is taken from the view only once. The marker generator and route search are
        // recreated on each call.
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        markerOptionsGenerator = new MarkerOptionsGenerator(this);

        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int errorCode) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                // Only a successful search with at least one path draws a route, and it uses the
                // first path. Other outcomes show a toast, with the error code appended on
                // failure.
                if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                        mDriveRouteResult = result;
                        DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                        driveOverlay = new DriveOverlay(
                                DrivePaidActivity.this,
                                aMap,
                                drivePath,
                                mDriveRouteResult.getStartPos(),
                                mDriveRouteResult.getTargetPos()) {

                            @Override
                            public void zoomToSpan() {
                                if (startPoint != null) {
                                    if (mAMap == null) {
                                        return;
                                    }
                                    // Camera errors are printed rather than thrown, so a failed
                                    // zoom does not crash the screen.
                                    try {
                                        LatLngBounds bounds = getLatLngBounds();
                                        mAMap.animateCamera(CameraUpdateFactory
                                                .newLatLngBoundsRect(
                                                        bounds,
                                                        CommonUtils.dp2px(100),
                                                        CommonUtils.dp2px(100),
                                                        CommonUtils.dp2px(100),
                                                        CommonUtils.dp2px(350)));
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        };
                        // The overlay is drawn and then the camera is fitted to it. zoomToSpan is
                        // also reused by the my_location button.
                        driveOverlay.removeFromMap();
                        driveOverlay.addToMap();
                        driveOverlay.zoomToSpan();
                    } else {
                        ToastUtils.INSTANCE.toast("未找到合理路线");
                    }
                } else {
                    ToastUtils.INSTANCE.toast("路线规划失败\t" + errorCode);
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int errorCode) {
            }
        });
    }

    private void getOrderInfo() {
        // Used when no status was passed in: loads the order with a progress dialog and renders it
        // through loadOrder.
        Disposable disposable = RetrofitWrap.getInstance().getApi().getDriveOrderStatus(order_id)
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
                    protected void onSuccess(DriveOrderStatus data) {
                        driveOrderStatus = data;
                        loadOrder();
                    }
                });

        composite.add(disposable);
    }

    private void loadOrder() {
        // The bottom sheet is made visible before it is filled, and the title uses the server's
        // status description.
        binding.llBottomSheet.setVisibility(View.VISIBLE);

        binding.rlHead.tvTitle.setText(driveOrderStatus.getStatusDesc());

        binding.tvTradeNo.setText(driveOrderStatus.getOrder().getTrade_no());
        binding.tvMerchantPayFee.setText(driveOrderStatus.getOrder().getMerchant_pay_fee());

        //司机信息
        loadDriverInfo(driveOrderStatus.getDriver());

        // Objects.equal is null-safe, so a missing status falls to the redirect branch. Any status
        // other than "4" opens the screen DriveOrderNavigation picks, and this activity finishes;
        // for example, "8" goes to DriveCompleteActivity.
        if (Objects.equal(driveOrderStatus.getDriving_status(), "4")) {
            //已支付状态，显示评价
            loadComment();
            addStartEndMarker();
            calculateDriveRoute();

        } else {
            Intent intent = new DriveOrderNavigation(this).getIntent(driveOrderStatus);
            startActivity(intent);
            finish();
        }
    }

    //加载司机信息
    private void loadDriverInfo(Driver driver) {
        binding.tvDriverName.setText(driver.getDriver_name());
        binding.tvDriveYear.setText("驾龄" + driver.getDrive_year() + "年");
        binding.tvCommentScore.setText(driver.getComment_score());

        ImageLoader.loadImageFromHttp(this, driver.getPhoto(), R.drawable.avatar_driver, binding.ivDriverPhoto);
    }

    //判断是否已评价
    private void loadComment() {
        // An order with is_comment "1" shows its stored score and text. Any other value shows the
        // evaluate card and hides the score card. The sheet is expanded in both cases.
        if (Objects.equal(driveOrderStatus.getOrder().getIs_comment(), "1")) {
            showComment(Integer.parseInt(driveOrderStatus.getOrder().getComment_score()),
                    driveOrderStatus.getOrder().getComment_content());
        } else {
            binding.cvEvaluate.setVisibility(View.VISIBLE);
            binding.cvScore.setVisibility(View.GONE);
        }

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    //加载评价信息
    private void showComment(int score, String comment) {
        int int_score = score;

        List<ImageView> radioAry = Lists.newArrayList(binding.ivScore1, binding.ivScore2,
                binding.ivScore3, binding.ivScore4, binding.ivScore5);

        // Swaps the evaluate card for the score card. This also happens right after a successful
        // submit.
        binding.cvEvaluate.setVisibility(View.GONE);
        binding.cvScore.setVisibility(View.VISIBLE);

        // Turns the first score stars on and the rest off. For score 3, the first loop lights
        // indices 0 to 2 and the second runs i = 4, 3, dimming the last two. For score 0, only the
        // second loop acts and all five stars are off.
        for (int i = 0; i < int_score; i++) {
            radioAry.get(i).setImageResource(R.drawable.score_on);
        }
        for (int i = 4; i > int_score - 1; i--) {
            radioAry.get(i).setImageResource(R.drawable.score_off);
        }
        binding.tvCommentContent.setText(comment);
    }

    //路线规划
    public void calculateDriveRoute() {
        // The route runs from the order's getLatLng point to its customer point, the same two
        // positions addStartEndMarker marks. The search is asynchronous, and its result arrives in
        // the listener set up in initMap.
        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(
                AMapUtil.convertToLatLonPoint(driveOrderStatus.getOrder().getGetLatLng()),
                AMapUtil.convertToLatLonPoint(driveOrderStatus.getOrder().getCustomerLatLng()));

        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                mFromAndTo, 2, null, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    //添加marker
    private void addStartEndMarker() {
        aMap.addMarker(markerOptionsGenerator.generatorIcon(R.drawable.drive_start_point)
                .position(driveOrderStatus.getOrder().getGetLatLng()));
        aMap.addMarker(markerOptionsGenerator.generatorIcon(R.drawable.drive_end_point)
                .position(driveOrderStatus.getOrder().getCustomerLatLng()));
    }

    //评论订单
    private void commentOrder(int score, String content) {
        // Submits the rating. On success it shows the rating at once through showComment instead
        // of refetching, and closes the evaluate dialog if it is still added.
        Disposable disposable = RetrofitWrap.getInstance().getApi().commentOrder(order_id, score, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<EmptyData>>() {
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
                    protected void onSuccess(List<EmptyData> data) {
                        toast("提交成功，感谢您的评价");
                        showComment(score, content);

                        if (driveEvaluateDialog != null && driveEvaluateDialog.isAdded()) {
                            driveEvaluateDialog.dismiss();
                        }
                    }
                });

        composite.add(disposable);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.my_location:
                // Re-fits the camera to the route. It does nothing until the route search has
                // drawn one.
                if (driveOverlay != null) {
                    driveOverlay.zoomToSpan();
                }
                break;
            case R.id.ll_pay_detail:
                Bundle bundle = new Bundle();
                // The fee breakdown is passed to the dialog as a parcelable list in a bundle. The
                // dialog's calc-rule callback opens CalcRuleActivity with the order's get_tag and
                // business_type "8".
                bundle.putParcelableArrayList("payFeeDetails", (ArrayList<? extends Parcelable>) driveOrderStatus.getOrder().getCalc_detail());
                PayFeeDetailsDialog details = PayFeeDetailsDialog.newInstance(bundle);
                details.setICalcRule(() -> {
                    Intent intent = new Intent(DrivePaidActivity.this, CalcRuleActivity.class);
                    intent.putExtra("tag", driveOrderStatus.getOrder().getGet_tag());
                    intent.putExtra("business_type", "8");
                    startActivity(intent);
                });
                details.show(getSupportFragmentManager(), null);
                break;
            case R.id.ll_evaluate:
                // A new dialog is created on each tap and kept in the field. Its callback submits
                // through commentOrder.
                driveEvaluateDialog = DriveEvaluateDialog.newInstance(null);
                driveEvaluateDialog.setIDriveEvaluate((score, content) -> {
                    commentOrder(score, content);
                });
                driveEvaluateDialog.show(getSupportFragmentManager(), null);
                break;
            case R.id.ll_contact_driver:
                // The driver's phone comes from the order. The ll_contact_kf button instead calls
                // the current user's team phone from GlobalVariables.
                CommonUtils.call(DrivePaidActivity.this, driveOrderStatus.getDriver().getDriver_tel());
                break;
            case R.id.ll_contact_kf:
                CommonUtils.call(DrivePaidActivity.this, GlobalVariables.INSTANCE.getUser().getTeam().getTeam_tel());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks stops the delayed loadOrder from running after destroy. The
        // map view is destroyed before the superclass.
        handler.removeCallbacksAndMessages(null);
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
