package com.velvefen.area.map.routeOverlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a ride path as one polyline, with start and end markers and a distance info window on the
 * end marker, as MainRouteWalkOverlay draws a walk path.
 */
public class MainRouteRideOverlay extends MainRouteWalkOverlay {

    public MainRouteRideOverlay(Context context, AMap amap, RidePath path,
                                LatLonPoint startPoint, LatLonPoint endPoint) {
        super(context, amap, path == null ? null : rideLines(path.getSteps()), path == null ? 0 : path.getDistance(),
                startPoint, endPoint);
    }

    private static List<List<LatLonPoint>> rideLines(List<RideStep> steps) {
        if (steps == null) {
            return null;
        }
        List<List<LatLonPoint>> lines = new ArrayList<>();
        for (RideStep step : steps) {
            lines.add(step.getPolyline());
        }
        return lines;
    }
}
