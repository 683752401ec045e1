// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.maps;

import android.graphics.PointF;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * A camera change made by CameraUpdateFactory and applied by AMap.moveCamera/animateCamera.
 */
public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int left, right, top, bottom;

    private CameraUpdate(CameraPosition position, LatLng target, float zoom, LatLngBounds bounds,
                         int left, int right, int top, int bottom) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    static CameraUpdate toPosition(CameraPosition position) {
        return new CameraUpdate(position, null, 0, null, 0, 0, 0, 0);
    }

    static CameraUpdate toTargetAndZoom(LatLng target, float zoom) {
        return new CameraUpdate(null, target, zoom, null, 0, 0, 0, 0);
    }

    static CameraUpdate toBounds(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate(null, null, 0, bounds, left, right, top, bottom);
    }

    /**
     * The camera after this update, for a map view of the given size whose camera target sits on
     * the pixel center. A box is framed at the highest zoom that fits it inside the view less the
     * paddings; before the view has a size, the box's centre is taken at the current zoom.
     */
    CameraPosition apply(CameraPosition current, int width, int height, PointF center) {
        if (position != null) {
            return new CameraPosition(position.target, AMap.clampZoom(position.zoom), position.tilt,
                    position.bearing);
        }
        if (target != null) {
            return new CameraPosition(target, AMap.clampZoom(zoom), current.tilt, current.bearing);
        }
        double west = AMap.worldX(bounds.southwest.longitude);
        double east = AMap.worldX(bounds.northeast.longitude);
        double north = AMap.worldY(bounds.northeast.latitude);
        double south = AMap.worldY(bounds.southwest.latitude);
        if (width <= 0 || height <= 0) {
            LatLng middle = AMap.fromWorld((west + east) / 2, (north + south) / 2);
            return new CameraPosition(middle, current.zoom, current.tilt, current.bearing);
        }
        double spaceX = Math.max(1, width - left - right);
        double spaceY = Math.max(1, height - top - bottom);
        double fitX = east > west ? log2(spaceX / (AMap.TILE * (east - west))) : AMap.MAX_ZOOM;
        double fitY = south > north ? log2(spaceY / (AMap.TILE * (south - north))) : AMap.MAX_ZOOM;
        float fitZoom = AMap.clampZoom((float) Math.min(fitX, fitY));
        double scale = AMap.scale(fitZoom);
        // The box's centre goes to the centre of the padded space; the target is then the point
        // under the center pixel.
        double x = (west + east) / 2 + (center.x - (left + spaceX / 2)) / scale;
        double y = (north + south) / 2 + (center.y - (top + spaceY / 2)) / scale;
        return new CameraPosition(AMap.fromWorld(x, y), fitZoom, current.tilt, current.bearing);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
