// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plans routes here instead of on AMap's servers. Every mode gives one path of up to two straight
 * legs, first along the start's latitude to the target's longitude, then along that longitude to
 * the target (one leg when start and target share a latitude or a longitude); its distance is the
 * great-circle length of the legs. Answers are posted to the main looper, where the listener set
 * by then gets them with code 1000, or with 1901 and no result when the query lacks a start or a
 * target.
 */
public class RouteSearch {
    private static final int CODE_INVALID_PARAMS = 1901;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    /**
     * The mode, the points to pass by, the areas and the road to avoid are not used.
     */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final DriveRouteResult result;
        if (isValid(query.fromAndTo)) {
            List<List<LatLonPoint>> legs = legs(query.fromAndTo);
            List<DriveStep> steps = new ArrayList<>();
            for (List<LatLonPoint> leg : legs) {
                steps.add(new DriveStep(leg));
            }
            DrivePath path = new DrivePath(steps, length(legs));
            result = new DriveRouteResult(Collections.singletonList(path), query.fromAndTo.from,
                    query.fromAndTo.to);
        } else {
            result = null;
        }
        final int code = result != null ? AMapException.CODE_AMAP_SUCCESS : CODE_INVALID_PARAMS;
        handler.post(() -> {
            if (listener != null) listener.onDriveRouteSearched(result, code);
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final WalkRouteResult result;
        if (isValid(query.fromAndTo)) {
            List<List<LatLonPoint>> legs = legs(query.fromAndTo);
            List<WalkStep> steps = new ArrayList<>();
            for (List<LatLonPoint> leg : legs) {
                steps.add(new WalkStep(leg));
            }
            WalkPath path = new WalkPath(steps, length(legs));
            result = new WalkRouteResult(Collections.singletonList(path), query.fromAndTo.from,
                    query.fromAndTo.to);
        } else {
            result = null;
        }
        final int code = result != null ? AMapException.CODE_AMAP_SUCCESS : CODE_INVALID_PARAMS;
        handler.post(() -> {
            if (listener != null) listener.onWalkRouteSearched(result, code);
        });
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        final RideRouteResult result;
        if (isValid(query.fromAndTo)) {
            List<List<LatLonPoint>> legs = legs(query.fromAndTo);
            List<RideStep> steps = new ArrayList<>();
            for (List<LatLonPoint> leg : legs) {
                steps.add(new RideStep(leg));
            }
            RidePath path = new RidePath(steps, length(legs));
            result = new RideRouteResult(Collections.singletonList(path), query.fromAndTo.from,
                    query.fromAndTo.to);
        } else {
            result = null;
        }
        final int code = result != null ? AMapException.CODE_AMAP_SUCCESS : CODE_INVALID_PARAMS;
        handler.post(() -> {
            if (listener != null) listener.onRideRouteSearched(result, code);
        });
    }

    private static boolean isValid(FromAndTo fromAndTo) {
        return fromAndTo != null && fromAndTo.from != null && fromAndTo.to != null;
    }

    /**
     * The legs' point lists, each starting where the one before ends.
     */
    private static List<List<LatLonPoint>> legs(FromAndTo fromAndTo) {
        LatLonPoint from = fromAndTo.from;
        LatLonPoint to = fromAndTo.to;
        LatLonPoint corner = new LatLonPoint(from.getLatitude(), to.getLongitude());
        List<List<LatLonPoint>> legs = new ArrayList<>();
        if (!samePoint(from, corner)) legs.add(pair(from, corner));
        if (!samePoint(corner, to)) legs.add(pair(corner, to));
        if (legs.isEmpty()) legs.add(pair(from, to));
        return legs;
    }

    private static float length(List<List<LatLonPoint>> legs) {
        float length = 0;
        for (List<LatLonPoint> leg : legs) {
            for (int i = 1; i < leg.size(); i++) {
                length += AMapUtils.calculateLineDistance(toLatLng(leg.get(i - 1)), toLatLng(leg.get(i)));
            }
        }
        return length;
    }

    private static List<LatLonPoint> pair(LatLonPoint a, LatLonPoint b) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(a);
        points.add(b);
        return points;
    }

    private static boolean samePoint(LatLonPoint a, LatLonPoint b) {
        return a.getLatitude() == b.getLatitude() && a.getLongitude() == b.getLongitude();
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
