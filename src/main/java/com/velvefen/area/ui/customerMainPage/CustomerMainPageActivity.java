/*
 * Runs the main same-city delivery ordering screen. It shows a map whose fixed center pin picks
 * the pickup point, and a bottom sheet that grows into an order form once a recipient is chosen.
 * When the camera stops moving, a nearby-POI lookup and a service-area check fill the pickup
 * fields. Returning from the address screen with a recipient starts a route search, and its
 * callback shows the distance and calls merchantCalc for a quote. The quote's price and order_key
 * drive coupon loading, the shown total and createOrder. The showOrderInfo flag switches between
 * map-picking mode and order-form mode, and clearOrderInfo resets the order and returns to picking
 * mode.
 */
package com.velvefen.area.ui.customerMainPage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSRegisterCallBack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.common.base.Joiner;
import com.google.common.base.Objects;
import com.gyf.immersionbar.ImmersionBar;
import com.velvefen.area.R;
import com.velvefen.area.coupon.CouponCalc;
import com.velvefen.area.databinding.CustomerMainPageActivityBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.map.marker.MapSearchUtils;
import com.velvefen.area.map.routeOverlay.InfoWindow;
import com.velvefen.area.map.routeOverlay.MainRouteDriveOverlay;
import com.velvefen.area.map.routeOverlay.MainRouteRideOverlay;
import com.velvefen.area.map.routeOverlay.MainRouteWalkOverlay;
import com.velvefen.area.model.CalcPayFee;
import com.velvefen.area.model.Coupon;
import com.velvefen.area.model.LogEvent;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.model.NewCoupon;
import com.velvefen.area.model.PayFeeDetail;
import com.velvefen.area.model.PaySuccess;
import com.velvefen.area.model.ReservesRule;
import com.velvefen.area.model.SendOrderConfig;
import com.velvefen.area.model.User;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.push.PushHelper;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.ui.addNote.AddNoteActivity;
import com.velvefen.area.ui.calcRule.CalcRuleActivity;
import com.velvefen.area.ui.dialog.CouponDialog;
import com.velvefen.area.ui.dialog.CouponSelectDialog;
import com.velvefen.area.ui.dialog.PayFeeDetailsDialog;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.ui.dialog.SpecialTransportDialog;
import com.velvefen.area.ui.findPayOrderDetail.FindPayOrderDetailActivity;
import com.velvefen.area.ui.getCustomerInfo.GetCustomerInfoActivity;
import com.velvefen.area.ui.helpBuy.HelpBuyActivity;
import com.velvefen.area.ui.merchantReserves.MerchantReservesActivity;
import com.velvefen.area.ui.mineCenter.MineCenterActivity;
import com.velvefen.area.ui.myOrder.MyOrderActivity;
import com.velvefen.area.ui.onlinePay.OnlinePayActivity;
import com.velvefen.area.ui.paySuccess.PaySuccessActivity;
import com.velvefen.area.ui.sendImageOrder.SendImageOrderActivity;
import com.velvefen.area.ui.universalHelp.UniversalHelpActivity;
import com.velvefen.area.uitls.AnimUtils;
import com.velvefen.area.uitls.Arith;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.LogUtil;
import com.velvefen.area.uitls.ToastUtils;
import com.velvefen.area.view.FlycoTabLayout.listener.OnTabSelectListener;
import com.velvefen.area.view.LoadingDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The views registered in initView share one onClick, which dispatches on view id. Network calls
 * go through RetrofitWrap with results observed on the main thread, and most of their disposables
 * are collected in composite for onDestroy.
 */
public class CustomerMainPageActivity extends AppCompatActivity implements View.OnClickListener {
    private CustomerMainPageActivityBinding binding;
    private AMap aMap;
    /**
     * Created only in addMarker, together with the pin it animates. getAddressFromCoordinate does
     * nothing while this or marker is still null.
     */
    private MapSearchUtils mapSearchUtils;
    /**
     * The center pin. The route callbacks remove it from the map and set this to null, so the next
     * addMarker call builds a fresh pin and a fresh MapSearchUtils.
     */
    private Marker marker;
    private InfoWindow infoWindow;
    /**
     * Tab titles, indexed by tab position in onTabSelect. getOpenBusiness replaces this with one
     * to three entries, and the first entry is always 同城急送.
     */
    private String[] businessTitles = {"同城急送"};
    private RouteSearch mRouteSearch;
    /**
     * The last route result of each mode and its overlay are kept so that the next result of the
     * same mode can remove the old overlay, and so the my_location button can zoom back to it.
     */
    private WalkRouteResult mWalkRouteResult;
    private DriveRouteResult mDriveRouteResult;
    private RideRouteResult mRideRouteResult;
    private MainRouteWalkOverlay mainRouteWalkOverlay;
    private MainRouteDriveOverlay mainRouteDriveOverlay;
    private MainRouteRideOverlay mainRouteRideOverlay;
    /**
     * The pickers and dialogs are built from sendOrderConfig in loadSendOrderConfig and stay null
     * until the first config load. For those that can still be null, onClick requests the config
     * instead of showing them.
     */
    private OptionsPickerView pickerViewSendTime;
    private BottomSheetDialog payTypeDialog;
    private OptionsPickerView pickerViewGoods;
    private SpecialTransportDialog specialTransportDialog;
    private OptionsPickerView pickerViewTip;
    private CompositeDisposable composite;
    private CouponSelectDialog couponSelectDialog;
    /**
     * These two requests are held apart from composite so that a new request can dispose the
     * pending one first, and only the latest reply is applied.
     */
    private Disposable checkAddressDisposable;
    private Disposable getNearCouriersDisposable;
    private SendOrderConfig sendOrderConfig;
    /**
     * Full physical display height from getRealMetrics, which includes the system bars.
     * showOrderInfo subtracts the navigation bar height from it when it sizes the sheet.
     */
    private int windowHeight;
    //用来改变主页面顶部颜色的变量
    private String[] alphas = {"00", "0D", "1A", "26", "33", "40", "4D", "59", "66", "73", "80", "8C", "99", "A6", "B3", "BF", "CC", "D9", "E6", "F2", "FF"};
    /**
     * Set to true just before a camera animation to an address the user already chose. The next
     * onCameraChangeFinish then clears it and returns, instead of replacing that address with a
     * POI lookup at the new center.
     */
    private boolean isInputGetInfo = false;

    /**
     * Main-looper handler whose queued callbacks are removed in onDestroy.
     */
    private Handler mHandler;
    private BottomSheetBehavior behavior;
    /**
     * False in map-picking mode and true once a recipient has been set. It controls whether the
     * sheet may leave the collapsed state, whether camera moves look up addresses, and how the
     * peek height is set.
     */
    private boolean showOrderInfo = false;

    //请求码
    private final int INPUT_GET_INFO = 1;
    /**
     * Request codes for the screens started with startActivityForResult, matched in
     * onActivityResult.
     */
    private final int INPUT_CUSTOMER_INFO = 2;
    private final int INPUT_NOTES = 3;

    //发单变量
    private String getAddress = "";
    private String getTagAddress = "";
    private String getDetailAddress = "";
    private String getName = "";
    private String getTel = "";
    /**
     * getTag holds the pickup point as "longitude,latitude": it is built longitude first in
     * checkAddress, and readers take split index 1 as latitude and index 0 as longitude. An empty
     * getTag means no pickup has been chosen; rl_customer checks for this.
     */
    private String getTag = "";

    private String customerAddress = "";
    private String customerTagAddress = "";
    private String customerDetailAddress = "";
    private String customerName = "";
    private String customerTel = "";
    /**
     * Recipient fields, filled by setCustomerInfo. customerTag uses the same "longitude,latitude"
     * layout as getTag.
     */
    private String customerTag = "";

    /**
     * "1" or "3", set by changePayType. "3" shows the reserve-balance row, and "1" raises any
     * total below 0.01 to 0.01 in setPayFee.
     */
    private String pay_type = "";
    private String agent_id = "";
    private String item_id = "";
    private String weight = "";
    private String orderTime = "";
    /**
     * Tip in whole yuan as a string. "0" means no tip, and createOrder sends an empty tip in that
     * case.
     */
    private String tip = "0";
    private String noteUrls = "";
    private String note = "";
    /**
     * price and order_key come only from a successful merchantCalc. An empty price hides the price
     * block and makes getCoupons return early, and createOrder sends order_key to tie the order to
     * that quote.
     */
    private String price = "";
    private String order_key = "";
    private ArrayList<String> transport_ids = new ArrayList<>();
    private HashMap<String, String> specialTransportMap = new HashMap<>();
    private ArrayList<Coupon> coupons = new ArrayList<>();
    /**
     * Coupon deduction computed by CouponCalc in setPayFee. showPayFeeDetailDialog lists it only
     * while a coupon is selected.
     */
    private String amount = "0";
    private ArrayList<PayFeeDetail> payFeeDetails = new ArrayList<>();
    private Coupon selectCoupon;
    private List<Marker> courierMarkers = new ArrayList<>();
    /**
     * Raw "longitude,latitude" strings from the last nearby-courier reply. The markers drawn from
     * them are kept in courierMarkers so they can be removed before a redraw.
     */
    private List<String> courierLatLngs = new ArrayList<>();
    protected ProgressDialog loadingDialog;

    /**
     * Creates the loading dialog on first use and reuses it afterwards. It cannot be cancelled by
     * touching outside, so it stays up until the matching dismiss in an onFinish.
     */
    private void showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    private void dismissProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CustomerMainPageActivityBinding.inflate(getLayoutInflater());

        initView();
        initVariables();

