/*
 * Adds a tip to an order. The order comes in as the serializable "order" argument, and the amount
 * field is shaped by CashierInputFilter and enables the confirm button only while it is non-empty.
 * confirm sends the order id and the tip text to addTip. On success the dialog closes and reports
 * through IAddTip; on error code 201 it opens OnlinePayActivity with the response's data object
 * instead; any other error is shown as a toast. setIAddTip has to be called before a success can
 * arrive, because the success path calls the listener directly.
 */
package com.velvefen.area.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseDialogFragment;
import com.velvefen.area.databinding.AddTipsDialogBinding;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.model.Order;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.onlinePay.OnlinePayActivity;
import com.velvefen.area.uitls.CashierInputFilter;
import com.velvefen.area.uitls.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddTipsDialog extends BaseDialogFragment<AddTipsDialogBinding> {
    private IAddTip listener;
    /**
     * Holds the latest text of the amount field and is updated on every edit; it stays null until
     * the first edit, which TextUtils.isEmpty treats as empty.
     */
    private String tip;
    private Order order;
    private InputFilter[] filters = new InputFilter[]{new CashierInputFilter()};

    /**
     * The bundle is expected to hold the Order under "order"; initVariables reads it with
     * getSerializable and casts it.
     */
    public static AddTipsDialog newInstance(Bundle bundle) {
        AddTipsDialog addTipsDialog = new AddTipsDialog();
        addTipsDialog.setArguments(bundle);
        return addTipsDialog;
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected AddTipsDialogBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return AddTipsDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        // A transparent window background, 30dp of side padding on the decor view and a
        // MATCH_PARENT width make the dialog span the screen minus 30dp on each side, with its
        // height following the content.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);

        window.getDecorView().setPadding(CommonUtils.dp2px(30), 0, CommonUtils.dp2px(30), 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        order = (Order) getArguments().getSerializable("order");
        binding.etTip.setFilters(filters);
        // The button state follows the text: empty text disables confirm and any other text
        // enables it.
        binding.etTip.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                tip = s.toString();
                if (TextUtils.isEmpty(tip)) {
                    binding.btnConfirm.setEnabled(false);
                } else {
                    binding.btnConfirm.setEnabled(true);
                }
            }
        });

        binding.btnConfirm.setOnClickListener(v -> confirm());
        binding.btnClose.setOnClickListener(v -> dismiss());
    }

    /**
     * 追加小费操作
     */
    private void confirm() {
        // This is a second check on top of the button state: an empty or null tip stops here with
        // a prompt and sends no request.
        if (TextUtils.isEmpty(tip)) {
            toast("请输入小费");
            return;
        }

        // The tip goes out as the raw field text, shaped only by the input filter, not parsed into
        // a number.
        Disposable disposable = RetrofitWrap.getInstance().getApi().addTip(order.getOrder_id(), tip)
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
                        toast("追加成功");
                        // The dialog is dismissed before the listener is notified, so the callback
                        // runs while the dialog is already closing.
                        dismiss();
                        listener.onAddTipSuccess();
                    }

                    @Override
                    protected void onFail(NetErrorException netErrorException) {
                        if (netErrorException.getErrorCode() == 201) {
                            // 201：跳转在线支付
                            JSONObject response = JSON.parseObject(netErrorException.getResponse());
                            JSONObject data = response.getJSONObject("data");
                            Intent intent = new Intent(mActivity, OnlinePayActivity.class);
                            intent.putExtra("data", data.toJSONString());
                            startActivity(intent);
                            dismiss();
                        } else {
                            toast(netErrorException.getMessage());
                        }
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        // Kept in composite alongside the dialog's other subscriptions.
        composite.add(disposable);
    }

    public void setIAddTip(IAddTip listener) {
        this.listener = listener;
    }

    public interface IAddTip {
        public void onAddTipSuccess();
    }
}
