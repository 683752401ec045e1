/*
 * Shows a finished driving order: trade number, fee, driver card and, when driving_status is "8",
 * start and end markers plus a driving route from the AMap RouteSearch service. Any other status
 * redirects through DriveOrderNavigation and closes the screen. The order comes from a parcelable
 * extra after a one-second delay, or is fetched by order_id. loadOrder also rebuilds the
 * payment-type sheet, which sets pay_type. Paying sends order_id and pay_type; both the success
 * screen and the 202 online-payment handoff set goToPay, so the next onResume refetches the order
 * and redraws the screen.
 */
package com.velvefen.area.ui.driveOrderDetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.DriveCompleteActivityBinding;
import com.velvefen.area.image.ImageLoader;
import com.velvefen.area.map.marker.MarkerOptionsGenerator;
import com.velvefen.area.map.routeOverlay.AMapUtil;
import com.velvefen.area.map.routeOverlay.DriveOverlay;
import com.velvefen.area.model.DriveOrderStatus;
import com.velvefen.area.model.Driver;
import com.velvefen.area.model.PaySuccess;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.calcRule.CalcRuleActivity;
import com.velvefen.area.ui.dialog.PayFeeDetailsDialog;
import com.velvefen.area.ui.onlinePay.OnlinePayActivity;
import com.velvefen.area.ui.paySuccess.PaySuccessActivity;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class DriveCompleteActivity extends BaseActivity<DriveCompleteActivityBinding> implements View.OnClickListener {
    private MarkerOptionsGenerator markerOptionsGenerator;
    private AMap aMap;
    private DriveOrderStatus driveOrderStatus;
    private String order_id;//订单id
    /**
     * Created in initMap with its listener attached; calculateDriveRoute only posts a query, and
     * the result arrives in onDriveRouteSearched.
     */
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    /**
     * The current route drawing; it is replaced on each successful search and reused by the
     * my_location button to re-frame the view.
     */
    private DriveOverlay driveOverlay;
    /**
     * Built by createPayTypeDialog during loadOrder; the ll_pay_type click shows it, so it stays
     * null until an order has loaded.
     */
    private BottomSheetDialog payTypeDialog;
    /**
     * Sent by pay(); it stays empty until createPayTypeDialog picks a default.
     */
    private String pay_type = "";//支付类型
    /**
     * Set when the user is sent to a payment or success screen; onResume uses it to refetch the
     * order once.
     */
    private boolean goToPay = false;//是否去了支付
    /**
     * Final, so onDestroy can always clear the delayed load that fetchData posts.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes creation and the saved state to the MapView; the other lifecycle overrides
        // forward the rest.
        binding.mapView.onCreate(savedInstanceState);
    }

    @Override
    protected DriveCompleteActivityBinding getViewBinding() {
        return DriveCompleteActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(this);
        binding.myLocation.setOnClickListener(this);
        binding.btnPay.setOnClickListener(this);
        binding.llPayDetail.setOnClickListener(this);
        binding.llPayType.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        initMap();
        order_id = getIntent().getStringExtra("order_id");
        driveOrderStatus = getIntent().getParcelableExtra("driveOrderStatus");
    }

    @Override
    protected void fetchData() {
        //已带入driveOrderStatus时延迟后直接加载，否则根据order_id请求
        if (driveOrderStatus != null) {
            showProgressDialog();
            // The delayed load runs loadOrder from the parcelable; onDestroy clears this handler
            // so the load cannot fire afterwards.
            handler.postDelayed(() -> {
                dismissProgressDialog();
                loadOrder();
            }, 1000);
        } else {
            getOrderInfo();
        }

    }

    private void initMap() {
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            // 控制地图缩放控制器的隐藏/显示
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        markerOptionsGenerator = new MarkerOptionsGenerator(this);

        // The listener must be attached before calculateDriveRoute runs, because results are
        // delivered only through it.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                // A route is drawn only on a success code with at least one path; otherwise a
                // toast reports either no usable route or the failing error code.
                if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                        // The old overlay is removed first, so a repeated search, for example
                        // after a refetch, does not leave two routes on the map.
                        if (driveOverlay != null) {
                            driveOverlay.removeFromMap();
                        }
                        mDriveRouteResult = result;
                        // Only the first returned path is used; any alternatives are ignored.
                        final DrivePath drivePath = mDriveRouteResult.getPaths()
                                .get(0);
                        driveOverlay = new DriveOverlay(DriveCompleteActivity.this, aMap, drivePath,
                                mDriveRouteResult.getStartPos(),
                                mDriveRouteResult.getTargetPos()) {
                            // Frames the route bounds with 100dp padding on the left, right and
                            // top and 400dp at the bottom. It does nothing when there is no start
                            // point or map. Any exception from building the bounds or animating
                            // the camera is printed and swallowed.
                            @Override
                            public void zoomToSpan() {
                                //自定义放大缩小
                                if (startPoint != null) {
                                    if (mAMap == null) {
                                        return;
                                    }
                                    try {
                                        LatLngBounds bounds = getLatLngBounds();
                                        mAMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, CommonUtils.dp2px(100), CommonUtils.dp2px(100), CommonUtils.dp2px(100), CommonUtils.dp2px(400)));
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        };
                        // The route is drawn before it is framed, so the bounds cover the added
                        // route.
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
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

            }
        });
    }

    /**
     * 创建支付方式对话框
     */
    private void createPayTypeDialog() {
        // Tapping outside the sheet dismisses it; the cancel option closes it only while it is
        // showing.
        payTypeDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        payTypeDialog.setCanceledOnTouchOutside(true);
        View payTypeDialogView = getLayoutInflater().inflate(R.layout.pay_type_bottom_dialog, null);
        TextView tv_online = payTypeDialogView.findViewById(R.id.tv_online);
        TextView tv_reserve = payTypeDialogView.findViewById(R.id.tv_reserve);
        TextView tv_cancel = payTypeDialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> {
            if (payTypeDialog != null && payTypeDialog.isShowing()) {
                payTypeDialog.dismiss();
            }
        });
        // getPay_type holds the allowed type codes; each option is shown and given a click handler
        // only if its code is in that list.
        if (driveOrderStatus.getPay_type().contains("1")) {
            tv_online.setVisibility(View.VISIBLE);
            tv_online.setOnClickListener(v -> {
                changePayType("1");
                payTypeDialog.dismiss();
            });
        }
        // Picks the default: "3" whenever it is offered, otherwise the first listed code. For
        // ["1","3"] both options show and "3" is selected; for ["1"] only the online option shows
        // and "1" is selected.
        if (driveOrderStatus.getPay_type().contains("3")) {
            tv_reserve.setVisibility(View.VISIBLE);
            tv_reserve.setOnClickListener(v -> {
                changePayType("3");
                payTypeDialog.dismiss();
            });
            changePayType("3");
        } else{
            changePayType(driveOrderStatus.getPay_type().get(0));
        }
        payTypeDialog.setContentView(payTypeDialogView);
        // This must come after setContentView, because the inflated view has no parent before
        // then; making that container transparent leaves only the layout's own background visible.
        View parent = (View) payTypeDialogView.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Records the chosen code for pay(). Codes other than "1" and "3" are stored but leave the
     * visible label unchanged.
     */
    private void changePayType(String pay_type) {
        this.pay_type = pay_type;
        if (pay_type.equals("1")) {
            binding.tvPayType.setText("在线支付");
        } else if (pay_type.equals("3")) {
            binding.tvPayType.setText("扣储备金");
        }
    }

    /**
     * Same fetch pattern as on load. On success the order is stored and loadOrder redraws the
     * screen; onResume also calls this after a payment.
     */
    private void getOrderInfo() {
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
                        DriveCompleteActivity.this.driveOrderStatus = driveOrderStatus;
                        loadOrder();
                    }

                });
        composite.add(disposable);
    }

    /**
     * Fills the card from the order and rebuilds the payment sheet on every call, which resets
     * pay_type to the default. Status "8" then draws the markers and plans the route. Any other
     * status, including null because Objects.equal is null-safe, redirects and finishes.
     */
    private void loadOrder() {
        binding.cvContent.setVisibility(View.VISIBLE);
        binding.rlHead.tvTitle.setText(driveOrderStatus.getStatusDesc());

        binding.tvTradeNo.setText(driveOrderStatus.getOrder().getTrade_no());
        binding.tvMerchantPayFee.setText(driveOrderStatus.getOrder().getMerchant_pay_fee());

        loadDriverInfo(driveOrderStatus.getDriver());

        createPayTypeDialog();

        if (Objects.equal(driveOrderStatus.getDriving_status(), "8")) {
            //显示地图
            addStartEndMarker();
            calculateDriveRoute();
        } else {
            Intent intent = new DriveOrderNavigation(this).getIntent(driveOrderStatus);
            startActivity(intent);
            finish();
        }

    }

    /**
     * 加载司机信息
     */
    private void loadDriverInfo(Driver driver) {
        // The name and alias are joined with "·编号"; the drive year is wrapped in "驾龄" and "年", so
        // 5 gives 驾龄5年.
        binding.tvDriverName.setText(driver.getDriver_name() + "·编号" + driver.getAlias());
        binding.tvDriveYear.setText("驾龄" + driver.getDrive_year() + "年");
        binding.tvCommentScore.setText(driver.getComment_score());
        // The photo loads over the avatar_driver placeholder.
        ImageLoader.loadImageFromHttp(this, driver.getPhoto(), R.drawable.avatar_driver, binding.ivDriverPhoto);
    }

    /**
     * Submits payment for order_id with the selected pay_type, showing the progress dialog for the
     * duration of the request.
     */
    private void pay() {
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .payDriverOrder(order_id,pay_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<PaySuccess>() {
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
                    protected void onFail(NetErrorException e) {
                        //转到在线支付
                        if (e.getErrorCode() == 202) {
                            JSONObject jsonObject = JSON.parseObject(e.getResponse()).getJSONObject("data");
                            Intent intent = new Intent(DriveCompleteActivity.this, OnlinePayActivity.class);
                            intent.putExtra("data", jsonObject.toJSONString());
                            intent.putExtra("business_type", "8");
                            startActivity(intent);
                            // Marked so that returning from online payment refetches the order
                            // status.
                            goToPay = true;
                        } else {
                            super.onFail(e);
                        }
                    }

                    @Override
                    protected void onSuccess(PaySuccess paySuccess) {
                        // Success opens PaySuccessActivity with the result and business type "8";
                        // the flag makes onResume reload this order on return.
                        Intent intent = new Intent(DriveCompleteActivity.this, PaySuccessActivity.class);
                        intent.putExtra("paySuccess", paySuccess);
                        intent.putExtra("business_type", "8");
                        startActivity(intent);
                        goToPay = true;
                    }
                });
        composite.add(disposable);
    }

    /**
     * Builds a from/to pair from getGetLatLng and getCustomerLatLng and posts an asynchronous
     * query. The result is drawn by the listener set in initMap, not here.
     */
    public void calculateDriveRoute() {
        final RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(
                AMapUtil.convertToLatLonPoint(driveOrderStatus.getOrder().getGetLatLng()),
                AMapUtil.convertToLatLonPoint(driveOrderStatus.getOrder().getCustomerLatLng()));
        RouteSearch.DriveRouteQuery mDriveRouteQuery = new RouteSearch.DriveRouteQuery(mFromAndTo, 2, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(mDriveRouteQuery);// 异步路径规划驾车模式查询
    }

    /**
     * The start marker gets a plain icon. The end marker gets a black-white label with distance
     * and time: getTack_up_time is parsed as an integer and divided by 60 with integer division,
     * so "150" shows 2 and "59" shows 0.
     */
    private void addStartEndMarker() {
        MarkerOptions startMarkerOptions = markerOptionsGenerator.generatorIcon(R.drawable.drive_start_point)
                .position(driveOrderStatus.getOrder().getGetLatLng());
        aMap.addMarker(startMarkerOptions);

        MarkerOptions endMarkerOptions =
                markerOptionsGenerator.generatorBlackWhite(driveOrderStatus.getOrder().getDistance() + "km | 共耗时" +
                        Integer.parseInt(driveOrderStatus.getOrder().getTack_up_time()) / 60 + "分钟", R.drawable.drive_end_point)
                        .position(driveOrderStatus.getOrder().getCustomerLatLng());
        aMap.addMarker(endMarkerOptions);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.my_location:
                // Re-frames only once a route has been drawn; before that the button does nothing.
                if (driveOverlay != null) {
                    driveOverlay.zoomToSpan();
                }
                break;
            case R.id.btn_pay:
                pay();
                break;
            case R.id.ll_pay_detail:
                Bundle bundle = new Bundle();
                // The calc_detail list is cast to an ArrayList of Parcelables so it can go into
                // the bundle for PayFeeDetailsDialog.
                bundle.putParcelableArrayList("payFeeDetails", (ArrayList<? extends Parcelable>) driveOrderStatus.getOrder().getCalc_detail());
                PayFeeDetailsDialog payFeeDetailsDialog = PayFeeDetailsDialog.newInstance(bundle);
                // The dialog's rule callback opens CalcRuleActivity with the order's get_tag and
                // business type "8".
                payFeeDetailsDialog.setICalcRule(() -> {
                    Intent intent = new Intent(this, CalcRuleActivity.class);
                    intent.putExtra("tag", driveOrderStatus.getOrder().getGet_tag());
                    intent.putExtra("business_type", "8");
                    startActivity(intent);
                });
                payFeeDetailsDialog.show(getSupportFragmentManager(), null);
                break;
            case R.id.ll_pay_type:
                // Shows the sheet built during the last loadOrder.
                payTypeDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the delayed load before the MapView is destroyed.
        handler.removeCallbacksAndMessages(null);
        binding.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
        // After returning from a payment screen, the order is refetched once and the flag is
        // cleared so later resumes don't reload. If the status is no longer "8", loadOrder
        // redirects.
        if (goToPay) {
            getOrderInfo();
            goToPay = false;
        }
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
