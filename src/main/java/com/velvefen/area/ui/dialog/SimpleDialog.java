/*
 * Provides a general-purpose message dialog with an optional title, a message and up to two
 * buttons, configured through the nested Builder. Builder collects the settings, and both show and
 * build copy them into a new instance through the private constructor. initVariables then sizes
 * the window and reveals each part only when it has content or a listener. Button callbacks
 * receive the dialog and nothing dismisses it afterwards, so a listener that wants it closed must
 * call dismiss itself. A cancel by back press or outside touch goes to the cancel listener when
 * one was set.
 */
package com.velvefen.area.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvefen.area.R;
import com.velvefen.area.base.BaseDialogFragment;
import com.velvefen.area.databinding.SimpleDialogBinding;
import com.velvefen.area.uitls.CommonUtils;

/**
 * desc   : 通用弹窗
 */
public class SimpleDialog extends BaseDialogFragment<SimpleDialogBinding> {

    /**
     * These fields live only in memory. A recreated instance has them at their defaults: null
     * listeners and cancelable false.
     */
    private String title;
    private CharSequence message;
    private String positiveText;
    private OnClickListener positiveListener;
    private String negativeText;
    private OnClickListener negativeListener;
    private boolean cancelable;
    private OnCancelListener cancelListener;

    /**
     * Only for the fragment manager, which recreates a shown dialog after a rotation or a process
     * restore. The builder's settings and listeners are not kept, so such a dialog closes in
     * onCreate; its screen shows a new one when it needs it.
     */
    public SimpleDialog() {
    }

    /**
     * The app's instances come from Builder. Every setting is copied from the builder when it is
     * constructed.
     */
    private SimpleDialog(Builder b) {
        title = b.title;
        message = b.message;
        positiveText = b.positiveText;
        positiveListener = b.positiveListener;
        negativeText = b.negativeText;
        negativeListener = b.negativeListener;
        cancelable = b.cancelable;
        cancelListener = b.cancelListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle marks the recreated case. A first show passes null and the dialog
        // carries on normally.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    protected SimpleDialogBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return SimpleDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        // 40dp of side padding with full width keeps the card 40dp in from each screen edge.
        window.getDecorView().setPadding(CommonUtils.dp2px(40), 0, CommonUtils.dp2px(40), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // A null or empty title hides the title view entirely instead of leaving a blank row.
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(title);
        }
        // Taking a CharSequence lets styled text keep its spans in the message view.
        binding.tvMessage.setText(message);
        // A button is made visible only when it has a listener, and its text alone is not enough.
        // For example, setNegativeButton("Cancel", null) leaves that button with whatever
        // visibility the layout gives it and no click handler.
        if (negativeListener != null) {
            binding.tvNegative.setVisibility(View.VISIBLE);
            binding.tvNegative.setText(negativeText);
            // The dialog itself is passed in, so the handler can dismiss it or read its state.
            binding.tvNegative.setOnClickListener(v -> negativeListener.onClick(this));
        }
        if (positiveListener != null) {
            binding.tvPositive.setVisibility(View.VISIBLE);
            binding.tvPositive.setText(positiveText);
            binding.tvPositive.setOnClickListener(v -> positiveListener.onClick(this));
        }
        // With false, back press and outside touch no longer cancel the dialog, so only the
        // buttons can close it.
        setCancelable(cancelable);
    }

    @Override
    protected void fetchData() {

    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // A set cancel listener takes the place of the base handling and receives this fragment.
        // Without one, DialogFragment's own onCancel runs.
        if (cancelListener != null) {
            cancelListener.onCancel(this);
        } else {
            super.onCancel(dialog);
        }
    }

    public static final class Builder {

        private String title;
        private CharSequence message;
        private String positiveText;
        private OnClickListener positiveListener;
        private String negativeText;
        private OnClickListener negativeListener;
        /**
         * Defaults to true, so a dialog closes on back press unless setCancelable(false) is
         * called.
         */
        private boolean cancelable = true;
        private OnCancelListener cancelListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Uses the activity's support fragment manager under the tag "SimpleDialog". Each call
         * builds a fresh instance from the builder's current values.
         */
        public SimpleDialog show(FragmentActivity activity) {
            SimpleDialog dialog = new SimpleDialog(this);
            dialog.show(activity.getSupportFragmentManager(), "SimpleDialog");
            return dialog;
        }

        /**
         * Uses the fragment's child fragment manager, so the dialog belongs to that fragment
         * rather than to its activity.
         */
        public SimpleDialog show(Fragment fragment) {
            SimpleDialog dialog = new SimpleDialog(this);
            dialog.show(fragment.getChildFragmentManager(), "SimpleDialog");
            return dialog;
        }

        /**
         * Returns an instance that is not yet shown, which the caller must show with a fragment
         * manager of its choice.
         */
        public SimpleDialog build() {
            return new SimpleDialog(this);
        }
    }

    public interface OnClickListener {
        void onClick(DialogFragment fragment);
    }

    public interface OnCancelListener {
        void onCancel(DialogFragment fragment);
    }
}
