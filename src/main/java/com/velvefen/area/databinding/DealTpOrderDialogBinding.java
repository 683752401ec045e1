/*
 * Wraps the deal_tp_order_dialog layout, whose root is a LinearLayout, and keeps seven of its
 * child views in final fields so callers never do their own lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind can also be called directly on a view that is already
 * inflated; it looks up each child by ID and then constructs the instance. After construction the
 * binding only holds references and never searches the tree again.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class DealTpOrderDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnPayFeeDetail;

  @NonNull
  public final MaterialButton btnSendOrder;

  @NonNull
  public final CheckedTextView ctvReserves;

  @NonNull
  public final CheckedTextView ctvWxPay;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvPriceNow;

  private DealTpOrderDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ImageButton btnPayFeeDetail, @NonNull MaterialButton btnSendOrder,
      @NonNull CheckedTextView ctvReserves, @NonNull CheckedTextView ctvWxPay,
      @NonNull TextView tvCoupon, @NonNull TextView tvPriceNow) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPayFeeDetail = btnPayFeeDetail;
    this.btnSendOrder = btnSendOrder;
    this.ctvReserves = ctvReserves;
    this.ctvWxPay = ctvWxPay;
    this.tvCoupon = tvCoupon;
    this.tvPriceNow = tvPriceNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealTpOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealTpOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added by hand below. The parent is still passed
    // so the inflater can build the root's layout params for that container type. Inflating this
    // way also returns the layout's own root rather than the parent, which is the view bind casts.
    View root = inflater.inflate(R.layout.deal_tp_order_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealTpOrderDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that was not found. Lookups run in field order, so when several views are
    // missing only the first one is reported (btn_close before all the others).
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_pay_fee_detail;
      ImageButton btnPayFeeDetail = rootView.findViewById(id);
      if (btnPayFeeDetail == null) {
        break missingId;
      }

      id = R.id.btn_send_order;
      MaterialButton btnSendOrder = rootView.findViewById(id);
      if (btnSendOrder == null) {
        break missingId;
      }

      id = R.id.ctv_reserves;
      CheckedTextView ctvReserves = rootView.findViewById(id);
      if (ctvReserves == null) {
        break missingId;
      }

      id = R.id.ctv_wx_pay;
      CheckedTextView ctvWxPay = rootView.findViewById(id);
      if (ctvWxPay == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_price_now;
      TextView tvPriceNow = rootView.findViewById(id);
      if (tvPriceNow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new DealTpOrderDialogBinding((LinearLayout) rootView, btnClose, btnPayFeeDetail,
          btnSendOrder, ctvReserves, ctvWxPay, tvCoupon, tvPriceNow);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
