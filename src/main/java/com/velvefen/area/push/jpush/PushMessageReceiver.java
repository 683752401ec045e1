/*
 * Handles JPush callbacks for the app. An arriving notification is recorded as a saved LogEvent,
 * dropped if its extras carry a past expire time, and otherwise triggers an order refresh over
 * EventBus plus a sound or an update notice chosen by its event field. Opening a notification
 * starts MainActivity in a fresh task and stops any sound. Registration and connection changes are
 * also saved as LogEvents, and tag, alias and mobile-number results are forwarded to
 * TagAliasOperatorHelper before the base class sees them. One static Ringtone is shared, so a new
 * sound replaces the one playing.
 */
package com.velvefen.area.push.jpush;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.R;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.model.LogEvent;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";
    /**
     * Static so that onNotifyMessageOpened and later playSendSound calls can reach a sound started
     * on another receiver instance.
     */
    private static Ringtone mRingtone;

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtil.d(TAG, "[onMessage] " + customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtil.d(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TASK then drops
        // the existing back stack, so MainActivity starts as the only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        // Opening the notification silences the alert if it is still playing.
        if (mRingtone != null && mRingtone.isPlaying()) {
            mRingtone.stop();
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtil.d(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");

        // The extra names which notification button was pressed; only the three my_extra values
        // get their own log lines, and no other action is taken.
        String nAction = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        if (nAction == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

        if (nAction.equals("my_extra1")) {
            LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nAction.equals("my_extra2")) {
            LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nAction.equals("my_extra3")) {
            LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        LogUtil.d(TAG, "[onNotifyMessageArrived] " + notificationMessage);
        String nExtras = notificationMessage.notificationExtras;
        // Logging is best effort: any failure while building or saving the LogEvent is swallowed,
        // so the parsing below still runs.
        try {
            LogEvent event = new LogEvent();
            event.setPhoneVersion(CommonUtils.getPhoneVersion());
            event.setAppInfo(CommonUtils.getAppInfo());
            event.setUserTel(GlobalVariables.INSTANCE.getUserTel());
            event.setTopics(GlobalVariables.INSTANCE.getAlias());
            event.setEvent("PushMessageReceiver.onNotifyMessageArrived:" + "\t" + nExtras);
            event.setTime(CommonUtils.getTime());
            event.setDate(CommonUtils.getDate());
            event.save();
        } catch (Exception e) {
        }
        JSONObject obj = JSON.parseObject(nExtras);
        String eventName = obj.getString("event");
        // Both values are in seconds, and getLongValue yields 0 when expire is absent. For
        // example, expire 500 with cur 600 is dropped, and a payload without expire is dropped as
        // well, because any current time exceeds 0.
        long cur = System.currentTimeMillis() / 1000;
        long expire = obj.getLongValue("expire");
        if (cur >= 1 && cur > expire) { //消息过期了
            return;
        }
        //刷新订单
        EventBus.getDefault().post(new MessageEvent<>(EventAction.REFRESH_ORDERS));

        // Every unexpired message refreshes orders first. A null event maps to the empty string,
        // which matches no case, so nothing more happens; M2 to M4 share one sound, while M5 posts
        // a notice instead of playing a sound.
        switch (eventName == null ? "" : eventName) {
            case "M1":
                //有新订单
                playSendSound(context, R.raw.incoming_order);
                break;
            case "M2":
            case "M3":
            case "M4":
                playSendSound(context, R.raw.update);
                break;
            case "M5":
                //提醒更新
                EventBus.getDefault().post(new MessageEvent<>(EventAction.NOTICE_UPDATE));
                break;
        }

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        LogUtil.d(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtil.d(TAG, "[onRegister] " + registrationId);
        // Saved with the same device, app, user and alias fields as the notification log; unlike
        // that path, a failure in save is not caught here.
        LogEvent event = new LogEvent();
        event.setPhoneVersion(CommonUtils.getPhoneVersion());
        event.setAppInfo(CommonUtils.getAppInfo());
        event.setUserTel(GlobalVariables.INSTANCE.getUserTel());
        event.setTopics(GlobalVariables.INSTANCE.getAlias());
        event.setEvent("PushMessageReceiver.onRegister:" + "\t" + registrationId);
        event.setTime(CommonUtils.getTime());
        event.setDate(CommonUtils.getDate());
        event.save();
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtil.d(TAG, "[onConnected] " + isConnected);
        // Records each connect or disconnect, with the boolean written into the event text.
        LogEvent event = new LogEvent();
        event.setPhoneVersion(CommonUtils.getPhoneVersion());
        event.setAppInfo(CommonUtils.getAppInfo());
        event.setUserTel(GlobalVariables.INSTANCE.getUserTel());
        event.setTopics(GlobalVariables.INSTANCE.getAlias());
        event.setEvent("PushMessageReceiver.onConnected:" + "\t" + isConnected);
        event.setTime(CommonUtils.getTime());
        event.setDate(CommonUtils.getDate());
        event.save();
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtil.d(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, "[onTagOperatorResult] " + jPushMessage);
        // The helper is told before the superclass, and the three result callbacks below keep the
        // same order.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, "[onCheckTagOperatorResult] " + jPushMessage);
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, "[onAliasOperatorResult] " + jPushMessage);
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, "[onMobileNumberOperatorResult] " + jPushMessage);
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        LogUtil.d(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    /**
     * Returns at once unless the notification_sound preference is true; otherwise it stops any
     * current ringtone and builds a new one, so two quick messages play only the second sound.
     */
    public synchronized void playSendSound(Context context, int id) { //发送的声音
        boolean notify_sound = SharedPreferenceUtil.getBoolean("notification_sound");
        if (!notify_sound) {
            return;
        }
        if (null == mRingtone) {
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
            mRingtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
        } else {
            mRingtone.stop();
            mRingtone = null;
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
            mRingtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
        }
        if (!mRingtone.isPlaying()) {
            mRingtone.play();
        }
    }

}
