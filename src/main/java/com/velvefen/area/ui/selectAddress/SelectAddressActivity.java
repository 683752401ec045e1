/*
 * Lets the user pick a point on an AMap map and returns its name, address and a
 * "longitude,latitude" tag to the caller. The point can be picked by panning the map under a pin
 * that stays fixed on screen, or by typing a keyword and tapping a result. The pin is held at a
 * screen point above the bottom sheet. Each time the camera stops, a POI search around the map
 * center refills the shared address list, and for entry types 1 to 6 the server is asked whether
 * that point is served. Keyword tips within the current city fill the same list, and a tapped row
 * is kept at the top of the next POI result. The "from" extra decides whether confirming needs a
 * server check before the result is set.
 */
package com.velvefen.area.ui.selectAddress;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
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
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.AddressItemBinding;
import com.velvefen.area.databinding.SelectAddressActivityBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.map.marker.MapSearchUtils;
import com.velvefen.area.map.routeOverlay.InfoWindow;
import com.velvefen.area.model.Address;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.pickCity.PickCityActivity;
import com.velvefen.area.uitls.SoftKeyboardStateHelper;
import com.velvefen.area.view.LoadingDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 地址选择页面
 */
public class SelectAddressActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Passed as the city of every input-tip query, which is limited to that city. It is set by the
     * one-shot location callback or by the city picker, and stays empty until one of them
     * delivers.
     */
    private String city = "";//当前城市
    /**
     * Shared by searchAddress as the query text and by the adapter, which highlights it inside
     * each name.
     */
    private String keyword = "";//搜索关键词
    /**
     * Recreated on every my-location change, with the previous instance destroyed first. The last
     * one is destroyed in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;

    private SelectAddressActivityBinding binding;
    private AMap aMap;
    private Marker marker;
    private BottomSheetBehavior behavior;
    private Adapter adapter;
    private MapSearchUtils mapSearchUtils;
    /**
     * The one list behind the adapter, refilled in place by both the POI search and the keyword
     * tips, so whichever callback ran last decides what is shown.
     */
    private List<Address> addresses = new ArrayList<>();
    protected ProgressDialog loadingDialog;
    private CompositeDisposable composite;
    private InfoWindow infoWindow;
    /**
     * Also decides the check marks in the list, which are matched by name, and supplies the extras
     * returned on confirm.
     */
    private Address addressSelect = new Address();//当前选中的地址
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    /**
     * Set by a row tap and cleared by the next POI result, including a failed one.
     */
    private boolean isForceSelect = false;//是否强制选择，用来排除和选中地址相同的搜索结果
    /**
     * Entry type from the "from" extra. It picks the title and the order_type sent to the server:
     * 1 and 2 send 1, 3 and 4 send 2, 5 sends 4, 6 sends 8. Entries 0 and 7 return without any
     * server check.
     */
    private int from = 0;
    /**
     * Matched in onActivityResult to recognise the PickCityActivity result.
     */
    private final int PICK_CITY = 1001;//请求码

    /**
     * 显示加载动画
     */
    private void showProgressDialog() {
        // Created once and reused. Touches outside do not dismiss it, so it stays up until
        // onFinish of the confirm check.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    /**
     * 隐藏加载动画
     */
    private void dismissProgressDialog() {
        // The null check covers onDestroy running before any confirm check has created the dialog.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectAddressActivityBinding.inflate(getLayoutInflater());
        // The order matters. initVariables creates infoWindow before initMap hands it to the map,
        // and addListener needs both aMap and the bottom-sheet behavior, so it runs after both.
        initViews();
        binding.mapView.onCreate(savedInstanceState);//此方法必须调用
        initVariables();
        initMap();
        addListener();
        showMyLocation();
    }

    private void initViews() {
        setContentView(binding.getRoot());

        binding.myLocation.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.tvLocationCity.setOnClickListener(this);

        // topView is treated as the title bar so it sits below the transparent status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .titleBar(binding.topView)
                .init();
    }

    private void initMap() {
        // The guard keeps the map setup to a single run.
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            //隐藏缩放按钮
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // The info window shows infoWindow's content, whose text and color showInfoWindow sets
            // just before showing it on the pin.
            aMap.setInfoWindowAdapter(infoWindow);
        }
    }

    private void initVariables() {
        composite = new CompositeDisposable();
        infoWindow = new InfoWindow(this);

        Intent intent = getIntent();
        // A missing extra gives 0, which only affects the title and skips every server check.
        from = intent.getIntExtra("from", 0);
        switch (from) {
            case 1:
                binding.tvFrom.setText("取货信息");
                break;
            case 2:
            case 3:
                binding.tvFrom.setText("收货信息");
                break;
            case 4:
                binding.tvFrom.setText("购买信息");
                break;
            case 5:
                binding.tvFrom.setText("帮帮地址信息");
                break;
            case 6:
                binding.tvFrom.setText("出发地点");
                break;
            case 7:
                binding.tvFrom.setText("目的地点");
                break;
            default:
                // Any unlisted value leaves the title empty.
                binding.tvFrom.setText("");
                break;
        }

        adapter = new Adapter();
        binding.recyclerView.setAdapter(adapter);
        behavior = BottomSheetBehavior.from(binding.llBottomSheet);
    }

    /**
     * 显示定位
     */
    private void showMyLocation() {
        // The location layer is enabled only after the location permission is granted. If it is
        // denied, nothing here runs, and the pin only appears once a bottom-sheet slide reaches
        // addMarker.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        MyLocationStyle myLocationStyle = new MyLocationStyle();
                        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
                        // Hides the location dot while location changes still reach the listener
                        // below.
                        myLocationStyle.showMyLocation(false);
                        aMap.setMyLocationStyle(myLocationStyle);
                        aMap.setMyLocationEnabled(true);//开启定位

                        // Every location change does several things: it stores
                        // "longitude,latitude" globally, places the pin, and moves the camera to
                        // the fix at zoom 16. It also starts a fresh one-shot client whose only
                        // job is to learn the city name.
                        aMap.setOnMyLocationChangeListener(location -> {
                            //保存当前坐标
                            GlobalVariables.INSTANCE.setTag(location.getLongitude() + "," + location.getLatitude());
                            addMarker();
                            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                                    new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), 16, 0, 0)));//地图跳转到当前位置

                            // Destroying the previous client keeps a single one alive across
                            // repeated location changes.
                            if (mLocationClient != null) {
                                mLocationClient.onDestroy();
                            }
                            mLocationClient = new AMapLocationClient(SelectAddressActivity.this);
                            //设置定位参数
                            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                            // 设置定位场景为签到
                            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
                            // 设置是否单次定位
                            mLocationOption.setOnceLocation(true);
                            // 给定位客户端对象设置定位参数
                            mLocationClient.setLocationOption(mLocationOption);
                            // 设置定位回调监听
                            mLocationClient.setLocationListener(aMapLocation -> {
                                // Changing city changes the scope of every later keyword search.
                                city = aMapLocation.getCity();
                                binding.tvLocationCity.setText(aMapLocation.getCity());
                            });
                            // 启动定位
                            mLocationClient.startLocation();
                        });
                    }
                })
                .start();
    }

    /**
     * 验证地址
     *
     * @param order_type 订单类型
     */
    private void checkAddress(double latitude, double longitude, int order_type) {
        // The server gets longitude first, the reverse of LatLng order; for example, latitude 39.9
        // and longitude 116.4 are sent as "116.4,39.9".
        Disposable disposable = RetrofitWrap.getInstance().getApi().checkAddress(longitude + "," + latitude, order_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onSuccess(JSONObject result) {
                        // Only an explicit "0" shows the warning on the pin; any other value
                        // leaves it as is.
                        if (result.getString("is_use").equals("0")) {
                            //未开通 地址不能用
                            showInfoWindow("该地址暂未开通服务", R.color.orange_warning);
                        }
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
        // Tracked so that onDestroy can dispose requests still in flight.
        composite.add(disposable);
    }

    private void addListener() {
        //输入框监听者
        binding.etSearch.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                // Each non-empty change starts a new tips request and shows the clear icon.
                keyword = s.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    searchAddress();
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    // An empty text only redraws the current list, now without highlighting
                    // because keyword is empty. New content arrives with the next camera stop or
                    // keyword.
                    adapter.notifyDataSetChanged();
                    binding.ivClear.setVisibility(View.GONE);
                }
            }
        });

        //底部视图的回调
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Sliding moves llContent, so the pin position and the map center point are
                // recomputed on every slide step.
                addMarker();
            }
        });

        //键盘监听事件
        softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.cl_root));
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);//当键盘打开的时候，打开地址列表
            }

            @Override
            public void onSoftKeyboardClosed() {

            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            // Does nothing until addMarker has created marker and mapSearchUtils.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (marker == null) {
                    return;
                }
                // Drops any warning left from the previous position before the new search.
                marker.hideInfoWindow();
                //获取地址列表
                getAddressFromCoordinate(cameraPosition.target);
            }
        });
    }

    /**
     * 地图相机移动结束时调用 此方法根据屏幕中心点的坐标查询附近地址信息
     */
    private void getAddressFromCoordinate(LatLng latLng) {
        // With empty keyword, type and city, the search is bounded only by the circle below, and
        // returns at most 30 items from page 1.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");//关键字 类型 城市
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码

        PoiSearch poiSearch = new PoiSearch(this, query);
        // A 3000-meter radius around the map center under the pin.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 3000));
        poiSearch.searchPOIAsyn();

        // mapSearch and stopMapSearch bracket the request. The stop runs in the callback whatever
        // the result code, and the pin icon is then reset.
        mapSearchUtils.mapSearch();
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                mapSearchUtils.stopMapSearch();
                //搜索完成
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin));
                //验证地址 地址类型
                switch (from) {
                    // The server check runs for entries 1 to 6 even when the search itself failed.
                    // Entries 0 and 7 skip it.
                    case 1://取货地址
                    case 2://收货地址
                        checkAddress(latLng.latitude, latLng.longitude, 1);
                        break;
                    case 3://收货地址
                    case 4://购买地址
                        checkAddress(latLng.latitude, latLng.longitude, 2);
                        break;
                    case 5://帮帮地址
                        checkAddress(latLng.latitude, latLng.longitude, 4);
                        break;
                    case 6://出发地址
                        checkAddress(latLng.latitude, latLng.longitude, 8);
                        break;
                }

                // On failure the list keeps its previous contents, and the forced flag is still
                // dropped.
                if (i != AMapException.CODE_AMAP_SUCCESS) {
                    isForceSelect = false;
                    return;
                }
                addresses.clear();
                for (PoiItem poiItem : poiResult.getPois()) {
                    // POIs without coordinates are skipped. In forced mode, any POI whose title
                    // equals the selected name is also skipped, because the selection itself is
                    // inserted at index 0 below.
                    if (poiItem.getLatLonPoint() == null
                            || (isForceSelect && poiItem.getTitle().equals(addressSelect.getName()))) {
                        continue;
                    }
                    Address address = new Address();
                    address.setName(poiItem.getTitle());
                    address.setAddress(poiItem.getSnippet());
                    address.setLatLng(new LatLng(poiItem.getLatLonPoint().getLatitude()
                            , poiItem.getLatLonPoint().getLongitude()));
                    addresses.add(address);
                }
                // For example, a tap on "Station A" sets the flag, and the search returns Station
                // A and Park B. Station A is filtered out and re-added first, giving Station A,
                // Park B. Without the flag, the first POI becomes the selection.
                if (isForceSelect) {
                    addresses.add(0, addressSelect);
                    isForceSelect = false;
                } else if (!addresses.isEmpty()) {
                    addressSelect = addresses.get(0);
                    binding.btnConfirm.setEnabled(true);
                }
                // The list view is shown even when the result is empty; only the tips path shows
                // the empty placeholder.
                binding.llNoAddress.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                binding.recyclerView.smoothScrollToPosition(0);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    private void searchAddress() {
        // city may still be empty here if neither location nor the picker has set it yet.
        InputtipsQuery inputtipsQuery = new InputtipsQuery(keyword, city);
        inputtipsQuery.setCityLimit(true);//限制在当前城市
        Inputtips inputtips = new Inputtips(SelectAddressActivity.this, inputtipsQuery);

        inputtips.setInputtipsListener((list, rCode) -> {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                addresses.clear();
                for (int i = 0; i < list.size(); i++) {
                    Tip tip = list.get(i);
                    if (tip.getPoint() == null) {
                        continue;
                    }
                    Address address = new Address();
                    address.setName(tip.getName());
                    // District and address are joined with no separator.
                    address.setAddress(tip.getDistrict() + tip.getAddress());
                    address.setLatLng(new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()));
                    addresses.add(address);
                }
                adapter.notifyDataSetChanged();

                binding.recyclerView.scrollToPosition(0);

                // With no usable tips, the empty placeholder replaces the list.
                if (addresses.size() == 0) {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.llNoAddress.setVisibility(View.VISIBLE);
                } else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.llNoAddress.setVisibility(View.GONE);
                }
            }
        });
        inputtips.requestInputtipsAsyn();
        // This runs as soon as the request starts, before any results arrive. Typing therefore
        // clears the selection and disables confirm until a row is tapped or a later POI result
        // picks one.
        addressSelect.clear();
        binding.btnConfirm.setEnabled(false);
    }

    /**
     * 选择地址列表中的地址
     */
    private void selectAddress(Address address) {
        // Confirm is enabled at once. When the camera animation finishes, getAddressFromCoordinate
        // runs and keeps this address on top, because the tap handler sets isForceSelect before
        // that async search completes.
        addressSelect = address;
        binding.btnConfirm.setEnabled(true);
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(address.getLatLng(), 16, 0, 0)));
    }

    /**
     * 显示错误信息
     */
    private void showInfoWindow(String msg, int color) {
        infoWindow.setText(msg, color);
        // The call relies on marker existing. Its callers are server replies that follow a POI
        // search, and that search only starts once the marker is set.
        marker.showInfoWindow();
    }

    /**
     * 添加标点
     */
    private void addMarker() {
        // For example, a map width of 1080 px and a content top at 1200 px in the window give a
        // pin point of (540, 600), halfway between the window top and the sheet.
        int[] location = new int[2];
        binding.llContent.getLocationInWindow(location);
        int contentTop = location[1];
        int x = binding.mapView.getWidth() / 2;
        int y = contentTop / 2;
        // Makes that screen point the map center, so the camera target read on each camera stop is
        // the spot under the pin.
        aMap.setPointToCenter(x, y);

        if (marker == null) {
            // On the first call, clear removes any existing overlays before the single pin is
            // added. Later calls only move the pin.
            aMap.clear();
            // The center anchor puts the middle of the icon on the target point.
            marker = aMap.addMarker(new MarkerOptions().anchor(0.5F, 0.5F)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin)));
            mapSearchUtils = new MapSearchUtils(marker);
        }
        // Fixing the pin by pixels keeps it still on screen while the map pans beneath it.
        marker.setPositionByPixels(x, y);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the city picker is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_CITY) {
            city = data.getStringExtra("city");
            binding.tvLocationCity.setText(city);

            //查询该城市的政府位置，将地图移动过去
            InputtipsQuery inputtipsQuery = new InputtipsQuery("政府", city);
            inputtipsQuery.setCityLimit(true);//限制在当前城市
            Inputtips inputtips = new Inputtips(SelectAddressActivity.this, inputtipsQuery);
            // The first tip with coordinates moves the camera, and the camera stop then refreshes
            // the list there. If the query fails or no tip has a point, the map stays where it is.
            inputtips.setInputtipsListener((list, rCode) -> {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    for (int i = 0; i < list.size(); i++) {
                        Tip tip = list.get(i);
                        if (tip.getPoint() == null) {
                            continue;
                        }
                        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                                new CameraPosition(new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()), 16, 0, 0)));
                        return;
                    }
                }
            });
            inputtips.requestInputtipsAsyn();
        }
    }

    /**
     * 确认地址，返回地址
     */
    private void confirm() {
        //验证地址
        switch (from) {
            // The order_type mapping matches the one in getAddressFromCoordinate, so the check on
            // confirm uses the same type as the check on camera stop.
            case 1://取货地址
            case 2://收货地址
                checkConfirm(1);
                break;
            case 3://收货地址
            case 4://购买地址
                checkConfirm(2);
                break;
            case 5://帮帮地址
                checkConfirm(4);
                break;
            case 6://出发地址
                checkConfirm(8);
                break;
            // Entries 0 and 7 return at once. Any from value outside 0 to 7 makes confirm do
            // nothing.
            case 0:
            case 7://目的地址
                Intent intent = new Intent();
                intent.putExtra("name", addressSelect.getName());
                intent.putExtra("address", addressSelect.getAddress());
                // The tag uses "longitude,latitude" order, the same as the server request.
                intent.putExtra("tag", addressSelect.getLatLng().longitude + "," + addressSelect.getLatLng().latitude);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 验证地址是否是开通地址
     *
     * @param order_type 订单类型
     */
    private void checkConfirm(int order_type) {
        // The same server check as checkAddress, but for the selected address rather than the map
        // center, with the loading dialog shown from start to finish.
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .checkAddress(addressSelect.getLatLng().longitude + "," + addressSelect.getLatLng().latitude, order_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(JSONObject result) {
                        // Only "1" returns a result. It carries the same extras as the unchecked
                        // path, plus agent_id from the reply.
                        if (result.getString("is_use").equals("1")) {
                            Intent intent = new Intent();
                            intent.putExtra("name", addressSelect.getName());
                            intent.putExtra("address", addressSelect.getAddress());
                            intent.putExtra("tag", addressSelect.getLatLng().longitude + "," + addressSelect.getLatLng().latitude);
                            intent.putExtra("agent_id", result.getString("agent_id"));
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            showInfoWindow("该地址暂未开通服务", R.color.orange_warning);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // onFinish hides the dialog after either outcome.
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back://返回
                finish();
                break;
            case R.id.my_location://定位搜索
                // Re-runs the permission flow. The camera moves when the next location change
                // arrives.
                showMyLocation();//地图跳转到当前位置
                break;
            case R.id.iv_clear://清除
                // Emptying the text fires the watcher's empty branch, which hides this icon.
                binding.etSearch.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.ivClear.getWindowToken(), 0);
                // Collapses the sheet that was expanded when the keyboard opened.
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.btn_confirm://确认
                confirm();
                break;
            case R.id.tv_location_city://选择城市
                Intent intent = new Intent(this, PickCityActivity.class);
                startActivityForResult(intent, PICK_CITY);
                break;
        }
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            AddressItemBinding binding = AddressItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            // Reads the activity's addresses list directly, so each refill is followed by
            // notifyDataSetChanged in both search callbacks.
            Address address = addresses.get(i);
            setTextColor(viewHolder.binding.tvName, keyword, address.getName());
            viewHolder.binding.tvAddress.setText(TextUtils.isEmpty(address.getAddress()) ? "" : address.getAddress());

            // Rows are matched by name, so two rows with equal names both show the check mark.
            if (address.getName().equals(addressSelect.getName())) {
                viewHolder.binding.ivCheck.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.ivCheck.setVisibility(View.GONE);
            }

            viewHolder.binding.llItem.setOnClickListener(v -> {
                selectAddress(address);
                // The flag is read only when the POI search started by the camera move completes,
                // which is after this handler returns.
                isForceSelect = true;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.ivClear.getWindowToken(), 0);
                // The redraw moves the check mark to the tapped row.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

        class ViewHolder extends BaseViewHolder<AddressItemBinding> {

            public ViewHolder(AddressItemBinding binding) {
                super(binding);
            }
        }
    }

    //设置高亮
    private void setTextColor(TextView textView, String keywords, String text) {
        // Colors every literal match of keywords in text. For example, "an" in "Banana" gets spans
        // [1,3) and [3,5) in opaque color 0xFF228AFB.
        SpannableString spannableString = new SpannableString(text);
        // 按字面匹配关键字
        String regex = Pattern.quote(keywords);
        // 创建 Pattern 对象并编译正则表达式
        Pattern pattern = Pattern.compile(regex);
        // 创建 Matcher 对象
        Matcher matcher = pattern.matcher(spannableString);

        // 循环匹配关键字并为其设置颜色
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Exclusive bounds keep the color from spreading to text inserted next to a match.
            spannableString.setSpan(new ForegroundColorSpan(0xFF228AFB), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each activity lifecycle call forwarded to it.
        binding.mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops pending server callbacks from touching views of the finished
        // activity.
        composite.dispose();
        dismissProgressDialog();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        binding.mapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map state into the same bundle that onCreate passes to mapView.onCreate.
        binding.mapView.onSaveInstanceState(outState);
    }
}
