/*
 * Merchant home screen that shows order lists for the chosen business type and starts background
 * requests for the user profile, coupons, pending abnormal payments, an in-progress order and the
 * open business config. The spinner or an incoming intent picks a type, and setPagerAdapter either
 * swaps the pager to that type's tab fragments or, for type 8, shows a single fragment in a
 * separate container. A one-shot location fix stores "longitude,latitude" in GlobalVariables and
 * then triggers getOpenBusiness, which reads it back. Every request joins the inherited composite,
 * EventBus events update the tab layout, and onDestroy unregisters the bus, saves a log event and
 * releases the location client.
 */
package com.velvefen.area.ui.merchantMainPage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSRegisterCallBack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.MerchantMainPageActivityBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.model.BusinessNotice;
import com.velvefen.area.model.DriveOrderStatus;
import com.velvefen.area.model.LogEvent;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.model.NewCoupon;
import com.velvefen.area.model.OrdersResult;
import com.velvefen.area.model.User;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.push.PushHelper;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.ui.businessType.BusinessTypeActivity;
import com.velvefen.area.ui.dialog.CouponDialog;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.ui.driveOrderDetail.DriveOrderNavigation;
import com.velvefen.area.ui.mineCenter.MineCenterActivity;
import com.velvefen.area.ui.orderList.DriveOrderListFragment;
import com.velvefen.area.ui.orderList.OrderListFragmentHelper;
import com.velvefen.area.ui.searchOrder.SearchOrderActivity;
import com.velvefen.area.ui.sendImageOrder.SendImageOrderActivity;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.fragmentPager.OrderPagerItemAdapter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantMainPageActivity extends BaseActivity<MerchantMainPageActivityBinding> implements View.OnClickListener {
    /**
     * Created once in initVariables and reused each time type 8 is selected; it is added to the
     * fl_drive container only on first use.
     */
    private DriveOrderListFragment driveFragment;
    /**
     * Lazily created on the first location permission grant and reused on later grants; onDestroy
     * stops, destroys and nulls it.
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * Rebuilt on every permission grant and handed to the reused client.
     */
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always fall outside the window.
     */
    private long exitTime = 0;

    @Override
    protected MerchantMainPageActivityBinding getViewBinding() {
        return MerchantMainPageActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.btnMineCenter.setOnClickListener(this);
        binding.llSearch.setOnClickListener(this);
        binding.btnSendOrder.setOnClickListener(this);
        binding.btnSendOrder2.setOnClickListener(this);
        binding.btnSendImgOrder.setOnClickListener(this);
        // Keeps up to eight pages on each side of the current one alive, so moving between tabs of
        // a type does not recreate their list fragments.
        binding.pager.setOffscreenPageLimit(8);
    }

    @Override
    protected void initVariables() {
        // Pairs with the unregister call at the top of onDestroy; without it setOrderTabLayoutMsg
        // receives nothing.
        EventBus.getDefault().register(this);
        JPushInterface.resumePush(this);
        JPushInterface.setDebugMode(true);
        // Registers for a push token with the key from resources; the callback never inspects
        // tokenResult, so the push permission request runs whatever the result holds.
        JPushUPSManager.registerToken(this, getString(R.string.jpush_key), null, "", new UPSRegisterCallBack() {
            @Override
            public void onResult(TokenResult tokenResult) {
                JPushInterface.requestPermission(MerchantMainPageActivity.this);
            }
        });
        // setPagerAdapter dereferences this fragment for type 8, so it must exist before that type
        // can be chosen.
        driveFragment = DriveOrderListFragment.newInstance(null);
    }

    @Override
    protected void fetchData() {
        // Each request runs on the io scheduler independently; none waits for another's result.
        getInfo();
        needPayAbnormalOrder();
        checkUserInfo();
        // Item order matters: the listener turns the index into a shifted type, and onNewIntent
        // maps types back to these indices.
        binding.spinner.setItems("急送订单", "帮买订单", "万能帮帮", "代驾订单");
        // Spinner position maps to business type 1, 2, 4, 8
        binding.spinner.setOnItemSelectedListener((spinner, position, id, item) -> {
            setPagerAdapter(1 << position);
        });
        // Shows the type 1 lists on start, matching the spinner's first item, before the user
        // picks anything.
        setPagerAdapter(1);
        // Business config is fetched only from the location callback, so it waits for permission
        // and a successful fix.
        locationMyPlace();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the coupon dialog can appear again each time the screen returns
        // while the server still reports coupons.
        getNewCoupons();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing or empty extra leaves the current type untouched.
        if (!TextUtils.isEmpty(intent.getStringExtra("selected_business_type"))) {
            String selectedType = intent.getStringExtra("selected_business_type");
            // A numeric value other than 1, 2, 4 or 8 reaches setPagerAdapter's default and shows
            // the type 1 pager, while no case below matches so the spinner keeps its selection; a
            // non-numeric value makes Integer.parseInt throw NumberFormatException.
            setPagerAdapter(Integer.parseInt(selectedType));
            // Inverse of 1 << position, e.g. "4" selects index 2.
            switch (selectedType) {
                case "1":
                    binding.spinner.setSelectedIndex(0);
                    break;
                case "2":
                    binding.spinner.setSelectedIndex(1);
                    break;
                case "4":
                    binding.spinner.setSelectedIndex(2);
                    break;
                case "8":
                    binding.spinner.setSelectedIndex(3);
                    break;
            }
        }
    }


    /**
     * Rebuilds the order view for a business type: types 1, 2 and 4 each bind a fresh
     * OrderPagerItemAdapter of fragments from OrderListFragmentHelper to the pager and tab layout,
     * while type 8 shows driveFragment in fl_drive instead.
     */
    private void setPagerAdapter(int type) {
        // Skipped when no tabs exist yet, as on the first call.
        if (binding.tabLayout.getTabCount() > 0) {
            binding.tabLayout.setCurrentTab(0);
        }
        // Visibility follows the exact value, so only 8 shows the drive container; every other
        // value, unknown ones included, shows the pager and tabs.
        if (type == 8) {
            binding.flDrive.setVisibility(View.VISIBLE);
            binding.pager.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
        } else {
            binding.flDrive.setVisibility(View.GONE);
            binding.pager.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.VISIBLE);
        }
        OrderPagerItemAdapter adapter;
        FragmentTransaction transaction;
        switch (type) {
            // Grouped with case 1 so any unmatched type still gets the type 1 adapter.
            default:
            case 1:
                adapter = new OrderPagerItemAdapter(getSupportFragmentManager(),
                        OrderListFragmentHelper.getType1FragmentPagerCreator(this).create());
                binding.pager.setAdapter(adapter);
                binding.tabLayout.setViewPager(binding.pager);
                break;
            case 2:
                adapter = new OrderPagerItemAdapter(getSupportFragmentManager(),
                        OrderListFragmentHelper.getType2FragmentPagerCreator(this).create());
                binding.pager.setAdapter(adapter);
                binding.tabLayout.setViewPager(binding.pager);
                break;
            case 4:
                adapter = new OrderPagerItemAdapter(getSupportFragmentManager(),
                        OrderListFragmentHelper.getType4FragmentPagerCreator(this).create());
                binding.pager.setAdapter(adapter);
                binding.tabLayout.setViewPager(binding.pager);
                break;
            case 8:
                transaction = getSupportFragmentManager().beginTransaction();
                // Adding an already-added fragment throws IllegalStateException, so after the
                // first time the transaction only shows the existing instance.
                if (!driveFragment.isAdded()) {
                    transaction.add(R.id.fl_drive, driveFragment);
                }
                // Leaving type 8 never removes this fragment; only the fl_drive container is
                // hidden, so the same instance and its state return next time.
                transaction.show(driveFragment).commit();
                break;
        }
    }

    private void locationMyPlace() {
        // Only onGranted is handled, so if the location group is denied the tag is not set here
        // and getOpenBusiness is not called.
        AndPermission.with(this).runtime().permission(Permission.Group.LOCATION)
                .onGranted(permissions -> {
                    if (mLocationClient == null) {
                        mLocationClient = new AMapLocationClient(this);
                    }
                    //初始化定位参数
                    mLocationOption = new AMapLocationClientOption();
                    //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                    mLocationOption.setMockEnable(false);
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    //获取一次定位结果：
                    //该方法默认为false，true表示单次定位；false表示多次定位
                    mLocationOption.setOnceLocation(true);
                    // Only coordinates are needed, not a reverse-geocoded address.
                    mLocationOption.setNeedAddress(false);
                    //给定位客户端对象设置定位参数
                    mLocationClient.setLocationOption(mLocationOption);
                    // Each grant replaces the listener on the reused client.
                    mLocationClient.setLocationListener(aMapLocation -> {
                        // A non-zero error code means the fix failed; nothing is stored and no
                        // business config is requested.
                        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                            return;
                        }
                        // Longitude comes first, e.g. longitude 120.15 and latitude 30.28 give
                        // "120.15,30.28", which getOpenBusiness sends as-is.
                        GlobalVariables.INSTANCE.setTag(aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
                        getOpenBusiness();
                    });
                    //开启定位
                    mLocationClient.startLocation();
                }).start();
    }

    private void getOpenBusiness() {
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .getOpenBusiness(GlobalVariables.INSTANCE.getTag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {

                    @Override
                    protected void onSuccess(JSONObject result) {
                        GlobalVariables.INSTANCE.setBusiness_auth(result.getString("business_auth"));
                        // The notice_config array is serialized back to a string so fastjson can
                        // bind it to a list of BusinessNotice.
                        GlobalVariables.INSTANCE.setBusinessNotices(JSON.parseArray(result.getJSONArray("notice_config").toJSONString(), BusinessNotice.class));
                    }
                });
        // Added to the inherited composite like every request in this class.
        composite.add(disposable);
    }

    private void getInfo() {
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .getInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<User>() {

                    @Override
                    protected void onSuccess(User result) {
                        // The profile is cached in memory and in preferences as JSON, and the
                        // phone number is stored separately in both places.
                        GlobalVariables.INSTANCE.setUser(result);
                        SharedPreferenceUtil.putString("user", JSON.toJSONString(result));

                        GlobalVariables.INSTANCE.setUserTel(result.getTel());
                        SharedPreferenceUtil.putString("user_tel", result.getTel());

                        // Runs only after the user and phone are stored in GlobalVariables.
                        PushHelper.INSTANCE.setTag();
                        
                        // Guava's Objects.equal is null-safe, so a missing open_photo_order takes
                        // the else branch and shows the single send button.
                        if (Objects.equal(result.getOpen_photo_order(), "1")) {
                            binding.cvTwoSendType.setVisibility(View.VISIBLE);
                            binding.btnSendOrder.setVisibility(View.GONE);
                        } else {
                            binding.cvTwoSendType.setVisibility(View.GONE);
                            binding.btnSendOrder.setVisibility(View.VISIBLE);
                        }
                    }
                });
        composite.add(disposable);
    }

    private void getNewCoupons() {
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .getNewCoupon()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<NewCoupon>() {

                    @Override
                    protected void onSuccess(NewCoupon result) {
                        // Returns early when both lists are empty, so no empty dialog appears.
                        if (result.getManual_coupons().isEmpty() && result.getNew_coupons().isEmpty()) {
                            return;
                        }
                        CouponDialog dialog = CouponDialog.newInstance(null);
                        // New-customer coupons are added before manual ones, each under its own
                        // dialog category constant.
                        if (!result.getNew_coupons().isEmpty()) {
                            dialog.addCoupons(result.getNew_coupons(), dialog.NEW_CUSTOMER);

                        }
                        if (!result.getManual_coupons().isEmpty()) {
                            dialog.addCoupons(result.getManual_coupons(), dialog.TEAM);
                        }
                        dialog.show(getSupportFragmentManager(), "CouponDialog");
                    }

                    @Override
                    protected void onFail(NetErrorException e) {

                    }
                });
        composite.add(disposable);
    }

    private void needPayAbnormalOrder() {
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .needPayAbnormalOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {

                    @Override
                    protected void onSuccess(JSONObject result) {
                        // TextUtils.equals accepts null, so a missing need_pay behaves like any
                        // value other than "1" and shows no dialog.
                        if (TextUtils.equals(result.getString("need_pay"), "1")) {
                            new SimpleDialog.Builder().setTitle("提示").setMessage("有异常订单待处理，请立即处理")
                                    .setPositiveButton("确定", new SimpleDialog.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogFragment fragment) {
                                            fragment.dismiss();
                                        }
                                    }).show(MerchantMainPageActivity.this);
                        }
                    }

                    @Override
                    protected void onFail(NetErrorException e) {

                    }
                });
        composite.add(disposable);
    }

    private void checkUserInfo() {
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .checkUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {

                    @Override
                    protected void onSuccess(JSONObject result) {
                        // Both checks are needed: a missing or empty id and the id "0" each mean
                        // no running order, e.g. "0" shows nothing while "57" shows the dialog.
                        if (!TextUtils.isEmpty(result.getString("driving_order_id")) && !Objects.equal(result.getString("driving_order_id"), "0")) {
                            new SimpleDialog.Builder().setTitle("提示").setMessage("系统检测到您有正在进行中的订单")
                                    .setPositiveButton("立即处理", (fragment) -> {
                                        getDriveOrderStatus(result.getString("driving_order_id"));
                                        fragment.dismiss();
                                    })
                                    .setNegativeButton("稍后处理", DialogFragment::dismiss)
                                    .show(MerchantMainPageActivity.this);
                        }
                    }

                    @Override
                    protected void onFail(NetErrorException e) {

                    }
                });
        composite.add(disposable);
    }

    private void getDriveOrderStatus(String orderId) {
        Disposable disposable = RetrofitWrap.getInstance()
                .getApi()
                .getDriveOrderStatus(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<DriveOrderStatus>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The progress dialog spans the request: shown in onStart and dismissed in
                        // onFinish.
                        showProgressDialog();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onSuccess(DriveOrderStatus result) {
                        // DriveOrderNavigation builds the target intent from the returned status;
                        // this activity only starts it.
                        DriveOrderNavigation navigation = new DriveOrderNavigation(MerchantMainPageActivity.this);
                        startActivity(navigation.getIntent(result));
                    }
                });
        composite.add(disposable);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_mine_center:
                startActivity(new Intent(this, MineCenterActivity.class));
                //底部动画
                overridePendingTransition(R.anim.bottom_in, R.anim.no_anim);
                break;
            case R.id.ll_search:
                startActivity(new Intent(this, SearchOrderActivity.class));
                break;
            case R.id.btn_send_order:
            // Both send buttons open the same business type screen.
            case R.id.btn_send_order2:
                startActivity(new Intent(this, BusinessTypeActivity.class));
                break;
            case R.id.btn_send_img_order:
                startActivity(new Intent(this, SendImageOrderActivity.class));
                break;
        }
    }

    /**
     * Runs on the main thread because it touches the tab layout. Generic arguments are erased, so
     * EventBus delivers every MessageEvent here and the action check keeps only tab messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOrderTabLayoutMsg(MessageEvent<OrdersResult.Order_stat> event) {
        if (EventAction.ORDER_TAB_LAYOUT_MSG.equals(event.action)) {
            // The tab layout is updated even while type 8 hides it.
            OrderListFragmentHelper.tabLayoutMsg(binding.tabLayout, event.value);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no event reaches the activity during teardown.
        EventBus.getDefault().unregister(this);
        // Records the destruction with device and app info, the user's phone, the alias and the
        // current time and date.
        LogEvent logEvent = new LogEvent();
        logEvent.setPhoneVersion(CommonUtils.getPhoneVersion());
        logEvent.setAppInfo(CommonUtils.getAppInfo());
        logEvent.setUserTel(GlobalVariables.INSTANCE.getUserTel());
        logEvent.setTopics(GlobalVariables.INSTANCE.getAlias());
        logEvent.setEvent("MerchantMainPageActivity onDestroy");
        logEvent.setTime(CommonUtils.getTime());
        logEvent.setDate(CommonUtils.getDate());
        logEvent.save();
        // The client exists only if location permission was granted at some point, hence the null
        // check.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // super.onDestroy runs last, after this activity's own cleanup.
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is handled; other keys go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two-press exit: a press more than 2000 ms after the last hint shows it again and
            // consumes the event, while e.g. a hint at 10,000 ms and a press at 11,500 ms give
            // 1,500, so finish is called.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                toast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
                return true;
            } else {
                // After finish the event still goes on to super.onKeyDown below.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
