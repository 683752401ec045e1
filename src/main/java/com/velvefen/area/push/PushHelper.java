/*
 * Drives the device's JPush registration. setTag restarts push if it was stopped, fetches an alias
 * list from the server through Retrofit, keeps the first entry in global state and preferences,
 * and then registers it through setAlias. logout stops push. cleanTag and setAlias each fill a
 * TagAliasBean and hand it to TagAliasOperatorHelper, whose results arrive later through the push
 * receiver's callbacks.
 */
package com.velvefen.area.push;

import cn.jpush.android.api.JPushInterface;

import com.velvefen.area.application.VelvefenApplication;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.push.jpush.TagAliasOperatorHelper;
import com.velvefen.area.storage.SharedPreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public enum PushHelper {
    INSTANCE;

    /**
     * Resumes push before fetching, so the alias can be registered again after logout stopped it;
     * the request runs on the io scheduler and onSuccess runs on the main thread.
     */
    public void setTag() {
        if (JPushInterface.isPushStopped(VelvefenApplication.getInstance())) {
            JPushInterface.resumePush(VelvefenApplication.getInstance());
        }
        RetrofitWrap.getInstance().getApi().getMerchantAliasTopic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> data) {
                        // The first element goes to memory, to the "alias" preference key and to
                        // JPush, in that order, so log events built by the receiver read the same
                        // alias from GlobalVariables.
                        GlobalVariables.INSTANCE.setAlias(data.get(0));
                        SharedPreferenceUtil.putString("alias", data.get(0));
                        PushHelper.this.setAlias(data.get(0));
                    }
                });
    }

    /**
     * Stops only when push is running, which mirrors the resume check in setTag.
     */
    public void logout() {
        if (!JPushInterface.isPushStopped(VelvefenApplication.getInstance())) {
            JPushInterface.stopPush(VelvefenApplication.getInstance());
        }
    }

    /**
     * 删除Tag
     */
    public void cleanTag() {
        // The action code and sequence number 101 are passed as given; the outcome comes back
        // asynchronously through PushMessageReceiver.onTagOperatorResult, which forwards it to the
        // same helper.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 4;
        tagAliasBean.isAliasAction = false;
        TagAliasOperatorHelper.getInstance().handleAction(VelvefenApplication.getInstance(), 101, tagAliasBean);
    }

    /**
     * 设置别名
     */
    public void setAlias(String alias) {
        // Same pattern as cleanTag, but flagged as an alias action with sequence 100; the outcome
        // returns through PushMessageReceiver.onAliasOperatorResult.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        tagAliasBean.isAliasAction = true;
        tagAliasBean.alias = alias;
        TagAliasOperatorHelper.getInstance().handleAction(VelvefenApplication.getInstance(), 100, tagAliasBean);
    }
}
