/*
 * Shows a payment dialog for an order passed in the arguments under "order". The user picks a
 * payment method and an optional coupon, then submits. fetchData loads the send-order config,
 * stores it in GlobalVariables and SharedPreferences and reveals the allowed payment options. Only
 * then does it ask the server for the fee, which yields price and order_key. Clicking a payment
 * option sets pay_type and reloads the usable coupons, and showPayFee redraws the shown price from
 * price and selectCoupon whenever either changes. Submitting sends the order id, pay_type,
 * order_key and coupon id, then either notifies the listener or opens OnlinePayActivity.
 */
package com.velvefen.area.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseDialogFragment;
import com.velvefen.area.coupon.CouponCalc;
import com.velvefen.area.databinding.DealTpOrderDialogBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.Coupon;
import com.velvefen.area.model.Order;
import com.velvefen.area.model.SendOrderConfig;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.ui.calcRule.CalcRuleActivity;
import com.velvefen.area.ui.onlinePay.OnlinePayActivity;
import com.velvefen.area.uitls.Arith;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布订单弹窗
 */
public class DealTpOrderDialog extends BaseDialogFragment<DealTpOrderDialogBinding> implements View.OnClickListener {

    /**
     * Read from the arguments in initVariables; its get_tag, order_id, ext_type and business_type
     * feed every request and screen opened here.
     */
    private Order order;
    private CouponSelectDialog couponSelectDialog;
    /**
     * Empty until a payment option is clicked, then "1" or "3"; an empty value blocks both coupon
     * loading and submission.
     */
    private String pay_type = "";
    /**
     * Issued by the fee calculation and passed back with the coupon query and with the final
     * submission.
     */
    private String order_key= "";
    /**
     * The pay_fee string from calcTpFee, empty until it arrives; amounts stay strings and are only
     * combined through Arith or CouponCalc.
     */
    private String price = "";
    private Coupon selectCoupon;//选择的优惠券
    private IDealTpOrder listener;
    /**
     * Replaced by each coupon response and handed to the picker; an entry counts as usable only
     * when is_use == 1.
     */
    private ArrayList<Coupon> coupons=new ArrayList<>();

