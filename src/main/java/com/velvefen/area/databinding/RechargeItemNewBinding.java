/*
 * Provides typed fields for the recharge_item_new layout, whose root is a LinearLayoutCompat that
 * also serves as llItem. inflate creates the view tree and delegates to bind. bind looks up an
 * ImageView, two nested LinearLayoutCompat containers and three TextViews by id before calling the
 * private constructor. A failed lookup makes bind throw a NullPointerException carrying the
 * missing view's resource name, so callers get either every field filled or no binding at all.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class RechargeItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayoutCompat llCheckDetail;

  @NonNull
  public final LinearLayoutCompat llDetail;

  @NonNull
  public final LinearLayoutCompat llItem;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvValue;

  private RechargeItemNewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivSelect, @NonNull LinearLayoutCompat llCheckDetail,
      @NonNull LinearLayoutCompat llDetail, @NonNull LinearLayoutCompat llItem,
      @NonNull TextView tvCoupon, @NonNull TextView tvMoney, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llCheckDetail = llCheckDetail;
    this.llDetail = llDetail;
    this.llItem = llItem;
    this.tvCoupon = tvCoupon;
    this.tvMoney = tvMoney;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's own root, which bind then
    // casts; attaching, when asked, is done separately afterwards.
    View root = inflater.inflate(R.layout.recharge_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeItemNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Checks follow the order iv_select, ll_check_detail, ll_detail, tv_coupon, tv_money,
    // tv_value. With ll_detail and tv_money both absent, the error names ll_detail.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(R.id.iv_select);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_check_detail;
      LinearLayoutCompat llCheckDetail = rootView.findViewById(R.id.ll_check_detail);
      if (llCheckDetail == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayoutCompat llDetail = rootView.findViewById(R.id.ll_detail);
      if (llDetail == null) {
        break missingId;
      }

      // llItem needs no null check since rootView is non-null, and no id is assigned for it. A
      // ClassCastException here, not the missing-view message, signals a root of the wrong type.
      LinearLayoutCompat llItem = (LinearLayoutCompat) rootView;

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(R.id.tv_coupon);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(R.id.tv_money);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(R.id.tv_value);
      if (tvValue == null) {
        break missingId;
      }

      // rootView and llItem reach the constructor as the same object. The three TextView arguments
      // share a type, so their order is not checked by the compiler.
      return new RechargeItemNewBinding((LinearLayoutCompat) rootView, ivSelect, llCheckDetail,
          llDetail, llItem, tvCoupon, tvMoney, tvValue);
    }
    // Reached only by a break, so id always holds the view id tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
