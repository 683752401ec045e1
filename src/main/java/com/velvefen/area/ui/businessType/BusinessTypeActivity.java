/*
 * Hosts the tabbed screen of service types and runs several start-up checks against the server.
 * fetchData fires separate requests about unpaid abnormal orders, the user profile and an order
 * still in progress, and each reply becomes a dialog or cached user data in GlobalVariables. The
 * tabs depend on the shared business_auth value. If it is empty, the screen first takes one
 * location fix, asks the server which services are open there, stores the answer and then builds
 * the pager; otherwise it builds the pager at once. Top buttons, coupon dialogs and the back key
 * behave differently for customers (is_customer "1") and others, and each request's Disposable
 * goes into the inherited composite.
 */
package com.velvefen.area.ui.businessType;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.BusinessTypeActivityBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.model.BusinessNotice;
import com.velvefen.area.model.DriveOrderStatus;
import com.velvefen.area.model.NewCoupon;
import com.velvefen.area.model.User;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.ui.dialog.CouponDialog;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.ui.driveOrderDetail.DriveOrderNavigation;
import com.velvefen.area.ui.mineCenter.MineCenterActivity;
import com.velvefen.area.ui.myOrder.MyOrderActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BusinessTypeActivity extends BaseActivity<BusinessTypeActivityBinding> {
    /**
     * Time of the last back press that showed the exit hint. Its starting value of 0 makes the
     * first press always count as a first press.
     */
    private long exitTime = 0;
    /**
     * Created on the first granted location request and released in onDestroy.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    @Override
    protected BusinessTypeActivityBinding getViewBinding() {
        return BusinessTypeActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initView() {
        setTopButtons();
    }

    @Override
    protected void fetchData() {
        // These three requests start together and do not wait for each other, so their dialogs may
        // appear in any order.
        needPayAbnormalOrder();
        getInfo();
        checkUserInfo();

        // business_auth is shared state. Once it is set, for example by an earlier
        // getOpenBusiness, no location fix is needed before the tabs are built.
        if (TextUtils.isEmpty(GlobalVariables.INSTANCE.getBusiness_auth())) {
            locationMyPlace();
        } else {
            setPager();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the coupon dialog can appear again each time the screen returns
        // to the foreground while the server still returns coupons.
        getNewCoupons();
    }

    private void setTopButtons() {

        // Objects.equal is null-safe, so a missing is_customer value takes the non-customer
        // branch.
        if (Objects.equal(GlobalVariables.INSTANCE.getUser().getIs_customer(), "1")) {
            binding.btnLeft.setImageResource(R.drawable.ic_mine);
            binding.btnRight.setImageResource(R.drawable.ic_order);

            binding.btnLeft.setOnClickListener(v -> {
                startActivity(new Intent(this, MineCenterActivity.class));
                overridePendingTransition(R.anim.bottom_in, R.anim.no_anim);
            });

            binding.btnRight.setOnClickListener(v -> {
                startActivity(new Intent(this, MyOrderActivity.class));
            });


        } else {
            binding.btnLeft.setImageResource(R.drawable.arrow_left_black);
            binding.btnLeft.setOnClickListener(v -> this.finish());
            binding.btnRight.setVisibility(View.GONE);
        }

    }

    private void getNewCoupons() {
        // Only customers are offered coupons; for anyone else nothing is requested.
        if (!Objects.equal(GlobalVariables.INSTANCE.getUser().getIs_customer(), "1")) return;
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getNewCoupon()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<NewCoupon>() {

                    @Override
                    protected void onSuccess(NewCoupon coupon) {
                        // No dialog appears when both lists are empty. Otherwise each non-empty
                        // list is added as its own group, new-customer coupons before manual ones.
                        if (coupon.getManual_coupons().isEmpty() && coupon.getNew_coupons().isEmpty()) {
                            return;
                        }
                        CouponDialog dialog = CouponDialog.newInstance(null);

                        if (!coupon.getNew_coupons().isEmpty()) {
                            dialog.addCoupons(coupon.getNew_coupons(), dialog.NEW_CUSTOMER);
                        }
                        if (!coupon.getManual_coupons().isEmpty()) {
                            dialog.addCoupons(coupon.getManual_coupons(), dialog.TEAM);
                        }
                        dialog.show(getSupportFragmentManager(), null);
                    }

                    @Override
                    protected void onFail(NetErrorException e) {

                    }
                });
        composite.add(disposable);
    }

    private void needPayAbnormalOrder() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .needPayAbnormalOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {

                    @Override
                    protected void onSuccess(JSONObject object) {
                        // Only the value "1" brings up the prompt. Its button opens the order list
                        // for customers and simply closes this screen for others.
                        if (TextUtils.equals(object.getString("need_pay"), "1")) {
                            new SimpleDialog.Builder()
                                    .setTitle("提示")
                                    .setMessage("有异常订单待处理，请立即处理")
                                    .setPositiveButton("确定", sweepDialog -> {
                                        if (Objects.equal(GlobalVariables.INSTANCE.getUser().getIs_customer(), "1")) {
                                            startActivity(new Intent(BusinessTypeActivity.this, MyOrderActivity.class));
                                        } else {
                                            finish();
                                        }
                                        sweepDialog.dismiss();
                                    })
                                    .show(BusinessTypeActivity.this);
                        }
                    }

                    @Override
                    protected void onFail(NetErrorException e) {

                    }
                });
        composite.add(disposable);
    }

    private void getInfo() {

        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<User>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Before the request is sent, the last cached user and phone number from
                        // shared preferences go into GlobalVariables, so other code has a user
                        // while the request is pending.
                        GlobalVariables.INSTANCE.setUser(JSON.parseObject(SharedPreferenceUtil.getString("user"), User.class));
                        GlobalVariables.INSTANCE.setUserTel(SharedPreferenceUtil.getString("user_tel"));
                    }

                    @Override
                    protected void onSuccess(User data) {
                        GlobalVariables.INSTANCE.setUser(data);
                        // The fresh user is kept in memory and also saved as JSON, so the next
                        // onStart can restore it.
                        SharedPreferenceUtil.putString("user", JSON.toJSONString(data));
                        GlobalVariables.INSTANCE.setUserTel(data.getTel());
                        SharedPreferenceUtil.putString("user_tel", data.getTel());
                    }
                });
        composite.add(disposable);

    }

    private void checkUserInfo() {

        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .checkUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {

                    @Override
                    protected void onSuccess(JSONObject object) {
                        // An empty id or "0" means there is no order in progress, so no prompt
                        // appears.
                        if (TextUtils.isEmpty(object.getString("driving_order_id")) || Objects.equal(object.getString("driving_order_id"), "0")) {
                            return;
                        }
                        new SimpleDialog.Builder()
                                .setTitle("提示")
                                .setMessage("系统检测到您有正在进行中的订单")
                                .setPositiveButton("立即处理", sweepDialog -> {
                                    // Asks for the order's current status and then opens the
                                    // screen built from it.
                                    getDriveOrderStatus(object.getString("driving_order_id"));
                                    sweepDialog.dismiss();
                                })
                                .setNegativeButton("稍后处理", DialogFragment::dismiss)
                                .show(BusinessTypeActivity.this);
                    }

                    @Override
                    protected void onFail(NetErrorException e) {

                    }
                });
        composite.add(disposable);

    }

    private void getDriveOrderStatus(String orderId) {

        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getDriveOrderStatus(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<DriveOrderStatus>() {

                    @Override
                    protected void onSuccess(DriveOrderStatus status) {
                        // DriveOrderNavigation builds the intent to start from the returned
                        // status.
                        DriveOrderNavigation navigation = new DriveOrderNavigation(BusinessTypeActivity.this);
                        startActivity(navigation.getIntent(status));
                    }
                });
        composite.add(disposable);

    }

    private void locationMyPlace() {
        // There is no denial handler, so if permission is refused this path never builds the tabs.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(data -> {
                    // The client is reused if it already exists, but the options are rebuilt on
                    // each grant.
                    if (mLocationClient == null) {
                        mLocationClient = new AMapLocationClient(this);
                    }
                    // Asks for a single fix in high-accuracy mode, with simulated locations
                    // rejected and no address lookup, since only coordinates are used.
                    mLocationOption = new AMapLocationClientOption();
                    mLocationOption.setMockEnable(false);
                    //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    //获取一次定位结果：
                    mLocationOption.setOnceLocation(true);
                    mLocationOption.setNeedAddress(false);
                    mLocationClient.setLocationOption(mLocationOption);

                    mLocationClient.setLocationListener(aMapLocation -> {
                        // A null result or any nonzero error code is dropped silently, which
                        // leaves the tabs unbuilt.
                        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                            return;
                        }
                        // Stored as "longitude,latitude", so 116.39 and 39.91 become
                        // "116.39,39.91", which is the value getOpenBusiness sends.
                        GlobalVariables.INSTANCE.setTag(aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
                        getOpenBusiness();
                    });
                    mLocationClient.startLocation();
                })
                .start();

    }

    private void getOpenBusiness() {

        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getOpenBusiness(GlobalVariables.INSTANCE.getTag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {

                    @Override
                    protected void onSuccess(JSONObject object) {

                        // business_auth must be set before setPager runs, because setPager reads
                        // it; notice_config is parsed into the shared list of BusinessNotice
                        // objects.
                        GlobalVariables.INSTANCE.setBusiness_auth(object.getString("business_auth"));
                        GlobalVariables.INSTANCE.setBusinessNotices(JSON.parseArray(object.getJSONArray("notice_config").toJSONString(), BusinessNotice.class));

                        setPager();
                    }
                });
        composite.add(disposable);

    }


    private void setPager() {
        // If tabs already exist, the strip is moved back to the first one before the adapter is
        // replaced.
        if (binding.tabLayout.getTabCount() > 0) {
            binding.tabLayout.setCurrentTab(0);
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), BusinessTypeFragmentHelper.getFragmentPagerCreator(this, GlobalVariables.INSTANCE.getBusiness_auth()).create());

        binding.viewPager.setAdapter(adapter);
        // The helper yields at most four tabs, so keeping four pages on each side keeps every tab
        // page alive while switching.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    @Override
    protected void onDestroy() {
        // Stops updates and releases the location client before the activity is torn down.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only customers get the press-twice exit; for others the key goes straight to the default
        // handling.
        if (Objects.equal(GlobalVariables.INSTANCE.getUser().getIs_customer(), "1")) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Example: a press after a long pause shows the hint and records the time. A
                // second press 1500 ms later is within 2000 ms, so finish() runs and the key then
                // also reaches the default handler.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    toast("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                    return true;
                } else {
                    finish();
                }

            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
