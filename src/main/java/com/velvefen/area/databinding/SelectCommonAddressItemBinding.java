/*
 * Binds one row layout, select_common_address_item, whose LinearLayout root is also exposed as
 * llContent, alongside the tv_address and tv_name_tel text views. bind checks the two text views
 * in that order and throws at the first one missing, so a binding is built only with both present.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class SelectCommonAddressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNameTel;

  private SelectCommonAddressItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvAddress, @NonNull TextView tvNameTel) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvAddress = tvAddress;
    this.tvNameTel = tvNameTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCommonAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCommonAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is added to it by hand.
    View root = inflater.inflate(R.layout.select_common_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCommonAddressItemBinding bind(@NonNull View rootView) {
    // The root is cast directly instead of being searched for, so llContent and getRoot return the
    // same object. A root that is not a LinearLayout fails here with ClassCastException before any
    // lookup runs.
    LinearLayout llContent = (LinearLayout) rootView;

    TextView tvAddress = rootView.findViewById(R.id.tv_address);
    if (tvAddress == null) {
      // Each check builds its own message from the id it just failed on, so no shared id variable
      // or labeled block is needed.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_address)));
    }

    TextView tvNameTel = rootView.findViewById(R.id.tv_name_tel);
    if (tvNameTel == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_name_tel)));
    }

    // The root is cast again for the private rootView field, giving the same object that llContent
    // holds.
    return new SelectCommonAddressItemBinding((LinearLayout) rootView, llContent, tvAddress,
        tvNameTel);
  }
}
