/*
 * Binds a FrameLayout-rooted item with five text views, found by id under the root and stored in
 * final fields. bind tries them in the order threshold, threshold value, time, type, value and
 * throws a NullPointerException naming the first that is absent, so a returned binding is
 * complete. Both inflate overloads route through bind, so inflating and binding an existing view
 * share the same checks.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

/**
 * A view binding class for the layout coupon_dialog_item.xml.
 *
 */
public final class CouponDialogItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvThreshold;

  public final TextView tvThresholdValue;

  public final TextView tvTime;

  public final TextView tvType;

  public final TextView tvValue;

  private CouponDialogItemBinding(FrameLayout rootView, TextView tvThreshold,
      TextView tvThresholdValue, TextView tvTime, TextView tvType, TextView tvValue) {
    this.rootView = rootView;
    this.tvThreshold = tvThreshold;
    this.tvThresholdValue = tvThresholdValue;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvValue = tvValue;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent, so layout_ attributes on its root tag are not turned
   * into layout parameters.
   */
  public static CouponDialogItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponDialogItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_dialog_item, parent, false);
    // Adding after inflation rather than inside the inflate call keeps root pointing at the
    // FrameLayout, not at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponDialogItemBinding bind(View rootView) {
    int id;
    // Every break leaves this labelled block with id still set to the lookup that just failed.
    missingId: {
      id = R.id.tv_threshold;
      TextView tvThreshold = rootView.findViewById(id);
      if (tvThreshold == null) {
        break missingId;
      }

      id = R.id.tv_threshold_value;
      TextView tvThresholdValue = rootView.findViewById(id);
      if (tvThresholdValue == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // Reaching here means all five lookups found a view; the root cast still requires a
      // FrameLayout.
      return new CouponDialogItemBinding((FrameLayout) rootView, tvThreshold, tvThresholdValue,
          tvTime, tvType, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example com.velvefen.area:id/tv_value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
