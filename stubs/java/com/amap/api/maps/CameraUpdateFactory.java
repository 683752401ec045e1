// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return CameraUpdate.toPosition(position);
    }

    /**
     * Keeps the current tilt and bearing.
     */
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return CameraUpdate.toTargetAndZoom(target, zoom);
    }

    /**
     * Frames the box with the same padding in pixels on every side.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return CameraUpdate.toBounds(bounds, padding, padding, padding, padding);
    }

    /**
     * Frames the box inside the map view less the given paddings in pixels.
     */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top,
                                                   int bottom) {
        return CameraUpdate.toBounds(bounds, left, right, top, bottom);
    }
}
