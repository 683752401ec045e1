/*
 * First recovery step: the user enters a phone number, an optional team ID and an SMS code, and a
 * successful check logs the user in and hands off through OnNext. The team-ID row appears only
 * when checkMultiTeam returns more than one entry for the number. That lookup runs on leaving the
 * phone field (when the OEM value is "0") and again before each code is sent. Every text change
 * rechecks whether Next can be enabled. sendCode chains the team check and the signed SMS request,
 * then starts a countdown that blocks resends; all requests go into composite.
 */
package com.velvefen.area.ui.retrievePassword;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.velvefen.area.base.BaseFragment;
import com.velvefen.area.databinding.RetrievePasswordFragment1Binding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.model.LoginBean;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.ui.checkMultiTeam.CheckMultiTeamActivity;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.CountDownTimer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

public class RetrievePasswordFragment1 extends BaseFragment<RetrievePasswordFragment1Binding> {

    /**
     * Set by the host through setOnNext. It must be in place before findPwd succeeds, since
     * onSuccess calls it without a null check.
     */
    private OnNext listener;
    /**
     * Created in initVariables, started only after an SMS is accepted, and cancelled in
     * onDestroyView.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected RetrievePasswordFragment1Binding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return RetrievePasswordFragment1Binding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {

        binding.tvSendCode.setOnClickListener(v -> sendCode());
        binding.btnNext.setOnClickListener(v -> next());

        addListener();

        // While counting, each tick rebinds tvSendCode to a toast so no new code can be requested;
        // onFinish restores sendCode.
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59001 ms gives 60 and 1000 ms gives 1, so the label
                // never shows 0. A tick with no time left changes nothing.
                int second = (int) Math.ceil((float) millisUntilFinished / 1000);
                if (second == 0){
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

        binding.btnFindLoginName.setOnClickListener(v -> {

            Intent intent = new Intent(mActivity, CheckMultiTeamActivity.class);
            intent.putExtra("tel", binding.etTel.getText().toString());
            startActivity(intent);
        });

    }

    @Override
    protected void fetchData() {

    }

    /**
     * Silent team lookup used on focus loss: more than one result shows the team-ID row, while any
     * other result or a failure hides it. Unlike the lookup in sendCode, it does not call
     * super.onFail.
     */
    private void checkMultiTeam(){

        Disposable subscribe = RetrofitWrap.getInstance().getApi().checkMultiTeam(binding.etTel.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONArray>() {
                    @Override
                    protected void onFail(NetErrorException e) {
                        loginNameState(false);
                    }

                    @Override
                    protected void onSuccess(JSONArray jsonArray) {
                        loginNameState(jsonArray.size() > 1);
                    }
                });

        composite.add(subscribe);
    }

    /**
     * Shows or hides the team-ID row and its helper button together, and always clears the team ID
     * so a value typed for an earlier number is not reused. Clearing also fires checkButtonState
     * through the text listener.
     */
    private void loginNameState(boolean visible){

        if (visible){
            binding.rlLoginName.setVisibility(View.VISIBLE);
            binding.btnFindLoginName.setVisibility(View.VISIBLE);
        }
        else {
            binding.rlLoginName.setVisibility(View.GONE);
            binding.btnFindLoginName.setVisibility(View.GONE);
        }
        binding.etLoginName.setText("");
    }

