/*
 * Animates an AMap camera so that two points both fit on screen. zoomToPan returns early on any
 * null argument, builds bounds from the two points, and prints any failure of the camera move
 * instead of rethrowing it.
 */
package com.velvefen.area.map.camara;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.velvefen.area.uitls.CommonUtils;

public class MapCameraUtils {

  public void zoomToPan(AMap aMap, LatLng startPoint, LatLng endPoint) {
    if (startPoint == null || endPoint == null) return;
    if (aMap == null) {
      return;
    }
    try {
      // All paddings go through dp2px, so the margins look the same across screen densities; the
      // last one, 300 dp against 100 dp for the others, leaves far more room on that edge.
      aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(getLatLngBounds(startPoint, endPoint), CommonUtils.dp2px(100), CommonUtils.dp2px(100), CommonUtils.dp2px(100), CommonUtils.dp2px(300)));
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  private LatLngBounds getLatLngBounds(LatLng startPoint, LatLng endPoint) {
    LatLngBounds.Builder b = LatLngBounds.builder();
    b.include(startPoint);
    b.include(endPoint);
    return b.build();
  }
}
