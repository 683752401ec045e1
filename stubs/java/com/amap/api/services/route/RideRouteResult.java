// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * The answer to a ride route query: the routes found (one) and the query's start and target.
 */
public class RideRouteResult {
    private final List<RidePath> paths;
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;

    RideRouteResult(List<RidePath> paths, LatLonPoint startPos, LatLonPoint targetPos) {
        this.paths = paths;
        this.startPos = startPos;
        this.targetPos = targetPos;
    }

    public List<RidePath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }
}
