// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.location;

import android.location.Location;

/**
 * A location fix: latitude and longitude (from android.location.Location) and the city.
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
}
