// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Delivers location fixes to its listener on the main looper after startLocation: one fix, or one
 * at once and then one every interval, as its option says, until stopLocation or onDestroy.
 * Where the device is comes from the Java system property "amap.location", read for each fix as
 * "latitude,longitude" or "latitude,longitude,city"; without it the device is at
 * 30.2741,120.1551 in 杭州市, the centre of the stand-in's service area, and without a city the
 * city is 杭州市.
 */
public class AMapLocationClient {
    private static final String LOCATION_PROPERTY = "amap.location";
    private static final String DEFAULT_LOCATION = "30.2741,120.1551,杭州市";
    private static final String DEFAULT_CITY = "杭州市";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean destroyed;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Replaces the listener; the one set when a fix is delivered receives it.
     */
    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Starts locating again from the beginning. Throws IllegalArgumentException at once when the
     * setting cannot be read.
     */
    public void startLocation() {
        if (destroyed) return;
        handler.removeCallbacksAndMessages(null);
        readSetting();
        final boolean once = option.onceLocation;
        final long interval = Math.max(1, option.interval);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!once) {
                    handler.postDelayed(this, interval);
                }
                if (listener != null) {
                    listener.onLocationChanged(readSetting());
                }
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops locating for good; startLocation then does nothing.
     */
    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private static AMapLocation readSetting() {
        String setting = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
        String[] parts = setting.split(",", 3);
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            String city = parts.length > 2 && !parts[2].trim().isEmpty() ? parts[2].trim() : DEFAULT_CITY;
            return new AMapLocation(latitude, longitude, city);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(LOCATION_PROPERTY + " must be \"latitude,longitude[,city]\", not \""
                    + setting + "\"", e);
        }
    }
}
