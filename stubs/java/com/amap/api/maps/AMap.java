// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.maps;

import android.graphics.Point;
import android.graphics.PointF;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.OverlayHost;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The map of one MapView: its camera, markers, polylines, info window and listeners, kept as state.
 * Positions are projected with Web Mercator, 256 pixels for the whole world at zoom 0, the camera
 * target lying on the centre pixel (the view's middle unless setPointToCenter moved it). Listeners
 * are called on the main looper.
 */
public class AMap {
    static final double TILE = 256;
    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 20;
    /**
     * How long animateCamera takes before onCameraChangeFinish is called.
     */
    static final long ANIMATION_MILLIS = 250;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object cameraToken = new Object();
    private final UiSettings uiSettings = new UiSettings();
    private final Host host = new Host();
    private final Map<Marker, MarkerPlace> markers = new LinkedHashMap<>();
    private final Map<Polyline, Line> polylines = new LinkedHashMap<>();
    /**
     * Until the app moves it, the camera looks at the stand-in's service area from afar.
     */
    private CameraPosition camera = new CameraPosition(new LatLng(30.2741, 120.1551), 10, 0, 0);
    private Point centerPixel;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private MyLocationStyle myLocationStyle;
    private AMapLocationClient locationClient;
    private boolean destroyed;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The adapter builds each info window when Marker.showInfoWindow is called.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    /**
     * Moves the camera now. The listener then gets onCameraChange and onCameraChangeFinish with the
     * new position, posted to the main looper; a later camera change drops the calls still pending.
     */
    public void moveCamera(CameraUpdate update) {
        changeCamera(update, 0);
    }

    /**
     * Like moveCamera, but onCameraChangeFinish comes when the animation would end, 250 ms later.
     */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update, ANIMATION_MILLIS);
    }

    /**
     * Puts the camera target on the map view's pixel (x, y); the camera keeps its target, so the map
     * content shifts and no camera listener is called.
     */
    public void setPointToCenter(int x, int y) {
        centerPixel = new Point(x, y);
        mapView.mapChanged();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    /**
     * Turning it on locates the device once (as the LOCATION_TYPE_SHOW style does) through an
     * AMapLocationClient, so the fix comes from the same setting as the app's own location clients;
     * the fix is handed to the OnMyLocationChangeListener set at that time. Each call turning it on
     * locates again. Turning it off drops a fix still pending.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        if (!enabled || destroyed) return;
        locationClient = new AMapLocationClient(mapView.getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(location -> {
            if (onMyLocationChangeListener != null) {
                onMyLocationChangeListener.onMyLocationChange(location);
            }
        });
        locationClient.startLocation();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    /**
     * Removes every marker, polyline and the info window. Markers removed this way ignore later
     * calls.
     */
    public void clear() {
        markers.clear();
        polylines.clear();
        hideInfoWindowNow();
        mapView.mapChanged();
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(host, options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(host, options);
    }

    private void changeCamera(CameraUpdate update, long finishDelay) {
        if (destroyed) return;
        camera = update.apply(camera, mapView.getWidth(), mapView.getHeight(), centerPixel());
        mapView.mapChanged();
        final CameraPosition moved = camera;
        handler.removeCallbacksAndMessages(cameraToken);
        long now = SystemClock.uptimeMillis();
        handler.postAtTime(() -> {
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChange(moved);
            }
        }, cameraToken, now);
        handler.postAtTime(() -> {
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChangeFinish(moved);
            }
        }, cameraToken, now + finishDelay);
    }

    private void hideInfoWindowNow() {
        if (infoWindowMarker != null) {
            infoWindowMarker = null;
            mapView.hideInfoWindow();
        }
    }

    /**
     * Called by MapView.onDestroy: stops locating and drops pending listener calls.
     */
    void destroy() {
        destroyed = true;
        setMyLocationEnabled(false);
        handler.removeCallbacksAndMessages(null);
    }

    PointF centerPixel() {
        if (centerPixel != null) {
            return new PointF(centerPixel.x, centerPixel.y);
        }
        return new PointF(mapView.getWidth() / 2f, mapView.getHeight() / 2f);
    }

    PointF toScreen(LatLng point) {
        double scale = scale(camera.zoom);
        PointF center = centerPixel();
        float x = (float) (center.x + (worldX(point.longitude) - worldX(camera.target.longitude)) * scale);
        float y = (float) (center.y + (worldY(point.latitude) - worldY(camera.target.latitude)) * scale);
        return new PointF(x, y);
    }

    /**
     * Where each marker stands on screen; markers standing nowhere are left out.
     */
    List<PointF> markerPoints() {
        List<PointF> points = new ArrayList<>();
        for (MarkerPlace place : markers.values()) {
            PointF point = place.toScreen();
            if (point != null) points.add(point);
        }
        return points;
    }

    /**
     * The screen points of each polyline, with its colour and width.
     */
    List<Line> lines() {
        return new ArrayList<>(polylines.values());
    }

    /**
     * The screen point of the marker whose info window is shown, or null.
     */
    PointF infoWindowPoint() {
        MarkerPlace place = infoWindowMarker == null ? null : markers.get(infoWindowMarker);
        return place == null ? null : place.toScreen();
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    static double scale(float zoom) {
        return TILE * Math.pow(2, zoom);
    }

    /**
     * Mercator x of a longitude, 0 to 1 across the world.
     */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /**
     * Mercator y of a latitude, 0 at the top of the world to 1 at the bottom.
     */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromWorld(double x, double y) {
        double longitude = x * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, longitude);
    }

    private final class MarkerPlace {
        LatLng position;
        Point pixel;

        PointF toScreen() {
            if (pixel != null) return new PointF(pixel.x, pixel.y);
            if (position != null) return AMap.this.toScreen(position);
            return null;
        }
    }

    final class Line {
        final List<LatLng> points;
        final int color;
        final float width;

        Line(List<LatLng> points, int color, float width) {
            this.points = points;
            this.color = color;
            this.width = width;
        }

        List<PointF> screenPoints() {
            List<PointF> screen = new ArrayList<>();
            for (LatLng point : points) {
                screen.add(toScreen(point));
            }
            return screen;
        }
    }

    /**
     * Receives what markers and polylines report; a marker not on the map (removed, or dropped by
     * clear) is ignored.
     */
    private final class Host implements OverlayHost {

        @Override
        public void markerAdded(Marker marker, LatLng position) {
            MarkerPlace place = new MarkerPlace();
            place.position = position;
            markers.put(marker, place);
            mapView.mapChanged();
        }

        @Override
        public void markerMoved(Marker marker, LatLng position, Point pixel) {
            MarkerPlace place = markers.get(marker);
            if (place == null) return;
            place.position = position;
            place.pixel = pixel;
            mapView.mapChanged();
        }

        @Override
        public void polylineAdded(Polyline polyline, List<LatLng> points, int color, float width) {
            polylines.put(polyline, new Line(points, color, width));
            mapView.mapChanged();
        }

        @Override
        public void overlayRemoved(Object overlay) {
            if (overlay == infoWindowMarker) {
                hideInfoWindowNow();
            }
            markers.remove(overlay);
            polylines.remove(overlay);
            mapView.mapChanged();
        }

        /**
         * Builds the window with the adapter (getInfoWindow, else getInfoContents) and shows it
         * above the marker in place of any other info window; no adapter or no view shows nothing.
         */
        @Override
        public void showInfoWindow(Marker marker) {
            if (!markers.containsKey(marker)) return;
            View view = null;
            if (infoWindowAdapter != null) {
                view = infoWindowAdapter.getInfoWindow(marker);
                if (view == null) {
                    view = infoWindowAdapter.getInfoContents(marker);
                }
            }
            if (view == null) {
                hideInfoWindowNow();
                return;
            }
            infoWindowMarker = marker;
            mapView.showInfoWindow(view);
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (marker == infoWindowMarker) {
                hideInfoWindowNow();
            }
        }
    }
}
