/*
 * First registration step: the user enters a phone number, requests an SMS code, types it in and
 * ticks the agreement, then logs in by phone. The next button is enabled only while all three
 * inputs are filled. A successful send starts a 60-second countdown that swaps the send link's
 * click handler. next() stores the returned token and user in GlobalVariables and
 * SharedPreferences, then calls the OnNext listener set by RegisterActivity. fetchData loads the
 * agreement title and its link.
 */
package com.velvefen.area.ui.register;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.velvefen.area.base.BaseFragment;
import com.velvefen.area.databinding.RegisterFragment1Binding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.Agreement;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.model.LoginBean;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.ui.agreement.AgreementActivity;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.CountDownTimer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.List;

public class RegisterFragment1 extends BaseFragment<RegisterFragment1Binding> {

    /**
     * Set by RegisterActivity through setOnNext. next() calls it after a successful login, so it
     * must be set before then.
     */
    private OnNext listener;
    private CountDownTimer countDownTimer;

    @Override
    protected RegisterFragment1Binding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return RegisterFragment1Binding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        binding.tvSendCode.setOnClickListener(v -> sendCode());
        binding.btnNext.setOnClickListener(v -> next());

        addListener();

        // Runs 60 s in total, ticking each second. While it counts, a tap on the send link only
        // shows the remaining wait. onFinish restores sendCode as the handler.
        countDownTimer = new CountDownTimer(60_000L, 1_000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59,500 ms left shows 60 and 400 ms shows 1. Skipping 0 keeps the
                // label from reading 0s before onFinish resets it.
                int second = (int) Math.ceil(millisUntilFinished / 1000f);
                if (second == 0) {
                    return;
                }
                binding.tvSendCode.setText("剩余" + second + "s");
                binding.tvSendCode.setOnClickListener(v -> toast("还需" + second + "秒才能发送短信验证码"));
            }

            @Override
            public void onFinish() {
                binding.tvSendCode.setText("获取验证码");
                binding.tvSendCode.setOnClickListener(v -> sendCode());
            }
        };
    }

    @Override
    protected void fetchData() {
        getAgreement();
    }

    private void addListener() {
        binding.etTel.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                // All three listeners compute the same rule: phone and code non-empty and the
                // agreement checked. Each takes its own changed value directly and reads the other
                // two from the views.
                binding.btnNext.setEnabled(!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(binding.etCode.getText()) && binding.cbAgreement.isChecked());
            }
        });

        binding.etCode.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                binding.btnNext.setEnabled(!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(binding.etTel.getText()) && binding.cbAgreement.isChecked());
            }
        });
        binding.cbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.btnNext.setEnabled(!TextUtils.isEmpty(binding.etCode.getText()) && !TextUtils.isEmpty(binding.etTel.getText()) && isChecked);
        });
        // Sets the initial state, so enabling next requires an explicit tick on the agreement.
        binding.cbAgreement.setChecked(false);
    }

    /**
     * Only onSuccess touches the label. It shows the title inside 《》 brackets and opens
     * AgreementActivity with the Agreement object passed as the agreement extra.
     */
    private void getAgreement() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getAgreement("4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<Agreement>() {

                    @Override
                    protected void onSuccess(Agreement agreement) {
                        binding.tvAgreement.setText("《" + agreement.getTitle() + "》");
                        binding.tvAgreement.setOnClickListener(v -> {
                            Intent intent = new Intent(mActivity, AgreementActivity.class);
                            intent.putExtra("agreement", agreement);
                            startActivity(intent);
                        });
                    }
                });
        composite.add(disposable);
    }

    private void sendCode() {
        if (TextUtils.isEmpty(binding.etTel.getText().toString())) {
            toast("请填写手机号");
            return;
        }
        // The random string has length 8 to 31: nextInt(24) gives 0..23, plus 8. The sign is MD5
        // applied twice to tel_code_timestamp, with the timestamp in whole seconds. For example,
        // tel 123, code abcdefgh and timestamp 1000 hash the string 123_abcdefgh_1000.
        SecureRandom random = new SecureRandom();
        String code = CommonUtils.getRandomCode(random.nextInt(24) + 8);
        String tel = binding.etTel.getText().toString();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = CommonUtils.MD5(CommonUtils.MD5(tel + "_" + code + "_" + timestamp));

        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .sendLoginMsg(tel, code, sign, timestamp, "6")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<EmptyData>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    // Errors are written to tvError. The countdown starts only in onSuccess, so a
                    // failed send leaves the link ready for another try.
                    @Override
                    protected void onFail(NetErrorException e) {
                        binding.tvError.setText(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(List<EmptyData> data) {
                        toast("短信发送成功");
                        countDownTimer.start();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });

        composite.add(disposable);
    }

    private void next() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .telLogin(binding.etTel.getText().toString(), binding.etCode.getText().toString(), "2")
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
                        binding.tvError.setText(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(LoginBean loginBean) {
                        // Token, user and phone are kept in GlobalVariables for this process and
                        // in SharedPreferences, with the user serialized to JSON by fastjson.
                        // listener.onNext then moves the activity to step two.
                        GlobalVariables.INSTANCE.setToken(loginBean.getToken());
                        SharedPreferenceUtil.putString("token", loginBean.getToken());
                        GlobalVariables.INSTANCE.setUser(loginBean.getUser_info());
                        SharedPreferenceUtil.putString("user", JSON.toJSONString(loginBean.getUser_info()));
                        GlobalVariables.INSTANCE.setUserTel(loginBean.getUser_info().getTel());
                        SharedPreferenceUtil.putString("user_tel", loginBean.getUser_info().getTel());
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

    @Override
    public void onDestroyView() {
        // Stops the timer so its ticks do not write to tvSendCode after the view is destroyed.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Callback fired once a phone login succeeds.
     */
    public interface OnNext {
        void onNext();
    }
}
