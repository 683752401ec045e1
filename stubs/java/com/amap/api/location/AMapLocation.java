// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.location;

import android.location.Location;

/**
 * A location fix: latitude and longitude (from android.location.Location) and the city. The
 * stand-in's fixes do not fail, so the error code is always 0, the SDK's code for success.
 */
public class AMapLocation extends Location {
    private final String city;

    AMapLocation(double latitude, double longitude, String city) {
        super("amap");
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public int getErrorCode() {
        return 0;
    }
}
