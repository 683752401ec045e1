/*
 * Wraps the special_courier_fragment layout so callers reach its LinearLayout root, the
 * llNoCouriers LinearLayout and a RecyclerView through typed fields instead of repeated lookups.
 * Both inflate overloads turn the layout into views and pass the root to bind, which resolves each
 * required child by id and either builds the holder or throws naming the first absent id.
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

public final class SpecialCourierFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoCouriers;

  @NonNull
  public final RecyclerView recyclerView;

  private SpecialCourierFragmentBinding(@NonNull LinearLayout rootView,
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
  public static SpecialCourierFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialCourierFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false stops the inflater
    // from attaching, so attaching happens only on request below; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.special_courier_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialCourierFragmentBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named in the error.
    int id;
    // A null lookup breaks out with id still set to that lookup, so checks run in order and the
    // first absent view is the one reported.
    missingId: {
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

      // Assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new SpecialCourierFragmentBinding((LinearLayout) rootView, llNoCouriers, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
