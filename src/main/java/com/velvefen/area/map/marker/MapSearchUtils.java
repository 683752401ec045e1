/*
 * Animates a marker by cycling it through three icons in an endless loop. The constructor sets up
 * a 750 ms animator over 0 to 299 whose listener swaps the marker's icon for the current third of
 * the range; mapSearch starts the loop and stopMapSearch cancels it.
 */
package com.velvefen.area.map.marker;

import android.animation.ValueAnimator;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.velvefen.area.R;

public class MapSearchUtils {

  private BitmapDescriptor[] bitmaps = {
      BitmapDescriptorFactory.fromResource(R.drawable.map_pin_search1),
      BitmapDescriptorFactory.fromResource(R.drawable.map_pin_search2),
      BitmapDescriptorFactory.fromResource(R.drawable.map_pin_search3)
  };

  private ValueAnimator animator;

  private Marker marker;

  public MapSearchUtils(Marker marker) {
    // Integer division by 100 maps 0–99, 100–199 and 200–299 to indexes 0, 1 and 2, so ending at
    // 299 keeps the index inside the three-entry array; each icon then shows for about 250 ms.
    animator = ValueAnimator.ofInt(0, 299);
    animator.setDuration(750);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setRepeatMode(ValueAnimator.RESTART);
    animator.addUpdateListener(animation -> {
      int value = (int) animation.getAnimatedValue();
      this.marker.setMarkerOptions(new MarkerOptions()
          .anchor(0.5f, 0.5f)
          .icon(bitmaps[value / 100]));
    });
    // The listener reads this.marker when it fires, not when it is added, so assigning here after
    // the listener still works because no update runs before start.
    this.marker = marker;
  }

  public void mapSearch() {
    animator.start();
  }

  public void stopMapSearch() {
    animator.cancel();
  }
}
