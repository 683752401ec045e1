/*
 * Gives typed access to the courier_route_activity layout: a RelativeLayout root with a call
 * button, a map view and an included header. inflate builds the tree and passes it to bind. bind
 * finds the button, then the map, then the header, which it wraps in HeadBarLayoutBinding, and
 * throws with the resource name of the first id that is absent.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class CourierRouteActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnCall;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final HeadBarLayoutBinding rlHead;

  private CourierRouteActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCall, @NonNull MapView mapView, @NonNull HeadBarLayoutBinding rlHead) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.mapView = mapView;
    this.rlHead = rlHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierRouteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierRouteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so that bind receives the layout root; addView attaches it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.courier_route_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierRouteActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      // Lookup order is btn_call, map_view, rl_head, so with the button and header both missing
      // the message names btn_call.
      id = R.id.btn_call;
      MaterialButton btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_head;
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new CourierRouteActivityBinding((RelativeLayout) rootView, btnCall, mapView,
          binding_rlHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
