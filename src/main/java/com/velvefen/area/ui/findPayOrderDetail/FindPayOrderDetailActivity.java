/*
 * Shows one order whose delivery fee a friend is asked to pay, loaded by the order_id extra, and
 * switches the screen between waiting, paid and cancelled views. fetchData requests the order,
 * onSuccess stores it in the order field, and loadOrderInfo picks a state and fills the address,
 * contact, fee, goods and note views. setStatus shows one of three panels and rewires the single
 * main button. Only the waiting state starts the countdown and offers a payment link through
 * getFindPayOrderUrl. The order field must be set before loadOrderInfo, setStatus or countDown
 * run, because each reads it without a null check.
 */
package com.velvefen.area.ui.findPayOrderDetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.FindPayOrderDetailActivityBinding;
import com.velvefen.area.model.Order;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.uitls.CountDownTimer;
import com.velvefen.area.uitls.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FindPayOrderDetailActivity extends BaseActivity<FindPayOrderDetailActivityBinding> {

    /**
     * Replaced in initVariables by the order_id extra; getStringExtra returns null when the extra
     * is missing, and that value is what both requests then send.
     */
    private String order_id = "";
    private Order order;
    /**
     * Seconds left before the 15-minute pay window closes, computed in countDown.
     */
    private long countDown;
    /**
     * Created only by countDown and kept so onDestroy can stop the ticks, which write to views.
     */
    private CountDownTimer countDownTimer;

    /**
     * Local display codes passed to setStatus, separate from the server's state strings "0" and
     * "1" that loadOrderInfo compares.
     */
    private static final int WAIT_PAY = 0;
    private static final int PAID = 1;
    private static final int CANCELED = 2;

    @Override
    protected FindPayOrderDetailActivityBinding getViewBinding() {
        return FindPayOrderDetailActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.tvTitle.setText("代付详情");
        binding.rlHead.btnBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initVariables() {
        order_id = getIntent().getStringExtra("order_id");
    }

    @Override
    protected void fetchData() {
        getOrderDetail();
    }

    /**
     * Loads the order on an IO thread and handles the result on the main thread, so onSuccess can
     * touch views. The progress dialog shows in onStart and hides in onFinish, and the
     * subscription joins composite with the screen's other requests.
     */
    private void getOrderDetail() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getFindPayOrderInfo(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<Order>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(Order order) {
                        // Stored before loadOrderInfo because that method and setStatus read this
                        // field, not a parameter.
                        FindPayOrderDetailActivity.this.order = order;
                        loadOrderInfo();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    private void loadOrderInfo() {
        binding.llContent.setVisibility(View.VISIBLE);
        // An unpaid order can be paid for 15 minutes after it was sent
        if (Objects.equal(order.getState(), "0")
                && !Objects.equal(order.getStatus(), "7")
                && order.getSend_times() + 15 * 60 > System.currentTimeMillis() / 1000) {
            // Example: with send_times 1000 and now 1600 seconds, 1000 + 900 = 1900 > 1600, so the
            // order still waits. At 1900 or later it falls through and shows as cancelled unless
            // its state is "1".
            setStatus(WAIT_PAY);
        } else if (Objects.equal(order.getState(), "1")) {
            setStatus(PAID);
        } else {
            setStatus(CANCELED);
        }
        // Area and detail address are joined with no separator between them.
        binding.tvGetAddress.setText(order.getGet_address()
                + order.getGet_detail_address());
        // Name and phone are separated by a tab character.
        binding.tvGetNameTel.setText(String.format("%s\t%s", order.getGet_name(), order.getGet_tel()));
        binding.tvMerchantPayFee.setText(String.format("%s", order.getMerchant_pay_fee()));
        binding.tvCustomerAddress.setText(order.getCustomer_address()
                + order.getCustomer_detail_address());
        binding.tvCustomerNameTel.setText(String.format("%s\t%s", order.getCustomer_name(), order.getCustomer_tel()));
        binding.tvGoodsInfo.setText(order.getGoods_num_content());
        // An empty note with no photos shows "无~". A note "abc" with photos shows "abc[图片备注]", and
        // with no photos just "abc".
        binding.tvNotes.setText(TextUtils.isEmpty(order.getOrder_note()) && order.getPhotos().isEmpty() ? "无~" : order.getOrder_note() + (order.getPhotos().isEmpty() ? "" : "[图片备注]"));
    }

    /**
     * Example: with send_times 1000 and now 1600, countDown is 300 seconds and the timer runs
     * 300000 ms in 1000 ms steps. Each tick turns the remaining ms back into seconds for the
     * minute and second labels. loadOrderInfo only reaches this after checking that the deadline
     * is still ahead.
     */
    private void countDown() {
        countDown = order.getSend_times() + 15 * 60 - System.currentTimeMillis() / 1000;
        countDownTimer = new CountDownTimer(countDown * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvMin.setText(TimeUtils.getMin(millisUntilFinished / 1000));
                binding.tvSec.setText(TimeUtils.getSec(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // When time runs out, the screen switches to the cancelled view locally without
                // asking the server again.
                setStatus(CANCELED);
            }
        };
        countDownTimer.start();
    }

    /**
     * Hides all three panels first so only the chosen one is visible afterwards. An unknown state
     * leaves every panel hidden and the button as it was.
     */
    private void setStatus(int state) {
        binding.llWaitPay.setVisibility(View.GONE);
        binding.llPaid.setVisibility(View.GONE);
        binding.llCanceled.setVisibility(View.GONE);
        switch (state) {
            case WAIT_PAY:
                binding.llWaitPay.setVisibility(View.VISIBLE);
                binding.tvMerchantPayFee.setText(order.getMerchant_pay_fee());
                // The struck-through original price and the coupon line appear only when a coupon
                // deducted something; otherwise the row stays hidden.
                if (order.getDeduct_money() > 0) {
                    binding.llOldPrice.setVisibility(View.VISIBLE);
                    binding.tvOldPrice.setText("¥" + order.getOrder_origin_price());
                    binding.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    binding.tvDeductMoney.setText("优惠券抵扣¥" + order.getDeduct_money());
                } else {
                    binding.llOldPrice.setVisibility(View.GONE);
                }
                binding.btnMain.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.green_btn));
                binding.btnMain.setRippleColorResource(R.color.green_btn_ripple);
                binding.btnMain.setOnClickListener(v -> {
                    getFindPayOrderUrl();
                });
                binding.btnMain.setText("邀请微信好友支付跑腿费");
                // Only this branch starts the timer; the paid and cancelled screens show no
                // countdown.
                countDown();
                break;
            case PAID:
                binding.llPaid.setVisibility(View.VISIBLE);
                // Paid and cancelled share the same black button, which leads to the home screen.
                binding.btnMain.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.black_btn));
                binding.btnMain.setRippleColorResource(R.color.black_btn_ripple);
                binding.btnMain.setOnClickListener(v -> {
                    goToMainPage();
                });
                binding.btnMain.setText("去首页");
                break;
            case CANCELED:
                binding.llCanceled.setVisibility(View.VISIBLE);
                binding.btnMain.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.black_btn));
                binding.btnMain.setRippleColorResource(R.color.black_btn_ripple);
                binding.btnMain.setOnClickListener(v -> {
                    goToMainPage();
                });
                binding.btnMain.setText("去首页");
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for a help-pay link for this order and shows it in a dialog. The copy button
     * puts a prefixed message plus the help_pay_url value on the clipboard.
     */
    private void getFindPayOrderUrl() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getFindPayOrderUrl(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(JSONObject object) {
                        new SimpleDialog.Builder()
                                .setTitle("代付链接已生成")
                                .setMessage("您可复制代付链接<" + object.getString("help_pay_url") + ">到剪切板,"
                                        + "然后去粘贴给您的微信好友让他帮您支付跑腿费")
                                .setPositiveButton("复制链接", dialog -> {
                                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    ClipData mClipData = ClipData.newPlainText("Label", "您的朋友向您发起了跑腿代付请求" + object.getString("help_pay_url"));
                                    // If the clipboard service is unavailable, the dialog stays
                                    // open so the user can retry or give up.
                                    if (null != clipboardManager) {
                                        clipboardManager.setPrimaryClip(mClipData);
                                        toast("复制成功");
                                        dialog.dismiss();
                                    } else {
                                        toast("复制失败");
                                    }
                                }).setNegativeButton("放弃", DialogFragment::dismiss)
                                .show(FindPayOrderDetailActivity.this);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    /**
     * Opens MainActivity and finishes this screen, so Back does not return to the order.
     */
    private void goToMainPage() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is null when the order never reached the waiting state, because only countDown
        // creates it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