    public static DealTpOrderDialog newInstance(Bundle bundle) {
        DealTpOrderDialog dialog = new DealTpOrderDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected DealTpOrderDialogBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DealTpOrderDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        // A transparent background, 30dp side padding on the decor view, full width and wrapped
        // height make the dialog span the screen width minus those insets.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(CommonUtils.dp2px(30), 0, CommonUtils.dp2px(30), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        //获取传过来的订单
        order = (Order) getArguments().getSerializable("order");
        // The send button needs both a chosen payment option and a non-empty shown price; this
        // watcher covers price changes, while the payment clicks run the same check themselves.
        binding.tvPriceNow.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(pay_type)
                        && !TextUtils.isEmpty(binding.tvPriceNow.getText().toString())) {
                    binding.btnSendOrder.setEnabled(true);
                } else {
                    binding.btnSendOrder.setEnabled(false);
                }
            }
        });

        binding.ctvWxPay.setOnClickListener(this);
        binding.ctvReserves.setOnClickListener(this);
        binding.btnPayFeeDetail.setOnClickListener(this);
        binding.btnSendOrder.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.tvCoupon.setOnClickListener(this);
    }

    @Override
    protected void fetchData() {
        getSendOrderPageInfo();
    }

    /**
     * 获取发单显示页信息
     */
    private void getSendOrderPageInfo() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getSendOrderPageInfo(order.getGet_tag(),"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<SendOrderConfig>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(SendOrderConfig data) {
                        // Kept both in memory and as JSON under "send_order_config"; setPayType
                        // reads the global copy set here, so it must come after this line.
                        GlobalVariables.INSTANCE.setSendOrderConfig(data);
                        SharedPreferenceUtil.putString("send_order_config", JSON.toJSONString(data));
                        setPayType();
                        // The fee is requested only after the config succeeds, so price and
                        // order_key stay empty if the config call fails.
                        calcTpFee();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    private void setPayType() {
        // Only makes options visible and never hides one; codes other than "1" and "3" are
        // ignored.
        for (String item : GlobalVariables.INSTANCE.getSendOrderConfig().getPay_info().getPay_type()) {
            if (item.equals("1")) {
                binding.ctvWxPay.setVisibility(View.VISIBLE);
            }
            if (item.equals("3")) {
                binding.ctvReserves.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 计算订单费用
     */
    private void calcTpFee() {

        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .calcTpFee(order.getOrder_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(JSONObject res) {
                        price = res.getString("pay_fee");
                        order_key = res.getString("order_key");

                        // No coupon can be selected before the fee exists, because coupons load
                        // only once price is set, so this shows the plain fee.
                        showPayFee();

                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    /**
     * 获取可用优惠券
     */
    private void getTpUseCoupons() {

        // Both values are part of the coupon query. This method runs only from the payment clicks,
        // so a click made before the fee arrives loads no coupons until the next click.
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(pay_type)) return;

        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getTpUseCoupons(order.getOrder_id(), order_key, pay_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<Coupon>>() {
                    @Override
                    protected void onSuccess(List<Coupon> data) {

                        // Drops the old selection and list first and redraws the plain price,
                        // because the new list is fetched for the current pay_type.
                        clearCoupon();
                        coupons = (ArrayList<Coupon>) data;
                        // Writes the usable-count text that the check below reads.
                        setCouponUsefulCount();

                        // The text is non-empty only when at least one coupon has is_use == 1;
                        // then the first usable entry is preselected and the price redrawn.
                        if (!TextUtils.isEmpty(binding.tvCoupon.getText().toString())) {
                            for (Coupon coupon : coupons) {
                                if (coupon.getIs_use() == 1) {
                                    selectCoupon = coupon;
                                    break;
                                }
                            }
                            showPayFee();
                        }
                    }
                });
        composite.add(disposable);
    }

    /**
     * 设置优惠券显示
     */
    private void setCouponUsefulCount() {

        // Example: three coupons with is_use 1, 0, 1 give "2张可用"; an empty list, or one with no
        // usable entry, blanks the text.
        int count = 0;
        for (Coupon coupon : coupons) {
            if (coupon.getIs_use() == 1) {
                count++;
            }
        }

        if (count == 0) {
            binding.tvCoupon.setText("");
        } else {
            binding.tvCoupon.setText(count + "张可用");
        }
    }

    /**
     * Built anew for every open; the current selection's id goes along so the picker can match it,
     * and the callback stores the pick and redraws the price.
     */
    private void createCouponDialog() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("coupons", coupons);
        if (selectCoupon != null) {
            bundle.putString("couponId", selectCoupon.getId());
        }

        couponSelectDialog = CouponSelectDialog.newInstance(bundle);
        couponSelectDialog.setISelectCoupon(coupon -> {
            selectCoupon = coupon;
            showPayFee();
        });
    }

    /**
     * 清除优惠券数据
     */
    private void clearCoupon() {
        selectCoupon = null;
        binding.tvCoupon.setText("");
        coupons.clear();
        // Runs after selectCoupon is nulled, so the shown price reverts to the undiscounted fee.
        showPayFee();
    }

    private void showPayFee() {
        String showPrice;

        // With a coupon, CouponCalc turns price and the coupon into a description, which replaces
        // the count text, and a discounted price. Without one, the count text is restored and
        // price is passed through Arith.add with "0".
        if (selectCoupon != null) {
            CouponCalc couponCalc = new CouponCalc(selectCoupon, price, "0");
            String couponDesc = couponCalc.getCouponDesc();
            showPrice = couponCalc.getShowPrice();

            binding.tvCoupon.setText(couponDesc);
        } else {
            setCouponUsefulCount();
            showPrice = Arith.add(price,"0");
        }

        //微信最低支付0.01;金额小于0.01时,按0.01处理
        if (Double.parseDouble(showPrice) < 0.01 && Objects.equal(pay_type, "1")) {
            showPrice = "0.01";
        }

        // Setting this text fires the watcher from initVariables, which re-checks the send button.
        binding.tvPriceNow.setText(CommonUtils.subZeroAndDot(Arith.scale(showPrice)));
    }

    /**
     * 发布订单
     */
    private void sendOrder() {
        // The send button is already disabled while pay_type is empty, so this guard only matters
        // for calls that reach here anyway.
        if (TextUtils.isEmpty(pay_type)) {
            toast("请选择支付方式");
            return;
        }

        //发布
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .dealTpOrder(order.getOrder_id(),
                        pay_type,order_key,
                        selectCoupon != null ? selectCoupon.getId() : "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    // Error code 202 is routed like a non-"3" success: the data object of the raw
                    // response body goes to OnlinePayActivity. Unlike that path, the dialog is not
                    // dismissed here; other codes fall back to the default handling.
                    @Override
                    protected void onFail(NetErrorException e) {
                        if (e.getErrorCode() == 202) {
                            JSONObject response = JSON.parseObject(e.getResponse()).getJSONObject("data");
                            Intent intent = new Intent(mActivity, OnlinePayActivity.class);
                            intent.putExtra("data", response.toJSONString());
                            intent.putExtra("business_type",order.getBusiness_type());
                            startActivity(intent);
                        } else {
                            super.onFail(e);
                        }
                    }

                    // The request carries an empty coupon id when none is selected. A response
                    // pay_type of "3" only informs the listener, and other values open
                    // OnlinePayActivity with the response; both paths then dismiss.
                    @Override
                    protected void onSuccess(JSONObject res) {

                        if(res.getString("pay_type").equals("3")){
                            // A dialog restored by the system has no listener to tell.
                            if (listener != null) listener.sendSuccess();
                        }else {
                            Intent intent = new Intent(mActivity, OnlinePayActivity.class);
                            intent.putExtra("data", res.toJSONString());
                            intent.putExtra("business_type",order.getBusiness_type());
                            startActivity(intent);
                        }

                        dismiss();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_pay_fee_detail:
                // The detail page gets the order's tag and ext_type, with business_type fixed to
                // "1".
                startActivity(new Intent(mActivity, CalcRuleActivity.class)
                        .putExtra("tag", order.getGet_tag())
                        .putExtra("business_type","1")
                        .putExtra("ext_type", order.getExt_type()));
                break;
            case R.id.ctv_wx_pay:
                // Checking one option unchecks the other. The button check repeats the watcher's
                // rule because pay_type changes without a price change. getTpUseCoupons then
                // clears and reloads coupons when a fee is known, which also reapplies the 0.01
                // floor through showPayFee.
                pay_type = "1";
                binding.ctvWxPay.setChecked(true);
                binding.ctvReserves.setChecked(false);

                if (!TextUtils.isEmpty(pay_type)
                        && !TextUtils.isEmpty(binding.tvPriceNow.getText().toString())) {
                    binding.btnSendOrder.setEnabled(true);
                } else {
                    binding.btnSendOrder.setEnabled(false);
                }

                getTpUseCoupons();
                break;
                case R.id.ctv_reserves:
                    // Mirrors the "1" branch for pay_type "3", so switching here removes the 0.01
                    // floor once the coupons reload.
                    pay_type = "3";
                    binding.ctvWxPay.setChecked(false);
                    binding.ctvReserves.setChecked(true);

                    if (!TextUtils.isEmpty(pay_type)
                            && !TextUtils.isEmpty(binding.tvPriceNow.getText().toString())) {
                        binding.btnSendOrder.setEnabled(true);
                    } else {
                        binding.btnSendOrder.setEnabled(false);
                    }

                    getTpUseCoupons();
                    break;
            case R.id.tv_coupon:
                // The picker opens only if at least one coupon has is_use == 1; otherwise a toast
                // is shown and nothing else happens.
                boolean hasUse = false;
                for (Coupon coupon : coupons) {
                    if (coupon.getIs_use() == 1) {
                        hasUse = true;
                    }
                }

                if (!hasUse) {
                    ToastUtils.INSTANCE.toast("没有可用的优惠券");
                    return;
                }

                createCouponDialog();
                couponSelectDialog.show(getChildFragmentManager(), "CouponSelectDialog");

                break;
            case R.id.btn_send_order:
                sendOrder();
                break;
        }
    }

    /**
     * The listener is called only after a successful submission whose response pay_type is "3".
     */
    public void setIDealTpOrder(IDealTpOrder listener) {
        this.listener = listener;
    }

    public interface IDealTpOrder {
        void sendSuccess();
    }
}