        binding.mapView.onCreate(savedInstanceState);
        initMap();
        addListener();

        andPermission();
    }

    /**
     * Sets the content view, routes the listed views' clicks to onClick, makes the status bar
     * transparent with dark icons and stores the real screen height in windowHeight.
     */
    private void initView() {
        setContentView(binding.getRoot());

        binding.btnBack.setOnClickListener(this);
        binding.btnMineCenter.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.btnOrder.setOnClickListener(this);
        binding.myLocation.setOnClickListener(this);
        binding.btnPayFeeDetail.setOnClickListener(this);
        binding.tvSendOrder.setOnClickListener(this);
        binding.rlGet.setOnClickListener(this);
        binding.rlCustomer.setOnClickListener(this);
        binding.btnImageOrder.setOnClickListener(this);
        binding.llCoupon.setOnClickListener(this);
        binding.llTip.setOnClickListener(this);
        binding.llGoods.setOnClickListener(this);
        binding.llSendTime.setOnClickListener(this);
        binding.llNote.setOnClickListener(this);
        binding.llPayType.setOnClickListener(this);
        binding.llSpecialTransport.setOnClickListener(this);
        binding.tvRecharge.setOnClickListener(this);
        binding.btnSwitchGetCustomerInfo.setOnClickListener(this);
        binding.tvGetInfoPopup.setOnClickListener(this);
        binding.ivGetInfoPopupClose.setOnClickListener(this);
        binding.tvFindPay.setOnClickListener(this);
        binding.ivFindPayPopup.setOnClickListener(this);
        binding.tvTitle.setText("确认订单");
        binding.llWaitPay.setOnClickListener(this);

        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .titleBar(binding.topView)
                .init();

        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wmManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics measures the whole display, including the navigation bar, unlike the
        // app-window metrics.
        wmManager.getDefaultDisplay().getRealMetrics(outMetrics);
        windowHeight = outMetrics.heightPixels;
    }

    private void initVariables() {
        // Registration here is undone in onDestroy. The getBalance subscriber depends on it.
        EventBus.getDefault().register(this);

        JPushInterface.resumePush(this);
        JPushInterface.setDebugMode(true);
        //android获取Registration ID解决方案
        JPushUPSManager.registerToken(this, getString(R.string.jpush_key), null,
                "", new UPSRegisterCallBack() {
                    @Override
                    public void onResult(TokenResult result) {
                        // The callback only logs the token result and then asks for push
                        // permission. The token is not stored here.
                        LogUtil.d("UPS", result.toString());
                        JPushInterface.requestPermission(CustomerMainPageActivity.this);
                    }
                });

        // Must exist before getInfo and getNewCoupons at the end of this method add their
        // disposables to it.
        composite = new CompositeDisposable();

        infoWindow = new InfoWindow(this);

        mHandler = new Handler(Looper.getMainLooper());
        behavior = BottomSheetBehavior.from(binding.bottomSheet);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // In picking mode, any state change, such as a drag or an expand, is forced back
                // to collapsed. The sheet can only expand after showOrderInfo sets the flag.
                if (!showOrderInfo) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset runs from 0 (collapsed) to 1 (expanded). The header fades in as the
                // cancel button fades out. The alpha index is (int)(offset*20): 0.5 gives 10 and
                // 1.0 gives 20, the last entry. That entry becomes the alpha byte of a white
                // #AARRGGBB status-bar color. The map-top alpha is (int)(offset*255), so 0.5 gives
                // 127.
                if (showOrderInfo) {
                    binding.rlHead.setAlpha(1.0f * slideOffset);
                    binding.btnCancel.setAlpha(1 * (1 - slideOffset));

                    //顶部状态栏的白色背景逐渐显示
                    ImmersionBar.with(CustomerMainPageActivity.this)
                            .statusBarColor("#" + alphas[(int) (slideOffset * 20)] + "FFFFFF")
                            .titleBar(binding.topView)
                            .init();

                    //地图背景
                    binding.mapTop.setBackgroundColor(AnimUtils.changeAlpha(0xfffafafa, (int) (slideOffset * 255)));
                }
            }
        });

        // Starts the profile load, the new-coupon popup check and the tip picker. Pickup name and
        // phone default to the profile's values once getInfo replies.
        getInfo();
        getNewCoupons();
        createTipDialog();
    }

    /**
     * Reads the map only once and turns off the zoom buttons. The info-window adapter draws the
     * pin text that showInfoWindow sets. The RouteSearch is created on every call.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);//不显示缩放按钮

            aMap.setInfoWindowAdapter(infoWindow);

        }
        mRouteSearch = new RouteSearch(this);
    }

    private void addListener() {
        binding.tvGetAddress.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                // getAddress follows tvGetAddress exactly, including empty text and the
                // placeholder set in checkAddress. In order mode, every pickup change reloads the
                // send-order config for the new pickup. setGetInfo sets getTag before the text, so
                // that reload already uses the new point.
                getAddress = editable.toString();
                if (showOrderInfo) {
                    getSendOrderPageInfo();
                }
            }
        });
        binding.tvCustomerAddress.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                // customerAddress follows the recipient label as setCustomerInfo writes it.
                customerAddress = editable.toString();
            }
        });
        binding.tvSendTime.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                // orderTime is derived from the label, so the picker result and the default set in
                // createSendTimePickerDialog both update it the same way.
                parseSendTime(editable.toString());
            }
        });

        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab's title picks the page: 同城帮买 opens help-buy and 万能帮帮 opens
                // universal-help. The first tab is this page.
                if ("同城帮买".equals(businessTitles[position])) {
                    startActivity(new Intent(CustomerMainPageActivity.this, HelpBuyActivity.class));
                }
                if ("万能帮帮".equals(businessTitles[position])) {
                    startActivity(new Intent(CustomerMainPageActivity.this, UniversalHelpActivity.class));
                }
                // One second after any tab selection, the highlight goes back to the first tab,
                // whether or not another page was opened.
                new Handler().postDelayed(() -> binding.tabLayout.setCurrentTab(0), 1000);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Consumes the one-shot skip set before a programmatic move to a chosen address.
                if (isInputGetInfo) {
                    isInputGetInfo = false;
                    return;
                }

                // Only in picking mode does the end of a camera move look up the address under the
                // pin. In order mode, panning the map changes nothing.
                if (!showOrderInfo) {
                    getAddressFromCoordinate(cameraPosition.target);
                }

            }
        });

        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
                LogUtil.d("onBusRouteSearched", "" + i);
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                // The pin is removed before the route is drawn, because the route overlay marks
                // both ends itself. The field is nulled so that addMarker later builds a new pin.
                if (marker != null) {
                    marker.remove();
                    marker = null;
                }
                // Only the success code draws a route. Other codes are shown in a toast together
                // with the code number.
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null
                            && driveRouteResult.getPaths().size() > 0) {
                        mDriveRouteResult = driveRouteResult;
                        // Only the first path of the result is drawn, measured and used for the
                        // quote.
                        final DrivePath drivePath = mDriveRouteResult.getPaths()
                                .get(0);
                        if (mainRouteDriveOverlay != null) {
                            mainRouteDriveOverlay.removeFromMap();
                        }
                        mainRouteDriveOverlay = new MainRouteDriveOverlay(
                                CustomerMainPageActivity.this, aMap, drivePath,
                                mDriveRouteResult.getStartPos(),
                                mDriveRouteResult.getTargetPos());
                        // Called on a freshly built overlay before addToMap. The earlier overlay
                        // was removed above.
                        mainRouteDriveOverlay.removeFromMap();
                        mainRouteDriveOverlay.addToMap();
                        mainRouteDriveOverlay.zoomToSpan();

                        // The distance label comes from the drawn path's length in meters,
                        // formatted by calcDistance.
                        binding.tvDistance.setText(CommonUtils.calcDistance(drivePath.getDistance()));

                        marker = null;

                        // Re-quotes with the new route. merchantCalc returns at once if goods or
                        // weight have not been chosen yet.
                        merchantCalc();
                    } else {
                        ToastUtils.INSTANCE.toast("未找到合理路线");
                    }
                } else {
                    ToastUtils.INSTANCE.toast("路线规划失败\t" + i);
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                // Same steps as the drive callback, using the walk overlay. calculateRideRoute
                // picks this mode for distance_type 0 or 3.
                if (marker != null) {
                    marker.remove();
                    marker = null;
                }
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    if (walkRouteResult != null && walkRouteResult.getPaths() != null
                            && walkRouteResult.getPaths().size() > 0) {
                        mWalkRouteResult = walkRouteResult;
                        final WalkPath walkPath = mWalkRouteResult.getPaths()
                                .get(0);
                        if (mainRouteWalkOverlay != null) {
                            mainRouteWalkOverlay.removeFromMap();
                        }
                        mainRouteWalkOverlay = new MainRouteWalkOverlay(
                                CustomerMainPageActivity.this, aMap, walkPath,
                                mWalkRouteResult.getStartPos(),
                                mWalkRouteResult.getTargetPos());
                        mainRouteWalkOverlay.removeFromMap();
                        mainRouteWalkOverlay.addToMap();
                        mainRouteWalkOverlay.zoomToSpan();

                        binding.tvDistance.setText(CommonUtils.calcDistance(walkPath.getDistance()));

                        marker = null;

                        merchantCalc();
                    } else {
                        ToastUtils.INSTANCE.toast("未找到合理路线");
                    }
                } else {
                    ToastUtils.INSTANCE.toast("路线规划失败\t" + i);
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                // Same steps as the drive callback, using the ride overlay. calculateRideRoute
                // picks this mode for any distance_type other than 0, 1 and 3.
                if (marker != null) {
                    marker.remove();
                    marker = null;
                }
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    if (rideRouteResult != null && rideRouteResult.getPaths() != null
                            && rideRouteResult.getPaths().size() > 0) {
                        mRideRouteResult = rideRouteResult;
                        final RidePath ridePath = mRideRouteResult.getPaths()
                                .get(0);
                        if (mainRouteRideOverlay != null) {
                            mainRouteRideOverlay.removeFromMap();
                        }
                        mainRouteRideOverlay = new MainRouteRideOverlay(
                                CustomerMainPageActivity.this, aMap, ridePath,
                                mRideRouteResult.getStartPos(),
                                mRideRouteResult.getTargetPos());
                        mainRouteRideOverlay.removeFromMap();
                        mainRouteRideOverlay.addToMap();
                        mainRouteRideOverlay.zoomToSpan();

                        binding.tvDistance.setText(CommonUtils.calcDistance(ridePath.getDistance()));

                        marker = null;

                        merchantCalc();
                    } else {
                        ToastUtils.INSTANCE.toast("未找到合理路线");
                    }
                } else {
                    ToastUtils.INSTANCE.toast("路线规划失败\t" + i);
                }
            }
        });

        // Runs on every layout pass. In picking mode, the peek height follows the address card's
        // height plus 60dp, so the card stays fully visible when its text changes size.
        binding.cardAddress.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (!showOrderInfo) {
                behavior.setPeekHeight(binding.cardAddress.getHeight() + CommonUtils.dp2px(60), true);
            }
        });
    }

    /**
     * Asks for the location permission group at startup. Only the granted path is handled here,
     * and it starts locating.
     */
    private void andPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(permissions -> {
                    showMyLocation();
                })
                .start();
    }

    /**
     * Looks up one POI within 3000 meters of the camera target, with empty keyword, type and city.
     * While the search runs, the pin's search animation plays and its info window is hidden. The
     * first POI goes to checkAddress. A failed or empty search clears the pickup location fields
     * but keeps name and phone.
     */
    private void getAddressFromCoordinate(LatLng latLng) {
        // Before the first location fix the pin does not exist, so camera moves from the initial
        // map load are ignored.
        if (marker == null || mapSearchUtils == null) {
            return;
        }
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);
        query.setPageNum(1);

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(
                new LatLonPoint(latLng.latitude, latLng.longitude), 3000));
        poiSearch.searchPOIAsyn();

        mapSearchUtils.mapSearch();
        marker.hideInfoWindow();
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                if (i == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getPois() != null && !poiResult.getPois().isEmpty()) {
                    final PoiItem poiItem = poiResult.getPois().get(0);
                    checkAddress(poiItem);
                } else {
                    ToastUtils.INSTANCE.toast("附近地址搜索错误\t" + i);
                    // Stops the pin animation and shows the error in red on the pin. Clearing
                    // tvGetAddress also clears getAddress through the text watcher.
                    mapSearchUtils.stopMapSearch();
                    showInfoWindow("附近地址搜索错误", R.color.red_delete);
                    marker.setIcon(BitmapDescriptorFactory
                            .fromResource(R.drawable.map_pin));
                    binding.tvGetAddress.setText("");
                    getTag = "";
                    getTagAddress = "";
                    getDetailAddress = "";
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    //获取已开通的业务
    private void getOpenBusiness() {
        // Runs on each location update. titleArr has room for the fixed first title plus the two
        // optional ones, and copyOfRange trims it to the filled count. For example, business_auth
        // ["2"] gives index 2 and the titles 同城急送 and 同城帮买. Any extra business shows the business
        // bar and moves the swap button down to 27dp.
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .getOpenBusiness(GlobalVariables.INSTANCE.getTag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        JSONArray array = jsonObject.getJSONArray("business_auth");
                        String[] titleArr = new String[3];
                        int index = 0;
                        titleArr[index++] = "同城急送";
                        if (array.contains("2")) {
                            titleArr[index++] = "同城帮买";
                            binding.llBusiness.setVisibility(View.VISIBLE);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.btnSwitchGetCustomerInfo.getLayoutParams();
                            layoutParams.topMargin = CommonUtils.dp2px(27);
                            binding.btnSwitchGetCustomerInfo.requestLayout();
                        }
                        if (array.contains("4")) {
                            titleArr[index++] = "万能帮帮";
                            binding.llBusiness.setVisibility(View.VISIBLE);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.btnSwitchGetCustomerInfo.getLayoutParams();
                            layoutParams.topMargin = CommonUtils.dp2px(27);
                            binding.btnSwitchGetCustomerInfo.requestLayout();
                        }
                        businessTitles = Arrays.copyOfRange(titleArr, 0, index);
                        binding.tabLayout.setTabData(businessTitles);
                    }
                });
        composite.add(disposable);
    }

    //校验地址是否已开通服务
    private void checkAddress(PoiItem poiItem) {
        // Disposes any check still pending, so that during fast panning only the latest POI can
        // set the pickup.
        if (checkAddressDisposable != null) {
            checkAddressDisposable.dispose();
        }
        checkAddressDisposable = RetrofitWrap.getInstance()
                .getApi()
                .checkAddress(poiItem.getLatLonPoint().getLongitude() + "," + poiItem.getLatLonPoint().getLatitude(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();

                        // While the check runs, the pickup label shows a placeholder and the
                        // location fields are cleared. The watcher copies the placeholder into
                        // getAddress.
                        binding.tvGetAddress.setText("正在获取当前地址…");
                        getTagAddress = "";
                        getDetailAddress = "";
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        // A failed check clears the pickup and removes the courier markers, so the
                        // map no longer shows couriers for a point that is not valid.
                        ToastUtils.INSTANCE.toast(e.getMessage());
                        binding.tvGetAddress.setText("");
                        getTag = "";
                        getTagAddress = "";
                        getDetailAddress = "";
                        removeNearbyCourier();
                    }

                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        if (jsonObject.getString("is_use").equals("1")) {
                            // The POI title becomes the pickup address. The nulls keep the current
                            // detail, which onStart just emptied, and the profile name and phone.
                            // The tag is rebuilt longitude first.
                            setGetInfo(poiItem.getTitle(), null, null, null, poiItem.getLatLonPoint().getLongitude() + "," + poiItem.getLatLonPoint().getLatitude());

                            agent_id = jsonObject.getString("agent_id");
                            showInfoWindow("在这里取件", R.color.black_text_main);
                        } else {
                            // A point outside the service area is shown in orange on the pin. The
                            // pickup location, agent_id and courier markers are cleared, so the
                            // order cannot be quoted for this point.
                            showInfoWindow("该地址暂未开通服务", R.color.orange_warning);
                            binding.tvGetAddress.setText("");
                            getTag = "";

                            getTagAddress = "";
                            getDetailAddress = "";
                            agent_id = "";
                            removeNearbyCourier();
                        }
                        // The recommended-address popup can appear whether or not the centered
                        // point is served. Guava's Objects.equal also treats a missing field as
                        // simply not equal.
                        if (Objects.equal(jsonObject.getString("has_recommend_address"), "1")) {
                            showGetInfoPopup(jsonObject.getJSONObject("recommend_address"));
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Stops the pin's search animation and restores its normal icon once the
                        // check ends.
                        mapSearchUtils.stopMapSearch();
                        marker.setIcon(BitmapDescriptorFactory
                                .fromResource(R.drawable.map_pin));
                    }
                });
    }

    /**
     * Places the popup above the address card. The bottom margin is the sum of the recipient row,
     * pickup name line and pickup address heights plus 34dp. For example, 150, 60 and 70 px give
     * 280 px plus dp2px(34).
     */
    private void showGetInfoPopup(JSONObject jsonObject) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.llGetInfoPopup.getLayoutParams();
        layoutParams.bottomMargin = binding.rlCustomer.getHeight() + binding.tvGetNameTel.getHeight() + binding.tvGetAddress.getHeight() + CommonUtils.dp2px(34);
        binding.llGetInfoPopup.requestLayout();
        binding.tvGetInfoPopup.setText("取货：" + jsonObject.getString("address") + jsonObject.getString("detail") + "\n" + jsonObject.getString("contact_name") + " " + jsonObject.getString("contact_tel"));
        // This lambda replaces the activity listener that initView set for the same view. onClick
        // has no case for it.
        binding.tvGetInfoPopup.setOnClickListener(view -> {
            setGetInfo(jsonObject.getString("address"), jsonObject.getString("detail"), jsonObject.getString("contact_name"), jsonObject.getString("contact_tel"), jsonObject.getString("tag"));
            showInfoWindow("在这里取件", R.color.black_text_main);
            // Set before the camera animation so that arriving at the recommended point does not
            // start a new POI lookup over the address just applied.
            isInputGetInfo = true;
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(Double.parseDouble(getTag.split(",")[1]), Double.parseDouble(getTag.split(",")[0])),
                    16, 0, 0)));
        });
        // showOrderInfo hides this popup again when the order form opens.
        binding.llGetInfoPopup.setVisibility(View.VISIBLE);
    }

    //开启定位，定位后移动地图到当前位置
    private void showMyLocation() {
        // Checks the permission again before turning on the location layer. The location type is
        // set to show and the blue dot is hidden, so only the center pin marks the spot.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(permissions -> {
                    MyLocationStyle myLocationStyle = new MyLocationStyle();
                    myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
                    myLocationStyle.showMyLocation(false);//不显示定位小蓝点
                    aMap.setMyLocationStyle(myLocationStyle);
                    aMap.setMyLocationEnabled(true);

                    //定位成功监听器
                    aMap.setOnMyLocationChangeListener(aMapLocation -> {
                        // Each reported location updates the global tag as "longitude,latitude"
                        // and reloads the open businesses. The camera animation that follows ends
                        // in onCameraChangeFinish, which in picking mode starts the address lookup
                        // under the pin.
                        GlobalVariables.INSTANCE.setTag(aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
                        getOpenBusiness();
                        if (!showOrderInfo) {
                            addMarker();
                        }
                        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 16, 0, 0)));
                    });
                })
                .start();
    }

    //中心点标注，若不存在就新建并初始化mapSearchUtils，若已存在，只改变其position
    private void addMarker() {
        // The pin is placed half way between the top of the window and the top of the address
        // card, horizontally centered. For example, a card top at 1200 px gives y = 600.
        // setPointToCenter makes that pixel the camera target, so the point reported in
        // onCameraChangeFinish is the point under the pin.
        int[] location = new int[2];
        binding.cardAddress.getLocationInWindow(location);

        int x = binding.mapView.getWidth() / 2;
        int y = location[1] / 2;
        aMap.setPointToCenter(x, y);

        if (marker == null) {
            // Before a new pin is created, the map is cleared of any earlier overlays and markers.
            aMap.clear();
            marker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin)));
            mapSearchUtils = new MapSearchUtils(marker);
        }
        // Fixing the pin to a screen pixel keeps it still while the map pans underneath.
        marker.setPositionByPixels(x, y);
    }

    /**
     * Both the adapter text and the color id are shared, so the next call replaces them. marker
     * must already exist.
     */
    private void showInfoWindow(String msg, int id) {
        infoWindow.setText(msg, id);
        marker.showInfoWindow();
    }

    private void getWaitPayCount() {
        // Runs on every onResume. A wait_pay count above zero shows the banner with that number,
        // and an empty count or zero hides it. Failures are ignored and leave the banner as it
        // was.
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .getWaitPayCount("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        if (!TextUtils.isEmpty(jsonObject.getString("wait_pay")) &&
                                Integer.parseInt(jsonObject.getString("wait_pay")) > 0) {
                            binding.llWaitPay.setVisibility(View.VISIBLE);
                            binding.tvWaitPay.setText("您有" + jsonObject.getString("wait_pay") + "笔订单待支付 ");
                        } else {
                            binding.llWaitPay.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                    }
                });
        composite.add(disposable);
    }

    private void getNearCouriers() {
        // Disposes the pending request, so a quickly replaced pickup cannot redraw couriers for an
        // old point.
        if (getNearCouriersDisposable != null) {
            getNearCouriersDisposable.dispose();
        }
        getNearCouriersDisposable = RetrofitWrap.getInstance()
                .getApi()
                .getNearCouriers(getTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> strings) {
                        // The reply replaces the stored list fully before the redraw. An empty
                        // reply just clears the markers.
                        courierLatLngs.clear();
                        courierLatLngs.addAll(strings);
                        showNearbyCourier();
                    }
                });
    }

    /**
     * Removes the markers from the previous draw, then adds one courier icon for each stored
     * point. Each string is "longitude,latitude", so "120.1,30.2" becomes LatLng(30.2, 120.1).
     * Entries that fail to parse are skipped by the catch.
     */
    private void showNearbyCourier() {
        // 手动将之前添加的图层移除
        for (Marker marker : courierMarkers) {
            marker.remove();
        }
        courierMarkers.clear();

        for (String courierLatLng : courierLatLngs) {
            try {
                LatLng latLng = new LatLng(Double.parseDouble(courierLatLng.split(",")[1]), Double.parseDouble(courierLatLng.split(",")[0]));
                courierMarkers.add(aMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.courier))));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Removes the courier markers but keeps courierLatLngs.
     */
    private void removeNearbyCourier() {
        // 手动将之前添加的图层移除
        for (Marker marker : courierMarkers) {
            marker.remove();
        }
        courierMarkers.clear();
    }

    /**
     * onStart first loads the cached user and phone into the globals, so code that reads the user
     * before the reply sees the last saved profile. On success, the globals and the cache are
     * updated, the pickup name and phone default to the merchant name and contact phone, and the
     * find-pay controls show only when open_help_pay_func is 1.
     */
    private void getInfo() {
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .getInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<User>() {
                    @Override
                    protected void onStart() {
                        super.onStart();

                        GlobalVariables.INSTANCE.setUser(JSON.parseObject(SharedPreferenceUtil.getString("user"), User.class));
                        GlobalVariables.INSTANCE.setUserTel(SharedPreferenceUtil.getString("user_tel"));

                    }

                    @Override
                    protected void onSuccess(User user) {
                        GlobalVariables.INSTANCE.setUser(user);
                        SharedPreferenceUtil.putString("user", JSON.toJSONString(user));
                        GlobalVariables.INSTANCE.setUserTel(user.getTel());
                        SharedPreferenceUtil.putString("user_tel", user.getTel());
                        binding.tvGetNameTel.setText(user.getMerchant_name() + " " + user.getContact_tel());
                        getName = user.getMerchant_name();
                        getTel = user.getContact_tel();
                        PushHelper.INSTANCE.setTag();
                        if (GlobalVariables.INSTANCE.getUser().getOpen_help_pay_func() == 1) {
                            binding.rlFindPay.setVisibility(View.VISIBLE);
                            binding.ivFindPayPopup.setVisibility(View.VISIBLE);
                        } else {
                            binding.rlFindPay.setVisibility(View.GONE);
                            binding.ivFindPayPopup.setVisibility(View.GONE);
                        }
                    }
                });
        composite.add(disposable);
    }

    /**
     * onStart loads the cached config and clears the quote, goods, transport and coupon state, so
     * nothing from the previous config can be sent. On success, the config is cached, transport
     * ids are mapped to their names and every dialog is rebuilt. Map entries from earlier loads
     * stay, and a repeated id overwrites its name.
     */
    private void getSendOrderPageInfo() {
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .getSendOrderPageInfo(getTag, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<SendOrderConfig>() {
                    @Override
                    protected void onStart() {
                        super.onStart();

                        GlobalVariables.INSTANCE.setSendOrderConfig(JSON.parseObject(SharedPreferenceUtil.getString("send_order_config"), SendOrderConfig.class));
                        sendOrderConfig = GlobalVariables.INSTANCE.getSendOrderConfig();
                        showProgressDialog();
                        price = "";
                        order_key = "";
                        item_id = "";
                        weight = "";
                        transport_ids.clear();
                        binding.tvWeight.setText("");
                        binding.tvGoodsInfo.setText("");
                        binding.tvSpecialTransport.setText("");
                        clearCoupon();
                        binding.tvCoupon.setText("");
                        coupons.clear();
                    }

                    @Override
                    protected void onSuccess(SendOrderConfig config) {
                        GlobalVariables.INSTANCE.setSendOrderConfig(config);
                        SharedPreferenceUtil.putString("send_order_config", JSON.toJSONString(config));
                        sendOrderConfig = config;

                        for (SendOrderConfig.SpecialTransport specialTransport : sendOrderConfig.getSpecial_transport()) {
                            specialTransportMap.put(specialTransport.getTransport_id(), specialTransport.getTransport_name());
                        }

                        loadSendOrderConfig();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    private void loadSendOrderConfig() {
        // changePayType runs inside this call, but its getCoupons returns early because onStart
        // just cleared price.
        createPayTypeDialog();
        // The send time is reset first, so restored goods are quoted for it, not the last order's.
        createSendTimePickerDialog();
        createGoodsPickerDialog();
        createSpecialTransportDialog();
    }

    private void createPayTypeDialog() {
        // A new dialog is built on every config load. Each option is shown only if its id is in
        // pay_type, and its click sets the type and closes the dialog.
        payTypeDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        payTypeDialog.setCanceledOnTouchOutside(true);
        View root = getLayoutInflater().inflate(R.layout.pay_type_bottom_dialog, null);
        TextView tvOnline = root.findViewById(R.id.tv_online);
        TextView tvReserve = root.findViewById(R.id.tv_reserve);
        TextView tvCancel = root.findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(v -> {
            if (payTypeDialog != null) {
                if (payTypeDialog.isShowing()) {
                    payTypeDialog.dismiss();
                }
            }
        });

        if (sendOrderConfig.getPay_info().getPay_type().contains("1")) {
            tvOnline.setVisibility(View.VISIBLE);
            tvOnline.setOnClickListener(v -> {
                changePayType("1");
                payTypeDialog.dismiss();
            });
        }
        // The default is "3" when it is offered, otherwise the first listed type. For example,
        // ["1"] gives "1" and ["1","3"] gives "3".
        if (sendOrderConfig.getPay_info().getPay_type().contains("3")) {
            tvReserve.setVisibility(View.VISIBLE);
            tvReserve.setOnClickListener(v -> {
                changePayType("3");
                payTypeDialog.dismiss();
            });
            changePayType("3");
        } else {
            changePayType(sendOrderConfig.getPay_info().getPay_type().get(0));
        }

        payTypeDialog.setContentView(root);

        // The parent exists only after setContentView. Making it transparent leaves the inflated
        // layout's own background as the only one shown.
        View parent = (View) root.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Only "1" and "3" change the label. "3" also shows the reserve balance from the current
     * config. Coupons are reloaded because the usable-coupon query includes pay_type.
     */
    private void changePayType(String id) {
        pay_type = id;
        if (pay_type.equals("1")) {
            binding.tvPayType.setText("在线支付");
            binding.llReverse.setVisibility(View.GONE);
        } else if (pay_type.equals("3")) {
            binding.tvPayType.setText("扣储备金");
            binding.llReverse.setVisibility(View.VISIBLE);
            binding.tvReverseAccount.setText("余额：" + sendOrderConfig.getPay_info().getAccount());
        }
        getCoupons();
    }

    private void createSendTimePickerDialog() {
        // The three lists are the day, hour and minute columns. The immediate option, if present,
        // is one of the day entries.
        ArrayList<ArrayList> dateList = SendTimeUtils.getSendTimePickerDialogDate(sendOrderConfig.getExpect_send(), sendOrderConfig.getOpen_time(), "立即送达");
        ArrayList<String> options1Items = dateList.get(0);
        ArrayList<ArrayList<String>> options2Items = dateList.get(1);
        ArrayList<ArrayList<ArrayList<String>>> options3Items = dateList.get(2);

        pickerViewSendTime = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            if (options1Items.get(options1).equals("立即送达")) {
                binding.tvSendTime.setText("立即送达");
            } else {
                // The label is "day<TAB>hour:minute", with the hour and minute units removed. For
                // example, the day 今天, hour 14时 and minute 30分 give "今天\t14:30". parseSendTime
                // later splits this on the tab.
                binding.tvSendTime.setText(options1Items.get(options1) + "\t" + options2Items.get(options1).get(option2).replace("时", "") + ":" + options3Items.get(options1).get(option2).get(options3).replace("分", ""));
            }
            pickerViewSendTime.dismiss();
            // The send time is part of the quote, so a new choice re-quotes.
            merchantCalc();
        })
                .setLayoutRes(R.layout.send_time_picker_view, view -> {
                    TextView tvCancel = view.findViewById(R.id.tv_cancel);
                    TextView tvConfirm = view.findViewById(R.id.tv_confirm);
                    tvCancel.setOnClickListener(v -> pickerViewSendTime.dismiss());
                    tvConfirm.setOnClickListener(v -> pickerViewSendTime.returnData());
                })
                .build();
        pickerViewSendTime.setPicker(options1Items, options2Items, options3Items);
        // Sets a default label right away. The watcher turns it into orderTime before
        // createGoodsPickerDialog can quote restored goods.
        if (options1Items.contains("立即送达")) {
            binding.tvSendTime.setText("立即送达");
        } else {
            binding.tvSendTime.setText(options1Items.get(0) + "\t" + options2Items.get(0).get(0).replace("时", "") + ":" + options3Items.get(0).get(0).get(0).replace("分", ""));
        }
    }

    private void parseSendTime(String text) {
        // Any label containing 立即 means immediate delivery and sends an empty order time.
        if (text.contains("立即")) {
            orderTime = "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String str = "";
            // The first two characters pick today, tomorrow or the day after, and the time after
            // the tab is appended. For example, "明天\t09:15" gives tomorrow's yyyy-MM-dd followed
            // by " 09:15". Any other prefix leaves the date part empty.
            switch (text.substring(0, 2)) {
                case "今天":
                    str = sdf.format(new Date());
                    break;
                case "明天":
                    // The day offsets are computed in int milliseconds: 86,400,000 for one day and
                    // 172,800,000 for two, both within int range.
                    str = sdf.format(new Date(System.currentTimeMillis() + 1000 * 3600 * 24));
                    break;
                case "后天":
                    str = sdf.format(new Date(System.currentTimeMillis() + 1000 * 3600 * 24 * 2));
                    break;
            }
            orderTime = str + " " + text.split("\t")[1];
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void createGoodsPickerDialog() {
        List<String> weights = new ArrayList<>();
        // i is increased inside add, so the entries run from 1kg to max_weight kg. For example, a
        // max of 3 gives 1kg, 2kg and 3kg. Every item shares this same list as its second column.
        for (int i = 0; i < sendOrderConfig.getItem_config().getMax_weight(); ) {
            weights.add(++i + "kg");
        }
        List<List<String>> items = new ArrayList<>();
        for (int i = 0; i < sendOrderConfig.getItem_config().getItem_list().size(); i++) {
            items.add(weights);
        }
        pickerViewGoods = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            item_id = sendOrderConfig.getItem_config().getItem_list().get(options1).getId();
            // The weight is kept as a bare number by removing "kg". Goods and weight are both
            // required by merchantCalc and createOrder.
            weight = items.get(options1).get(option2).replace("kg", "");
            binding.tvWeight.setText(items.get(options1).get(option2));
            binding.tvGoodsInfo.setText(sendOrderConfig.getItem_config().getItem_list().get(options1).getItem_name() + "\t" + items.get(options1).get(option2));
            pickerViewGoods.dismiss();
            merchantCalc();
        })
                .setLayoutRes(R.layout.goods_picker_view, view -> {
                    TextView tvCancel = view.findViewById(R.id.tv_cancel);
                    TextView tvConfirm = view.findViewById(R.id.tv_confirm);
                    tvCancel.setOnClickListener(v -> pickerViewGoods.dismiss());
                    tvConfirm.setOnClickListener(v -> pickerViewGoods.returnData());
                })
                .build();
        pickerViewGoods.setPicker(sendOrderConfig.getItem_config().getItem_list(), items);

        // Only when is_customer is "0", the goods and weight cached by the last createOrder are
        // restored if that item id is still offered. The weight selects index weight-1, so a
        // cached "5" selects 5kg at index 4. If the id is not found, nothing is restored.
        if (Objects.equal(GlobalVariables.INSTANCE.getUser().getIs_customer(), "0")) {
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getString("item_id")) && !TextUtils.isEmpty(SharedPreferenceUtil.getString("weight"))) {
                String itemId = SharedPreferenceUtil.getString("item_id");
                String weightInfo = SharedPreferenceUtil.getString("weight");
                for (int i = 0; i < sendOrderConfig.getItem_config().getItem_list().size(); i++) {
                    if (Objects.equal(sendOrderConfig.getItem_config().getItem_list().get(i).getId(), itemId)) {
                        pickerViewGoods.setSelectOptions(i, Integer.parseInt(weightInfo) - 1);
                        item_id = itemId;
                        weight = weightInfo;
                        binding.tvWeight.setText(weightInfo + "kg");
                        binding.tvGoodsInfo.setText(sendOrderConfig.getItem_config().getItem_list().get(i).getItem_name() + "\t" + items.get(i).get(Integer.parseInt(weightInfo) - 1));
                        merchantCalc();
                        break;
                    }
                }
            }
        }
    }

    private void createSpecialTransportDialog() {
        // The dialog is built only when the config lists special transports. onClick shows a toast
        // instead when the loaded list is empty.
        if (!sendOrderConfig.getSpecial_transport().isEmpty()) {
            Bundle args = new Bundle();
            args.putParcelableArrayList("SpecialTransport", (ArrayList<? extends Parcelable>) sendOrderConfig.getSpecial_transport());
            specialTransportDialog = SpecialTransportDialog.newInstance(args);
            specialTransportDialog.setIPickSpecialTransport(list -> {
                transport_ids.clear();
                transport_ids.addAll(list);
                // The chosen ids are passed back so the dialog shows them checked next time. Names
                // come from specialTransportMap, joined with "、", and ids with no name are dropped
                // by skipNulls. The transports are part of the quote, so it re-quotes.
                specialTransportDialog.setTransportIds(transport_ids);
                ArrayList<String> names = new ArrayList<>();
                for (String item : transport_ids) {
                    names.add(specialTransportMap.get(item));
                }
                binding.tvSpecialTransport.setText(Joiner.on("、").skipNulls().join(names));
                merchantCalc();
            });
        }
    }

    private void getCoupons() {
        // Coupons depend on the quoted price, so nothing is requested until a quote exists.
        if (TextUtils.isEmpty(price)) {
            return;
        }
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .getUseCoupons(String.valueOf(price), pay_type, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<Coupon>>() {
                    @Override
                    protected void onSuccess(List<Coupon> couponList) {
                        // The old selection is dropped before the new list replaces coupons, so a
                        // coupon that is no longer usable cannot stay applied.
                        clearCoupon();
                        coupons = (ArrayList<Coupon>) couponList;
                        setCouponUsefulCount();
                        // tvCoupon is non-empty only when setCouponUsefulCount found a usable
                        // coupon. In that case the first usable entry is applied automatically.
                        if (!TextUtils.isEmpty(binding.tvCoupon.getText().toString())) {
                            for (Coupon coupon : coupons) {
                                if (coupon.getIs_use() == 1) {
                                    selectCoupon = coupon;
                                    break;
                                }
                            }
                            setPayFee();
                        }
                    }
                });
        composite.add(disposable);
    }

    /**
     * Counts coupons with is_use 1 and shows "N张可用", or empty text when there are none. getCoupons
     * reads this text to decide whether to pick a coupon automatically.
     */
    private void setCouponUsefulCount() {
        int count = 0;
        for (Coupon item : coupons) {
            if (item.getIs_use() == 1) {
                count++;
            }
        }
        if (count == 0) {
            binding.tvCoupon.setText("");
        } else {
            binding.tvCoupon.setText(count + "张可用");
        }
    }

    private void createCouponDialog() {
        // A new dialog is built on each tap from the current list. The selected coupon's id is
        // passed so the dialog can mark it. A pick sets the selection and refreshes the shown
        // price.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("coupons", coupons);
        if (selectCoupon != null) {
            bundle.putString("couponId", selectCoupon.getId());
            LogUtil.d("putString", selectCoupon.getId());
        }
        couponSelectDialog = CouponSelectDialog.newInstance(bundle);
        couponSelectDialog.setISelectCoupon(coupon -> {
            selectCoupon = coupon;
            setPayFee();
        });
    }

    /**
     * Also refreshes the display. With no coupon and a price, setPayFee shows the usable-coupon
     * count again.
     */
    private void clearCoupon() {
        selectCoupon = null;
        setPayFee();
    }

    //小费选择滚轮
    private void createTipDialog() {
        // Built only once, because its options do not depend on the config. Entry 0 means no tip
        // and is followed by 1元 to 15元, 16 entries in all.
        if (pickerViewTip == null) {

            List<String> money = new ArrayList<>();
            money.add(0, "不给小费");
            for (int i = 0; i < 15; ) {
                money.add(++i + "元");
            }

            pickerViewTip = new OptionsPickerBuilder(this, (optionsPosition, option2, options3, v) -> {
                // For example, choosing 5元 gives tip "5". The tip is added on the client in
                // setPayFee, so no new quote is needed.
                if (optionsPosition == 0) {
                    binding.tvTip.setText("");
                    tip = "0";
                } else {
                    binding.tvTip.setText(money.get(optionsPosition));
                    tip = money.get(optionsPosition).replace("元", "");
                }
                pickerViewTip.dismiss();
                setPayFee();
            })
                    .setLayoutRes(R.layout.tip_picker_view, view -> {
                        TextView tvCancel = view.findViewById(R.id.tv_cancel);
                        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
                        tvCancel.setOnClickListener(v -> pickerViewTip.dismiss());
                        tvConfirm.setOnClickListener(v -> pickerViewTip.returnData());
                    })
                    .setTextXOffset(6, 6, 6)
                    .build();
            pickerViewTip.setPicker(money);
        }
    }

    private void merchantCalc() {
        // A quote needs goods and weight. Without them, the route and option changes that call
        // this do nothing.
        if (TextUtils.isEmpty(item_id) || TextUtils.isEmpty(weight)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("address", getAddress);
        params.put("tag", getTag);
        params.put("customer_address", customerAddress);
        params.put("customer_tag", customerTag);
        params.put("agent_id", agent_id);
        params.put("item_id", item_id);
        params.put("weight", weight);
        params.put("order_time", orderTime);
        // Transport ids are joined with commas, so ["2","5"] gives "2,5". An empty selection sends
        // an empty string.
        params.put("transport_ids", transport_ids.isEmpty() ? "" : Joiner.on(",").join(transport_ids));
        params.put("business_type", "1");

        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .merchantCalc(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<CalcPayFee>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(CalcPayFee calcPayFee) {
                        // A new quote replaces the price, order_key and fee lines. Coupons are
                        // then reloaded for the new price, and the total is redrawn.
                        price = calcPayFee.getPay_fee();
                        order_key = calcPayFee.getOrder_key();
                        payFeeDetails.clear();
                        payFeeDetails.addAll(calcPayFee.getPay_fee_detail());
                        getCoupons();
                        setPayFee();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    private void showPayFeeDetailDialog() {
        Bundle bundle = new Bundle();
        // Extra lines go into a copy, so the coupon and tip lines are never added to payFeeDetails
        // itself.
        ArrayList<PayFeeDetail> temp = new ArrayList<>(payFeeDetails);
        if (selectCoupon != null) {
            PayFeeDetail couponDetail = new PayFeeDetail();
            couponDetail.setType_name("优惠券抵扣");
            couponDetail.setValue("");
            // The coupon line shows amount from the last setPayFee as a negative figure. The tip
            // line is added only when a tip was chosen.
            couponDetail.setMoney("-" + CommonUtils.subZeroAndDot(Arith.scale(amount)));
            temp.add(couponDetail);
        }
        if (!Objects.equal(tip, "0")) {
            PayFeeDetail tipDetail = new PayFeeDetail();
            tipDetail.setType_name("小费");
            tipDetail.setValue("");
            tipDetail.setMoney(CommonUtils.subZeroAndDot(Arith.scale(tip)));
            temp.add(tipDetail);
        }
        bundle.putParcelableArrayList("payFeeDetails", temp);
        PayFeeDetailsDialog dialog = PayFeeDetailsDialog.newInstance(bundle);
        // The fee-rule screen gets the pickup tag and business type "1".
        dialog.setICalcRule(() -> {
            startActivity(new Intent(this, CalcRuleActivity.class)
                    .putExtra("tag", getTag).putExtra("business_type", "1"));
        });
        dialog.show(getSupportFragmentManager(), "PayFeeDetailsDialog");
    }

    private void setPayFee() {
        // With no quote, the price block is hidden, a no-price hint is shown and the detail button
        // stops taking clicks.
        if (TextUtils.isEmpty(price)) {
            binding.llPrice.setVisibility(View.GONE);
            binding.btnPayFeeDetail.setVisibility(View.INVISIBLE);
            binding.btnPayFeeDetail.setClickable(false);
            binding.tvNoPrice.setVisibility(View.VISIBLE);
            return;
        }
        binding.tvNoPrice.setVisibility(View.GONE);
        binding.btnPayFeeDetail.setVisibility(View.VISIBLE);
        binding.btnPayFeeDetail.setClickable(true);
        binding.llPrice.setVisibility(View.VISIBLE);

        String temp;
        // With a coupon, CouponCalc supplies the struck-through original price, the coupon text,
        // the shown price and the deduction amount. The coupon text replaces the usable count in
        // tvCoupon.
        if (selectCoupon != null) {
            binding.tvOldPrice.setVisibility(View.VISIBLE);
            CouponCalc couponCalc = new CouponCalc(selectCoupon, price, tip);
            String oldPrice = couponCalc.getOldPrice();
            String couponDesc = couponCalc.getCouponDesc();
            temp = couponCalc.getShowPrice();
            amount = couponCalc.getAmount();

            binding.tvOldPrice.setText(CommonUtils.subZeroAndDot(Arith.scale(oldPrice)) + "元");
            binding.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.tvCoupon.setText(couponDesc);
        } else {
            setCouponUsefulCount();

            binding.tvOldPrice.setVisibility(View.GONE);
            // Without a coupon, the total is the quote plus the tip. For example, price "12.5" and
            // tip "3" give "15.5".
            temp = Arith.add(price, tip);
        }
        // For online payment, a total below 0.01, for example when a coupon covers the whole fee,
        // is shown as 0.01. Reserve payment can show zero.
        if (Double.parseDouble(temp) < 0.01 && Objects.equal(pay_type, "1")) {
            temp = "0.01";
        }
        binding.tvPriceNow.setText(CommonUtils.subZeroAndDot(Arith.scale(temp)));
    }

    private void createOrder(boolean is_help_pay_order) {
        // The addresses, goods and transports are not sent again. The order carries order_key from
        // the last merchantCalc, plus the contact, payment, coupon, time, tip and note fields.
        if (TextUtils.isEmpty(item_id) || TextUtils.isEmpty(weight)) {
            ToastUtils.INSTANCE.toast("请先选择物品信息");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("get_tel", getTel);
        params.put("get_name", getName);
        params.put("pay_type", pay_type);
        params.put("order_key", order_key);
        params.put("customer_tel", customerTel);
        params.put("customer_name", customerName);
        params.put("coupon_id", selectCoupon != null ? selectCoupon.getId() : "");
        params.put("pre_time", orderTime);
        params.put("tip", Objects.equal(tip, "0") ? "" : CommonUtils.subZeroAndDot(tip));
        params.put("order_note", TextUtils.isEmpty(note) ? "" : note);
        params.put("order_photo", !TextUtils.isEmpty(noteUrls) ? noteUrls : "");
        params.put("is_help_pay_order", is_help_pay_order ? "1" : "0");

        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .createOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<PaySuccess>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                        // Only the pressed button shows a spinner. onFinish resets both buttons.
                        if (is_help_pay_order) {
                            binding.tvFindPay.setText("");
                            binding.findPayLoading.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvSendOrder.setText("");
                            binding.sendOrderLoading.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        // Code 202 opens online payment with the response's data object. Code 209
                        // opens the order detail for the returned order_id. In both cases the
                        // goods are cached and the form is reset first. Any other error is only
                        // shown in a toast.
                        if (e.getErrorCode() == 202) {
                            // Saved before clearOrderInfo empties them. createGoodsPickerDialog
                            // restores them from these keys on the next config load.
                            SharedPreferenceUtil.putString("item_id", item_id);
                            SharedPreferenceUtil.putString("weight", weight);
                            clearOrderInfo();
                            JSONObject object = JSON.parseObject(e.getResponse()).getJSONObject("data");
                            Intent intent = new Intent(CustomerMainPageActivity.this, OnlinePayActivity.class);
                            intent.putExtra("data", object.toJSONString());
                            intent.putExtra("business_type", "1");
                            startActivity(intent);
                        } else if (e.getErrorCode() == 209) {
                            SharedPreferenceUtil.putString("item_id", item_id);
                            SharedPreferenceUtil.putString("weight", weight);
                            clearOrderInfo();
                            JSONObject object = JSON.parseObject(e.getResponse()).getJSONObject("data");
                            Intent intent = new Intent(CustomerMainPageActivity.this, FindPayOrderDetailActivity.class);
                            intent.putExtra("order_id", object.getString("order_id"));
                            startActivity(intent);
                        } else {
                            ToastUtils.INSTANCE.toast(e.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(PaySuccess paySuccess) {
                        ToastUtils.INSTANCE.toast("下单成功");
                        SharedPreferenceUtil.putString("item_id", item_id);
                        SharedPreferenceUtil.putString("weight", weight);
                        clearOrderInfo();
                        // After a successful order, only reserve payment ("3") opens the success
                        // screen. For other types, only the toast and the reset happen.
                        if (paySuccess.getPay_type().equals("3")) {
                            Intent intent = new Intent(CustomerMainPageActivity.this, PaySuccessActivity.class);
                            intent.putExtra("paySuccess", paySuccess);
                            intent.putExtra("business_type", "1");
                            startActivity(intent);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        binding.tvSendOrder.setText("立即下单");
                        binding.sendOrderLoading.setVisibility(View.GONE);
                        binding.tvFindPay.setText("找人付");
                        binding.findPayLoading.setVisibility(View.GONE);
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    private void getNewCoupons() {
        // Shows the coupon popup only when new-customer or manual coupons exist, with one section
        // for each non-empty list. Failures are ignored.
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .getNewCoupon()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<NewCoupon>() {
                    @Override
                    protected void onSuccess(NewCoupon coupons) {
                        if (coupons.getManual_coupons().isEmpty() && coupons.getNew_coupons().isEmpty()) {
                            return;
                        }
                        CouponDialog dialog = CouponDialog.newInstance(null);
                        if (!coupons.getNew_coupons().isEmpty()) {
                            dialog.addCoupons(coupons.getNew_coupons(), dialog.NEW_CUSTOMER);
                        }
                        if (!coupons.getManual_coupons().isEmpty()) {
                            dialog.addCoupons(coupons.getManual_coupons(), dialog.TEAM);
                        }
                        dialog.show(getSupportFragmentManager(), "CouponDialog");
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                    }
                });
        composite.add(disposable);
    }

    /**
     * Enters order mode. The sheet height is the window height minus the navigation bar minus the
     * bottom of the header row, plus 36dp. For example, 2400 - 120 - (80 + 150) gives 2050 px plus
     * dp2px(36). The peek height becomes 460dp, and setting the flag lets the sheet expand.
     */
    private void showOrderInfo() {
        binding.llGetInfoPopup.setVisibility(View.GONE);
        binding.llOrderInfo.setVisibility(View.VISIBLE);
        binding.llBottomBar.setVisibility(View.VISIBLE);
        int[] location = new int[2];
        binding.rlHead.getLocationInWindow(location);
        int height = windowHeight - ImmersionBar.getNavigationBarHeight(this) - (location[1] + binding.rlHead.getHeight()) + CommonUtils.dp2px(36);

        ViewGroup.LayoutParams bottomSheetParams = binding.bottomSheet.getLayoutParams();
        bottomSheetParams.height = height;
        binding.bottomSheet.setLayoutParams(bottomSheetParams);
        binding.bottomSheet.requestLayout();

        behavior.setPeekHeight(CommonUtils.dp2px(460));
        binding.btnMineCenter.setVisibility(View.GONE);
        binding.btnOrder.setVisibility(View.GONE);
        binding.btnCancel.setVisibility(View.VISIBLE);
        showOrderInfo = true;
        binding.btnSwitchGetCustomerInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves order mode. It restores the wrap-content height and the card-based peek height, hides
     * the order buttons, and sets the header, status bar and map top to the values onSlide gives
     * at offset 0.
     */
    private void hideOrderInfo() {
        binding.llOrderInfo.setVisibility(View.GONE);
        binding.llBottomBar.setVisibility(View.GONE);
        ViewGroup.LayoutParams bottomSheetParams = binding.bottomSheet.getLayoutParams();
        bottomSheetParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.bottomSheet.setLayoutParams(bottomSheetParams);
        binding.bottomSheet.requestLayout();

        behavior.setPeekHeight(binding.cardAddress.getHeight() + CommonUtils.dp2px(60), true);
        binding.btnMineCenter.setVisibility(View.VISIBLE);
        binding.btnOrder.setVisibility(View.VISIBLE);
        binding.btnCancel.setVisibility(View.GONE);
        showOrderInfo = false;
        binding.btnSwitchGetCustomerInfo.setVisibility(View.GONE);

        binding.rlHead.setAlpha(0);
        ImmersionBar.with(this)
                .statusBarColor("#" + alphas[0] + "FFFFFF")
                .titleBar(binding.topView)
                .init();

        binding.mapTop.setBackgroundColor(AnimUtils.changeAlpha(0xfffafafa, 0));
    }

    //构造订单信息为初始状态
    private void clearOrderInfo() {
        // Resets the recipient, goods, tip, notes, quote, transports and coupons. The pickup
        // fields are kept. pay_type and orderTime stay as they are, and the next config load sets
        // them again.
        customerAddress = "";
        customerTagAddress = "";
        customerDetailAddress = "";
        customerName = "";
        customerTel = "";
        customerTag = "";
        agent_id = "";
        item_id = "";
        weight = "";
        tip = "0";
        noteUrls = "";
        note = "";
        price = "";
        order_key = "";
        transport_ids.clear();
        binding.tvCustomerAddress.setText("");
        binding.tvCustomerNameTel.setText("");
        binding.tvGoodsInfo.setText("");
        binding.tvSpecialTransport.setText("");
        clearCoupon();
        binding.tvCoupon.setText("");
        coupons.clear();

        binding.tvTip.setText("");
        binding.tvNotes.setText("");
        binding.tvWeight.setText("");

        // The map is recentered on the pin's pixel and then cleared of the route, couriers and
        // pin. showMyLocation then locates again, and the location callback puts the pin back and
        // starts a new address lookup.
        aMap.setInfoWindowAdapter(infoWindow);
        hideOrderInfo();
        int[] location = new int[2];
        binding.cardAddress.getLocationInWindow(location);
        int x = binding.mapView.getWidth() / 2;
        int y = location[1] / 2;
        aMap.setPointToCenter(x, y);
        aMap.clear();
        showMyLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens return nothing, so only RESULT_OK is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INPUT_GET_INFO:
                    // A new pickup in order mode redraws the route, and the route callback
                    // re-quotes. The text change also reloads the config through the watcher. In
                    // picking mode, the camera moves there with the lookup skipped.
                    setGetInfo(data.getStringExtra("tag_address"), data.getStringExtra("address"), data.getStringExtra("name"), data.getStringExtra("tel"), data.getStringExtra("tag"));
                    agent_id = data.getStringExtra("agent_id");

                    if (showOrderInfo) {
                        calculateRideRoute();
                    } else {
                        isInputGetInfo = true;
                        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                new LatLng(Double.parseDouble(getTag.split(",")[1]), Double.parseDouble(getTag.split(",")[0])), 16, 0, 0)));
                    }
                    break;
                case INPUT_CUSTOMER_INFO:
                    setCustomerInfo(data.getStringExtra("tag_address"), data.getStringExtra("address"), data.getStringExtra("name"), data.getStringExtra("tel"), data.getStringExtra("tag"));
                    // The first recipient switches to order mode, collapses the sheet and loads
                    // the config. A route is computed for every new recipient.
                    if (!showOrderInfo) {
                        showOrderInfo();
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        getSendOrderPageInfo();
                    }
                    calculateRideRoute();
                    break;
                case INPUT_NOTES:
                    noteUrls = data.getStringExtra("noteUrls");
                    note = TextUtils.isEmpty(data.getStringExtra("note")) ? "" : data.getStringExtra("note");
                    // When image URLs are present, the note label gets an image marker after the
                    // text.
                    binding.tvNotes.setText(note + (!TextUtils.isEmpty(noteUrls) ? "[图片备注]" : ""));
                    break;
            }
        }
    }

    /**
     * Chooses the route mode from distance_type: 0 or 3 walks, 1 drives and any other value rides.
     * Both tags are "longitude,latitude", so "120.15,30.28" becomes LatLonPoint(30.28, 120.15).
     * The result arrives in the route listener set in addListener.
     */
    private void calculateRideRoute() {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(Double.parseDouble(getTag.split(",")[1]), Double.parseDouble(getTag.split(",")[0])),
                new LatLonPoint(Double.parseDouble(customerTag.split(",")[1]), Double.parseDouble(customerTag.split(",")[0])));
        switch (GlobalVariables.INSTANCE.getUser().getDistance_type()) {
            case 0:
            case 3:
                RouteSearch.WalkRouteQuery walkRouteQuery = new RouteSearch.WalkRouteQuery(fromAndTo);
                mRouteSearch.calculateWalkRouteAsyn(walkRouteQuery);
                break;
            case 1:
                RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 2, null, null, "");
                mRouteSearch.calculateDriveRouteAsyn(driveRouteQuery);
                break;
            default:
                RouteSearch.RideRouteQuery rideRouteQuery = new RouteSearch.RideRouteQuery(fromAndTo);
                mRouteSearch.calculateRideRouteAsyn(rideRouteQuery);
        }
    }

    /**
     * Checks whether the recipient's point is served as a pickup before swapping the two ends. If
     * it is, its agent_id replaces the current one and the swap goes ahead. If not, only a toast
     * is shown.
     */
    private void switchGetCustomerInfo() {
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .checkAddress(customerTag, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        if ("1".equals(jsonObject.getString("is_use"))) {
                            agent_id = jsonObject.getString("agent_id");
                            reserveGetCustomerInfo();
                        } else {
                            ToastUtils.INSTANCE.toast("当前取单地址暂未开通服务");
                        }
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    private void reserveGetCustomerInfo() {
        // The pickup values are copied first, because setGetInfo overwrites them before
        // setCustomerInfo needs the old ones.
        String tempTagAddress = getTagAddress;
        String tempDetailAddress = getDetailAddress;
        String tempName = getName;
        String tempTel = getTel;
        String tempTag = getTag;
        setGetInfo(customerTagAddress, customerDetailAddress, customerName, customerTel, customerTag);
        setCustomerInfo(tempTagAddress, tempDetailAddress, tempName, tempTel, tempTag);
        calculateRideRoute();
    }

    @SuppressLint("SetTextI18n")
    private void setGetInfo(String tag_address, String address, String name, String tel, String tag) {
        // The tag and tag address are always replaced. Detail, name and phone change only when
        // non-null, which is how checkAddress keeps the profile contact.
        getTag = tag;
        getTagAddress = tag_address;
        if (address != null) {
            getDetailAddress = address;
        }
        if (name != null) {
            getName = name;
        }
        if (tel != null) {
            getTel = tel;
        }
        // The label is "tag_address detail", or just tag_address when detail is empty. The name
        // and phone label changes only when both are given. Setting the text last lets the watcher
        // see the new getTag.
        binding.tvGetAddress.setText(!TextUtils.isEmpty(address) ? tag_address + " " + address : tag_address);
        if (name != null && tel != null) {
            binding.tvGetNameTel.setText(name + " " + tel);
        }

        // Courier markers are refreshed around each new pickup.
        getNearCouriers();
    }

    @SuppressLint("SetTextI18n")
    private void setCustomerInfo(String tag_address, String address, String name, String tel, String tag) {
        // Unlike setGetInfo, every value is stored as given, including nulls.
        customerTag = tag;
        customerTagAddress = tag_address;
        customerDetailAddress = address;
        customerName = name;
        customerTel = tel;
        binding.tvCustomerAddress.setText(tag_address + " " + address);
        binding.tvCustomerNameTel.setText(name + " " + tel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_order:
                createOrder(false);
                break;
            case R.id.tv_find_pay:
                createOrder(true);
                break;
            case R.id.btn_mine_center:
                startActivity(new Intent(this, MineCenterActivity.class));
                overridePendingTransition(R.anim.bottom_in, R.anim.no_anim);
                break;
            case R.id.btn_back:
            case R.id.btn_cancel:
                new SimpleDialog.Builder()
                        .setTitle("确认退出发单？")
                        .setMessage("退出后，订单信息将会全部清除。请确认是否现在退出？")
                        .setPositiveButton("继续发单", (dialogFragment) -> {
                            dialogFragment.dismiss();
                        })
                        .setNegativeButton("确认退出", (dialogFragment) -> {
                            clearOrderInfo();
                            dialogFragment.dismiss();
                        })
                        .show(this);

                break;
            case R.id.btn_order:
                startActivity(new Intent(this, MyOrderActivity.class));
                break;
            case R.id.my_location:
                // In order mode, this zooms back to the route overlay of the mode
                // calculateRideRoute uses for the same distance_type. In picking mode, it locates
                // again.
                if (showOrderInfo) {
                    switch (GlobalVariables.INSTANCE.getUser().getDistance_type()) {
                        case 0:
                        case 3:
                            if (mainRouteWalkOverlay != null) {
                                mainRouteWalkOverlay.zoomToSpan();
                            }
                            break;
                        case 1:
                            if (mainRouteDriveOverlay != null) {
                                mainRouteDriveOverlay.zoomToSpan();
                            }
                            break;
                        default:
                            if (mainRouteRideOverlay != null) {
                                mainRouteRideOverlay.zoomToSpan();
                            }
                    }
                } else {
                    showMyLocation();
                }
                break;
            case R.id.btn_pay_fee_detail:
                showPayFeeDetailDialog();
                break;
            case R.id.rl_get:
                // The address screen gets the current pickup with from 0, or the current recipient
                // with from 1. A recipient can only be chosen after a pickup tag exists.
                startActivityForResult(new Intent(this, GetCustomerInfoActivity.class)
                        .putExtra("from", 0)
                        .putExtra("tag_address", getTagAddress)
                        .putExtra("address", getDetailAddress)
                        .putExtra("tag", getTag)
                        .putExtra("name", getName)
                        .putExtra("tel", getTel)
                        .putExtra("agent_id", agent_id), INPUT_GET_INFO);
                break;
            case R.id.rl_customer:
                if (TextUtils.isEmpty(getTag)) {
                    ToastUtils.INSTANCE.toast("请先选择取货地址");
                    return;
                }
                startActivityForResult(new Intent(this, GetCustomerInfoActivity.class)
                        .putExtra("from", 1)
                        .putExtra("tag_address", customerTagAddress)
                        .putExtra("address", customerDetailAddress)
                        .putExtra("tag", customerTag)
                        .putExtra("name", customerName)
                        .putExtra("tel", customerTel), INPUT_CUSTOMER_INFO);
                break;
            case R.id.btn_image_order:
                startActivity(new Intent(this, SendImageOrderActivity.class));
                break;
            case R.id.ll_coupon:
                // The coupon list opens only when at least one coupon has is_use 1.
                boolean flag = false;
                for (Coupon coupon : coupons) {
                    if (coupon.getIs_use() == 1) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    ToastUtils.INSTANCE.toast("没有可用的优惠券");
                    return;
                }
                createCouponDialog();
                couponSelectDialog.show(getSupportFragmentManager(), "CouponSelectDialog");
                break;
            case R.id.ll_tip:
                pickerViewTip.show();
                break;
            case R.id.ll_goods:
                // Before the first config load the picker is null, so a tap loads the config
                // instead, and a later tap shows the picker.
                if (pickerViewGoods != null) {
                    pickerViewGoods.show();
                } else {
                    getSendOrderPageInfo();
                }
                break;
            case R.id.ll_send_time:
                if (pickerViewSendTime != null) {
                    pickerViewSendTime.show();
                } else {
                    getSendOrderPageInfo();
                }
                break;
            case R.id.ll_note:
                Intent intent = new Intent(this, AddNoteActivity.class);
                intent.putExtra("note", note);
                intent.putExtra("noteUrls", noteUrls);
                startActivityForResult(intent, INPUT_NOTES);
                break;
            case R.id.ll_pay_type:
                if (payTypeDialog != null) {
                    payTypeDialog.show();
                } else {
                    getSendOrderPageInfo();
                }
                break;
            case R.id.ll_special_transport:
                // When sendOrderConfig is still null, this falls through and the config is
                // fetched.
                if (sendOrderConfig != null && sendOrderConfig.getSpecial_transport().isEmpty()) {
                    ToastUtils.INSTANCE.toast("未设置特殊配送要求");
                    return;
                }
                if (specialTransportDialog != null) {
                    specialTransportDialog.show(getSupportFragmentManager(), "SpecialTransportDialog");
                } else {
                    getSendOrderPageInfo();
                }
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(this, MerchantReservesActivity.class));
                break;
            case R.id.btn_switch_get_customer_info:
                switchGetCustomerInfo();
                break;
            case R.id.iv_get_info_popup_close:
                binding.llGetInfoPopup.setVisibility(View.GONE);
                break;
            case R.id.iv_find_pay_popup:
                binding.ivFindPayPopup.setVisibility(View.GONE);
                break;
            case R.id.ll_wait_pay:
                startActivity(new Intent(this, MyOrderActivity.class));
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBalance(MessageEvent messageEvent) {
        // Delivered on the main thread. Only the recharge action refreshes the reserve balance
        // shown under the reserve payment type.
        if (Objects.equal(EventAction.RECHARGE_RESERVES, messageEvent.action)) {
            Disposable disposable = RetrofitWrap.getInstance()
                    .getApi()
                    .getReservesBalance()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiSubscriber<ReservesRule>() {
                        @Override
                        protected void onSuccess(ReservesRule reservesRule) {
                            binding.tvReverseAccount.setText("余额：" + reservesRule.getBalance());
                        }
                    });
            composite.add(disposable);
        }
    }

    @Override
    protected void onDestroy() {
        if (composite != null) {
            composite.dispose();
        }
        if (checkAddressDisposable != null) {
            checkAddressDisposable.dispose();
        }
        if (getNearCouriersDisposable != null) {
            getNearCouriersDisposable.dispose();
        }
        mHandler.removeCallbacksAndMessages(null);
        binding.mapView.onDestroy();
        EventBus.getDefault().unregister(this);

        LogEvent logEvent = new LogEvent();
        logEvent.setPhoneVersion(CommonUtils.getPhoneVersion());
        logEvent.setAppInfo(CommonUtils.getAppInfo());
        logEvent.setUserTel(GlobalVariables.INSTANCE.getUserTel());
        logEvent.setTopics(GlobalVariables.INSTANCE.getAlias());
        logEvent.setEvent("CustomerMainPageActivity onDestroy");
        logEvent.setTime(CommonUtils.getTime());
        logEvent.setDate(CommonUtils.getDate());
        logEvent.save();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the MapView and refreshes the pending-payment banner each time the
        // screen returns.
        binding.mapView.onResume();

        getWaitPayCount();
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

    /**
     * Time of the last back press that showed the exit toast.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a recipient filled in, back asks before clearing the order and does not leave.
        // Otherwise a second press within 2000 ms finishes the activity. For example, presses at t
        // and t+1500 exit, while t+2500 shows the toast again and resets exitTime.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(binding.tvCustomerAddress.getText().toString())) {
                new SimpleDialog.Builder()
                        .setTitle("确认退出发单？")
                        .setMessage("退出后，订单信息将会全部清除。请确认是否现在退出？")
                        .setPositiveButton("继续发单", (dialogFragment) -> {
                            dialogFragment.dismiss();
                        })
                        .setNegativeButton("确认退出", (dialogFragment) -> {
                            clearOrderInfo();
                            dialogFragment.dismiss();
                        })
                        .show(this);
                return true;
            }
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.INSTANCE.toast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
