/*
 * Gives typed access to the views of the recharge_detail_activity layout, whose root is a
 * LinearLayoutCompat. The inflate overloads create the tree and pass its root to bind. bind finds
 * an ImageButton, a MaterialButton, a RecyclerView, two TextViews and a WebView by id, then calls
 * the private constructor. An absent view aborts bind with a NullPointerException naming its id,
 * so no partly filled binding is returned.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class RechargeDetailActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is cast from the view given to bind rather than looked up.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnRecharge;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final WebView wvPay;

  private RechargeDetailActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnRecharge,
      @NonNull RecyclerView rvCoupon, @NonNull TextView tvTitle, @NonNull TextView tvValue,
      @NonNull WebView wvPay) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRecharge = btnRecharge;
    this.rvCoupon = rvCoupon;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.wvPay = wvPay;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters. Attaching happens in the next step, so that
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.recharge_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeDetailActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order from btn_back to wv_pay. The first that returns null leaves the
    // block with id still holding that view's id.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      MaterialButton btnRecharge = rootView.findViewById(R.id.btn_recharge);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.rv_coupon;
      RecyclerView rvCoupon = rootView.findViewById(R.id.rv_coupon);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // tv_value is also looked up by other bindings in this package. findViewById searches only
      // within rootView, so each binding resolves the view from its own tree.
      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(R.id.tv_value);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.wv_pay;
      WebView wvPay = rootView.findViewById(R.id.wv_pay);
      if (wvPay == null) {
        break missingId;
      }

      // The root is cast without a lookup; a root of another type throws ClassCastException here
      // instead of the missing-view message.
      return new RechargeDetailActivityBinding((LinearLayoutCompat) rootView, btnBack, btnRecharge,
          rvCoupon, tvTitle, tvValue, wvPay);
    }
    // Turns the numeric id into its resource name, so the message reads like package:id/wv_pay
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
