// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.services.core;

/**
 * A place found by PoiSearch: its name (title), its street address (snippet) and its point.
 */
public class PoiItem {
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;

    PoiItem(LatLonPoint latLonPoint, String title, String snippet) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
