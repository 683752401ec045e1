/*
 * Holds typed references to the views of the select_address_activity layout, a CoordinatorLayout
 * screen with a map, a search field, a bottom sheet with a list, and header controls. The inflate
 * overloads create the layout and hand its root to bind. bind looks up each required child by id
 * and calls the private constructor only when every lookup succeeds. As a result, every public
 * field is assigned once and is non-null for the life of the binding, and getRoot returns the same
 * root view that bind received.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class SelectAddressActivityBinding implements ViewBinding {
  /**
   * Refers to the same object as clRoot, because bind uses the root itself for that field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llNoAddress;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageButton myLocation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvLocationCity;

  private SelectAddressActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnConfirm,
      @NonNull CoordinatorLayout clRoot, @NonNull EditText etSearch, @NonNull ImageView ivClear,
      @NonNull LinearLayout llBottomSheet, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llNoAddress, @NonNull MapView mapView, @NonNull ImageButton myLocation,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlHead, @NonNull View topView,
      @NonNull TextView tvFrom, @NonNull TextView tvLocationCity) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.clRoot = clRoot;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.llBottomSheet = llBottomSheet;
    this.llContent = llContent;
    this.llNoAddress = llNoAddress;
    this.mapView = mapView;
    this.myLocation = myLocation;
    this.recyclerView = recyclerView;
    this.rlHead = rlHead;
    this.topView = topView;
    this.tvFrom = tvFrom;
    this.tvLocationCity = tvLocationCity;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static SelectAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the attach is done by hand below, while a
    // non-null parent still supplies layout params for the root. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.select_address_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAddressActivityBinding bind(@NonNull View rootView) {
    // Set before each findViewById so that, after a break, it still holds the id of the first view
    // that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and only a complete run
    // reaches the return. Lookups run in this fixed order, so if both btn_back and et_search are
    // absent, the message names btn_back.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root stands in for clRoot instead of being searched for by id. A root that is not a
      // CoordinatorLayout fails here with ClassCastException, after the two buttons were already
      // found.
      CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_bottom_sheet;
      LinearLayout llBottomSheet = rootView.findViewById(id);
      if (llBottomSheet == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_no_address;
      LinearLayout llNoAddress = rootView.findViewById(id);
      if (llNoAddress == null) {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_location_city;
      TextView tvLocationCity = rootView.findViewById(id);
      if (tvLocationCity == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, so rootView and clRoot end
      // up as the same object.
      return new SelectAddressActivityBinding((CoordinatorLayout) rootView, btnBack, btnConfirm,
          clRoot, etSearch, ivClear, llBottomSheet, llContent, llNoAddress, mapView, myLocation,
          recyclerView, rlHead, topView, tvFrom, tvLocationCity);
    }
    // Converts the numeric id into its full resource name, in the package:type/entry form, so the
    // error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
