/*
 * Gives typed access to the delivery_route_activity layout, a LinearLayout root with a
 * RecyclerView and a header bar. The two inflate overloads feed the new tree into bind. bind
 * checks recycler_view and then rl_head, wraps the header in its own HeadBarLayoutBinding, and
 * returns an instance holding the root, the list and the nested binding.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class DeliveryRouteActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HeadBarLayoutBinding rlHead;

  private DeliveryRouteActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull HeadBarLayoutBinding rlHead) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlHead = rlHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryRouteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryRouteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which is the object bind expects,
    // rather than the parent. The parent only supplies layout params at this point, and attaching
    // happens afterwards through addView.
    View root = inflater.inflate(R.layout.delivery_route_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryRouteActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_head;
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // This runs only after both lookups have succeeded, so the header binding is never handed a
      // null view.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      return new DeliveryRouteActivityBinding((LinearLayout) rootView, recyclerView,
          binding_rlHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
