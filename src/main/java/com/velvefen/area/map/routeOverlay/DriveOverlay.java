/*
 * Draws a driving route on an AMap map as a single polyline joined from the points of each step,
 * with no markers, and frames its two endpoints. The constructor stores the map, path and
 * converted endpoints; addToMap resets the polyline options, appends each step's points in order
 * and adds the line through the inherited addPolyLine; zoomToSpan animates the camera to the
 * endpoint bounds.
 */
package com.velvefen.area.map.routeOverlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.velvefen.area.uitls.CommonUtils;

import java.util.List;

public class DriveOverlay extends RouteOverlay {
  private PolylineOptions mPolylineOptions;
  private DrivePath drivePath;

  public DriveOverlay(Context context, AMap amap, DrivePath path,
                      LatLonPoint startPoint, LatLonPoint endPoint) {
    super(context);
    mAMap = amap;
    drivePath = path;
    this.startPoint = AMapUtil.convertToLatLng(startPoint);
    this.endPoint = AMapUtil.convertToLatLng(endPoint);
  }

  public void addToMap() {
    initPolylineOptions();
    // A null path or step list lands in the catch and is printed; since the line is added only
    // after the loop, nothing is drawn in that case.
    try {
      List<DriveStep> drivePaths = drivePath.getSteps();
      for (int i = 0; i < drivePaths.size(); i++) {
        DriveStep driveStep = drivePaths.get(i);
        addRidePolyLines(driveStep);
      }
      showPolyline();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public void zoomToSpan() {
    if (startPoint == null) return;
    if (mAMap == null) {
      return;
    }
    try {
      LatLngBounds bounds = getLatLngBounds();
      // Paddings go through dp2px, so on a screen where 1 dp equals 3 px the margins are 300, 300,
      // 300 and 750 px, the last being the largest.
      mAMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, CommonUtils.dp2px(100), CommonUtils.dp2px(100), CommonUtils.dp2px(100), CommonUtils.dp2px(250)));
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Built only from the endpoints; route parts that bend beyond them are not guaranteed to be on
   * screen.
   */
  protected LatLngBounds getLatLngBounds() {
    LatLngBounds.Builder b = LatLngBounds.builder();
    b.include(new LatLng(startPoint.latitude, startPoint.longitude));
    b.include(new LatLng(endPoint.latitude, endPoint.longitude));
    return b.build();
  }

  private void addRidePolyLines(DriveStep driveStep) {
    mPolylineOptions.addAll(AMapUtil.convertArrList(driveStep.getPolyline()));
  }

  /**
   * A new, empty PolylineOptions each call stops a second addToMap from appending to the points of
   * the first.
   */
  private void initPolylineOptions() {
    mPolylineOptions = null;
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
