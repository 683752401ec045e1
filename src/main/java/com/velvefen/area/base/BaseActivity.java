/*
 * Base for screens built on a view binding. onCreate styles the system bars white with dark icons,
 * creates the subscription container, inflates the subclass's binding and sets its root as
 * content. It then calls initView, initVariables and fetchData in that order. A single loading
 * dialog is made on first use and reused after that. onDestroy disposes subscriptions, hides the
 * dialog and drops the binding.
 */
package com.velvefen.area.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.velvefen.area.R;
import com.velvefen.area.uitls.ToastUtils;
import com.velvefen.area.view.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    /**
     * Subscriptions added here are all disposed together in onDestroy.
     */
    protected CompositeDisposable composite;
    protected ProgressDialog loadingDialog;
    public T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        composite = new CompositeDisposable();
        binding = getViewBinding();
        // The three hooks below run after this, so they can use the binding's views.
        setContentView(binding.getRoot());

        initView();
        initVariables();
        fetchData();
    }

    protected abstract T getViewBinding();

    protected abstract void initView();

    protected abstract void initVariables();

    protected abstract void fetchData();

    public void showProgressDialog() {
        if (null == loadingDialog) {
            // Made once and reused on later calls; tapping outside cannot close it.
            loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void dismissProgressDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }


    protected void toast(String msg) {
        ToastUtils.INSTANCE.toast(msg);
    }

    @Override
    protected void onDestroy() {
        if (composite != null) {
            composite.dispose();
        }
        dismissProgressDialog();
        // Cleared before super.onDestroy so the field no longer holds the views of a destroyed
        // screen.
        binding = null;
        super.onDestroy();
    }
}
