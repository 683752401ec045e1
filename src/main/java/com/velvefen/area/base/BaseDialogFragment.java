/*
 * Base for dialog fragments driven by a view binding. The host activity is kept from onAttach, the
 * subscription container is made in onCreate, and the binding is inflated in onCreateView.
 * initVariables and then fetchData run in onViewCreated, once the view exists. The binding is
 * dropped in onDestroyView, while subscriptions and the loading dialog last until onDestroy, since
 * the fragment can outlive its view.
 */
package com.velvefen.area.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;
import com.velvefen.area.uitls.ToastUtils;
import com.velvefen.area.view.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseDialogFragment<T extends ViewBinding> extends DialogFragment {
    protected CompositeDisposable composite;
    protected ProgressDialog loadingDialog;
    protected Activity mActivity;

    protected T binding;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // showProgressDialog builds its dialog on this activity, so it may only be called after
        // attach.
        this.mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        composite = new CompositeDisposable();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses inflate with the given container, and the returned root becomes the dialog's
        // view.
        binding = getViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVariables();
        fetchData();
    }

    protected abstract T getViewBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initVariables();

    protected abstract void fetchData();

    protected void showProgressDialog() {
        if (null == loadingDialog) {
            // Made once and reused; taps outside it do not close it.
            loadingDialog = new LoadingDialog(mActivity, R.style.loading_dialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    protected void dismissProgressDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    protected void toast(String msg) {
        ToastUtils.INSTANCE.toast(msg);
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so the field keeps no views of a torn-down layout; subclasses must
        // not use binding after this point.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (composite != null) {
            composite.dispose();
        }
        dismissProgressDialog();
        super.onDestroy();
    }


}
