/*
 * Draws a riding route on an AMap map: one polyline joined from the points of every step, a
 * courier icon at the start, a start or end pin at the destination, and a distance label over the
 * destination marker. The constructor converts the two endpoints and installs its own InfoWindow
 * as the map's adapter. addToMap then resets the polyline options, gathers each step's points,
 * adds both markers and the label, and only then adds the line. zoomToSpan frames the two
 * endpoints.
 */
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
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;
import com.velvefen.area.R;
import com.velvefen.area.uitls.CommonUtils;

import java.util.List;

public class CourierRouteOverlay extends RouteOverlay {
  private PolylineOptions mPolylineOptions;
  private RidePath ridePath;
  /**
   * Selects the destination icon: 0 gives start_point, any other value gives end_point.
   */
  private int getOrCustomer;
  /**
   * Set as the map's info window adapter in the constructor, so it decides the window of every
   * marker on that map until another adapter replaces it.
   */
  private InfoWindow infoWindow;

  public CourierRouteOverlay(Context context, AMap amap, RidePath path,
                             LatLonPoint startPoint, LatLonPoint endPoint, int getOrCustomer) {
    super(context);
    mAMap = amap;
    ridePath = path;
    this.getOrCustomer = getOrCustomer;
    this.startPoint = AMapUtil.convertToLatLng(startPoint);
    this.endPoint = AMapUtil.convertToLatLng(endPoint);
    infoWindow = new InfoWindow(context);
    mAMap.setInfoWindowAdapter(infoWindow);
  }

  public void addToMap() {
    initPolylineOptions();
    // Any failure, such as a null path, is printed. The remaining markers
    // and the polyline are then not added, while markers already added stay on the map.
    try {
      List<RideStep> ridePaths = ridePath.getSteps();
      for (int i = 0; i < ridePaths.size(); i++) {
        RideStep rideStep = ridePaths.get(i);
        // A step whose polyline is empty is skipped, as get(0) would throw on it.
        if (rideStep.getPolyline().isEmpty()) {
          continue;
        }
        LatLng stationPoint = AMapUtil.convertToLatLng(rideStep.getPolyline().get(0));
        addRideStationMarkers(rideStep, stationPoint);
        addRidePolyLines(rideStep);
      }
      // Markers come before the polyline, so if adding a marker or setting the label throws, no
      // route line is added.
      addStartAndEndMarker();
      showPolyline();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  private void addRideStationMarkers(RideStep rideStep, LatLng position) {
  }

  protected BitmapDescriptor getStartBitmapDescriptor() {
    return BitmapDescriptorFactory
        .fromResource(R.drawable.courier);
  }

  protected BitmapDescriptor getEndBitmapDescriptor() {
    return BitmapDescriptorFactory
        .fromResource(getOrCustomer == 0 ? R.drawable.start_point : R.drawable.end_point);
  }

  protected void addStartAndEndMarker() {
    // Both markers use a centre anchor, so each icon's middle sits on its point.
    startMarker = mAMap.addMarker(new MarkerOptions()
        .anchor(0.5f, 0.5f)
        .position(startPoint)
        .icon(getStartBitmapDescriptor()));
    endMarker = mAMap.addMarker(new MarkerOptions()
        .anchor(0.5f, 0.5f)
        .position(endPoint)
        .icon(getEndBitmapDescriptor()));

    // The label text and color must be set before showInfoWindow, because the adapter applies them
    // when the window view is built; the distance comes from the whole ride path, not from the
    // straight line between endpoints.
    infoWindow.setText(CommonUtils.calcDistance(ridePath.getDistance()), R.color.black_text_main);
    endMarker.showInfoWindow();
  }

  private void addRidePolyLines(RideStep rideStep) {
    mPolylineOptions.addAll(AMapUtil.convertArrList(rideStep.getPolyline()));
  }

  private void initPolylineOptions() {
    // Starting from empty options means a repeated addToMap does not carry earlier points into the
    // new line.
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

  /**
   * Only startPoint is checked for null; a null endPoint fails inside the try and is printed
   * instead of moving the camera.
   */
  public void zoomToSpan() {
    if (startPoint == null) return;
    if (mAMap == null) {
      return;
    }
    try {
      LatLngBounds bounds = getLatLngBounds();
      // The 100 here is passed as raw pixels rather than through dp2px, so the margin shrinks on
      // denser screens.
      mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Bounds cover only the two endpoints, so parts of the route that bend outside them may fall off
   * screen.
   */
  private LatLngBounds getLatLngBounds() {

    LatLngBounds.Builder b = LatLngBounds.builder();
    b.include(new LatLng(startPoint.latitude, startPoint.longitude));
    b.include(new LatLng(endPoint.latitude, endPoint.longitude));
    return b.build();
  }
}
