/*
 * Presenter for the drive screen. It runs Retrofit API calls on the io scheduler, delivers results
 * on the Android main thread and pushes them into the DriveView held by BasePresenter. Address
 * checks and nearby-driver lookups each keep their own Disposable, so a new call cancels the
 * previous one. The wait-pay count, fee calculation and the two order-creation calls are added to
 * the shared composite instead. Fee calculation and order creation wrap the request in the view's
 * progress dialog. destroy disposes the two held requests before handing off to the base class.
 */
package com.velvefen.area.ui.drive;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.PoiItem;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BasePresenter;
import com.velvefen.area.model.CalcPayFee;
import com.velvefen.area.model.NearbyDriver;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.uitls.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class DrivePresenter extends BasePresenter<DriveView> {
    /**
     * Hold only the latest address check and the latest nearby-driver request. Neither is added to
     * composite, so they are disposed here when replaced and again in destroy.
     */
    private Disposable checkAddressDisposable, getNearDriversDisposable;

    protected DrivePresenter(DriveView view) {
        super(view);
    }

    /**
     * Asks for the wait-pay count with the same "8" business type that merchantCalc sends, and
     * shows the tip only when the count is positive.
     */
    void getWaitPayCount() {
        Disposable subscriber = RetrofitWrap.getInstance().getApi()
                .getWaitPayCount("8")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onSuccess(JSONObject data) {
                        // The emptiness check keeps parseInt from seeing a missing value. For
                        // example, "3" gives showWaitPayTips(true, "3"), while "0", "" or an
                        // absent key hides the tip with an empty count.
                        if(!TextUtils.isEmpty(data.getString("wait_pay")) && Integer.parseInt(data.getString("wait_pay"))>0) {
                            view.showWaitPayTips(true, data.getString("wait_pay"));
                        } else {
                            view.showWaitPayTips(false, "");
                        }
                    }

                    @Override
                    protected void onFail(NetErrorException e) {

                    }
                });
        composite.add(subscriber);
    }

    /**
     * Checks whether the picked point is served, then updates the address fields, nearby drivers
     * and centre marker to match.
     */
    void checkAddress(PoiItem tip) {
        // Cancelling the earlier check keeps a slower, stale response from overwriting the address
        // of a newer pick.
        if (checkAddressDisposable != null)
            checkAddressDisposable.dispose();
        // The point is sent longitude first: longitude 120.1 and latitude 30.2 become
        // "120.1,30.2".
        checkAddressDisposable = RetrofitWrap.getInstance().getApi()
                .checkAddress(tip.getLatLonPoint().getLongitude() + "," + tip.getLatLonPoint().getLatitude(), 8)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    // Per-request flag set by onSuccess and read by onFinish. It stays false on a
                    // network failure, so the warning marker appears only for an address the
                    // server answered as unserved.
                    private boolean unserved;

                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.setGetAddress("正在获取当前地址...", "");
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        ToastUtils.INSTANCE.toast(e.getMessage());
                        view.setGetAddress("", "");
                        view.removeNearbyDriver();
                    }

                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        // Only is_use equal to "1" counts as served; any other value or a missing
                        // key takes the else branch. The second argument gets the same
                        // longitude,latitude string sent to the server.
                        if(Objects.equal(jsonObject.getString("is_use"), "1")) {
                            view.setGetAddress(tip.getTitle(), tip.getLatLonPoint().getLongitude() + "," + tip.getLatLonPoint().getLatitude());
                        }else {
                            unserved = true;
                            view.setGetAddress("", "");
                            view.removeNearbyDriver();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        view.mapSearchStop();
                        // Unserved points get the warning text and orange colour; otherwise the
                        // text is empty and the colour 0. The half pin is used either way.
                        view.setCenterMarkerStyle(unserved ? "该地址暂未开通服务" : "", unserved ? R.color.orange_warning : 0, R.drawable.map_pin_half);
                    }
                });
    }

    /**
     * Replaces any pending lookup so only the latest position's drivers are shown. Failures fall
     * to ApiSubscriber's own handling, since onFail is not overridden here.
     */
    void getNearDriver(String pos){
        if (getNearDriversDisposable != null)
            getNearDriversDisposable.dispose();
        getNearDriversDisposable = RetrofitWrap.getInstance().getApi()
                .getNearDriver(pos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<NearbyDriver>() {
                    @Override
                    protected void onSuccess(NearbyDriver data) {
                        view.showNearbyDriver(data);
                    }
                });
    }

    /**
     * Sends the start and end addresses with their coordinates as a form map; the coordinate
     * strings go under the tag and customer_tag keys.
     */
    void merchantCalc(String orderStartAddress, String orderStartLatlng, String orderEndAddress, String orderEndLatlng) {
        HashMap<String, String> map = new HashMap<>();
        map.put("address", orderStartAddress);
        map.put("tag", orderStartLatlng);
        map.put("customer_address", orderEndAddress);
        map.put("customer_tag", orderEndLatlng);
        map.put("business_type", "8");
        ApiSubscriber<CalcPayFee> subscriber = RetrofitWrap.getInstance().getApi()
                .merchantCalc(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<CalcPayFee>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showProgressDialog();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        view.dismissProgressDialog();
                    }

                    @Override
                    protected void onSuccess(CalcPayFee data) {
                        view.setCalcPayFee(data);
                    }
                });
        composite.add(subscriber);
    }

    void createOrder(HashMap<String, String> map) {
        ApiSubscriber<JSONObject> subscriber = RetrofitWrap.getInstance().getApi()
                .createDriveOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showProgressDialog();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        view.dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        // Error code 201 is routed to unpaidOrder instead of the default failure
                        // handling.
                        if (e.getErrorCode() == 201) {
                            view.unpaidOrder();
                        }else{
                            super.onFail(e);
                        }
                    }

                    @Override
                    protected void onSuccess(JSONObject data) {
                        // Entered info is cleared before success is reported with the returned
                        // order_id.
                        view.clearInfo();
                        view.createOrderSuc(data.getString("order_id"));
                    }
                });
        composite.add(subscriber);
    }

    /**
     * Same flow as createOrder, including the 201 routing, but success carries no order id.
     */
    void createMoreDriveOrder(HashMap<String,String> map){
        ApiSubscriber<JSONObject> subscriber = RetrofitWrap.getInstance().getApi()
                .createMoreDriveOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showProgressDialog();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        view.dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        if (e.getErrorCode() == 201) {
                            view.unpaidOrder();
                        }else{
                            super.onFail(e);
                        }
                    }

                    @Override
                    protected void onSuccess(JSONObject data) {
                        view.clearInfo();
                        view.createMultiOrderSuc();
                    }
                });
        composite.add(subscriber);
    }

    @Override
    public void destroy() {
        // Disposes the two requests kept outside composite before the base class cleans up.
        if (checkAddressDisposable != null)
            checkAddressDisposable.dispose();
        if (getNearDriversDisposable != null)
            getNearDriversDisposable.dispose();
        super.destroy();
    }
}
