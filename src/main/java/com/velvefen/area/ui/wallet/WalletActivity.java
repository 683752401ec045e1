/*
 * Shows the merchant's reserve balance, fetched when the screen opens, and links to recharge, fund
 * detail and coupon screens. The balance is fetched again whenever a MessageEvent carrying
 * RECHARGE_RESERVES arrives over the default EventBus. Registration in initVariables and
 * unregistration in onDestroy bracket that subscription.
 */
package com.velvefen.area.ui.wallet;

import android.content.Intent;

import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.WalletActivityBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.model.ReservesRule;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.coupon.CouponActivity;
import com.velvefen.area.ui.merchantReserves.MerchantReservesActivity;
import com.velvefen.area.ui.merchantReserves.ReservesDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包: the merchant's reserve balance, with links to recharge, the fund details and the
 * coupons. The mine tab opens it for merchants only.
 */
public class WalletActivity extends BaseActivity<WalletActivityBinding> {

    @Override
    protected WalletActivityBinding getViewBinding() {
        return WalletActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.tvTitle.setText("我的钱包");
        binding.tvMyBalance.setText("储备金余额");
        binding.btnBack.setOnClickListener(v -> finish());
        binding.btnRecharge.setOnClickListener(v -> startActivity(new Intent(this, MerchantReservesActivity.class)));
        binding.btnFundDetail.setOnClickListener(v -> startActivity(new Intent(this, ReservesDetailActivity.class)));
        binding.llCoupon.setOnClickListener(v -> startActivity(new Intent(this, CouponActivity.class)));
    }

    @Override
    protected void initVariables() {
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void fetchData() {
        getReservesBalance();
    }

    private void getReservesBalance() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getReservesBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<ReservesRule>() {
                    @Override
                    protected void onSuccess(ReservesRule rule) {
                        // The balance string from ReservesRule is shown as it comes, after "¥ ",
                        // with no rounding or trimming; unlike the other screens' requests, no
                        // progress dialog is shown, so a refresh after a recharge happens quietly.
                        binding.tvBalance.setText("¥ " + rule.getBalance());
                    }
                });
        composite.add(disposable);
    }

    /**
     * MerchantReservesActivity posts RECHARGE_RESERVES when it closes, so the balance shown here
     * follows a recharge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBalance(MessageEvent event) {
        // The subscriber receives every MessageEvent posted on the default bus, so any other
        // action is ignored here.
        if (event.action == EventAction.RECHARGE_RESERVES)
            getReservesBalance();
    }

    @Override
    protected void onDestroy() {
        // Without this the default bus would keep a reference to the destroyed activity and could
        // still call getBalance on it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
