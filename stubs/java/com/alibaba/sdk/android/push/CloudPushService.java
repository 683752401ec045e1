// Stand-in for Aliyun cloud push (com.alibaba.sdk.android.push), written for this project because
// no registry serves it (and its channel needs Aliyun's servers). Only what the app's code uses,
// written from its callers.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * The cloud push channel of one device.
 */
public class CloudPushService {
    private static final String PREFS = "alicloud_push_stand_in";
    private static final String KEY_DEVICE_ID = "device_id";

    private final Context context;

    /**
     * context is the application context given to PushServiceFactory.init, null before that.
     */
    public CloudPushService(Context context) {
        this.context = context;
    }

    /**
     * Registers the device. The callback answers on the main looper: onSuccess with the device id
     * (made on first registration and kept from then on), or onFailed when the factory was not
     * initialised.
     */
    public void register(Context context, CommonCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (this.context == null) {
            main.post(() -> callback.onFailed("NOT_INITIALIZED", "PushServiceFactory.init was not called"));
            return;
        }
        SharedPreferences prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        String response = deviceId;
        main.post(() -> callback.onSuccess(response));
    }
}
