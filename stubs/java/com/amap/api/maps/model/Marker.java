// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.maps.model;

import android.graphics.Point;

/**
 * A marker on the map, made by AMap.addMarker. It stands at a map position, or at a fixed screen
 * pixel after setPositionByPixels (it then stays on that pixel while the map moves under it).
 */
public class Marker {
    private final OverlayHost host;
    private LatLng position;
    private Point pixel;
    private BitmapDescriptor icon;
    private boolean removed;

    /**
     * Called by the stand-in map only.
     */
    public Marker(OverlayHost host, MarkerOptions options) {
        this.host = host;
        this.position = options.position;
        this.icon = options.icon;
        host.markerAdded(this, position);
    }

    /**
     * Takes the icon of the options, and their position when they have one; without a position the
     * marker stays where it is (a marker fixed to a pixel stays on it).
     */
    public void setMarkerOptions(MarkerOptions options) {
        if (removed) return;
        icon = options.icon;
        if (options.position != null) {
            position = options.position;
            pixel = null;
        }
        host.markerMoved(this, position, pixel);
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /**
     * Fixes the marker to the screen pixel (x, y) of the map view.
     */
    public void setPositionByPixels(int x, int y) {
        if (removed) return;
        pixel = new Point(x, y);
        host.markerMoved(this, position, pixel);
    }

    /**
     * Shows this marker's info window, built now by the map's InfoWindowAdapter; the map shows one
     * info window at a time.
     */
    public void showInfoWindow() {
        if (removed) return;
        host.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    /**
     * Takes the marker and its info window off the map; later calls on it do nothing.
     */
    public void remove() {
        if (removed) return;
        removed = true;
        host.overlayRemoved(this);
    }

    public void destroy() {
        remove();
        icon = null;
    }
}
