/*
 * Shows a screen for changing the signed-in user's phone number, using an image captcha and an SMS
 * code. fetchData loads the captcha, and the server's captcha id is stored in vid; both the SMS
 * request and the final change request send that id with the typed captcha text. A failed request
 * reloads the captcha. A successful SMS request starts a 60-second countdown that blocks
 * resending. A successful number change clears the local, global and push login state and restarts
 * at the login screen with the back stack cleared.
 */
package com.velvefen.area.ui.changePhoneNumber;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.ChangePhoneNumberActivityBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.image.Base64BitmapUtil;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.push.PushHelper;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.ui.login.LoginActivity;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.CountDownTimer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.List;

public class ChangePhoneNumberActivity extends BaseActivity<ChangePhoneNumberActivityBinding> {
    /**
     * Captcha id from the latest image captcha response; it is empty until getImageVerify succeeds
     * and is replaced on each refresh.
     */
    private String vid = "";
    /**
     * Created in initVariables and started only after an SMS is sent; onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected ChangePhoneNumberActivityBinding getViewBinding() {
        return ChangePhoneNumberActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener((v) -> finish());
        binding.tvSendCode.setOnClickListener((v) -> sendCode());
        binding.btnConfirm.setOnClickListener((v) -> confirm());
        binding.ivImageCode.setOnClickListener((v) -> getImageVerify());

        // Sets the header title text shown by the shared head layout.
        binding.rlHead.tvTitle.setText("修改手机号");
    }

    @Override
    protected void initVariables() {
        addListener();
        // Masks the current number by keeping the first 3 and last 4 characters, e.g.
        // "13812345678" becomes "138****5678". A number of 3 to 6 characters makes substring(7)
        // throw, and a missing number throws on substring(0, 3); in both cases the catch shows the
        // stored value unmasked.
        try {
            binding.tvOldTel.setText(String.format("%s****%s", GlobalVariables.INSTANCE.getUser().getTel().substring(0, 3)
                    , GlobalVariables.INSTANCE.getUser().getTel().substring(7)));
        } catch (Exception e) {
            binding.tvOldTel.setText(GlobalVariables.INSTANCE.getUser().getTel());
        }
        // Counts down 60 seconds with a tick every second.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining milliseconds up to whole seconds, so 59500 ms shows "60s"
                // and 400 ms shows "1s". A rounded value of 0 is skipped, so the label never reads
                // "0s" before onFinish resets it.
                int time = (int) Math.ceil(millisUntilFinished / 1000f);
                if (time == 0) {
                    return;
                }
                binding.tvSendCode.setTextColor(getResources().getColor(R.color.grey_light_text_light));
                binding.tvSendCode.setText(String.format("%ds", time));
                // Replaces the click handler with a no-op on every tick, so the send-code label
                // cannot fire another SMS request while the countdown runs.
                binding.tvSendCode.setOnClickListener((v) -> {
                });
            }

            // Restores the original colour, label text and sendCode handler, so a new code can be
            // requested.
            public void onFinish() {
                binding.tvSendCode.setTextColor(getResources().getColor(R.color.blue_text));
                binding.tvSendCode.setText("获取验证码");
                binding.tvSendCode.setOnClickListener((v) -> sendCode());
            }
        };
    }

    @Override
    protected void fetchData() {
        getImageVerify();
    }

    /**
     * Attaches one watcher to each of the four input fields, so any edit re-checks whether confirm
     * can be enabled.
     */
    private void addListener() {
        binding.etCode.addTextChangedListener(new InputWatcher());
        binding.etTel.addTextChangedListener(new InputWatcher());
        binding.etReTel.addTextChangedListener(new InputWatcher());
        binding.etImageCode.addTextChangedListener(new InputWatcher());
    }

