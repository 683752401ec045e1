/*
 * Drives an order-entry map screen: a pin fixed at the screen centre marks the pickup point, and
 * each finished camera move reverse-geocodes the centre, asks the server whether that point is
 * served, and then loads nearby courier markers. Pickup and customer details can also come back
 * from GetCustomerInfoActivity or from a recommended-address popup, and all of them land in
 * setGetInfo or setCustomerInfo. Those setters call jumpToSendOrderInfo, which opens
 * SendOrderActivity once pickup name, pickup phone and a customer tag are all present, then clears
 * every field and re-locates the device. Coordinates travel as "longitude,latitude" strings, and
 * isInputGetInfo lets a camera move made for typed-in details skip the next reverse-geocode.
 */
package com.velvefen.area.ui.sendOrder;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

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
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseFragment;
import com.velvefen.area.databinding.SendOrderFragmentBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.map.marker.MapSearchUtils;
import com.velvefen.area.map.routeOverlay.InfoWindow;
import com.velvefen.area.model.BusinessNotice;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.ui.getCustomerInfo.GetCustomerInfoActivity;
import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SendOrderFragment extends BaseFragment<SendOrderFragmentBinding> implements View.OnClickListener {

    /**
     * Map taken from the MapView once in initMap; null until onActivityCreated has run.
     */
    private AMap aMap;
    /**
     * The one info-window adapter; showInfoWindow changes its text and colour and reopens the
     * window on the centre pin. It is attached to the map by whichever of initVariables and
     * initMap runs second.
     */
    private InfoWindow infoWindow;
    /**
     * Centre pin, created once in addMarker after the first location fix; getAddressFromCoordinate
     * returns early while it is still null.
     */
    private Marker marker;
    /**
     * Courier markers currently drawn, kept so the next refresh or removeNearbyCourier can take
     * them off the map.
     */
    private List<Marker> courierMarkers = new ArrayList<>();
    /**
     * Last courier positions from the server, each a "longitude,latitude" string.
     */
    private List<String> courierLatLngs = new ArrayList<>();
    /**
     * Held per request type so a newer call can dispose the older one and onDestroyView can end
     * both.
     */
    private Disposable checkAddressDisposable;
    private Disposable getNearCouriersDisposable;
    private MapSearchUtils mapSearchUtils;

    /**
     * Same value as Activity.RESULT_OK, compared against resultCode in onActivityResult.
     */
    private final int RESULT_OK = -1;

    /**
     * Request codes telling onActivityResult whether the pickup form or the customer form
     * returned.
     */
    private final int INPUT_GET_INFO = 1;
    private final int INPUT_CUSTOMER_INFO = 2;
    /**
     * Set just before the camera is moved to an address the user supplied; the next
     * onCameraChangeFinish resets it instead of reverse-geocoding, so the supplied address is not
     * replaced by a POI near the new centre.
     */
    private boolean isInputGetInfo = false;

    /**
     * Pickup details; getTag is the pickup point as "longitude,latitude", and while it is empty
     * the customer form cannot be opened.
     */
    private String getTagAddress = "";
    private String getDetailAddress = "";
    private String getName = "";
    private String getTel = "";
    private String getTag = "";
    /**
     * Customer details, filled only by setCustomerInfo; a non-empty customerTag is one of the
     * conditions for jumpToSendOrderInfo.
     */
    private String customerTagAddress = "";
    private String customerDetailAddress = "";
    private String customerName = "";
    private String customerTel = "";
    private String customerTag = "";
    /**
     * Agent id from the last successful service check or from the pickup form's result, passed on
     * to the pickup form and to SendOrderActivity.
     */
    private String agent_id = "";

    public SendOrderFragment() {

    }

    @Override
    protected SendOrderFragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return SendOrderFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        // One listener serves all seven clickable views; onClick tells them apart by id.
        binding.llGet.setOnClickListener(this);
        binding.llCustomer.setOnClickListener(this);
        binding.myLocation.setOnClickListener(this);
        binding.ivGetInfoPopupClose.setOnClickListener(this);
        binding.llWaitPay.setOnClickListener(this);
        binding.btnGetCommon.setOnClickListener(this);
        binding.btnCustomerCommon.setOnClickListener(this);

        // The map may not exist yet here; initMap attaches the adapter later in that case, so the
        // two null checks cover either order.
        infoWindow = new InfoWindow(mActivity);
        if (aMap != null) {
            aMap.setInfoWindowAdapter(infoWindow);
        }
    }

    @Override
    protected void fetchData() {
        loadNotice();
    }

    private void loadNotice() {
        // Each notice of type "1" updates the same card, so with several of them the last one in
        // the list decides what is shown.
        for (BusinessNotice notice : GlobalVariables.INSTANCE.getBusinessNotices()) {
            if (Objects.equal(notice.getType(), "1")) {
                if (Objects.equal(notice.getIs_open_notice(), "1")) {   // 开启公告栏
                    binding.cvNotice.setVisibility(View.VISIBLE);
                    binding.tvNotice.setText(notice.getNotice_content());
                } else {
                    binding.cvNotice.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 根据经纬度获取附近地址
     */
    private void getAddressFromCoordinate(LatLng latLng) {
        // Reverse-geocodes the map centre by taking the first POI within 3000 m of the point; it
        // runs after every camera move once the pin exists, except the one skipped through isInputGetInfo.
        if (marker == null || mapSearchUtils == null) return;
        // Empty keyword, category and city, so the search is limited only by the bound set below
        // and whichever POI comes first within it is used.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(1); //每页查1条
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(mActivity, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 3000)); //搜索中心点3000m范围内pios
        poiSearch.searchPOIAsyn();
        // Search state on the pin starts here and is stopped either in the failure branch below or
        // in checkAddress's onFinish.
        mapSearchUtils.mapSearch();
        // The previous message stays hidden until the search or the service check sets a new one.
        marker.hideInfoWindow();
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

            @Override
            public void onPoiSearched(PoiResult result, int i) {
                // A search still running when the view is destroyed has no view to fill.
                if (binding == null) return;
                // Failure covers a non-success code as well as a success with no POIs; both clear
                // the pickup address, and the toast shows the code.
                if (i == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPois() != null && !result.getPois().isEmpty()) {
                    PoiItem poiItem = result.getPois().get(0);
                    checkAddress(poiItem);
                } else {
                    ToastUtils.INSTANCE.toast("附近地址搜索错误\t" + i);
                    mapSearchUtils.stopMapSearch();
                    showInfoWindow("附近地址搜索错误", R.color.red_delete);
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin));
                    getTag = "";
                    binding.tvGetAddress.setText("");
                    getTagAddress = "";
                    getDetailAddress = "";
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    /**
     * 判断该地址是否开通服务
     */
    private void checkAddress(PoiItem poiItem) {
        // Only the newest check may update the screen; disposing the previous one drops the answer
        // for a point the user has already panned away from.
        if (checkAddressDisposable != null) checkAddressDisposable.dispose();
        // The point is sent as longitude first, e.g. "116.40,39.90", the same order used for every
        // tag in this class.
        checkAddressDisposable = RetrofitWrap.getInstance().getApi().checkAddress(
                poiItem.getLatLonPoint().getLongitude() + "," + poiItem.getLatLonPoint().getLatitude(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Address fields are emptied while the check runs, so the old address text
                        // is not shown or passed on for the new point.
                        binding.tvGetAddress.setText("正在获取当前地址…");
                        getTagAddress = "";
                        getDetailAddress = "";
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        ToastUtils.INSTANCE.toast(e.getMessage());
                        getTag = "";
                        binding.tvGetAddress.setText("");
                        getTagAddress = "";
                        getDetailAddress = "";
                        removeNearbyCourier();
                    }

                    @Override
                    protected void onSuccess(JSONObject data) {
                        // is_use "1" means the point is served; any other value, a missing key
                        // included, takes the not-served branch and clears the pickup.
                        if (Objects.equal(data.getString("is_use"), "1")) {  //1   开通
                            // getTag is read before setGetInfo overwrites it; a non-empty value
                            // means a pickup address was already set, so the user is told it
                            // changed.
                            if (!TextUtils.isEmpty(getTag)) {
                                new SimpleDialog.Builder().setTitle("注意").setMessage("当前取单地址已变更为：" + poiItem.getTitle())
                                        .setPositiveButton("知道了", DialogFragment::dismiss).show(SendOrderFragment.this);
                            }

                            // Only the place title and coordinates are known here; null detail,
                            // name and phone keep the values entered earlier. This call also
                            // reloads couriers and may already open SendOrderActivity.
                            setGetInfo(poiItem.getTitle(), null, null,
                                    null, poiItem.getLatLonPoint().getLongitude() + "," + poiItem.getLatLonPoint().getLatitude());
                            agent_id = data.getString("agent_id");
                            showInfoWindow("在这里取件", R.color.black_text_main);
                        } else {
                            showInfoWindow("该地址暂未开通服务", R.color.orange_warning);
                            getTag = "";
                            binding.tvGetAddress.setText("");
                            getTagAddress = "";
                            getDetailAddress = "";
                            agent_id = "";
                            removeNearbyCourier();
                        }

                        // Checked whether or not the point is served, so a recommended address can
                        // be offered even for an unserved point.
                        if (Objects.equal(data.getString("has_recommend_address"), "1")) {
                            showGetInfoPopup(data.getJSONObject("recommend_address"));
                        }

                    }

                    @Override
                    protected void onFinish() {
                        // Ends the search state begun in getAddressFromCoordinate and puts the
                        // plain pin icon back.
                        mapSearchUtils.stopMapSearch();
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin));
                    }
                });
    }

    /**
     * 地址池信息，点击后定位到该地址
     */
    private void showGetInfoPopup(JSONObject data) {
        // Address and detail are joined with no separator, and the contact goes on a second line.
        binding.tvGetInfoPopup.setText("取货：" + data.getString("address") + data.getString("detail") + "\n" + data.getString("contact_name") + " " + data.getString("contact_tel"));
        binding.tvGetInfoPopup.setOnClickListener(view -> {
            binding.llGetInfoPopup.setVisibility(View.GONE);
            showInfoWindow("在这里取件", R.color.black_text_main);
            // The recommended address carries its own tag, so all five pickup fields are replaced.
            // The camera move runs only when no jump happened, because a jump empties getTag
            // through clearOrderInfo and the split below needs a "longitude,latitude" value.
            if (!setGetInfo(data.getString("address"), data.getString("detail"),
                    data.getString("contact_name"), data.getString("contact_tel"), data.getString("tag"))
            ) {
                // Skips the reverse-geocode the coming camera move would otherwise trigger.
                isInputGetInfo = true;
                // Index 1 of the tag is latitude and index 0 longitude: "116.40,39.90" becomes
                // LatLng(39.90, 116.40), shown at zoom 16 with no tilt or bearing.
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble(getTag.split(",")[1]),
                        Double.parseDouble(getTag.split(",")[0])), 16, 0, 0)));
            }
        });
        binding.llGetInfoPopup.setVisibility(View.VISIBLE);
    }

    /**
     * 申请定位权限并定位到当前位置
     */
    private void showMyLocation() {
        // Only onGranted is handled, so a refused permission leaves the map where it is.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(permissions -> {
                    MyLocationStyle myLocationStyle = new MyLocationStyle();
                    myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
                    myLocationStyle.showMyLocation(false);
                    aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点样式
                    aMap.setMyLocationEnabled(true);
                    // Each call replaces the listener. Every fix stores the position globally,
                    // makes sure the centre pin exists and moves the camera there; the end of that
                    // move starts the address lookup through initMap's camera listener.
                    aMap.setOnMyLocationChangeListener(location -> {
                        GlobalVariables.INSTANCE.setTag(location.getLongitude() + "," + location.getLatitude());
                        addMarker();
                        aMap.animateCamera(CameraUpdateFactory
                                .newCameraPosition(new CameraPosition(
                                        new LatLng(location.getLatitude(), location.getLongitude()), 16, 0, 0)));

                    });

                }).start();
    }

    /**
     * 添加 mark 点
     */
    private void addMarker() {
        // Both posts defer the work until after layout, so the map's width and height are real
        // sizes rather than zero.
        binding.mapView.post(() -> binding.clAddress.post(() -> {
            // Half of each dimension gives the centre, e.g. a 1080 x 1920 view gives (540, 960).
            int pointY = binding.mapView.getHeight() / 2;
            int pointX = binding.mapView.getWidth() / 2;
            aMap.setPointToCenter(pointX, pointY); //地图显示中心点
            // Created only once; clear() first removes anything already drawn, and later calls
            // only re-pin the existing marker.
            if (marker == null) {
                aMap.clear();
                marker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin)));
                mapSearchUtils = new MapSearchUtils(marker);
            }
            // Pins the marker to a screen pixel rather than a coordinate, so it stays at the
            // centre while the map moves beneath it and the camera target is the point under the
            // pin.
            marker.setPositionByPixels(pointX, pointY);
        }));
    }

    /**
     * Needs the centre pin to exist; reopening the window makes the adapter's new text and colour
     * appear.
     */
    private void showInfoWindow(String text, int textColor) {
        infoWindow.setText(text, textColor);
        marker.showInfoWindow();
    }

    /**
     * 获取附近骑手
     */
    private void getNearCouriers() {
        // Uses whatever getTag holds at call time; a newer call disposes the older request so a
        // stale courier list is not drawn.
        if (getNearCouriersDisposable != null) getNearCouriersDisposable.dispose();
        getNearCouriersDisposable = RetrofitWrap.getInstance().getApi()
                .getNearCouriers(getTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> data) {
                        // The list is replaced, not merged, so couriers missing from the new
                        // answer disappear on redraw.
                        courierLatLngs.clear();
                        courierLatLngs.addAll(data);
                        showNearbyCourier();
                    }
                });
    }

    /**
     * 显示附近骑手
     */
    private void showNearbyCourier() {
        for (Marker marker : courierMarkers) {
            marker.remove();
        }
        courierMarkers.clear();
        for (String t : courierLatLngs) {
            try {
                // Each entry is "longitude,latitude" and is swapped into LatLng order; a malformed
                // entry throws inside the try and only that courier is skipped.
                LatLng latLng = new LatLng(Double.parseDouble(t.split(",")[1]),
                        Double.parseDouble(t.split(",")[0]));
                Marker courierMarker = aMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.courier)));
                courierMarkers.add(courierMarker);
            } catch (Exception e) {
                // 坐标格式错误时跳过该骑手
            }
        }
    }

    /**
     * Used when the pickup point is rejected or the check fails, so couriers from an earlier point
     * are not left on the map.
     */
    private void removeNearbyCourier() {
        for (Marker marker : courierMarkers) {
            marker.remove();
        }
        courierMarkers.clear();
    }

    private void setDefaultGetInfo() {
        // Uses the account's merchant name and contact phone as the pickup contact, both on screen
        // and in the fields sent on a jump.
        binding.tvGetNameTel.setText(GlobalVariables.INSTANCE.getUser().getMerchant_name() + " " + GlobalVariables.INSTANCE.getUser().getContact_tel());
        getName = GlobalVariables.INSTANCE.getUser().getMerchant_name();
        getTel = GlobalVariables.INSTANCE.getUser().getContact_tel();
    }

    private void getWaitPayCount() {
        Disposable disposable = RetrofitWrap.getInstance().getApi().getWaitPayCount("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onSuccess(JSONObject data) {
                        // The banner shows only for a positive count, e.g. "3" gives "您有3笔订单待支付 ";
                        // an empty value hides it, and on failure the banner keeps its previous
                        // state.
                        if (!TextUtils.isEmpty(data.getString("wait_pay")) && Integer.parseInt(data.getString("wait_pay")) > 0) {
                            binding.llWaitPay.setVisibility(View.VISIBLE);
                            binding.tvWaitPay.setText("您有" + data.getString("wait_pay") + "笔订单待支付 ");
                        } else {
                            binding.llWaitPay.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFail(NetErrorException t) {

                    }
                });
        // Added to composite rather than held in a field, so the request made on each onResume
        // does not cancel an earlier one.
        composite.add(disposable);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_get_info_popup_close:
                binding.llGetInfoPopup.setVisibility(View.GONE);
                break;
            case R.id.ll_get:
                // from 0 opens the pickup form prefilled with the current pickup fields and agent
                // id; its result returns under INPUT_GET_INFO.
                Intent inputGetInfo = new Intent(mActivity, GetCustomerInfoActivity.class).putExtra("from", 0);
                inputGetInfo.putExtra("tag_address", getTagAddress);
                inputGetInfo.putExtra("address", getDetailAddress);
                inputGetInfo.putExtra("tag", getTag);
                inputGetInfo.putExtra("name", getName);
                inputGetInfo.putExtra("tel", getTel);
                inputGetInfo.putExtra("agent_id", agent_id);
                startActivityForResult(inputGetInfo, INPUT_GET_INFO);
                break;
            case R.id.btn_get_common:
                // Same as tapping the pickup row, plus isAutoCommon set to true.
                Intent getCommon = new Intent(mActivity, GetCustomerInfoActivity.class).putExtra("from", 0);
                getCommon.putExtra("tag_address", getTagAddress);
                getCommon.putExtra("address", getDetailAddress);
                getCommon.putExtra("tag", getTag);
                getCommon.putExtra("name", getName);
                getCommon.putExtra("tel", getTel);
                getCommon.putExtra("agent_id", agent_id);
                getCommon.putExtra("isAutoCommon", true);
                startActivityForResult(getCommon, INPUT_GET_INFO);
                break;
            case R.id.ll_customer:
                // The customer form needs a pickup address first; from 1 marks the customer side,
                // and no agent id is sent.
                if (TextUtils.isEmpty(getTag)) {
                    ToastUtils.INSTANCE.toast("请先选择取货地址");
                    return;
                }
                Intent inputCustomerInfo = new Intent(mActivity, GetCustomerInfoActivity.class).putExtra("from", 1);
                inputCustomerInfo.putExtra("tag_address", customerTagAddress);
                inputCustomerInfo.putExtra("address", customerDetailAddress);
                inputCustomerInfo.putExtra("tag", customerTag);
                inputCustomerInfo.putExtra("name", customerName);
                inputCustomerInfo.putExtra("tel", customerTel);
                startActivityForResult(inputCustomerInfo, INPUT_CUSTOMER_INFO);
                break;
            case R.id.btn_customer_common:
                if (TextUtils.isEmpty(getTag)) {
                    ToastUtils.INSTANCE.toast("请先选择取货地址");
                    return;
                }
                Intent customerCommon = new Intent(mActivity, GetCustomerInfoActivity.class).putExtra("from", 1);
                customerCommon.putExtra("tag_address", customerTagAddress);
                customerCommon.putExtra("address", customerDetailAddress);
                customerCommon.putExtra("tag", customerTag);
                customerCommon.putExtra("name", customerName);
                customerCommon.putExtra("tel", customerTel);
                customerCommon.putExtra("isAutoCommon", true);
                startActivityForResult(customerCommon, INPUT_CUSTOMER_INFO);
                break;
            case R.id.my_location:
                showMyLocation();
                break;
            case R.id.ll_wait_pay:
                Intent intent = new Intent();
                intent.setClass(mActivity, MainActivity.class);
                intent.putExtra("selected_tab", "1");
                // Posted sticky before MainActivity starts, so a subscriber that registers later
                // still receives the tab selection.
                EventBus.getDefault().postSticky(new MessageEvent<>(EventAction.SELECT_BUSINESS, "1"));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves every field untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INPUT_GET_INFO:
                    // The pickup form's agent id replaces the one from the service check.
                    agent_id = data.getStringExtra("agent_id");
                    if (!setGetInfo(data.getStringExtra("tag_address"), data.getStringExtra("address"),
                            data.getStringExtra("name"), data.getStringExtra("tel"), data.getStringExtra("tag"))) {
                        // Set only when no jump happened, because a jump empties getTag and the
                        // parse below would have no coordinates; the flag stops the move from
                        // reverse-geocoding over the typed address.
                        isInputGetInfo = true;
                        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble(getTag.split(",")[1]),
                                Double.parseDouble(getTag.split(",")[0])), 16, 0, 0)));
                        // Flags a missing pickup name or phone, one of the things that can hold
                        // back the jump.
                        checkGetNameTel();
                    }
                    break;
                case INPUT_CUSTOMER_INFO:
                    // If no jump follows, checkGetNameTel shows whether the pickup name or phone
                    // is what is missing.
                    if (!setCustomerInfo(data.getStringExtra("tag_address"), data.getStringExtra("address"),
                            data.getStringExtra("name"), data.getStringExtra("tel"), data.getStringExtra("tag"))
                    ) {
                        checkGetNameTel();
                    }
                    break;
            }
        }
    }


    private void checkGetNameTel() {
        // A red hint plus a shake points the user at the empty pickup contact; otherwise the hint
        // goes back to its normal grey.
        if (TextUtils.isEmpty(getName) || TextUtils.isEmpty(getTel)) {
            binding.tvGetNameTel.setHintTextColor(getResources().getColor(R.color.red_text));
            // translationX runs 0, -4, 4, -4, 4, -4, 4, 0 dp over 1000 ms: three left-right swings
            // ending where the view started.
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.tvGetNameTel, "translationX",
                    0, CommonUtils.dp2px(-4), CommonUtils.dp2px(4), CommonUtils.dp2px(-4), CommonUtils.dp2px(4), CommonUtils.dp2px(-4), CommonUtils.dp2px(4), 0);
            animator.setDuration(1000);
            animator.start();
        } else {
            binding.tvGetNameTel.setHintTextColor(getResources().getColor(R.color.grey_light_text_light));
        }
    }

    /**
     * Returns true only when jumpToSendOrderInfo opened SendOrderActivity; callers then skip
     * moving the camera, since the fields have been cleared.
     */
    private boolean setGetInfo(String tag_address, String address, String name, String tel, String tag) {
        // Tag and place name are always replaced; detail, name and phone are kept when passed as
        // null, which lets the map check change the point without losing typed contact details.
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
        // Detail is appended after a space only when non-empty: ("Park", "Gate 2") shows "Park
        // Gate 2", while ("Park", null) shows "Park".
        binding.tvGetAddress.setText(!TextUtils.isEmpty(address) ? tag_address + " " + address : tag_address);
        // The contact label changes only when both name and phone are given, so a title-only
        // update from the map leaves it as it was.
        if (name != null && tel != null) {
            binding.tvGetNameTel.setText(name + " " + tel);
        }
        // Once both pickup name and phone are known, the empty view is shown and consumes every
        // touch it receives, and the my-location button stops taking clicks; with either missing,
        // both are released.
        if (TextUtils.isEmpty(getName) || TextUtils.isEmpty(getTel)) {
            binding.empty.setVisibility(View.GONE);
            binding.empty.setOnTouchListener((v, event) -> false);
            binding.myLocation.setClickable(true);
        } else {
            binding.empty.setVisibility(View.VISIBLE);
            binding.empty.setOnTouchListener((v, event) -> true);
            binding.myLocation.setClickable(false);
        }

        // The courier reload starts with the new tag before a jump may clear it.
        getNearCouriers();
        return jumpToSendOrderInfo();

    }

    /**
     * Unlike setGetInfo, every field is overwritten as given, nulls included, and both labels
     * always join two values with a space.
     */
    private boolean setCustomerInfo(String tag_address, String address, String name, String tel, String tag) {
        customerTag = tag;
        customerTagAddress = tag_address;
        customerDetailAddress = address;
        customerName = name;
        customerTel = tel;
        binding.tvCustomerAddress.setText(tag_address + " " + address);
        binding.tvCustomerNameTel.setText(name + " " + tel);
        return jumpToSendOrderInfo();
    }

    /**
     * Opens SendOrderActivity only when pickup name, pickup phone and customer tag are all
     * non-empty; the pickup tag itself is not checked here.
     */
    private boolean jumpToSendOrderInfo() {
        if (!TextUtils.isEmpty(getName) && !TextUtils.isEmpty(getTel)) {
            if (!TextUtils.isEmpty(customerTag)) {
                Intent sendOrderInfo = new Intent(mActivity, SendOrderActivity.class);
                sendOrderInfo.putExtra("getTagAddress", getTagAddress);
                sendOrderInfo.putExtra("getDetailAddress", getDetailAddress);
                sendOrderInfo.putExtra("getName", getName);
                sendOrderInfo.putExtra("getTel", getTel);
                sendOrderInfo.putExtra("getTag", getTag);
                sendOrderInfo.putExtra("customerTagAddress", customerTagAddress);
                sendOrderInfo.putExtra("customerDetailAddress", customerDetailAddress);
                sendOrderInfo.putExtra("customerName", customerName);
                sendOrderInfo.putExtra("customerTel", customerTel);
                sendOrderInfo.putExtra("customerTag", customerTag);
                sendOrderInfo.putExtra("agent_id", agent_id);
                // The extras already hold the values, so clearing the fields before starting the
                // activity does not change what is sent; it readies the screen for a new order.
                clearOrderInfo();
                startActivity(sendOrderInfo);
                return true;
            }
        }
        return false;
    }

    /**
     * Resets every pickup and customer field and label and releases the touch lock set by
     * setGetInfo.
     */
    private void clearOrderInfo() {
        customerTagAddress = "";
        customerDetailAddress = "";
        customerName = "";
        customerTel = "";
        customerTag = "";

        getTagAddress = "";
        getDetailAddress = "";
        getName = "";
        getTel = "";
        getTag = "";
        agent_id = "";

        binding.tvCustomerAddress.setText("");
        binding.tvCustomerNameTel.setText("");
        binding.tvGetAddress.setText("");
        binding.tvGetNameTel.setText("");
        binding.empty.setVisibility(View.GONE);
        binding.empty.setOnTouchListener((v, event) -> false);
        binding.myLocation.setClickable(true);
        binding.tvGetNameTel.setHintTextColor(getResources().getColor(R.color.grey_light_text_light));

        // Re-locating moves the camera and pin back to the device position, which starts a fresh
        // service check.
        showMyLocation();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MapView needs onCreate with the saved state before initMap calls getMap.
        binding.mapView.onCreate(savedInstanceState);
        initMap();

    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Guarded so the listener and the location request are set up only once per map, even if
        // this runs again.
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false); //隐藏缩放按钮
            if (infoWindow != null) {
                aMap.setInfoWindowAdapter(infoWindow);
            }
            // The finish callback is what links camera moves to the address lookup; changes during
            // a move are ignored.
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    if (isInputGetInfo) {   // 手动输入取件信息不需要触发
                        isInputGetInfo = false;
                    } else {
                        getAddressFromCoordinate(cameraPosition.target);
                    }
                }
            });
            // First location request; its fix creates the pin and moves the camera, which starts
            // the first address lookup.
            showMyLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView must receive the host's lifecycle calls; the pending-payment count is also
        // refreshed each time the screen resumes.
        binding.mapView.onResume();
        getWaitPayCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Destroys the map and ends the two field-held requests before the binding goes away; the
        // pending-payment request sits in composite instead.
        binding.mapView.onDestroy();
        if (checkAddressDisposable != null) checkAddressDisposable.dispose();
        if (getNearCouriersDisposable != null) getNearCouriersDisposable.dispose();
        super.onDestroyView();
    }
}
