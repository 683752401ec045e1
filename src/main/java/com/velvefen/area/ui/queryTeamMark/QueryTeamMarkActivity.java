/*
 * Looks up a login name for the phone number typed into etTel and lets the user copy it to the
 * clipboard. The query button is enabled only while the field holds text. A tap sends that text to
 * queryTeamMark on an IO thread, then shows the answer on the main thread and stores it in
 * login_name. The copy action reads that same field, so it refuses to copy until a query has
 * succeeded. Each request is added to composite from BaseActivity.
 */
package com.velvefen.area.ui.queryTeamMark;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.QueryTeamMarkActivityBinding;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QueryTeamMarkActivity extends BaseActivity<QueryTeamMarkActivityBinding> implements View.OnClickListener {

    /**
     * Holds the last successful result. It starts empty, so tv_copy refuses to copy until
     * onSuccess fills it.
     */
    private String login_name = "";

    @Override
    protected QueryTeamMarkActivityBinding getViewBinding() {
        return QueryTeamMarkActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.tvTitle.setText("查询团队标识");
        binding.rlHead.btnBack.setOnClickListener(this);
        binding.btnQuery.setOnClickListener(this);
        binding.tvCopy.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        // The button state follows the field on every edit: clearing the text disables querying
        // again, and any character enables it.
        binding.etTel.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    binding.btnQuery.setEnabled(false);
                } else {
                    binding.btnQuery.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void fetchData() {
    }

    /**
     * The progress dialog opens in onStart and closes in onFinish. Only onSuccess writes
     * login_name, so a failed call leaves the previous result in place for copying.
     */
    private void query() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .queryTeamMark(binding.etTel.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        // fastjson's getString gives null when the key is absent. The later
                        // isEmpty check treats null the same as empty, so nothing would be copied.
                        login_name = jsonObject.getString("login_name");
                        binding.tvResult.setText("查询结果：" + login_name);
                    }
                });
        // Tracked in composite alongside the activity's other subscriptions.
        composite.add(disposable);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_query:
                query();
                break;
            case R.id.tv_copy:
                // Stops a copy before any successful query has filled login_name.
                if (TextUtils.isEmpty(login_name)) {
                    toast("请先输入手机号查询");
                    return;
                }
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", login_name);
                // getSystemService may return null. In that case nothing is copied and the failure
                // toast is shown instead.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clipData);
                    toast("复制成功");
                }else {
                    toast("复制失败");
                }
                break;
        }

    }
}
