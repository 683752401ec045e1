/*
 * Runs the login screen, which signs a user in either with an account and password or with a phone
 * number and SMS code; `loginType` selects the mode. `initView` and `initVariables` wire the click
 * and text listeners and build the SMS countdown. `fetchData` then loads the agreements, which may
 * open the agreement dialog. Every text change reruns `checkButtonState`, which reads the mode and
 * the visibility of the optional login-name and image-code rows. Each request runs on the io
 * scheduler, delivers on the main thread and joins `composite`; a successful login stores the
 * token and user, then opens `MainActivity` and closes this screen.
 */
package com.velvefen.area.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.LoginActivityBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.image.Base64BitmapUtil;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.Agreement;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.model.LoginBean;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.ui.agreement.AgreementActivity;
import com.velvefen.area.ui.checkMultiTeam.CheckMultiTeamActivity;
import com.velvefen.area.ui.dialog.AgreementDialog;
import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.ui.register.RegisterActivity;
import com.velvefen.area.ui.retrievePassword.RetrievePasswordActivity;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.CountDownTimer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LoginActivity extends BaseActivity<LoginActivityBinding> implements View.OnClickListener {
    /**
     * 0 means password mode and 1 means SMS mode; `setLoginType`, `checkButtonState` and the login
     * button all branch on it.
     */
    private int loginType = 0;
    /**
     * Created in `initVariables`, started only after an SMS is sent successfully, and cancelled in
     * `onDestroy`.
     */
    private CountDownTimer countDownTimer;
    /**
     * Mirrors the login-name field on every text change and is sent with the password login; it
     * stays empty while that row is hidden and cleared.
     */
    private String login_name = "";
    /**
     * Holds the size of the last team lookup as text, or empty after a failed lookup.
     */
    private String team_count = "";
    /**
     * Id returned with the last image verification, sent together with the typed image code; it
     * stays empty until `getImageVerify` succeeds.
     */
    private String vid = "";
    /**
     * Filled by `getAgreements` and searched by type when the dialog's links are tapped.
     */
    private List<Agreement> agreements = new ArrayList<>();

    @Override
    protected LoginActivityBinding getViewBinding() {
        return LoginActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Every listener here is this activity, so all taps funnel into the id switch in
        // `onClick`.
        binding.btnRegister.setOnClickListener(this);
        binding.tvSendCode.setOnClickListener(this);
        binding.btnLoginType.setOnClickListener(this);
        binding.btnFindPassword.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.btnFindLoginName.setOnClickListener(this);
        binding.ivVerifyImage.setOnClickListener(this);

        // When the OEM value is "0", the mode switch and register button are hidden, so the screen
        // stays in password mode; only in this case does leaving the phone field trigger a team
        // lookup.
        if (Objects.equal(GlobalVariables.INSTANCE.getOEM(),"0")){
            binding.btnLoginType.setVisibility(View.GONE);
            binding.btnRegister.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initVariables() {
        // Applies the initial mode (password, since `loginType` starts at 0) before any listener
        // exists.
        setLoginType();
        addListener();
        // A 60-second countdown that ticks once per second, used to block repeated SMS requests.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so partial seconds still count; for example, 1,200 ms left gives 1.2,
                // which rounds up to 2.
                int second = (int) Math.ceil(millisUntilFinished / 1000f);
                // A tick with exactly zero seconds left changes nothing and leaves the label to
                // `onFinish`.
                if (second == 0) {
                    return;
                }
                binding.tvSendCode.setText("剩余" + second + "s");
                // While counting, a tap on the send-code view only shows the remaining seconds,
                // replacing the listener set in `initView`.
                binding.tvSendCode.setOnClickListener(v -> {
                    toast("还需" + second + "秒才能发送短信验证码");
                });
            }

            @Override
            public void onFinish() {
                binding.tvSendCode.setText("获取验证码");
                // Once the countdown ends, a tap sends the code directly again instead of going
                // through `onClick`.
                binding.tvSendCode.setOnClickListener(v -> {
                    sendCode();
                });
            }
        };
    }
    @Override
    protected void fetchData() {
        // The agreement dialog appears only after this fetch succeeds.
        getAgreements();
    }

    private void addListener() {
        // Each input's watcher re-evaluates the login button, so the button tracks every field
        // edit.
        binding.etTel.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                checkButtonState();
            }
        });
        binding.etPassword.addTextChangedListener(new AfterTextChangedListener() {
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
                // Keeps `login_name` in step with the field, including when code clears it with
                // `setText("")`.
                login_name = editable.toString();
                checkButtonState();
            }
        });
        binding.etImageCode.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                checkButtonState();
            }
        });
        // Only losing focus triggers the lookup, so it runs once the user leaves the phone field
        // rather than on each keystroke.
        binding.etTel.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus){
                if (Objects.equal(GlobalVariables.INSTANCE.getOEM(),"0")){
                    checkMerchantTeam();
                }
            }
        });
    }

    /**
     * The phone field is always required; the password or the SMS code is required depending on
     * the mode. The login-name and image-code fields are required only while their rows are
     * visible. Example: in SMS mode with phone and code filled and the image row hidden, the
     * button is enabled.
     */
    private void checkButtonState() {
        boolean enable = !TextUtils.isEmpty(binding.etTel.getText());
        if (loginType == 0) {
            enable = enable && !TextUtils.isEmpty(binding.etPassword.getText());
        } else {
            enable = enable && !TextUtils.isEmpty(binding.etCode.getText());
        }

        if (binding.rlLoginName.getVisibility() == View.VISIBLE) {
            enable = enable && !TextUtils.isEmpty(binding.etLoginName.getText());
        }

        if (binding.rlImageCode.getVisibility() == View.VISIBLE) {
            enable = enable && !TextUtils.isEmpty(binding.etImageCode.getText());
        }
        binding.btnLogin.setEnabled(enable);
    }
    private void getAgreements() {
        // Requests agreements with the argument 2; a failure is ignored, so no dialog is shown.
        Disposable disposable = RetrofitWrap.getInstance().getApi().getAgreements(2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<Agreement>>() {
                    @Override
                    protected void onSuccess(List<Agreement> data) {
                        // Clearing before adding replaces the list rather than appending to it on
                        // a repeated fetch.
                        agreements.clear();
                        agreements.addAll(data);
                        showAgreementDialog();
                    }

                    @Override
                    protected void onFail(NetErrorException e) {

                    }
                });
        composite.add(disposable);
    }

    private void showAgreementDialog() {
        // The dialog shows only while the preference flag is false or absent, since the default is
        // false.
        if (!SharedPreferenceUtil.getBoolean("show_login_page_agreement", false)) {
            AgreementDialog dialog = AgreementDialog.newInstance(null);
            dialog.setIAgreementDialog(new AgreementDialog.IAgreementDialog() {
                @Override
                public void onRefuse() {
                    // Refusing the agreements closes the login screen.
                    LoginActivity.this.finish();
                }

                @Override
                public void onClickUserAgreement() {
                    Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                    // Scans the whole list, so the last agreement of type "4" wins; if none
                    // matches, the intent carries no agreement extra.
                    for (Agreement agreement : agreements) {
                        if (agreement.getAgreement_type().equals("4")) {
                            intent.putExtra("agreement", agreement);
                        }
                    }
                    LoginActivity.this.startActivity(intent);
                }

                @Override
                public void onClickPrivacyPolicy() {
                    Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                    // Same scan as above for type "5", used by the privacy-policy link.
                    for (Agreement agreement : agreements) {
                        if (agreement.getAgreement_type().equals("5")) {
                            intent.putExtra("agreement", agreement);
                        }
                    }
                    LoginActivity.this.startActivity(intent);
                }
            });
            dialog.show(getSupportFragmentManager(), "AgreementDialog");
        }
    }

    private void getImageVerify() {
        Disposable disposable = RetrofitWrap.getInstance().getApi().getImageVerify().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onSuccess(JSONObject data) {
                        // Stores the id before the image is shown, so the next password login
                        // sends the id matching the picture.
                        vid = data.getString("vid");
                        // skip the data URI prefix before the Base64 payload
                        binding.ivVerifyImage.setImageBitmap(Base64BitmapUtil.base64ToBitmap(data.getString("image").substring(22)));
                        // Re-evaluates the login button after the image arrives.
                        checkButtonState();
                    }
                });
        composite.add(disposable);
    }

    private void checkMerchantTeam() {
        // Looks up teams for the phone number as typed at the moment focus left the field.
        Disposable disposable = RetrofitWrap.getInstance().getApi().checkMultiTeam(binding.etTel.getText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONArray>() {
                    @Override
                    protected void onFail(NetErrorException e) {
                        // On failure the login-name row and its helper button are hidden; clearing
                        // the field also empties `login_name` through its watcher.
                        binding.rlLoginName.setVisibility(View.GONE);
                        binding.btnFindLoginName.setVisibility(View.GONE);
                        binding.etLoginName.setText("");
                        team_count = "";
                    }

                    @Override
                    protected void onSuccess(JSONArray data) {
                        // The count is the array length; for example, 3 entries give "3", which is
                        // greater than 1, so the row is shown, while 0 or 1 entries hide it.
                        team_count = String.valueOf(data.size());
                        if (!TextUtils.isEmpty(team_count) && Integer.parseInt(team_count) > 1) {
                            binding.rlLoginName.setVisibility(View.VISIBLE);
                            binding.btnFindLoginName.setVisibility(View.VISIBLE);
                        } else {
                            binding.rlLoginName.setVisibility(View.GONE);
                            binding.btnFindLoginName.setVisibility(View.GONE);
                        }
                        // Both branches clear the login name, so a name typed for a previous
                        // number is never sent.
                        binding.etLoginName.setText("");
                    }
                });
        composite.add(disposable);
    }

    private void setLoginType() {
        // Mode 0 shows the password row and hides the code row; any other value shows the code
        // row.
        if (loginType == 0) {
            binding.tvTitleBig.setText("账号密码登录");
            binding.etTelLayout.setHint("请输入账号/手机号");
            binding.rlPassword.setVisibility(View.VISIBLE);
            binding.rlCode.setVisibility(View.GONE);
            binding.btnLoginType.setText("短信登录");
        } else {
            binding.tvTitleBig.setText("手机短信登录");
            binding.etTelLayout.setHint("请输入手机号");
            binding.rlPassword.setVisibility(View.GONE);
            binding.rlCode.setVisibility(View.VISIBLE);
            binding.btnLoginType.setText("账户密码登录");
            // SMS mode also hides and clears the image-code row, so `checkButtonState` stops
            // requiring it; switching back does not restore the row.
            binding.rlImageCode.setVisibility(View.GONE);
            binding.etImageCode.setText("");
        }
        // Recomputes the button because the required fields have just changed.
        checkButtonState();
    }

    private void sendCode() {
        // Refuses to send without a phone number and shows a toast instead.
        if (TextUtils.isEmpty(binding.etTel.getText().toString())) {
            toast("请填写手机号");
            return;
        }
        // The nonce length ranges from 8 to 31, since `nextInt(24)` returns 0 to 23 and 8 is
        // added.
        Random random = new SecureRandom();
        String nonce = CommonUtils.getRandomCode(random.nextInt(24) + 8);
        String tel = binding.etTel.getText().toString();
        // Timestamp in whole seconds since the epoch, also part of the signed string.
        String tm = String.valueOf(System.currentTimeMillis() / 1000);
        // request signature: double MD5 of tel_nonce_timestamp
        String first = tel + "_" + nonce + "_" + tm;
        first = CommonUtils.MD5(first);
        first = CommonUtils.MD5(first);

        String finalFirst = first;
        // Sends the phone number, nonce, signature, timestamp and the fixed value "6".
        Disposable disposable = RetrofitWrap.getInstance().getApi().sendLoginMsg(tel, nonce, finalFirst, tm, "6").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<EmptyData>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(List<EmptyData> data) {
                        toast("短信发送成功");
                        // The countdown starts only on success, so a failed send leaves the button
                        // usable at once.
                        countDownTimer.start();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    private void loginPassword() {
        // Sends the phone, password, `login_name`, `vid`, the typed image code and "1"; the last
        // three are empty unless their rows were used.
        Disposable disposable = RetrofitWrap.getInstance().getApi().login(
                binding.etTel.getText().toString()
                , binding.etPassword.getText().toString()
                , login_name
                , vid
                , binding.etImageCode.getText().toString()
                , "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<LoginBean>() {
                    @Override
                    protected void onStart() {
                        // After the base start, the soft keyboard is hidden before the progress
                        // dialog appears.
                        super.onStart();
                        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.etTel.getWindowToken(), 0);
                        showProgressDialog();
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        // Base failure handling runs first; error code 207 then reveals the
                        // image-code row.
                        super.onFail(e);
                        if (e.getErrorCode() == 207) {
                            binding.rlImageCode.setVisibility(View.VISIBLE);
                        }

                        // Whenever the row is visible, whether newly shown or already shown, a
                        // fresh image is fetched, so each failed login replaces `vid`.
                        if (binding.rlImageCode.getVisibility() == View.VISIBLE) {
                            getImageVerify();
                        }
                    }

                    @Override
                    protected void onSuccess(LoginBean bean) {
                        // Token, user and phone are saved both in memory and in preferences, with
                        // the user serialized as JSON.
                        GlobalVariables.INSTANCE.setToken(bean.getToken());
                        SharedPreferenceUtil.putString("token", bean.getToken());
                        GlobalVariables.INSTANCE.setUser(bean.getUser_info());
                        SharedPreferenceUtil.putString("user", JSON.toJSONString(bean.getUser_info()));
                        GlobalVariables.INSTANCE.setUserTel(bean.getUser_info().getTel());
                        SharedPreferenceUtil.putString("user_tel", bean.getUser_info().getTel());
                        // Finishing after starting `MainActivity` keeps the login screen out of
                        // the back stack.
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        LoginActivity.this.finish();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    private void loginCode() {
        // The SMS login sends only the phone, the code and "1", with no login name or image code.
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .telLogin(binding.etTel.getText().toString()
                        , binding.etCode.getText().toString()
                        , "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<LoginBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.etTel.getWindowToken(), 0);
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(LoginBean bean) {
                        GlobalVariables.INSTANCE.setToken(bean.getToken());
                        SharedPreferenceUtil.putString("token", bean.getToken());
                        GlobalVariables.INSTANCE.setUser(bean.getUser_info());
                        SharedPreferenceUtil.putString("user", JSON.toJSONString(bean.getUser_info()));
                        GlobalVariables.INSTANCE.setUserTel(bean.getUser_info().getTel());
                        SharedPreferenceUtil.putString("user_tel", bean.getUser_info().getTel());
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        LoginActivity.this.finish();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_find_password:
                startActivity(new Intent(LoginActivity.this, RetrievePasswordActivity.class));
                break;
            case R.id.btn_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.btn_login_type:
                // Flips between 0 and 1; `setLoginType` then updates the rows and the button.
                loginType = loginType == 1 ? 0 : 1;
                setLoginType();
                break;
            case R.id.btn_login:
                // The same button dispatches by the current mode.
                if (loginType == 0) {
                    loginPassword();
                } else {
                    loginCode();
                }
                break;
            case R.id.btn_find_login_name:
                Intent intent = new Intent(LoginActivity.this, CheckMultiTeamActivity.class);
                // Passes the typed phone number so the next screen can look up its teams.
                intent.putExtra("tel", binding.etTel.getText().toString());
                startActivity(intent);
                break;
            case R.id.iv_verify_image:
                // Tapping the image fetches a new one, replacing both the picture and `vid`.
                getImageVerify();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops pending ticks from touching the views after the activity is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
