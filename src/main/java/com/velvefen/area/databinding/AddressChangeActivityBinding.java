/*
 * Binds the address_change_activity layout: an icon, a MapView, two address TextViews and an
 * included header whose own views are wrapped by HeadBarLayoutBinding. bind finds each view in
 * order and throws on the first missing id. It builds the nested header binding from the rl_head
 * view before it goes on to the address views. The returned object only holds the found view
 * instances and configures none of them.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.velvefen.area.R;

public final class AddressChangeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNewIcon;

  @NonNull
  public final MapView mapView;

  /**
   * Nested binding for the included header, so the header's views are reached through this object
   * rather than as direct fields here.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final TextView tvAddressNew;

  @NonNull
  public final TextView tvAddressOld;

  private AddressChangeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNewIcon, @NonNull MapView mapView, @NonNull HeadBarLayoutBinding rlHead,
      @NonNull TextView tvAddressNew, @NonNull TextView tvAddressOld) {
    this.rootView = rootView;
    this.ivNewIcon = ivNewIcon;
    this.mapView = mapView;
    this.rlHead = rlHead;
    this.tvAddressNew = tvAddressNew;
    this.tvAddressOld = tvAddressOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressChangeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_change_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressChangeActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      ImageView ivNewIcon = rootView.findViewById(R.id.iv_new_icon);
      if (ivNewIcon == null) {
        id = R.id.iv_new_icon;
        break missingId;
      }

      MapView mapView = rootView.findViewById(R.id.map_view);
      if (mapView == null) {
        id = R.id.map_view;
        break missingId;
      }

      // rl_head is looked up as a plain View because it is the root of an included layout. This
      // null check covers only that root; its inner views are resolved by
      // HeadBarLayoutBinding.bind.
      View rlHead = rootView.findViewById(R.id.rl_head);
      if (rlHead == null) {
        id = R.id.rl_head;
        break missingId;
      }
      // Runs before tv_address_new is looked up, so a failure inside the header binding surfaces
      // before the remaining address views are checked.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      TextView tvAddressNew = rootView.findViewById(R.id.tv_address_new);
      if (tvAddressNew == null) {
        id = R.id.tv_address_new;
        break missingId;
      }

      TextView tvAddressOld = rootView.findViewById(R.id.tv_address_old);
      if (tvAddressOld == null) {
        id = R.id.tv_address_old;
        break missingId;
      }

      // The header is passed as its binding, not as the raw View, and the root must be a
      // LinearLayout.
      return new AddressChangeActivityBinding((LinearLayout) rootView, ivNewIcon, mapView,
          binding_rlHead, tvAddressNew, tvAddressOld);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
