// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through points in order, with its colour (ARGB) and width in pixels; each setter returns
 * this object.
 */
public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    int color = 0xFF000000;
    float width = 10f;

    public PolylineOptions() {
    }

    /**
     * Appends the points after those already added.
     */
    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }
}
