/*
 * Binds a LinearLayout dialog layout with a RecyclerView, cancel and confirm text views and a
 * plain View, resolving all four by id in bind and refusing to build a binding with any of them
 * absent. Both inflate overloads produce the tree and hand its root to bind.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

/**
 * A view binding class for the layout coupon_select_dialog.xml.
 *
 */
public final class CouponSelectDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView tvCancel;

  public final TextView tvConfirm;

  /**
   * Typed as plain View, so any widget class with this id satisfies the lookup.
   */
  public final View viewEmpty;

  private CouponSelectDialogBinding(LinearLayout rootView, RecyclerView recyclerView,
      TextView tvCancel, TextView tvConfirm, View viewEmpty) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.viewEmpty = viewEmpty;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CouponSelectDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponSelectDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment happens below instead of in this call so the returned view is the LinearLayout
    // root, not parent.
    View root = inflater.inflate(R.layout.coupon_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponSelectDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Last check in order: if the earlier ids are present but this one is not, the message names
      // view_empty.
      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      return new CouponSelectDialogBinding((LinearLayout) rootView, recyclerView, tvCancel,
          tvConfirm, viewEmpty);
    }
    // Reached only through a break, so id is always the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