    private class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            checkButton();
        }
    }

    /**
     * Enables confirm only when the SMS code, new number, repeated number and image code all
     * contain text. Their content is not validated here.
     */
    private void checkButton() {
        if (TextUtils.isEmpty(binding.etCode.getText()) || TextUtils.isEmpty(binding.etTel.getText()) ||
                TextUtils.isEmpty(binding.etReTel.getText()) || TextUtils.isEmpty(binding.etImageCode.getText())) {
            binding.btnConfirm.setEnabled(false);
        } else {
            binding.btnConfirm.setEnabled(true);
        }
    }

    /**
     * Fetches a new image captcha. On success it stores the returned vid and shows the image,
     * decoded from the "image" string after dropping its first 22 characters. Each call replaces
     * the previous vid, so an image code typed for an older image is sent with the newest id.
     */
    private void getImageVerify() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getImageVerify()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {

                    @Override
                    protected void onSuccess(JSONObject data) {
                        vid = data.getString("vid");
                        binding.ivImageCode.setImageBitmap(Base64BitmapUtil.base64ToBitmap(data.getString("image").substring(22)));
                    }
                });
        composite.add(disposable);
    }

    /**
     * Requests an SMS code for the user's current stored number, not the new one. Each request is
     * signed with a random key of 8 to 31 characters (nextInt(24) gives 0 to 23, plus 8) and the
     * current Unix time in seconds as uid. The signature is MD5 applied twice to "tel_key_uid",
     * for example "138..._aB3..._1700000000".
     */
    private void sendCode() {
        SecureRandom random = new SecureRandom();
        String key = CommonUtils.getRandomCode(random.nextInt(24) + 8);
        String tel = GlobalVariables.INSTANCE.getUser().getTel();
        String uid = String.valueOf(System.currentTimeMillis() / 1000);
        String signature = CommonUtils.MD5(CommonUtils.MD5(tel + "_" + key + "_" + uid));
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .sendLoginMsg(tel, key, signature, uid, "6", vid, binding.etImageCode.getText().toString(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<EmptyData>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    // Any failure reloads the captcha, so the user must enter a fresh image code
                    // before retrying.
                    @Override
                    protected void onFail(NetErrorException e) {
                        super.onFail(e);
                        getImageVerify();

                    }

                    @Override
                    protected void onSuccess(List<EmptyData> data) {
                        toast("短信发送成功");
                        // Starts the resend countdown only after the server accepts the request.
                        countDownTimer.start();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        // Adds the subscription to the inherited composite, as every request in this class does.
        composite.add(disposable);
    }

    /**
     * Checks only that both new-number fields have text. Whether they match, and whether the SMS
     * code and image code are correct, is left to the server. The old number comes from the stored
     * user, not from the screen.
     */
    private void confirm() {
        if (TextUtils.isEmpty(binding.etTel.getText()) || TextUtils.isEmpty(binding.etReTel.getText())) {
            toast("请输入新手机号");
            return;
        }
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .replaceTel(GlobalVariables.INSTANCE.getUser().getTel(), binding.etCode.getText().toString(), binding.etTel.getText().toString(), binding.etReTel.getText().toString(),
                        vid, binding.etImageCode.getText().toString(), "1")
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
                        super.onFail(e);
                        getImageVerify();

                    }

                    @Override
                    protected void onSuccess(List<EmptyData> data) {

                        // The dialog cannot be cancelled, so the only way forward is its button,
                        // which signs the user out.
                        new SimpleDialog.Builder()
                                .setTitle("修改成功")
                                .setMessage("已成功修改手机号，需重新登录")
                                .setPositiveButton("重新登录", (dialog) -> {
                                    // Clears persisted, in-memory and push login state before
                                    // opening the login screen. The two flags put LoginActivity in
                                    // a new task and remove every earlier activity, including this
                                    // one.
                                    SharedPreferenceUtil.logout();
                                    GlobalVariables.INSTANCE.logout();
                                    PushHelper.INSTANCE.logout();
                                    Intent intent = new Intent(ChangePhoneNumberActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                })
                                .setCancelable(false)
                                .show(ChangePhoneNumberActivity.this);
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown before the base teardown, so no tick or finish callback touches
        // the binding after the screen is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
