package com.velvefen.area.uitls;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.velvefen.area.application.VelvefenApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens. Those that need a Context use the application.
 */
public class CommonUtils {
    private static final String RANDOM_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The 32-character lower-case hex MD5 of the UTF-8 text. The SMS requests sign with it twice.
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A random string of letters and digits, used as the nonce of a signed request.
     */
    public static String getRandomCode(int length) {
        StringBuilder code = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            code.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return code.toString();
    }

    /**
     * The device for the log records, e.g. "Xiaomi MI 8, Android 10 (API 29)".
     */
    public static String getPhoneVersion() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /**
     * The app for the log records: package, version name and version code, e.g.
     * "com.velvefen.area 1.8.9(189)".
     */
    public static String getAppInfo() {
        PackageInfo info = getPackageInfo();
        if (info == null) {
            return VelvefenApplication.getInstance().getPackageName();
        }
        return info.packageName + " " + info.versionName + "(" + info.versionCode + ")";
    }

    /**
     * The version name shown on the profile page, e.g. "1.8.9"; "" if it cannot be read.
     */
    public static String getVerName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        Context context = VelvefenApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The current moment for a log record, e.g. "2024-05-01 12:30:45".
     */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Today for a log record, e.g. "2024-05-01". The splash screen deletes the records whose date
     * differs from it, so only today's records are kept.
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * dp to whole pixels on this screen, rounded to the nearest pixel; negative values give
     * negative pixels.
     */
    public static int dp2px(float dp) {
        float density = VelvefenApplication.getInstance().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Drops trailing zeros after the decimal point, and the point itself if nothing is left after
     * it: "12.50" gives "12.5", "12.00" gives "12", "120" stays "120".
     */
    public static String subZeroAndDot(String number) {
        if (number == null || number.indexOf('.') < 0) {
            return number;
        }
        return number.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /**
     * A route length in metres as shown on the map: under 1 km in whole metres ("850m"), otherwise
     * in km with one decimal ("3.2km").
     */
    public static String calcDistance(float metres) {
        if (metres < 1000) {
            return Math.round(metres) + "m";
        }
        return new BigDecimal(Float.toString(metres)).movePointLeft(3).setScale(1, RoundingMode.HALF_UP).toPlainString() + "km";
    }

    /**
     * Opens the dialer with the number filled in; the user places the call, so no call permission
     * is needed.
     */
    public static void call(Context context, String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Puts the text on the clipboard and says whether that worked.
     */
    public static void copy(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) VelvefenApplication.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", text));
            toast("复制成功");
        } else {
            toast("复制失败");
        }
    }

    /**
     * Shows a short toast; safe to call from any thread, e.g. from a web page's JavaScript bridge.
     */
    public static void toast(String msg) {
        ToastUtils.INSTANCE.toast(msg);
    }
}
