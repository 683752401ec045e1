/*
 * A blocking consent dialog: the back key and outside taps are swallowed, and the agree label
 * stays inert for a five-second countdown. Only after the timer finishes does tapping the label
 * dismiss the dialog and store "show_login_page_agreement" as true. Two tappable ranges in the
 * body text and the refuse button report through IAgreementDialog. initVariables builds the timer
 * and fetchData starts it, so that order is required, and onDestroy cancels the timer.
 */
package com.velvefen.area.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.velvefen.area.R;
import com.velvefen.area.base.BaseDialogFragment;
import com.velvefen.area.databinding.AgreementDialogBinding;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.CountDownTimer;

public class AgreementDialog extends BaseDialogFragment<AgreementDialogBinding> {
    private IAgreementDialog listener;
    private CountDownTimer countDownTimer;

    public static AgreementDialog newInstance(Bundle bundle) {
        AgreementDialog agreementDialog = new AgreementDialog();
        agreementDialog.setArguments(bundle);
        return agreementDialog;
    }

    @Override
    protected AgreementDialogBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return AgreementDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);

        window.getDecorView().setPadding(CommonUtils.dp2px(30), 0, CommonUtils.dp2px(30), 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        getDialog().setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes both its down and up events, so back never
        // closes the dialog; other keys fall through.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        // 倒计时结束后才能点击同意
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up makes a tick with 4300 ms left show 5 and one with 300 ms left show
                // 1; a result of 0 skips the update and leaves the label to onFinish.
                int remainingSecond = (int) Math.ceil(millisUntilFinished / 1000f);
                if (remainingSecond == 0) {
                    return;
                }
                binding.tvAgree.setText("同意本条款（" + remainingSecond + "）");
                binding.tvAgree.setTextColor(getResources().getColor(R.color.grey_light_text));
            }

            @Override
            public void onFinish() {
                binding.tvAgree.setText("同意本条款");
                binding.tvAgree.setTextColor(getResources().getColor(R.color.blue_text));
                // Acceptance only dismisses the dialog and records the flag in shared preferences;
                // unlike refusal, it fires no listener callback.
                binding.tvAgree.setOnClickListener(v -> {
                    dismiss();
                    SharedPreferenceUtil.putBoolean("show_login_page_agreement", true);
                });
            }
        };

        // Refusal only notifies the listener; the dialog does not dismiss itself here.
        binding.tvRefuse.setOnClickListener(v -> listener.onRefuse());
    }

    @Override
    protected void fetchData() {
        String content = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款、包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读《用户协议》、《隐私政策》了解详细信息，如你同意，请点击“同意”开始接受我们的服务。";
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan clickableSpan_user = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClickUserAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#338FFF"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // The offsets 112–118 here and 119–125 below are character indices into content, with the
        // end index excluded, so any edit to the text shifts which characters become links and the
        // offsets must be recounted.
        spannableString.setSpan(clickableSpan_user, 112, 118, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan_privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClickPrivacyPolicy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#338FFF"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        spannableString.setSpan(clickableSpan_privacy, 119, 125, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans, and the
        // transparent highlight hides the pressed-state background.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvContent.setHighlightColor(getResources().getColor(android.R.color.transparent));
        binding.tvContent.setText(spannableString);

        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where the dialog is destroyed before initVariables has
        // created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void setIAgreementDialog(IAgreementDialog listener) {
        this.listener = listener;
    }

    public interface IAgreementDialog {
        public void onClickUserAgreement();

        public void onClickPrivacyPolicy();

        public void onRefuse();
    }
}
