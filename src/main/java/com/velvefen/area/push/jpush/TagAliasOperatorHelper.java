package com.velvefen.area.push.jpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.velvefen.area.global.EventAction;
import com.velvefen.area.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayDeque;

/**
 * Runs JPush alias and tag actions and handles their results, which PushMessageReceiver forwards.
 * Requests wait under their sequence number until their result arrives; one sequence may hold
 * several requests (set and get alias both use 100), answered in the order they were made.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";

    /**
     * Action codes of TagAliasBean.action.
     */
    private static final int ACTION_SET = 2;
    private static final int ACTION_CLEAN = 4;
    private static final int ACTION_GET = 5;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    /**
     * Touched only on the main thread: requests come from the UI and results from the receiver.
     */
    private final SparseArray<ArrayDeque<TagAliasBean>> pending = new SparseArray<>();

    /**
     * One request. isAliasAction picks the alias (true) or the tags (false) as the target of action.
     */
    public static class TagAliasBean {
        public int action;
        public boolean isAliasAction;
        public String alias;

        @Override
        public String toString() {
            return "TagAliasBean{action=" + action + ", isAliasAction=" + isAliasAction + ", alias='" + alias + "'}";
        }
    }

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Supported: set alias (2, alias), clean tags (4, tags) and get alias (5, alias). Anything else is
     * logged and dropped.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null) {
            Logger.w(TAG, "tagAliasBean is null");
            return;
        }
        int action = tagAliasBean.action;
        boolean alias = tagAliasBean.isAliasAction;
        if (action == ACTION_SET && alias) {
            remember(sequence, tagAliasBean);
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        } else if (action == ACTION_CLEAN && !alias) {
            remember(sequence, tagAliasBean);
            JPushInterface.cleanTags(context, sequence);
        } else if (action == ACTION_GET && alias) {
            remember(sequence, tagAliasBean);
            JPushInterface.getAlias(context, sequence);
        } else {
            Logger.w(TAG, "unsupported action: " + tagAliasBean);
        }
    }

    private void remember(int sequence, TagAliasBean tagAliasBean) {
        ArrayDeque<TagAliasBean> queue = pending.get(sequence);
        if (queue == null) {
            queue = new ArrayDeque<>();
            pending.put(sequence, queue);
        }
        queue.add(tagAliasBean);
    }

    /**
     * The oldest request waiting under sequence, or null when none is.
     */
    private TagAliasBean take(int sequence) {
        ArrayDeque<TagAliasBean> queue = pending.get(sequence);
        if (queue == null) {
            return null;
        }
        TagAliasBean bean = queue.poll();
        if (queue.isEmpty()) {
            pending.remove(sequence);
        }
        return bean;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasBean bean = take(jPushMessage.getSequence());
        if (jPushMessage.getErrorCode() == 0) {
            Logger.i(TAG, "tag action succeeded: " + bean);
        } else {
            Logger.e(TAG, "tag action failed, errorCode " + jPushMessage.getErrorCode() + ": " + bean);
        }
    }

    /**
     * No tag check is ever requested, so this only logs.
     */
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.i(TAG, "check tag result: " + jPushMessage);
    }

    /**
     * The result of get alias is the push state that MsgRingSettingActivity shows: normal when the
     * call succeeded and the device holds an alias, since pushes are addressed to that alias.
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasBean bean = take(jPushMessage.getSequence());
        boolean ok = jPushMessage.getErrorCode() == 0;
        if (ok) {
            Logger.i(TAG, "alias action succeeded, alias " + jPushMessage.getAlias() + ": " + bean);
        } else {
            Logger.e(TAG, "alias action failed, errorCode " + jPushMessage.getErrorCode() + ": " + bean);
        }
        if (bean != null && bean.action == ACTION_GET) {
            boolean pushOk = ok && !TextUtils.isEmpty(jPushMessage.getAlias());
            EventBus.getDefault().post(new MessageEvent<>(EventAction.SET_PUSH_STATE, pushOk));
        }
    }

    /**
     * No mobile number is ever set, so this only logs.
     */
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.i(TAG, "mobile number result: " + jPushMessage);
    }
}
