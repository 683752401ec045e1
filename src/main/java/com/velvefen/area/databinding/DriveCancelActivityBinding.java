/*
 * Binds the drive_cancel_activity layout: a LinearLayout root holding a MaterialButton, three
 * LinearLayout rows, a MapView, an ImageButton and a header wrapped in HeadBarLayoutBinding.
 * Either inflate or a direct call to bind produces the instance. bind resolves the six plain
 * children in declaration order and the header last, so HeadBarLayoutBinding.bind runs only after
 * every other view has been found. Fields are final and set once in the private constructor, so a
 * binding always points at the tree it was built from.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class DriveCancelActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCreateOrderAgain;

  @NonNull
  public final LinearLayout llCancelRule;

  @NonNull
  public final LinearLayout llContactDriver;

  @NonNull
  public final LinearLayout llContactKf;

  /**
   * Typed as the AMap SDK MapView, so callers can use that class's API directly without a cast.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageButton myLocation;

  @NonNull
  public final HeadBarLayoutBinding rlHead;

  private DriveCancelActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCreateOrderAgain, @NonNull LinearLayout llCancelRule,
      @NonNull LinearLayout llContactDriver, @NonNull LinearLayout llContactKf,
      @NonNull MapView mapView, @NonNull ImageButton myLocation,
      @NonNull HeadBarLayoutBinding rlHead) {
    this.rootView = rootView;
    this.btnCreateOrderAgain = btnCreateOrderAgain;
    this.llCancelRule = llCancelRule;
    this.llContactDriver = llContactDriver;
    this.llContactKf = llContactKf;
    this.mapView = mapView;
    this.myLocation = myLocation;
    this.rlHead = rlHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveCancelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveCancelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because inflate is told not to attach, it returns the inflated root rather than parent,
    // which keeps the LinearLayout cast in bind valid when a parent is supplied.
    View root = inflater.inflate(R.layout.drive_cancel_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveCancelActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming the view just searched. For instance, a layout
    // that lacks ll_contact_kf but has the views before it reports ll_contact_kf, and map_view and
    // the later views are never searched.
    missingId: {
      id = R.id.btn_create_order_again;
      MaterialButton btnCreateOrderAgain = rootView.findViewById(id);
      if (btnCreateOrderAgain == null) {
        break missingId;
      }

      id = R.id.ll_cancel_rule;
      LinearLayout llCancelRule = rootView.findViewById(id);
      if (llCancelRule == null) {
        break missingId;
      }

      id = R.id.ll_contact_driver;
      LinearLayout llContactDriver = rootView.findViewById(id);
      if (llContactDriver == null) {
        break missingId;
      }

      id = R.id.ll_contact_kf;
      LinearLayout llContactKf = rootView.findViewById(id);
      if (llContactKf == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.my_location;
      ImageButton myLocation = rootView.findViewById(id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.rl_head;
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      return new DriveCancelActivityBinding((LinearLayout) rootView, btnCreateOrderAgain,
          llCancelRule, llContactDriver, llContactKf, mapView, myLocation, binding_rlHead);
    }
    // Reachable only by a break, so id is one of the seven IDs looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
