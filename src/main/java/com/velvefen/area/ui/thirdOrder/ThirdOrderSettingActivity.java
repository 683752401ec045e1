/*
 * Loads the merchant's current send mode into two radio buttons when the screen opens and sends
 * the chosen mode back when the submit button is pressed. fetchData calls getSendOrderType, whose
 * result checks at most one button; the submit button calls setSendOrderType, which reads the
 * buttons, posts the value and closes the screen on success. Both requests show a progress dialog
 * while they run and put their Disposable into the composite inherited from BaseActivity.
 */
package com.velvefen.area.ui.thirdOrder;

import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.ThirdOrderSettingActivityBinding;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 发单设置: whether third-party orders are sent for delivery automatically or by the merchant
 * by hand. send_order_type is 1 for automatic and 2 for manual.
 */
public class ThirdOrderSettingActivity extends BaseActivity<ThirdOrderSettingActivityBinding> {

    /**
     * The same two values are both read from and written to the server, so loading and saving use
     * one encoding.
     */
    private static final int AUTO = 1;
    private static final int MANUAL = 2;

    @Override
    protected ThirdOrderSettingActivityBinding getViewBinding() {
        return ThirdOrderSettingActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(v -> finish());
        binding.rlHead.tvTitle.setText("发单设置");
        binding.btnSubmit.setOnClickListener(v -> setSendOrderType());
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void fetchData() {
        getSendOrderType();
    }

    private void getSendOrderType() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getSendOrderType()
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
                        // Any other value, including a missing key, leaves both unchecked.
                        int type = data.getIntValue("send_order_type");
                        if (type == AUTO) {
                            binding.rbAutoSendOrder.setChecked(true);
                        } else if (type == MANUAL) {
                            binding.rbManualSendOrder.setChecked(true);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    private void setSendOrderType() {
        // Neither button is checked when the server sent some other value and the user has not
        // picked one; without this guard the ternary below would silently send MANUAL.
        if (!binding.rbAutoSendOrder.isChecked() && !binding.rbManualSendOrder.isChecked()) {
            toast("请选择发单方式");
            return;
        }
        // Auto checked gives 1; otherwise the guard above ensures manual is checked, giving 2.
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .setSendOrderType(binding.rbAutoSendOrder.isChecked() ? AUTO : MANUAL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<EmptyData>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(List<EmptyData> data) {
                        toast("设置成功");
                        // The screen closes only after the server accepts the value; on a failed
                        // request it stays open with the user's choice, so they can submit again.
                        finish();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }
}
