/*
 * Second step: says where the code was sent and starts a 60-second countdown right away, since
 * step one has already sent a code. The confirm button is enabled only when exactly six characters
 * are entered. findPwd verifies the tel and code, and OnNext is called on success. A resend link
 * appears when the countdown ends, and a successful resend starts the countdown again. Failures
 * paint the input line orange, and the next edit resets the line and clears the error text.
 */
package com.velvefen.area.ui.changePassword;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvefen.area.base.BaseFragment;
import com.velvefen.area.databinding.ChangePasswordFragment2Binding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.model.LoginBean;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.CountDownTimer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.List;

public class ChangePasswordFragment2 extends BaseFragment<ChangePasswordFragment2Binding> {

    private OnNext listener;
    private CountDownTimer countDownTimer;

    @Override
    protected ChangePasswordFragment2Binding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ChangePasswordFragment2Binding.inflate(inflater, container, false);
    }

    @Override
    protected void fetchData() {
    }

    @Override
    protected void initVariables() {
        binding.tvReSendCode.setOnClickListener(v -> sendCode());
        binding.btnConfirm.setOnClickListener(v -> confirm());

        // Lasts 60 seconds and ticks once per second.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59400 ms left shows as 60 and 400 ms shows as 1. Zero is reached
                // only when no time remains, and that tick is skipped so onFinish handles the end.
                int countdown = (int) Math.ceil(millisUntilFinished / 1000f);
                if (countdown == 0) {
                    return;
                }
                // Hides the "no code" hint and the resend link while the countdown runs.
                binding.tvNoCode.setVisibility(View.GONE);
                binding.tvReSendCode.setVisibility(View.GONE);
                binding.tvCountdownTimer.setVisibility(View.VISIBLE);

                binding.tvCountdownTimer.setText(String.format("%ds 后重新获取验证码", countdown));
            }

            @Override
            public void onFinish() {
                // Brings the resend link back so the user can ask for another code.
                binding.tvNoCode.setVisibility(View.VISIBLE);
                binding.tvReSendCode.setVisibility(View.VISIBLE);
                binding.tvCountdownTimer.setVisibility(View.GONE);
            }
        };

        countDownTimer.start();

        binding.etCode.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                // Any edit clears the previous error colour and message.
                binding.etCode.setLineColor(Color.parseColor("#333333"));
                binding.tvError.setText("");

                // The code must be exactly six characters long; any other length keeps confirm
                // disabled.
                if (TextUtils.isEmpty(s) || s.toString().length() != 6) {
                    binding.btnConfirm.setEnabled(false);
                } else {
                    binding.btnConfirm.setEnabled(true);
                }
            }
        });

        try {
            // Uses the same masking as step one, with a fallback to the full number when substring
            // throws.
            binding.tvTel.setText("验证码已发送至" + String.format("%s****%s", GlobalVariables.INSTANCE.getUser().getTel().substring(0, 3), GlobalVariables.INSTANCE.getUser().getTel().substring(7)));
        } catch (Exception e) {
            binding.tvTel.setText("验证码已发送至" + GlobalVariables.INSTANCE.getUser().getTel());
        }
    }

    /**
     * Signs the request in the same way as step one. Unlike step one, a failure is shown as a
     * toast and the input line is painted orange.
     */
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
                    protected void onFail(NetErrorException e) {
                        toast(e.getMessage());
                        binding.etCode.setLineColor(Color.parseColor("#FF4106"));
                    }

                    @Override
                    protected void onSuccess(List<EmptyData> data) {

                        toast("短信发送成功");
                        // A successful resend restarts the 60-second countdown.
                        countDownTimer.start();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(d);
    }

    /**
     * Verifies the typed code against the user's phone number. The returned LoginBean is not used;
     * only success or failure matters here.
     */
    private void confirm() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .findPwd(GlobalVariables.INSTANCE.getUser().getTel(), binding.etCode.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<LoginBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        // The error appears inline under the field instead of in a toast.
                        binding.tvError.setText(e.getMessage());
                        binding.etCode.setLineColor(Color.parseColor("#FF4106"));
                    }

                    @Override
                    protected void onSuccess(LoginBean data) {
                        // Must be set beforehand, or this throws a NullPointerException.
                        listener.onNext();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }


    public void setOnNext(OnNext listener) {
        this.listener = listener;
    }

    public interface OnNext {
        void onNext();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view is destroyed so that later ticks do not update views that no
        // longer exist.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
