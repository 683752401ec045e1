/*
 * Static wrappers over android.util.Log at five levels, each gated by the LOG_ENABLE constant.
 */
package com.velvefen.area.push.jpush;

import android.util.Log;

public class Logger {
    /**
     * Compile-time constant; setting it to false silences every method here without touching any
     * call site.
     */
    private static final boolean LOG_ENABLE = true;

    public static void i(String tag,String string) {
        if (LOG_ENABLE) {
            Log.i(tag,string);
        }
    }

    public static void v(String tag, String string) {
        if (LOG_ENABLE) {
            Log.v(tag, string);
        }
    }

    public static void d(String tag, String string) {
        if (LOG_ENABLE) {
            Log.d(tag, string);
        }
    }

    public static void w(String tag, String string) {
        if (LOG_ENABLE) {
            Log.w(tag, string);
        }
    }

    public static void e(String tag, String string) {

        if (LOG_ENABLE) {
            Log.e(tag, string);
        }
    }
}
