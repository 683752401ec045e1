/*
 * Binds the payment_detail_activity layout: a RecyclerView plus a header, which is wrapped in its
 * own HeadBarLayoutBinding. bind finds recycler_view first, then the rl_head view, and builds the
 * nested binding from that view. Only after both succeed does it build this binding. A missing id
 * raises a NullPointerException naming it.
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

public final class PaymentDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a plain view, so callers reach the header's child views through
   * rlHead.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  private PaymentDetailActivityBinding(@NonNull LinearLayout rootView,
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
  public static PaymentDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind expects to
    // cast.
    View root = inflater.inflate(R.layout.payment_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Typed as plain View because it is passed on to HeadBarLayoutBinding.bind rather than
      // stored.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Receives the view found under rl_head, not this root. Any exception it throws propagates
      // out of this bind before the constructor runs.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      return new PaymentDetailActivityBinding((LinearLayout) rootView, recyclerView, binding_rlHead);
    }
    // Reports the id of whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
