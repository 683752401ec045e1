// Stand-in for JPush (cn.jpush.android), written for this project because no registry serves it.
// Only what the app's code uses, written from its callers.
package cn.jpush.android.ups;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.local.PushState;

/**
 * Token registration of the unified push service.
 */
public class JPushUPSManager {

    /**
     * Registers the app under appKey; the callback gets, on the main looper, a TokenResult holding
     * the device's registration id and return code 0. The two other arguments (the app's secret
     * and a token from another channel) are not needed here.
     */
    public static void registerToken(Context context, String appKey, String appSecret, String userToken,
                                     UPSRegisterCallBack callBack) {
        String token = PushState.registrationId(context);
        PushState.log("token registered for app key " + appKey);
        new Handler(Looper.getMainLooper()).post(() -> callBack.onResult(new TokenResult(token, 0)));
    }
}