    /**
     * 添加文本框监听器
     */
    private void addListener(){

        binding.etTel.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                checkButtonState();
            }
        });

        binding.etCode.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                checkButtonState();
            }
        });

        binding.etLoginName.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                checkButtonState();
            }
        });

        /*为手机号EditText添加键盘失焦监听*/
        binding.etTel.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Only when the OEM value is "0" does leaving the phone field trigger the team
                // lookup. Otherwise the row stays as it is until sendCode runs.
                if (GlobalVariables.INSTANCE.getOEM().equals("0")) {
                    checkMultiTeam();
                }
            }
        });
    }

    /**
     * 检查按钮状态
     */
    private void checkButtonState(){

        String tel = binding.etTel.getText().toString();
        String code = binding.etCode.getText().toString();

        // Next needs a phone and a code, and when the team-ID row is visible it also needs a team
        // ID. For example, phone and code filled but team ID empty keeps the button disabled.
        boolean flag = !TextUtils.isEmpty(tel) && !TextUtils.isEmpty(code);

        if (binding.rlLoginName.getVisibility() == View.VISIBLE){

            if (!flag || TextUtils.isEmpty(binding.etLoginName.getText().toString())){
                flag = false;
            }
        }

        binding.btnNext.setEnabled(flag);
    }

    /**
     * <p>获取验证码</p>
     */
    private void sendCode(){

        if (TextUtils.isEmpty(binding.etTel.getText().toString())){
            toast("请填写手机号");
            return;
        }

        // The team check runs again here so the row reflects the number actually sent, even if the
        // phone field never lost focus.
        Disposable subscribe = RetrofitWrap.getInstance().getApi().checkMultiTeam(binding.etTel.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONArray>() {

                    @Override
                    protected void onFail(NetErrorException e) {
                        super.onFail(e);
                        loginNameState(false);
                    }

                    @Override
                    protected void onSuccess(JSONArray jsonArray) {

                        // When the row is already visible it is left alone, because loginNameState
                        // would clear a team ID the user has typed. With one or no result the row
                        // is hidden and cleared.
                        if (jsonArray.size() > 1){

                            if (binding.rlLoginName.getVisibility() == View.GONE) {
                                loginNameState(jsonArray.size() > 1);
                            }
                        }
                        else {
                            loginNameState(jsonArray.size() > 1);
                        }

                        // With several teams, no code is sent until a team ID is entered.
                        if (binding.rlLoginName.getVisibility() == View.VISIBLE){

                            if (TextUtils.isEmpty(binding.etLoginName.getText().toString())){

                                toast("请输入团队标识");
                                return;
                            }
                        }

                        Random random = new SecureRandom();
                        // The argument to getRandomCode ranges from 8 to 31, since nextInt(24)
                        // returns 0 to 23.
                        String rand = CommonUtils.getRandomCode(random.nextInt(24) + 8);

                        String phone;

                        // The account sent is phone@teamID when a team ID is filled, else the bare
                        // phone; for example, 123 and t give 123@t. next builds its username the
                        // same way, so both requests name the same account.
                        if (!TextUtils.isEmpty(binding.etLoginName.getText().toString())){

                            phone = binding.etTel.getText().toString() + "@" + binding.etLoginName.getText().toString();

                        }
                        else {

                            phone = binding.etTel.getText().toString();
                        }

                        // Unix seconds. The sign is MD5 applied twice to phone_rand_time, and the
                        // same phone, rand and time values go into the request with it.
                        String time = String.valueOf(System.currentTimeMillis()/1000);

                        String sign = CommonUtils.MD5(CommonUtils.MD5(phone + "_" + rand + "_" + time));

                        Disposable disposable = RetrofitWrap.getInstance().getApi().sendLoginMsg(phone, rand, sign, time, "6")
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
                                        // Send errors go to tvError instead of a toast, and the
                                        // countdown does not start, so the user can request again
                                        // at once.
                                        binding.tvError.setText(e.getMessage());
                                    }

                                    @Override
                                    protected void onSuccess(List<EmptyData> list) {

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
                });

        composite.add(subscribe);
    }

    /**
     * <p>找回密码</p>
     */
    private void next(){

        String username;
        String tel = binding.etTel.getText().toString();

        if (!TextUtils.isEmpty(binding.etLoginName.getText().toString())){

            username = tel + "@" + binding.etLoginName.getText().toString();
        }
        else {

            username = tel;
        }

        Disposable subscribe = RetrofitWrap.getInstance().getApi().findPwd(username, binding.etCode.getText().toString())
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

                        // The returned token and user are stored both in GlobalVariables and in
                        // SharedPreferences, under token, user (as JSON) and user_tel, before the
                        // host moves on to step two.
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

        composite.add(subscribe);
    }

    public interface OnNext{

        void onNext();
    }

    public void setOnNext(OnNext listener){

        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the view goes, since its callbacks write to tvSendCode
        // through binding.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
