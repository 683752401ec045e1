/*
 * First step: shows the user's masked phone number and, on tap, requests an SMS code for it. On
 * success it calls the OnNext listener set by the host activity. The request is signed from the
 * phone number, a random string and a timestamp in seconds.
 */
package com.velvefen.area.ui.changePassword;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velvefen.area.base.BaseFragment;
import com.velvefen.area.databinding.ChangePasswordFragment1Binding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.uitls.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.List;

public class ChangePasswordFragment1 extends BaseFragment<ChangePasswordFragment1Binding> {

    /**
     * Must be set before a send succeeds, or onSuccess throws a NullPointerException.
     */
    private OnNext listener;

    @Override
    protected ChangePasswordFragment1Binding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ChangePasswordFragment1Binding.inflate(inflater, container, false);
    }

    @Override
    protected void fetchData() {
        try {
            // Keeps the first 3 characters and everything from index 7, so "13812345678" becomes
            // "138****5678". A number shorter than 7 characters makes substring throw, and the
            // full number is shown instead.
            binding.tvTel.setText(String.format("%s****%s", GlobalVariables.INSTANCE.getUser().getTel().substring(0, 3), GlobalVariables.INSTANCE.getUser().getTel().substring(7)));
        } catch (Exception e) {
            binding.tvTel.setText(GlobalVariables.INSTANCE.getUser().getTel());
        }
    }

    @Override
    protected void initVariables() {
        binding.btnSendCode.setOnClickListener(v -> sendCode());
    }

    private void sendCode() {
        // 生成随机字符串
        String randomCode = CommonUtils.getRandomCode(new SecureRandom().nextInt(24) + 8);
        // 手机号
        String tel = GlobalVariables.INSTANCE.getUser().getTel();
        // 当前时间戳：秒
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // sign
        String sign = CommonUtils.MD5(CommonUtils.MD5(tel + "_" + randomCode + "_" + time));

        Disposable d = RetrofitWrap.getInstance().getApi()
                .sendLoginMsg(tel, randomCode, sign, time, "6")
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
                        listener.onNext();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        // Kept in the base class's composite so the subscription can be disposed along with the
        // fragment.
        composite.add(d);
    }

    public void setOnNext(OnNext listener) {
        this.listener = listener;
    }

    public interface OnNext {
        void onNext();
    }
}
