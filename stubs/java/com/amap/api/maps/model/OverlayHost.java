// Stand-in plumbing for the AMap SDK stand-in, written for this project; not part of the SDK and
// not called by the app.
package com.amap.api.maps.model;

import android.graphics.Point;

import java.util.List;

/**
 * What a marker or a polyline tells the map that holds it. The map (com.amap.api.maps.AMap)
 * implements it privately and hands it to each overlay it creates.
 */
public interface OverlayHost {

    /**
     * A new marker standing at position (null: nowhere yet).
     */
    void markerAdded(Marker marker, LatLng position);

    /**
     * The marker now stands at position, or at the fixed screen pixel when pixel is not null.
     */
    void markerMoved(Marker marker, LatLng position, Point pixel);

    void polylineAdded(Polyline polyline, List<LatLng> points, int color, float width);

    void overlayRemoved(Object overlay);

    void showInfoWindow(Marker marker);

    void hideInfoWindow(Marker marker);
}
