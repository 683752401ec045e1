/*
 * Binds the pick_city_activity layout: a header wrapped in HeadBarLayoutBinding, a RecyclerView,
 * and a text view. bind starts with rl_head and builds the nested header binding before it looks
 * up rv_city and tv_location_city. An exception from the header binding therefore comes before the
 * later lookups run. Any missing id ends in a NullPointerException that names it.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class PickCityActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding, so the header's child views are reached through this field.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final TextView tvLocationCity;

  private PickCityActivityBinding(@NonNull LinearLayout rootView,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull RecyclerView rvCity,
      @NonNull TextView tvLocationCity) {
    this.rootView = rootView;
    this.rlHead = rlHead;
    this.rvCity = rvCity;
    this.tvLocationCity = tvLocationCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickCityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickCityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root, not parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.pick_city_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickCityActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rl_head;
      // Held as a plain View because only the nested binding is stored.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Built from the rl_head view rather than this root; if it throws, rv_city and
      // tv_location_city are never checked.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.rv_city;
      RecyclerView rvCity = rootView.findViewById(id);
      if (rvCity == null) {
        break missingId;
      }

      // Looked up last, so when it and rv_city are both absent the error names rv_city.
      id = R.id.tv_location_city;
      TextView tvLocationCity = rootView.findViewById(id);
      if (tvLocationCity == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new PickCityActivityBinding((LinearLayout) rootView, binding_rlHead, rvCity,
          tvLocationCity);
    }
    // id is still the one set before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
