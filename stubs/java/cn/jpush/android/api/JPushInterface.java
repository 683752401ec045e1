// Stand-in for JPush (cn.jpush.android), written for this project because no registry serves it
// (and its push channel needs JPush's servers). Only what the app's code uses, written from its
// callers.
package cn.jpush.android.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.jpush.android.local.PushState;

/**
 * The SDK's entry points. Alias and tag operations keep their values in the stand-in's state and
 * answer through the app's receiver (onAliasOperatorResult/onTagOperatorResult) with a
 * JPushMessage carrying the caller's sequence number and error code 0.
 */
public class JPushInterface {
    private static final int REQUEST_NOTIFICATION_PERMISSION = 0x4a50;

    /**
     * Registers the device: the receiver gets onRegister with the registration id and, unless push
     * is stopped, onConnected(true).
     */
    public static void init(Context context) {
        String registrationId = PushState.registrationId(context);
        boolean connected = !PushState.isStopped(context);
        PushState.log("init, registration id " + registrationId);
        PushState.deliver(context, receiver -> {
            receiver.onRegister(context.getApplicationContext(), registrationId);
            if (connected) {
                receiver.onConnected(context.getApplicationContext(), true);
            }
        });
    }

    /**
     * Turns the stand-in's debug log (tag "JPush") on or off.
     */
    public static void setDebugMode(boolean debug) {
        PushState.setDebug(debug);
    }

    /**
     * Stops push; the receiver gets onConnected(false). Does nothing when already stopped.
     */
    public static void stopPush(Context context) {
        if (PushState.isStopped(context)) {
            return;
        }
        PushState.setStopped(context, true);
        PushState.log("push stopped");
        PushState.deliver(context, receiver -> receiver.onConnected(context.getApplicationContext(), false));
    }

    /**
     * Resumes push after stopPush; the receiver gets onConnected(true). Does nothing when push runs.
     */
    public static void resumePush(Context context) {
        if (!PushState.isStopped(context)) {
            return;
        }
        PushState.setStopped(context, false);
        PushState.log("push resumed");
        PushState.deliver(context, receiver -> receiver.onConnected(context.getApplicationContext(), true));
    }

    public static boolean isPushStopped(Context context) {
        return PushState.isStopped(context);
    }

    /**
     * Asks for the notification permission where the system needs it (Android 13 and later) and it
     * is not granted yet. Only an Activity can ask, so other contexts are ignored.
     */
    public static void requestPermission(Context context) {
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ((Activity) context).requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    REQUEST_NOTIFICATION_PERMISSION);
        }
    }

    /**
     * Stores alias as the device's alias; the receiver gets onAliasOperatorResult with it.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        PushState.setAlias(context, alias);
        PushState.log("alias set to " + alias + ", sequence " + sequence);
        JPushMessage result = new JPushMessage(sequence, 0, alias);
        PushState.deliver(context, receiver -> receiver.onAliasOperatorResult(context.getApplicationContext(), result));
    }

    /**
     * The receiver gets onAliasOperatorResult with the stored alias (null when none is set).
     */
    public static void getAlias(Context context, int sequence) {
        JPushMessage result = new JPushMessage(sequence, 0, PushState.alias(context));
        PushState.log("alias read, sequence " + sequence);
        PushState.deliver(context, receiver -> receiver.onAliasOperatorResult(context.getApplicationContext(), result));
    }

    /**
     * Removes all of the device's tags; the receiver gets onTagOperatorResult.
     */
    public static void cleanTags(Context context, int sequence) {
        PushState.clearTags(context);
        PushState.log("tags cleaned, sequence " + sequence);
        JPushMessage result = new JPushMessage(sequence, 0, null);
        PushState.deliver(context, receiver -> receiver.onTagOperatorResult(context.getApplicationContext(), result));
    }
}
