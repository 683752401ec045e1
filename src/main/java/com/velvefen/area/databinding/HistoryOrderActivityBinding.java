/*
 * Holds typed references to the children of the history_order_activity layout, whose root is a
 * LinearLayout. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * seven children by id: two buttons, two TextViews, a LinearLayout, a RecyclerView and a plain
 * View. It constructs the object only when all seven are found, and otherwise throws
 * NullPointerException naming the missing id.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class HistoryOrderActivityBinding implements ViewBinding {
  /**
   * Root of the tree. It is the exact view bind received, cast to LinearLayout, and getRoot
   * returns it so a caller can attach the whole layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSelectDate;

  @NonNull
  public final LinearLayout llNoOrder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTop;

  private HistoryOrderActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnSelectDate,
      @NonNull LinearLayout llNoOrder, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDate, @NonNull TextView tvTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSelectDate = btnSelectDate;
    this.llNoOrder = llNoOrder;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets parent supply the root's layout params without
    // adding the root. With attachToParent true, parent must be non-null or the addView below
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.history_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryOrderActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps out of this labeled block to the single throw site. id always
    // holds the id just searched, so the message names the first missing view in lookup order.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_select_date;
      MaterialButton btnSelectDate = rootView.findViewById(id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.ll_no_order;
      LinearLayout llNoOrder = rootView.findViewById(id);
      if (llNoOrder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of another class throws
      // ClassCastException here, even after every lookup has passed.
      return new HistoryOrderActivityBinding((LinearLayout) rootView, btnBack, btnSelectDate,
          llNoOrder, recyclerView, tvDate, tvTitle, viewTop);
    }
    // For example, if tv_date is not found, id still equals R.id.tv_date at the break and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
