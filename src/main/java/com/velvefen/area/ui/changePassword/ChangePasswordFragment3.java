/*
 * Final step: collects the new password and enables confirm only while the field is non-empty. It
 * saves the password through setPassword and, on success, calls the OnConfirm listener, which the
 * host activity uses to show its re-login dialog.
 */
package com.velvefen.area.ui.changePassword;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velvefen.area.base.BaseFragment;
import com.velvefen.area.databinding.ChangePasswordFragment3Binding;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChangePasswordFragment3 extends BaseFragment<ChangePasswordFragment3Binding> {

    /**
     * Must be set before a save succeeds, or onSuccess throws a NullPointerException.
     */
    private OnConfirm listener;

    @Override
    protected ChangePasswordFragment3Binding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ChangePasswordFragment3Binding.inflate(inflater, container, false);
    }

    @Override
    protected void fetchData() {
    }

    @Override
    protected void initVariables() {
        binding.btnConfirm.setOnClickListener(v -> confirm());

        binding.etPassword.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                // Reads the field directly, which holds the same text as s. Whitespace-only input
                // still counts as non-empty.
                if (TextUtils.isEmpty(binding.etPassword.getText())) {
                    binding.btnConfirm.setEnabled(false);
                } else {
                    binding.btnConfirm.setEnabled(true);
                }
            }
        });
    }

    private void confirm() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .setPassword(
                        binding.etPassword.getText().toString(),
                        binding.etPassword.getText().toString())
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
                        // Hands control back to the activity, which takes care of logging out and
                        // navigating away.
                        listener.onConfirm();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    public void setOnConfirm(OnConfirm listener) {
        this.listener = listener;
    }

    public interface OnConfirm {
        void onConfirm();
    }
}
