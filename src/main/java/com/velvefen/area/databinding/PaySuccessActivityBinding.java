/*
 * Holds typed references to the views of the pay_success_activity layout, so callers avoid
 * repeated id lookups. Both inflate methods end in bind, and bind can also wrap a view tree that
 * already exists. bind looks up nine child views by id in a fixed order and passes them to the
 * private constructor. If any lookup returns null, bind throws a NullPointerException that names
 * the missing id, so a returned instance has every field filled.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class PaySuccessActivityBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvSeeOrder;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvThresholdValue;

  private PaySuccessActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCoupon,
      @NonNull TextView tvConfirm, @NonNull TextView tvCouponType, @NonNull TextView tvCouponValue,
      @NonNull TextView tvMoney, @NonNull TextView tvPayType, @NonNull TextView tvSeeOrder,
      @NonNull TextView tvStatus, @NonNull TextView tvThresholdValue) {
    this.rootView = rootView;
    this.llCoupon = llCoupon;
    this.tvConfirm = tvConfirm;
    this.tvCouponType = tvCouponType;
    this.tvCouponValue = tvCouponValue;
    this.tvMoney = tvMoney;
    this.tvPayType = tvPayType;
    this.tvSeeOrder = tvSeeOrder;
    this.tvStatus = tvStatus;
    this.tvThresholdValue = tvThresholdValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaySuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root element's layout_ attributes have no container to build
    // LayoutParams from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaySuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller asked to attach, so parent serves
    // only to build the root's layout parameters. Passing the flag through would make inflate
    // return the parent rather than the layout root, and bind would then cast and search the wrong
    // view.
    View root = inflater.inflate(R.layout.pay_success_activity, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaySuccessActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the first one.
      // For example, with both ll_coupon and tv_money missing, the message names ll_coupon.
      id = R.id.ll_coupon;
      LinearLayout llCoupon = rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_coupon_type;
      TextView tvCouponType = rootView.findViewById(id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = R.id.tv_coupon_value;
      TextView tvCouponValue = rootView.findViewById(id);
      if (tvCouponValue == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_see_order;
      TextView tvSeeOrder = rootView.findViewById(id);
      if (tvSeeOrder == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_threshold_value;
      TextView tvThresholdValue = rootView.findViewById(id);
      if (tvThresholdValue == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the view
      // given to bind is not a LinearLayout.
      return new PaySuccessActivityBinding((LinearLayout) rootView, llCoupon, tvConfirm,
          tvCouponType, tvCouponValue, tvMoney, tvPayType, tvSeeOrder, tvStatus, tvThresholdValue);
    }
    // id still holds the value set just before the failed lookup, and getResourceName expands it
    // to the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
