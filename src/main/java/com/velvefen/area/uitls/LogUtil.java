package com.velvefen.area.uitls;

import android.util.Log;

/**
 * Debug logging with one switch for the whole app.
 */
public class LogUtil {
    /**
     * Set it to false to silence every call.
     */
    private static final boolean LOG_ENABLE = true;

    /**
     * The tag of the one-argument form.
     */
    private static final String TAG = "velvefen";

    public static void d(String msg) {
        d(TAG, msg);
    }

    /**
     * A null msg is logged as "null" rather than failing, since callers pass values straight from
     * the server.
     */
    public static void d(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
