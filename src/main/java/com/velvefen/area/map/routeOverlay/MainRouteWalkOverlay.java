package com.velvefen.area.map.routeOverlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.velvefen.area.R;
import com.velvefen.area.uitls.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a walk path as one polyline, with start and end markers and a distance info window on the
 * end marker. The walk counterpart of MainRouteDriveOverlay; MainRouteRideOverlay draws a ride path
 * the same way.
 */
public class MainRouteWalkOverlay extends RouteOverlay {
    private PolylineOptions mPolylineOptions;
    /** The points of each step of the path, in order; null when the path is. */
    private final List<List<LatLonPoint>> stepLines;
    private final float distance;
    private InfoWindow infoWindow;

    public MainRouteWalkOverlay(Context context, AMap amap, WalkPath path,
                                LatLonPoint startPoint, LatLonPoint endPoint) {
        this(context, amap, path == null ? null : walkLines(path.getSteps()), path == null ? 0 : path.getDistance(),
                startPoint, endPoint);
    }

    protected MainRouteWalkOverlay(Context context, AMap amap, List<List<LatLonPoint>> stepLines, float distance,
                                   LatLonPoint startPoint, LatLonPoint endPoint) {
        super(context);
        mAMap = amap;
        this.stepLines = stepLines;
        this.distance = distance;
        infoWindow = new InfoWindow(context);
        // Replaces the info window adapter for the whole map, so info windows on this map then show
        // this overlay's text.
        mAMap.setInfoWindowAdapter(infoWindow);

        this.startPoint = AMapUtil.convertToLatLng(startPoint);
        this.endPoint = AMapUtil.convertToLatLng(endPoint);
    }

    public void addToMap() {
        initPolylineOptions();
        // Any failure, such as a null path or null steps, is printed. Markers already added stay,
        // and the polyline is not drawn.
        try {
            for (List<LatLonPoint> line : stepLines) {
                mPolylineOptions.addAll(AMapUtil.convertArrList(line));
            }
            addStartAndEndMarker();
            showPolyline();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory
                .fromResource(R.drawable.start_point);
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory
                .fromResource(R.drawable.end_point);
    }

    protected void addStartAndEndMarker() {
        startMarker = mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(startPoint)
                .icon(getStartBitmapDescriptor()));
        // Keeps the start marker from showing the shared distance window.
        startMarker.hideInfoWindow();

        endMarker = mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(endPoint)
                .icon(getEndBitmapDescriptor()));

        // The text must be set before showInfoWindow, because the adapter reads it when building
        // the window.
        infoWindow.setText(CommonUtils.calcDistance(distance), R.color.black_text_main);
        endMarker.showInfoWindow();
    }

    public void zoomToSpan() {
        // Only startPoint is checked. A null endPoint throws inside the try and is only printed.
        if (startPoint == null) return;
        if (mAMap == null) {
            return;
        }
        try {
            LatLngBounds bounds = getLatLngBounds();
            // Same framing as MainRouteDriveOverlay: 180 raw pixels on three sides, 450 dp at the
            // bottom.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 180, 180, 180, CommonUtils.dp2px(450)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        return b.build();
    }

    private static List<List<LatLonPoint>> walkLines(List<WalkStep> steps) {
        if (steps == null) {
            return null;
        }
        List<List<LatLonPoint>> lines = new ArrayList<>();
        for (WalkStep step : steps) {
            lines.add(step.getPolyline());
        }
        return lines;
    }

    private void initPolylineOptions() {
        // A new options object per call keeps a repeated addToMap from appending to the previous
        // points.
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(getDriveColor()).width(getRouteWidth());
    }

    private void showPolyline() {
        addPolyLine(mPolylineOptions);
    }

    @Override
    protected int getDriveColor() {
        return Color.parseColor("#1EC3AF");
    }
}
