/*
 * Settlement hub screen: the back button closes it, and four public handlers each start one screen
 * (send statistics, offline payment record, offline payment, merchant reserves) with a plain
 * explicit Intent that carries no extras. No data is loaded here.
 */
package com.velvefen.area.ui.settlement;

import android.content.Intent;
import android.view.View;

import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.SettlementActivityBinding;
import com.velvefen.area.ui.merchantReserves.MerchantReservesActivity;
import com.velvefen.area.ui.paymentOffline.PaymentOfflineActivity;
import com.velvefen.area.ui.paymentOfflineRecord.PaymentOfflineRecordActivity;
import com.velvefen.area.ui.sendStatistics.SendStatisticsActivity;

public class SettlementActivity extends BaseActivity<SettlementActivityBinding> {

    @Override
    protected SettlementActivityBinding getViewBinding() {
        return SettlementActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Back simply finishes, because this screen holds no state to save.
        binding.btnBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void fetchData() {

    }

    /**
     * Public with a single View parameter, the signature Android's android:onClick layout
     * attribute requires; the view argument itself is not used.
     */
    public void goToStatistics(View view) {
        startActivity(new Intent(this, SendStatisticsActivity.class));
    }

    public void goToRecord(View view) {
        startActivity(new Intent(this, PaymentOfflineRecordActivity.class));
    }

    public void goToPaymentOffline(View view) {
        startActivity(new Intent(this, PaymentOfflineActivity.class));
    }

    public void goToReserves(View view) {
        startActivity(new Intent(this, MerchantReservesActivity.class));
    }
}
