/*
 * Binds a close ImageView and five TextViews of a LinearLayout-rooted R.layout.login_coupon_dialog
 * tree into final fields. The inflate overloads create the tree and call bind; bind can also take
 * one inflated elsewhere. It checks iv_close, tv_threshold, tv_threshold_value, tv_time, tv_type
 * and tv_value in that order. The first id not found ends bind with a NullPointerException naming
 * it, so no instance is built with a null field.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class LoginCouponDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvThreshold;

  @NonNull
  public final TextView tvThresholdValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvValue;

  /**
   * Reached only from bind once all six children are found; each argument is stored as passed,
   * with no copying or validation.
   */
  private LoginCouponDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvThreshold, @NonNull TextView tvThresholdValue, @NonNull TextView tvTime,
      @NonNull TextView tvType, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvThreshold = tvThreshold;
    this.tvThresholdValue = tvThresholdValue;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container LayoutParams and stays detached, so the caller
    // must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's LayoutParams; only when attachToParent is true is the root appended
    // with addView, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.login_coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCouponDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every search so that a break leaves the failing id behind; a tree
    // that has tv_threshold_value but lacks tv_threshold stops at the second check and reports
    // tv_threshold.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_threshold;
      TextView tvThreshold = rootView.findViewById(R.id.tv_threshold);
      if (tvThreshold == null) {
        break missingId;
      }

      id = R.id.tv_threshold_value;
      TextView tvThresholdValue = rootView.findViewById(R.id.tv_threshold_value);
      if (tvThresholdValue == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(R.id.tv_value);
      if (tvValue == null) {
        break missingId;
      }

      // The unchecked cast comes last, so a root that is not a LinearLayout throws
      // ClassCastException only after all six lookups succeed.
      return new LoginCouponDialogBinding((LinearLayout) rootView, ivClose, tvThreshold,
          tvThresholdValue, tvTime, tvType, tvValue);
    }
    // getResourceName maps the failing id to its "package:id/name" form, such as the name for
    // iv_close when the close icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
