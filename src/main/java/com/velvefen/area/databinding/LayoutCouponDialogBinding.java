/*
 * Wraps a RelativeLayout-rooted R.layout.layout_coupon_dialog tree, exposing a RecyclerView, two
 * TextViews and the root itself as rlRoot. inflate creates the tree and calls bind. bind checks
 * rv_coupon, tv_check_coupons and tv_tips in that order and throws NullPointerException naming the
 * first missing one, so no binding exists with a null field.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class LayoutCouponDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same view as rootView: bind reuses the cast root instead of searching for a child, so no id
   * check guards it.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final TextView tvCheckCoupons;

  @NonNull
  public final TextView tvTips;

  private LayoutCouponDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlRoot, @NonNull RecyclerView rvCoupon,
      @NonNull TextView tvCheckCoupons, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.rvCoupon = rvCoupon;
    this.tvCheckCoupons = tvCheckCoupons;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; when attachToParent is true the root is appended with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // when all three children exist.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rv_coupon;
      RecyclerView rvCoupon = rootView.findViewById(R.id.rv_coupon);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_check_coupons;
      TextView tvCheckCoupons = rootView.findViewById(R.id.tv_check_coupons);
      if (tvCheckCoupons == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      return new LayoutCouponDialogBinding((RelativeLayout) rootView, rlRoot, rvCoupon,
          tvCheckCoupons, tvTips);
    }
    // Because id is reassigned before each search, a tree missing both tv_check_coupons and
    // tv_tips reports tv_check_coupons, the earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
