// Stand-in for the AMap SDK interface of the same name, written for this project from the app's
// calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
