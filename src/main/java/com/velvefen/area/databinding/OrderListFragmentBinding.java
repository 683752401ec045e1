/*
 * Binds the order_list_fragment layout, whose RelativeLayout root holds a RecyclerView, a
 * SwipeRefreshLayout and an included section wrapped in its own binding. Both inflate paths end in
 * bind, which resolves the children in order and fails on the first missing id.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class OrderListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view, so the included section's own children are reached
   * through this field and not through fields here.
   */
  @NonNull
  public final NoOrderLlBinding llNoOrder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private OrderListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull NoOrderLlBinding llNoOrder, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.llNoOrder = llNoOrder;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts to
    // RelativeLayout. Attaching is done below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.order_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_no_order;
      View llNoOrder = rootView.findViewById(id);
      if (llNoOrder == null) {
        break missingId;
      }
      // The found view is handed to NoOrderLlBinding.bind before the recycler and refresh lookups,
      // so any exception that call raises surfaces before those later lookups run.
      NoOrderLlBinding binding_llNoOrder = NoOrderLlBinding.bind(llNoOrder);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three lookups succeed.
      return new OrderListFragmentBinding((RelativeLayout) rootView, binding_llNoOrder, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
