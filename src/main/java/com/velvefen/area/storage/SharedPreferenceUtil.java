/*
 * Wraps one private SharedPreferences file in static helpers. init must run once before any other
 * call, because every getter reads the stored instance and every setter writes through the single
 * editor it creates. Each write is committed with apply(), which saves asynchronously.
 */
package com.velvefen.area.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    private static SharedPreferences sharedPreferences;

    private static SharedPreferences.Editor editor;

    private static final String FILE_NAME = "velvefen";

    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key reads as an empty string.
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        // Defaults to true, so a key that was never written reads as enabled.
        return getBoolean(key, true);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public static int getInt(String key) {
        // A missing key reads as 0.
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static void clearValue(String key) {
        editor.remove(key).apply();
    }

    public static void clear() {
        editor.clear().apply();
    }

    /**
     * Removes only these six session keys, so other stored values survive; clear() instead wipes
     * the whole file.
     */
    public static void logout() {
        clearValue("token");
        clearValue("user");
        clearValue("user_tel");
        clearValue("alias");
        clearValue("item_id");
        clearValue("weight");
    }
}
