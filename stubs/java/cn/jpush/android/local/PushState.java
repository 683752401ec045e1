// Stand-in for JPush (cn.jpush.android), written for this project because no registry serves it
// (and its push channel needs JPush's servers). This class is the stand-in's own state, not a
// class of the SDK.
package cn.jpush.android.local;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * What the SDK would keep on the device and on JPush's server: the registration id, the stopped
 * flag, the alias and the tags, all in one SharedPreferences file. Results go to the app's receiver
 * the way the SDK sends them: to the JPushMessageReceiver declared in the manifest with an
 * intent-filter for {@link #ACTION_RECEIVE_MESSAGE}, on the main looper.
 */
public final class PushState {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    private static final String TAG = "JPush";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "push_stopped";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";

    private static volatile boolean debug;

    private PushState() {
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The device's registration id, made on first use and kept from then on.
     */
    public static synchronized String registrationId(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    public static boolean isStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    public static void setStopped(Context context, boolean stopped) {
        prefs(context).edit().putBoolean(KEY_STOPPED, stopped).apply();
    }

    public static String alias(Context context) {
        return prefs(context).getString(KEY_ALIAS, null);
    }

    public static void setAlias(Context context, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
    }

    public static void clearTags(Context context) {
        prefs(context).edit().remove(KEY_TAGS).apply();
    }

    /**
     * Calls call on every JPushMessageReceiver of the app that the manifest declares for
     * {@link #ACTION_RECEIVE_MESSAGE}, later on the main looper. Each delivery gets a new receiver
     * instance, as the system makes one per broadcast.
     */
    public static void deliver(Context context, Consumer<JPushMessageReceiver> call) {
        Context app = context.getApplicationContext();
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName());
        List<ResolveInfo> infos = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : infos) {
            if (info.activityInfo != null) {
                names.add(info.activityInfo.name);
            }
        }
        if (names.isEmpty()) {
            Log.w(TAG, "no receiver declared for " + ACTION_RECEIVE_MESSAGE + ", result dropped");
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String name : names) {
                JPushMessageReceiver receiver;
                try {
                    Class<?> type = Class.forName(name, true, app.getClassLoader());
                    if (!JPushMessageReceiver.class.isAssignableFrom(type)) {
                        Log.w(TAG, name + " is not a JPushMessageReceiver");
                        continue;
                    }
                    receiver = (JPushMessageReceiver) type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    Log.w(TAG, "cannot create receiver " + name, e);
                    continue;
                }
                call.accept(receiver);
            }
        });
    }
}
