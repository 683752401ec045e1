/*
 * Binds a LinearLayout dialog layout holding a RecyclerView and cancel and confirm text views,
 * looking each up once by id and failing fast if any is absent. The fields are final and public,
 * so after inflation callers work on the views directly.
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
 * A view binding class for the layout coupon_bottom_dialog.xml.
 *
 */
public final class CouponBottomDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView tvCancel;

  public final TextView tvConfirm;

  private CouponBottomDialogBinding(LinearLayout rootView, RecyclerView recyclerView,
      TextView tvCancel, TextView tvConfirm) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CouponBottomDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponBottomDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and attaching below means the returned view is always the layout root,
    // whatever attachToParent is.
    View root = inflater.inflate(R.layout.coupon_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponBottomDialogBinding bind(View rootView) {
    // Written before each lookup so the failure path after the block can report which id was not
    // found.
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

      // Only reached when all three lookups succeeded.
      return new CouponBottomDialogBinding((LinearLayout) rootView, recyclerView, tvCancel,
          tvConfirm);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
