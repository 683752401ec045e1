/*
 * Second recovery step: the user types a new password twice, and Confirm is enabled only while
 * both fields are non-empty. A successful setPassword call reports back through OnConfirm. The
 * request goes into composite, with a progress dialog shown from its start until onFinish.
 */
package com.velvefen.area.ui.retrievePassword;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velvefen.area.base.BaseFragment;
import com.velvefen.area.databinding.RetrievePasswordFragment2Binding;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RetrievePasswordFragment2 extends BaseFragment<RetrievePasswordFragment2Binding> {

    /**
     * Set by the host through setOnConfirm. onSuccess calls it without a null check, so it must be
     * set before Confirm can succeed.
     */
    private OnConfirm listener;

    @Override
    protected RetrievePasswordFragment2Binding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return RetrievePasswordFragment2Binding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {

        binding.btnConfirm.setOnClickListener(v -> confirm());

        // Both watchers apply the same rule, so the field edited last decides the button state;
        // clearing either field disables Confirm again.
        binding.etPassword.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {

                if (!TextUtils.isEmpty(binding.etRePassword.getText()) &&
                        !TextUtils.isEmpty(binding.etPassword.getText())){
                    binding.btnConfirm.setEnabled(true);
                }
                else {
                    binding.btnConfirm.setEnabled(false);
                }
            }
        });

        binding.etRePassword.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {

                if (!TextUtils.isEmpty(binding.etRePassword.getText()) &&

                        !TextUtils.isEmpty(binding.etPassword.getText())){
                    binding.btnConfirm.setEnabled(true);
                }
                else {
                    binding.btnConfirm.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void fetchData() {

    }



    private void confirm(){

        // Sends the password and its repeat in that order. onFail is not overridden here, so
        // failures are left to ApiSubscriber.
        Disposable subscribe = RetrofitWrap.getInstance().getApi().setPassword(binding.etPassword.getText().toString(),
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
                    protected void onSuccess(List<EmptyData> list) {

                        // In the activity this is finish, which closes the whole recovery flow.
                        listener.onConfirm();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });

        composite.add(subscribe);

    }

    public interface OnConfirm{

        void onConfirm();
    }

    public void setOnConfirm(OnConfirm listener){

        this.listener = listener;
    }
}
