package com.velvefen.area.uitls;

import java.util.Locale;

/**
 * Formats durations given in seconds. Negative durations (a device clock behind the server's)
 * count as 0.
 */
public class TimeUtils {

    /**
     * A remaining time in words, e.g. 899 gives "14分59秒" and 3725 gives "1小时02分05秒".
     */
    public static String secondToTime(long seconds) {
        long s = Math.max(0, seconds);
        long hours = s / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d小时%02d分%02d秒", hours, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.CHINA, "%d分%02d秒", s / 60, s % 60);
    }

    /**
     * An elapsed time as a clock, e.g. 95 gives "01:35" and 3725 gives "01:02:05".
     */
    public static String secondToTimeFormat(long seconds) {
        long s = Math.max(0, seconds);
        long hours = s / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * The whole minutes of a countdown as two digits, e.g. 899 gives "14".
     */
    public static String getMin(long seconds) {
        return String.format(Locale.CHINA, "%02d", Math.max(0, seconds) / 60);
    }

    /**
     * The seconds within the minute as two digits, e.g. 899 gives "59".
     */
    public static String getSec(long seconds) {
        return String.format(Locale.CHINA, "%02d", Math.max(0, seconds) % 60);
    }
}
