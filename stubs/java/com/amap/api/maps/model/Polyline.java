// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.maps.model;

import java.util.ArrayList;

/**
 * A line on the map, made by AMap.addPolyline from a copy of its options' points.
 */
public class Polyline {
    private final OverlayHost host;
    private boolean removed;

    /**
     * Called by the stand-in map only.
     */
    public Polyline(OverlayHost host, PolylineOptions options) {
        this.host = host;
        host.polylineAdded(this, new ArrayList<>(options.points), options.color, options.width);
    }

    public void remove() {
        if (removed) return;
        removed = true;
        host.overlayRemoved(this);
    }
}
