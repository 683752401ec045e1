/*
 * Second registration step: collects a password and its repeat, then sends both to setPassword.
 * Each field's watcher enables the confirm button only when neither field is empty. A success
 * response calls the OnConfirm listener, which RegisterActivity uses to finish. The progress
 * dialog brackets the request through onStart and onFinish.
 */
package com.velvefen.area.ui.register;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velvefen.area.base.BaseFragment;
import com.velvefen.area.databinding.RegisterFragment2Binding;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RegisterFragment2 extends BaseFragment<RegisterFragment2Binding> {

    /**
     * Set through setOnConfirm. Called from onSuccess in confirm(), so it must be set before a
     * request succeeds.
     */
    private OnConfirm listener;

    @Override
    protected RegisterFragment2Binding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return RegisterFragment2Binding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        binding.btnConfirm.setOnClickListener(v -> confirm());
        binding.etPassword.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                // Both watchers check both fields, so an edit to either re-evaluates the pair. For
                // example, clearing the repeat field disables the button even while a password is
                // present.
                if (TextUtils.isEmpty(binding.etRePassword.getText()) || TextUtils.isEmpty(binding.etPassword.getText())) {
                    binding.btnConfirm.setEnabled(false);
                } else {
                    binding.btnConfirm.setEnabled(true);
                }
            }
        });
        binding.etRePassword.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(binding.etRePassword.getText()) || TextUtils.isEmpty(binding.etPassword.getText())) {
                    binding.btnConfirm.setEnabled(false);
                } else {
                    binding.btnConfirm.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void fetchData() {
    }

    private void confirm() {
        // Sends the two values exactly as typed. Only a success response advances the flow.
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .setPassword(binding.etPassword.getText().toString(),
                        binding.etRePassword.getText().toString())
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

    /**
     * Callback fired after the server accepts the password.
     */
    public interface OnConfirm {
        void onConfirm();
    }
}
