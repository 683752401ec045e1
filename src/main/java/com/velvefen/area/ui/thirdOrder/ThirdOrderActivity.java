package com.velvefen.area.ui.thirdOrder;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.ThirdOrderActivityBinding;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.becomeMerchant.WebActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 第三方订单: the merchant's third-party platform settings, with a row to bind the merchant's
 * platform shops and a row for how their orders are sent.
 */
public class ThirdOrderActivity extends BaseActivity<ThirdOrderActivityBinding> {

    @Override
    protected ThirdOrderActivityBinding getViewBinding() {
        return ThirdOrderActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(v -> finish());
        binding.rlHead.tvTitle.setText("第三方订单");
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void fetchData() {

    }

    /**
     * These handlers are public and take a single View, the shape android:onClick needs: the rows
     * of third_order_activity bind them by name.
     */
    public void goToBindMerchant(View view) {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getBindMerchantUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(JSONObject data) {
                        // The binding itself is done on the server's page.
                        Intent intent = new Intent(ThirdOrderActivity.this, WebActivity.class);
                        intent.putExtra("url", data.getString("url"));
                        startActivity(intent);
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    public void goToSendOrderSetting(View view) {
        startActivity(new Intent(this, ThirdOrderSettingActivity.class));
    }
}
