/*
 * Binds the payment_offline_activity layout: a RecyclerView, a header wrapped in a
 * HeadBarLayoutBinding, and a SegmentControl from the segmentcontrol library. bind looks up
 * recycler_view and rl_head, builds the nested header binding at once, and then looks up
 * segment_control. Because of that order, an error inside the header binding surfaces before
 * segment_control is checked. A missing id ends in a NullPointerException naming it.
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
import com.sevenheaven.segmentcontrol.SegmentControl;

public final class PaymentOfflineActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Gives access to the header's child views through the nested binding.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final SegmentControl segmentControl;

  private PaymentOfflineActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull HeadBarLayoutBinding rlHead,
      @NonNull SegmentControl segmentControl) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlHead = rlHead;
    this.segmentControl = segmentControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOfflineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOfflineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.payment_offline_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOfflineActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_head;
      View rlHead = rootView.findViewById(id);
      // Checked before the nested bind so that a missing header is reported here with its own id.
      if (rlHead == null) {
        break missingId;
      }
      // Built from the rl_head view alone. Any exception it throws leaves this bind before
      // segment_control is looked up.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.segment_control;
      // findViewById infers its return type from this variable, so a view of another class under
      // this id throws ClassCastException here.
      SegmentControl segmentControl = rootView.findViewById(id);
      if (segmentControl == null) {
        break missingId;
      }

      return new PaymentOfflineActivityBinding((LinearLayout) rootView, recyclerView, binding_rlHead,
          segmentControl);
    }
    // Names the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
