/*
 * Base for fragments driven by a view binding, using the same lifecycle order as the dialog base:
 * the activity is kept in onAttach, the subscription container is made in onCreate, the binding is
 * inflated in onCreateView, and initVariables then fetchData run in onViewCreated. Hidden changes,
 * resume, pause and the user-visible hint are forwarded to a FragmentUserVisibleController that is
 * built with this fragment as both fragment and callback. The callback queries are answered by
 * delegating back to that controller. Teardown clears the binding in onDestroyView, then disposes
 * subscriptions and hides the loading dialog in onDestroy.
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
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;
import com.velvefen.area.uitls.ToastUtils;
import com.velvefen.area.view.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment implements FragmentUserVisibleController.UserVisibleCallback {
    protected CompositeDisposable composite;
    protected ProgressDialog loadingDialog;
    public Activity mActivity;

    public T binding;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        composite = new CompositeDisposable();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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


    /**
     * Created with the instance, before any lifecycle call, so every override below can delegate
     * to it.
     */
    private FragmentUserVisibleController userVisibleController = new FragmentUserVisibleController(this, this);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Sends show and hide transactions down the same visible-hint path, with hidden meaning
        // not visible.
        setUserVisibleHint(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        userVisibleController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        userVisibleController.pause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleController.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setWaitingShowToUser(boolean waitingShowToUser) {
        userVisibleController.setWaitingShowToUser(waitingShowToUser);
    }

    @Override
    public boolean isWaitingShowToUser() {
        return userVisibleController.isWaitingShowToUser();
    }

    @Override
    public boolean isVisibleToUser() {
        return userVisibleController.isVisibleToUser();
    }

    @Override
    public void callSuperSetUserVisibleHint(boolean isVisibleToUser) {
        // Calls Fragment's own setUserVisibleHint, skipping this class's override so the
        // controller is not entered again.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {

    }

    @Override
    public void onDestroyView() {
        // Only the view is gone at this point; the fragment and its subscriptions remain until
        // onDestroy.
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
