/*
 * Gives typed access to the courier_black_list_fragment layout: a LinearLayout root with a
 * RecyclerView and a nested LinearLayout. inflate builds the tree and passes it to bind. bind
 * finds both views by id and throws naming the first absent one, so a returned instance never has
 * an empty field.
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

public final class CourierBlackListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoCouriers;

  @NonNull
  public final RecyclerView recyclerView;

  private CourierBlackListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoCouriers, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.llNoCouriers = llNoCouriers;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierBlackListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierBlackListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the new root, not the parent, reaches bind; parent here only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.courier_black_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierBlackListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      // Checked before recycler_view, so when both are missing the message names ll_no_couriers.
      id = R.id.ll_no_couriers;
      LinearLayout llNoCouriers = rootView.findViewById(id);
      if (llNoCouriers == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CourierBlackListFragmentBinding((LinearLayout) rootView, llNoCouriers,
          recyclerView);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
