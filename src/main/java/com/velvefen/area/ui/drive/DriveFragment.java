/*
 * Runs the ordering screen for a hired driver. A map's center pin picks the pickup point, and two
 * tabs switch between a one-driver order and a multi-driver call. When the camera stops moving, a
 * nearby-place search runs and its first hit goes to the presenter; the presenter reports back
 * through the DriveView overrides such as setGetAddress, setCalcPayFee and showNearbyDriver. STATE
 * holds the screen mode: 0 and 1 are the input modes of the two tabs, and 2 and 3 are their
 * confirm panels. clearInfo steps back from a confirm panel by subtracting 2. Points are carried
 * as "longitude,latitude" strings in getTag and customerTag.
 */
package com.velvefen.area.ui.drive;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseFragment;
import com.velvefen.area.databinding.DriveFragmentBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.map.marker.MapSearchUtils;
import com.velvefen.area.map.marker.MarkerOptionsGenerator;
import com.velvefen.area.map.routeOverlay.DriveOverlay;
import com.velvefen.area.model.BusinessNotice;
import com.velvefen.area.model.CalcPayFee;
import com.velvefen.area.model.DrivePreTime;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.model.NearbyDriver;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.calcRule.CalcRuleActivity;
import com.velvefen.area.ui.dialog.PayFeeDetailsDialog;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.ui.driveOrderDetail.WaitingDriverActivity;
import com.velvefen.area.ui.friendContactDetail.FriendContactDetailActivity;
import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.ui.selectAddress.SelectAddressActivity;
import com.velvefen.area.uitls.ToastUtils;
import com.velvefen.area.view.FlycoTabLayout.listener.OnTabSelectListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DriveFragment extends BaseFragment<DriveFragmentBinding> implements DriveView, View.OnClickListener {

    /**
     * Request codes for startActivityForResult. They are matched only against requestCode in
     * onActivityResult, so their equality with the STATE constants, as with INPUT_GET_INFO and
     * INPUT_MULTI both being 1, has no effect.
     */
    private final int INPUT_GET_INFO = 1;
    private final int INPUT_CUSTOMER_INFO = 2;
    private final int INPUT_FRIEND_CONTACT_DETAIL = 7;
    private AMap aMap;
    private Marker marker;
    private DriveOverlay driveOverlay;
    private DrivePresenter presenter;
    private RouteSearch mRouteSearch;
    private MapSearchUtils mapSearchUtils;
    private MarkerOptionsGenerator markerOptionsGenerator;
    /**
     * Current mode, 0 to 3. Tab positions 0 and 1 map straight onto INPUT_NORMAL and INPUT_MULTI.
     * The fee result raises mode 0 to 2, and the driver count raises mode 1 to 3.
     */
    private int STATE = 0;
    private final int INPUT_NORMAL = 0;
    private final int INPUT_MULTI = 1;
    private final int NORMAL_BUTTON_STATE = 2;
    private final int MULTI_BUTTON_STATE = 3;
    /**
     * Set when a picked pickup address moves the camera, so the next camera-finish callback is
     * skipped instead of searching for a place and overwriting the chosen address.
     */
    private boolean isInputGetInfo = false;
    private OptionsPickerView pickerViewPreTime, pickerViewDriverNum;
    /**
     * Screen pixel that acts as the map center, computed in addMarker and reused by
     * showNearbyDriver when it recreates the pin.
     */
    private int centerX = 0;
    private int centerY = 0;
    /**
     * Nearby-driver markers, kept so the next driver list or removeNearbyDriver can take them off
     * the map without clearing everything else.
     */
    private List<Marker> driverMarkers = new ArrayList<>();
    /**
     * Same value as Activity.RESULT_OK, which is -1.
     */
    private final int RESULT_OK = -1;

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void toast(String msg) {
        super.toast(msg);
    }

    @Override
    protected DriveFragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DriveFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        presenter = new DrivePresenter(this);
        markerOptionsGenerator = new MarkerOptionsGenerator(mActivity);

        binding.llNormalGet.setOnClickListener(this);
        binding.llMultiGet.setOnClickListener(this);
        binding.llNormalCustomer.setOnClickListener(this);
        binding.llNormalInputFriendContactDetail.setOnClickListener(this);
        binding.llMultiButtonStateInputFriendContactDetail.setOnClickListener(this);
        binding.llNormalPayWay.setOnClickListener(this);
        binding.llMultiButtonStateSelectPayWay.setOnClickListener(this);
        binding.llMultiSelectDriverNum.setOnClickListener(this);
        binding.llMultiButtonStateSelectDriverNum.setOnClickListener(this);
        binding.tvPreTime.setOnClickListener(this);
        binding.myLocation.setOnClickListener(this);
        binding.llWaitPay.setOnClickListener(this);
        addListener();
    }

    @Override
    protected void fetchData() {
        binding.tabLayout.setTabData(new String[]{"代驾", "叫多名"});
        selectFirstMode();
        getDriverPreConf();
        loadNotice();
    }

    private void addListener() {
        // Only real tab changes switch mode. Reselecting the current tab does nothing, so its
        // state is kept.
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectMode(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Every notice is scanned, so if several have type "8", the last one decides whether the card
     * shows and what it says.
     */
    private void loadNotice() {
        for (BusinessNotice businessNotice : GlobalVariables.INSTANCE.getBusinessNotices()) {
            if (Objects.equal(businessNotice.getType(), "8")) {
                if (Objects.equal(businessNotice.getIs_open_notice(), "1")) {
                    binding.cvNotice.setVisibility(View.VISIBLE);
                    binding.tvNotice.setText(businessNotice.getNotice_content());
                } else {
                    binding.cvNotice.setVisibility(View.GONE);
                }
            }
        }
    }

    private void selectFirstMode() {
        binding.tabLayout.setCurrentTab(0);
        selectMode(0);
    }

    private void showMyLocation() {
        // Nothing happens until location permission is granted. After that, each location update
        // saves the position as "longitude,latitude", places the center pin and zooms to level 16.
        // The camera move then ends in onCameraChangeFinish, which starts the place search for the
        // new center.
        AndPermission.with(this).runtime().permission(Permission.Group.LOCATION).onGranted(permissions ->
                        {
                            MyLocationStyle myLocationStyle = new MyLocationStyle();
                            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
                            // The blue location dot is hidden; the custom center pin marks the
                            // position instead.
                            myLocationStyle.showMyLocation(false);
                            aMap.setMyLocationStyle(myLocationStyle);
                            aMap.setMyLocationEnabled(true);

                            aMap.setOnMyLocationChangeListener(location -> {
                                GlobalVariables.INSTANCE.setTag(location.getLongitude() + "," + location.getLatitude());
                                addMarker();
                                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                        new LatLng(location.getLatitude(), location.getLongitude()), 16, 0, 0)));
                            });
                        }
                ).start();
    }

    private void addMarker() {
        // The nested posts wait until both the map and the address card have been laid out, so
        // their sizes and positions are real values rather than zero.
        binding.mapView.post(() -> {
            binding.cardAddress.post(() -> {
                int[] location = new int[2];
                binding.cardAddress.getLocationInWindow(location);//获取View在窗口中的位置
                int y = location[1];
                // The pin sits halfway between the window top and the card's top edge, the part of
                // the map the card does not cover. For example, a card top at 1200 px gives
                // centerY 600. setPointToCenter makes that pixel the map's center for camera
                // moves.
                centerY = y / 2;
                centerX = binding.mapView.getWidth() / 2;
                aMap.setPointToCenter(centerX, centerY);
                // The pin is created only once. aMap.clear first removes whatever was drawn
                // before, and the search animation helper is bound to the new pin.
                if (marker == null) {
                    aMap.clear();
                    marker = aMap.addMarker(markerOptionsGenerator.generatorIcon(R.drawable.map_pin_half));
                    mapSearchUtils = new MapSearchUtils(marker);
                }
                marker.setPositionByPixels(centerX, centerY);
            });
        });
    }

    private void getDriverPreConf() {
        // Fetches booking-time options for the current location tag; the result builds the time
        // picker. The subscription goes into composite, which holds this fragment's subscriptions.
        Disposable subscribe = RetrofitWrap.getInstance().getApi().getDriverPreConf(GlobalVariables.INSTANCE.getTag())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<DrivePreTime>() {
                    @Override
                    protected void onSuccess(DrivePreTime drivePreTime) {
                        createPreTimeDialog(drivePreTime);
                    }
                });
        composite.add(subscribe);
    }

    private void createPreTimeDialog(DrivePreTime preTime) {
        // PreTimeUtils returns three linked levels: day labels, hours per day, and minutes per
        // hour. Picked indices address them as day, day→hour, and day→hour→minute.
        ArrayList<ArrayList> arrayLists = PreTimeUtils.getPreTimePickerDialogDate(preTime);
        ArrayList<String> oneDate = arrayLists.get(0);
        ArrayList<ArrayList<String>> twoDate = arrayLists.get(1);
        ArrayList<ArrayList<ArrayList<String>>> threeDate = arrayLists.get(2);
        pickerViewPreTime = new OptionsPickerBuilder(mActivity, (options1, options2, options3, v) -> {
            // The "go now" entry has no hour or minute levels that matter. Other picks combine as
            // day, tab, hour and minute with the "时" and "分" suffixes removed; for example, hour
            // "14时" and minute "30分" become "14:30".
            if (oneDate.get(options1).equals("立即前往")) {
                setPreTime("立即前往");
            } else {
                String pre = oneDate.get(options1) + "\t" + twoDate.get(options1).get(options2).replace("时", "") + ":" +
                        threeDate.get(options1).get(options2).get(options3).replace("分", "");
                setPreTime(pre);
            }

            pickerViewPreTime.dismiss();
        }).setLayoutRes(R.layout.send_time_picker_view, v -> {
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            TextView tvConfirm = v.findViewById(R.id.tv_confirm);
            TextView tvTitle = v.findViewById(R.id.tv_title);
            tvTitle.setText("预约时间");
            tvCancel.setOnClickListener(v1 -> pickerViewPreTime.dismiss());
            tvConfirm.setOnClickListener(v12 -> pickerViewPreTime.returnData());
        }).build();
        pickerViewPreTime.setPicker(oneDate, twoDate, threeDate);
    }

    private void getAddressFromCoordinate(LatLng latLng) {
        // Empty keyword, type and city, one result per page, first page: the search returns just
        // the single place nearest to the given point within a 3000 m radius.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(mActivity, query);
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 3000);
        poiSearch.setBound(searchBound);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int resultCode) {
                // 1000 is the success code of the AMap search services. An empty result, where no
                // place lies within 3000 m, fails the same way.
                if (resultCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPois() != null && !result.getPois().isEmpty()) {
                    PoiItem poiItem = result.getPois().get(0);
                    presenter.checkAddress(poiItem);
                } else {
                    ToastUtils.INSTANCE.toast("附近地址搜索错误\t" + resultCode);
                    mapSearchStop();
                    setCenterMarkerStyle("附近地址搜索错误", R.color.red_text, R.drawable.map_pin_half);
                    setGetAddress("", "");
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
        // The pin's searching animation starts right after the request is sent. mapSearchStop ends
        // it when the search fails; on success, stopping is left to the presenter's path.
        mapSearchStart();
    }

    @Override
    public void mapSearchStart() {
        // Both methods are no-ops until addMarker or showNearbyDriver has created the pin and its
        // helper.
        if (mapSearchUtils != null) {
            mapSearchUtils.mapSearch();
        }
    }

    @Override
    public void mapSearchStop() {
        if (mapSearchUtils != null) {
            mapSearchUtils.stopMapSearch();
        }
    }

    @Override
    public void setCenterMarkerStyle(String title, int textColor, int iconRes) {
        // Called by the presenter; ignored while no center pin exists, for example after clearInfo
        // has destroyed it.
        if (marker == null) return;
        marker.setMarkerOptions(markerOptionsGenerator.generatorBGWhite(
                title, textColor, iconRes));
    }

    /**
     * Built lazily because binding is not available when fields are initialised. Its index matches
     * the tab position: 0 is the normal layout and 1 is the multi layout.
     */
    private List<LinearLayout> llModes = new ArrayList<>();

    private void selectMode(int position) {
        if (llModes.isEmpty()) {
            llModes = Lists.newArrayList(binding.llNormal, binding.llMulti);
        }
        for (LinearLayout llMode : llModes) {
            llMode.setVisibility(View.GONE);
        }
        // Showing the layout for the position and setting STATE to it keep the mode in step with
        // the tab. Resetting the customer address drops a destination picked under the other tab.
        llModes.get(position).setVisibility(View.VISIBLE);
        STATE = position;

        setCustomerAddress("", "");
    }

    private void selectPayWay() {
        BottomMenu.show((AppCompatActivity) mActivity, new String[]{"乘客支付", "本人支付"}, (text, index) -> {
            // The chosen payer code is stored only in the two confirm states: the first menu entry
            // gives "2" and the second gives "1". In either input state the choice is ignored.
            switch (STATE) {
                case NORMAL_BUTTON_STATE:
                    setNormalPayer(index == 0 ? "2" : "1", text);
                    break;
                case MULTI_BUTTON_STATE:
                    setMultiPayer(index == 0 ? "2" : "1", text);
                    break;
            }
        });
    }

    private void selectDriverNum() {
        // The picker is built once and reused. Index 0 to 2 becomes a count of index plus 2; for
        // example, picking the second entry sets "3". A count is refused until a pickup tag
        // exists.
        if (pickerViewDriverNum == null) {
            List<String> options1Items = Lists.newArrayList("2名司机", "3名司机", "4名司机");
            pickerViewDriverNum = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
                pickerViewDriverNum.dismiss();
                if (TextUtils.isEmpty(getTag)) {
                    toast("请先选择出发地点");
                } else {
                    setMultiCount(String.valueOf(options1 + 2));
                }
            }).setLayoutRes(R.layout.tip_picker_view, v -> {
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                tvCancel.setOnClickListener(v1 -> pickerViewDriverNum.dismiss());
                tvConfirm.setOnClickListener(v12 -> pickerViewDriverNum.returnData());
            }).setTextXOffset(6, 6, 6).build();
            pickerViewDriverNum.setPicker(options1Items);
        }
        pickerViewDriverNum.show();
    }

    private void showNowButtonStateDialog(CalcPayFee calcPayFee) {
        // The address card is replaced by the one-driver confirm panel. Its listeners are rebound
        // on every call, so they capture this fee result.
        binding.cardAddress.setVisibility(View.GONE);
        binding.llNormalButtonState.setVisibility(View.VISIBLE);
        binding.tvNormalPayFee.setText(calcPayFee.getPay_fee());
        binding.llNormalPayFee.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("payFeeDetails", (ArrayList<? extends Parcelable>) calcPayFee.getPay_fee_detail());
            PayFeeDetailsDialog payFeeDetailsDialog = PayFeeDetailsDialog.newInstance(bundle);
            payFeeDetailsDialog.setICalcRule(() -> {
                Intent intent = new Intent(mActivity, CalcRuleActivity.class);
                intent.putExtra("tag", getTag);
                intent.putExtra("business_type", "8");
                startActivity(intent);
            });
            payFeeDetailsDialog.show(getChildFragmentManager(), null);
        });

        // An empty coupon id or "0" both mean no coupon. Otherwise the coupon amount is shown in
        // yuan.
        if (TextUtils.isEmpty(calcPayFee.getCoupon_id()) || Objects.equal(calcPayFee.getCoupon_id(), "0")) {
            binding.llNormalCoupon.setVisibility(View.GONE);
            binding.tvNormalNoCoupon.setVisibility(View.VISIBLE);
        } else {
            binding.llNormalCoupon.setVisibility(View.VISIBLE);
            binding.tvNormalNoCoupon.setVisibility(View.GONE);
            binding.tvNormalCoupon.setText(calcPayFee.getCoupon_amount() + "元");
        }

        // The map is built when the button is tapped. So payer, helper name, helper phone and
        // preTimes reflect any changes made on the panel after the fee arrived, while order_key
        // always comes from this fee result.
        binding.btnCreateNormalOrder.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("order_key", calcPayFee.getOrder_key());
            map.put("payer", payer);
            map.put("user_name", helpName);
            map.put("user_tel", helpTel);
            map.put("pre_times", preTimes);
            createOrder(map);
        });
        binding.tvNormalCancel.setOnClickListener(v -> cancelButtonState());
    }

    private void showMultiButtonStateDialog() {
        // Entered only from setMultiCount in INPUT_MULTI. The multi panel shows the pickup address
        // and count already collected.
        STATE = MULTI_BUTTON_STATE;
        binding.cardAddress.setVisibility(View.GONE);
        binding.llMultiButtonState.setVisibility(View.VISIBLE);
        binding.tvMultiButtonStateGet.setText(getAddress);
        binding.tvMultiButtonStateDriverNum.setText(multiCount);

        binding.btnCreateMultiOrder.setOnClickListener(v -> {
            // The multi payer starts empty and has no default, unlike the one-driver payer, so the
            // order is blocked until a pay way is chosen.
            if (TextUtils.isEmpty(multiPayer)) {
                toast("请选择支付方式");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("address", getAddress);
            map.put("tag", getTag);
            map.put("tel", multiHelpTel);
            map.put("user_name", multiHelpName);
            map.put("count", multiCount);
            map.put("payer", multiPayer);
            presenter.createMoreDriveOrder(map);
        });

        binding.tvMultiCancel.setOnClickListener(v -> cancelButtonState());
    }

    private void createOrder(HashMap<String, String> map) {
        presenter.createOrder(map);
    }

    @Override
    public void createOrderSuc(String orderId) {
        Intent intent = new Intent();
        intent.putExtra("order_id", orderId);
        intent.setClass(mActivity, WaitingDriverActivity.class);
        startActivity(intent);
    }

    @Override
    public void createMultiOrderSuc() {
        new SimpleDialog.Builder()
                .setTitle("提示")
                .setMessage("呼叫多名代驾下单成功，正在持续为你寻找司机")
                .setPositiveButton("查看订单", dialog -> {
                    dialog.dismiss();
                    goToOrderList();
                })
                .setNegativeButton("我知道", dialog -> dialog.dismiss())
                .show(this);
    }

    @Override
    public void unpaidOrder() {
        new SimpleDialog.Builder()
                .setTitle("提示")
                .setMessage("您有未支付的代驾订单，请支付后再下单")
                .setPositiveButton("立即处理", dialog -> {
                    dialog.dismiss();
                    goToOrderList();
                })
                .setNegativeButton("稍后处理", dialog -> dialog.dismiss())
                .show(this);
    }


    private void cancelButtonState() {
        // Only the negative button clears the order data; the positive one just closes the dialog
        // and keeps the panel.
        new SimpleDialog.Builder()
                .setTitle("确认退出发单？")
                .setMessage("退出后，订单信息将会全部清除。请确认是否现在退出？")
                .setPositiveButton("继续发单", dialog -> dialog.dismiss())
                .setNegativeButton("确认退出", dialog -> {
                    clearInfo();
                    dialog.dismiss();
                }).show(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch reads data, so results come only with resultCode -1; a cancelled pick
        // changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INPUT_GET_INFO:
                    setGetAddress(data.getStringExtra("name"), data.getStringExtra("tag"));
                    // The flag stops the camera animation below from starting a place search that
                    // would replace the address just returned. The tag "lng,lat" is split so that
                    // index 1 is latitude.
                    isInputGetInfo = true;
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            new LatLng(Double.parseDouble(getTag.split(",")[1]), Double.parseDouble(getTag.split(",")[0])), 16, 0, 0)));
                    break;
                case INPUT_CUSTOMER_INFO:
                    setCustomerAddress(data.getStringExtra("name"), data.getStringExtra("tag"));
                    break;
                case INPUT_FRIEND_CONTACT_DETAIL:
                    // The contact result is routed by the current state: both one-driver states
                    // fill the friend's fields, the multi-driver button state the helper's, and
                    // INPUT_MULTI ignores it.
                    switch (STATE) {
                        case INPUT_NORMAL:
                        case NORMAL_BUTTON_STATE:
                            setNormalFriendNameTel(data.getStringExtra("name"), data.getStringExtra("tel"));
                            break;
                        case MULTI_BUTTON_STATE:
                            setMultiHelpInfo(data.getStringExtra("name"), data.getStringExtra("tel"));
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void showWaitPayTips(boolean isShow, String count) {
        // The text is set even when the bar is hidden. For example, count "2" gives "您有2笔订单待支付 ".
        binding.llWaitPay.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.tvWaitPay.setText("您有" + count + "笔订单待支付 ");
    }

    /**
     * Pickup name and "longitude,latitude" tag, shared by the route search, the markers and both
     * order requests.
     */
    private String getAddress = "", getTag = "";

    @Override
    public void setGetAddress(String name, String tag) {
        getAddress = name;
        getTag = tag;

        binding.tvNormalGet.setText(name);
        binding.tvMultiGet.setText(name);
        binding.tvMultiButtonStateGet.setText(name);
        // An empty tag, as in the reset calls, only clears the labels and does not ask for nearby
        // drivers.
        if (!TextUtils.isEmpty(getTag)) {
            presenter.getNearDriver(getTag);
        }
    }

    private String customerAddress = "", customerTag = "";

    private void merchantCalc() {
        // Needs both points. The result comes back through setCalcPayFee.
        presenter.merchantCalc(getAddress, getTag, customerAddress, customerTag);
    }

    @Override
    public void setCustomerAddress(String name, String tag) {
        customerAddress = name;
        customerTag = tag;

        binding.tvNormalCustomer.setText(name);
        // An empty tag is a reset and stops here. A real destination triggers the fee calculation
        // only in INPUT_NORMAL, and only once a booking time has been chosen; otherwise the user
        // is asked to pick one.
        if (TextUtils.isEmpty(customerTag)) return;
        if (STATE == INPUT_NORMAL) {
            if (TextUtils.isEmpty(preTimes)) {
                toast("请选择预约时间");
            } else {
                merchantCalc();
            }
        }
    }

    private String helpName = "", helpTel = "";

    private void setNormalFriendNameTel(String name, String tel) {
        helpName = name;
        helpTel = tel;
        // An empty name shows the default "call for someone" label again.
        binding.tvNormalInputFriendContactDetail.setText(TextUtils.isEmpty(helpName) ? "帮人代叫" : helpName);
    }

    /**
     * Defaults to "1", the code used for the "本人支付" entry, matching the reset in clearInfo.
     */
    private String payer = "1";

    private void setNormalPayer(String payer, String payWay) {
        this.payer = payer;
        binding.tvNormalPayWay.setText(TextUtils.isEmpty(payWay) ? "选择支付方式" : payWay);
    }

    private String multiCount = "";

    private void setMultiCount(String count) {
        multiCount = count;
        // An empty count, as sent by clearInfo, changes nothing. In INPUT_MULTI a count replaces
        // the map with the start marker and opens the multi confirm panel. In the confirm state it
        // only updates the shown number.
        if (!TextUtils.isEmpty(multiCount)) {
            if (STATE == INPUT_MULTI) {
                aMap.clear();
                addStartMarker();
                showMultiButtonStateDialog();
            } else {
                binding.tvMultiButtonStateDriverNum.setText(count);
            }
        }
    }

    private String multiHelpTel = "", multiHelpName = "";

    private void setMultiHelpInfo(String name, String tel) {
        multiHelpName = name;
        multiHelpTel = tel;
        binding.tvMultiButtonStateInputFriendContactDetail.setText(TextUtils.isEmpty(multiHelpName) ? "帮人代叫" : multiHelpName);
    }

    private String multiPayer = "";

    private void setMultiPayer(String payer, String payWay) {
        multiPayer = payer;
        binding.tvMultiButtonStatePayWay.setText(TextUtils.isEmpty(payWay) ? "选择支付方式" : payWay);
    }

    /**
     * Holds "0" for immediate, the PreTimeUtils conversion for a picked time, or empty when none
     * is set.
     */
    private String preTimes = "";

    private void setPreTime(String preTime) {
        binding.tvPreTime.setText(preTime);
        binding.tvNormalButtonPreTime.setText(preTime);
        // Only picked times contain ":". The placeholder "选择预约时间" contains neither ":" nor "立即",
        // so it clears preTimes.
        if (preTime.contains(":")) {
            preTimes = PreTimeUtils.getPreTimes(preTime);
        } else {
            if (preTime.contains("立即")) {
                preTimes = "0";
            } else {
                preTimes = "";
            }
        }
        // Changing the time after a destination is set recalculates the fee right away.
        if (!TextUtils.isEmpty(customerTag)) {
            merchantCalc();
        }
    }

    @Override
    public void setCalcPayFee(CalcPayFee calcPayFee) {
        // Only honoured in INPUT_NORMAL. A late result in any other state is dropped, which also
        // keeps a second result from redrawing an already shown panel.
        if (STATE == INPUT_NORMAL) {
            STATE = NORMAL_BUTTON_STATE;
            aMap.clear();
            // clear has removed the old route, so the overlay is dropped until the new route
            // result creates one.
            driveOverlay = null;
            calculateDriveRoute();
            addStartEndMarker(calcPayFee);
            showNowButtonStateDialog(calcPayFee);
        }
    }

    @Override
    public void calculateDriveRoute() {
        // Both tags are "lng,lat", split so that index 1 is latitude. For example, "116.40,39.90"
        // gives the point latitude 39.90 and longitude 116.40. The result arrives in
        // onDriveRouteSearched.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(Double.parseDouble(getTag.split(",")[1]), Double.parseDouble(getTag.split(",")[0])),
                new LatLonPoint(Double.parseDouble(customerTag.split(",")[1]), Double.parseDouble(customerTag.split(",")[0])));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                fromAndTo, 2, null, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);//发送异步路径规划请求
    }

    private DriveRouteResult mDriveRouteResult;

    private void addStartEndMarker(CalcPayFee calcPayFee) {
        // The start marker shows the pickup wait in minutes. The end marker shows the distance
        // text and the estimated travel minutes.
        aMap.addMarker(markerOptionsGenerator.generatorBGWhite(
                calcPayFee.getGet_time() + "分钟后上车",
                R.color.blue_text, R.drawable.drive_start_point).position(
                new LatLng(Double.parseDouble(getTag.split(",")[1]), Double.parseDouble(getTag.split(",")[0]))));
        aMap.addMarker(markerOptionsGenerator.generatorBlackWhite(
                calcPayFee.getDistance_desc() + " | 约" + calcPayFee.getUse_time() + "分钟",
                R.drawable.drive_end_point).position(
                new LatLng(Double.parseDouble(customerTag.split(",")[1]), Double.parseDouble(customerTag.split(",")[0]))));
    }

    private void addStartMarker() {
        aMap.addMarker(markerOptionsGenerator.generatorBGWhite("从这里出发",
                R.color.blue_text, R.drawable.drive_start_point).position(
                new LatLng(Double.parseDouble(getTag.split(",")[1]), Double.parseDouble(getTag.split(",")[0]))));
    }

    @Override
    public void showNearbyDriver(NearbyDriver nearbyDriver) {
        // Old driver markers are removed first, so each list fully replaces the last.
        for (Marker driverMarker : driverMarkers) {
            driverMarker.remove();
        }
        driverMarkers.clear();
        for (String s : nearbyDriver.getDriver_list()) {
            // Each entry is "lng,lat". An entry that does not parse is skipped, and the rest are
            // still drawn.
            try {
                LatLng latLng = new LatLng(Double.parseDouble(s.split(",")[1]), Double.parseDouble(s.split(",")[0]));
                driverMarkers.add(aMap.addMarker(markerOptionsGenerator
                        .generatorIcon(R.drawable.driver)
                        .position(latLng)));
            } catch (Exception e) {

            }

        }
        // The center pin is rebuilt to show the driver arrival time in minutes. Its search helper
        // is rebuilt with it, and it goes back to the stored center pixel.
        if (marker != null) {
            marker.remove();
        }
        marker = aMap.addMarker(markerOptionsGenerator.generatorWhiteBlueBlack(nearbyDriver.getUse_time() + "分钟", "从这里出发", R.drawable.map_pin_half));
        mapSearchUtils = new MapSearchUtils(marker);
        marker.setPositionByPixels(centerX, centerY);
    }

    @Override
    public void removeNearbyDriver() {
        for (Marker driverMarker : driverMarkers) {
            driverMarker.remove();
        }
        driverMarkers.clear();
    }

    @Override
    public void clearInfo() {
        setGetAddress("", "");
        setCustomerAddress("", "");
        binding.llNormalButtonState.setVisibility(View.GONE);
        binding.llMultiButtonState.setVisibility(View.GONE);
        binding.cardAddress.setVisibility(View.VISIBLE);
        setPreTime("选择预约时间");
        setNormalFriendNameTel("", "");
        setNormalPayer("1", "本人支付");
        setMultiHelpInfo("", "");
        setMultiCount("");
        setMultiPayer("", "");

        aMap.clear();
        if (marker != null) {
            // The pin is destroyed and nulled so the next addMarker creates a fresh one after the
            // map clear.
            marker.destroy();
            marker = null;
        }
        // Confirm states 2 and 3 fall back to their input states 0 and 1. Re-locating then
        // restarts pin placement and the place search.
        if (STATE > 1) {
            STATE -= 2;
        }
        showMyLocation();
    }

    private void goToOrderList() {
        Intent intent = new Intent();
        intent.setClass(mActivity, MainActivity.class);
        intent.putExtra("selected_tab", "1");
        // The event is posted (sticky, for an orders tab not created yet) before MainActivity starts.
        // Tab "1" is selected there.
        EventBus.getDefault().postSticky(new MessageEvent(EventAction.SELECT_BUSINESS, "8"));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_normal_get:
            case R.id.ll_multi_get:
                intent = new Intent(mActivity, SelectAddressActivity.class);
                intent.putExtra("from", 6);
                startActivityForResult(intent, INPUT_GET_INFO);
                break;
            case R.id.ll_normal_customer:
                if (TextUtils.isEmpty(getTag)) {
                    toast("请先选择出发地点");
                    return;
                }
                intent = new Intent(mActivity, SelectAddressActivity.class);
                intent.putExtra("from", 7);
                startActivityForResult(intent, INPUT_CUSTOMER_INFO);
                break;
            case R.id.ll_normal_input_friend_contact_detail:
                intent = new Intent(mActivity, FriendContactDetailActivity.class);
                intent.putExtra("name", helpName);
                intent.putExtra("tel", helpTel);
                startActivityForResult(intent, INPUT_FRIEND_CONTACT_DETAIL);
                break;
            case R.id.ll_normal_pay_way:
                selectPayWay();
                break;
            case R.id.ll_multi_select_driver_num:
            case R.id.ll_multi_button_state_select_driver_num:
                selectDriverNum();
                break;
            case R.id.ll_multi_button_state_input_friend_contact_detail:
                intent = new Intent(mActivity, FriendContactDetailActivity.class);
                intent.putExtra("name", multiHelpName);
                intent.putExtra("tel", multiHelpTel);
                startActivityForResult(intent, INPUT_FRIEND_CONTACT_DETAIL);
                break;
            case R.id.ll_multi_button_state_select_pay_way:
                selectPayWay();
                break;
            case R.id.tv_pre_time:
                if (pickerViewPreTime != null) {
                    pickerViewPreTime.show();
                } else {
                    // The picker is built once the pre-time config has loaded; fetch it again.
                    getDriverPreConf();
                }
                break;
            case R.id.my_location:
                // The location button depends on the mode. Input modes re-locate, the one-driver
                // panel fits the drawn route, and the multi panel centers on the pickup at zoom
                // 16.
                switch (STATE) {
                    case INPUT_NORMAL:
                    case INPUT_MULTI:
                        showMyLocation();
                        break;
                    case NORMAL_BUTTON_STATE:
                        if (driveOverlay != null) {
                            driveOverlay.zoomToSpan();
                        }
                        break;
                    case MULTI_BUTTON_STATE:
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(getTag.split(",")[1]),
                                Double.parseDouble(getTag.split(",")[0])), 16));
                        break;
                }
                break;
            case R.id.ll_wait_pay:
                goToOrderList();
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MapView must get onCreate with the saved state before getMap is used; initMap follows
        // for that reason.
        binding.mapView.onCreate(savedInstanceState);
        initMap();
    }

    private void initMap() {
        // The map and its listeners are set up only once per aMap instance.
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            UiSettings mUiSettings;//定义一个UiSettings对象
            mUiSettings = aMap.getUiSettings();//获取UiSettings对象
            mUiSettings.setZoomControlsEnabled(false);
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // Each camera stop normally starts a place search for the new center. The
                    // first stop after a picked address is skipped, and confirm states never
                    // search because their points are fixed.
                    if (isInputGetInfo) {
                        isInputGetInfo = false;
                    } else {
                        if (STATE > 1) return;
                        getAddressFromCoordinate(cameraPosition.target);
                    }
                }
            });
            mRouteSearch = new RouteSearch(mActivity);
            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                    // Only the first path is drawn.
                    if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                        if (result != null && result.getPaths() != null) {
                            if (result.getPaths().size() > 0) {
                                mDriveRouteResult = result;
                                final DrivePath drivePath = mDriveRouteResult.getPaths()
                                        .get(0);
                                driveOverlay = new DriveOverlay(mActivity, aMap,
                                        drivePath,
                                        mDriveRouteResult.getStartPos(),
                                        mDriveRouteResult.getTargetPos());
                                // Removing before adding clears any lines a previous overlay on
                                // this object drew. zoomToSpan then fits the route on screen.
                                driveOverlay.removeFromMap();
                                driveOverlay.addToMap();
                                driveOverlay.zoomToSpan();
                            } else {
                                ToastUtils.INSTANCE.toast("未找到合理路线");
                            }
                        } else {
                            ToastUtils.INSTANCE.toast("未找到合理路线");
                        }
                    } else {
                        ToastUtils.INSTANCE.toast("路线规划失败\t" + errorCode);
                    }
                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

                }
            });
            showMyLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
        presenter.getWaitPayCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        binding.mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed before the fragment's view is torn down.
        binding.mapView.onDestroy();
        super.onDestroyView();
    }
}
