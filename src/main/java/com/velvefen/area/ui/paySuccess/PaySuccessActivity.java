/*
 * Shows the screen after a payment, built from the PaySuccess object and business type in the
 * launching Intent. loadData reads paySuccess and coupons, so it depends on initVariables having
 * filled them. The screen shows the price and a payment-method label, opens a coupon dialog when
 * the payment carried coupons, and offers two buttons: one goes to the main screen's order tab,
 * the other only closes.
 */
package com.velvefen.area.ui.paySuccess;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.PaySuccessActivityBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.model.Coupon;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.model.PaySuccess;
import com.velvefen.area.ui.dialog.CouponDialog;
import com.velvefen.area.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseActivity<PaySuccessActivityBinding> implements View.OnClickListener {

    /**
     * Set by the caller. It decides whether the see-order button is shown and is passed on to the
     * main screen in a sticky event.
     */
    private String business_type;
    private PaySuccess paySuccess;
    private List<Coupon> coupons = new ArrayList<>();
    @Override
    protected PaySuccessActivityBinding getViewBinding() {
        return PaySuccessActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.tvSeeOrder.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        paySuccess = getIntent().getParcelableExtra("paySuccess");
        business_type = getIntent().getStringExtra("business_type");
        // Coupons are copied only when the list is present and non-empty. A null list leaves
        // coupons empty, so loadData shows no dialog.
        if (paySuccess.getCoupons() != null && !paySuccess.getCoupons().isEmpty()) {
            coupons.addAll(paySuccess.getCoupons());
        }
    }

    @Override
    protected void fetchData() {
        loadData();
    }

    private void loadData() {
        binding.tvMoney.setText("¥" + paySuccess.getPrice());
        // Only codes "1", "2" and "3" set a label. Any other code leaves the layout's default
        // texts. Code "2" also replaces the status text.
        switch (paySuccess.getPay_type()) {
            case "1": {
                binding.tvPayType.setText("微信支付");
            }
            break;
            case "2": {
                binding.tvPayType.setText("货到付款");
                binding.tvStatus.setText("下单成功");
            }
            break;
            case "3": {
                binding.tvPayType.setText("扣储备金");
            }
            break;
        }
        // Objects.equal treats null safely, and TextUtils.isEmpty covers both null and "". So a
        // missing business type hides the button just as type "8" does.
        if (Objects.equal(business_type, "8") || TextUtils.isEmpty(business_type)) {
            binding.tvSeeOrder.setVisibility(View.GONE);
        }
        if (!coupons.isEmpty()) {
            CouponDialog couponDialog = CouponDialog.newInstance(null);
            couponDialog.addCoupons(coupons, couponDialog.SEND_ORDER);
            couponDialog.show(getSupportFragmentManager(), "CouponDialog");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_see_order:
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                intent.putExtra("selected_tab", "1");
                // The event is posted sticky before startActivity so that EventBus keeps it for a
                // subscriber that registers later in MainActivity.
                EventBus.getDefault().postSticky(new MessageEvent<>(EventAction.SELECT_BUSINESS, business_type));
                startActivity(intent);
                finish();
                break;
            case R.id.tv_confirm:
                finish();
                break;
        }
    }
}
