/*
 * Wraps the views of the edit_money_recharge_activity layout so callers reach each child through a
 * typed field instead of repeated lookups. An instance comes from either inflate overload, which
 * builds the view tree and passes it to bind, or from calling bind directly on a tree the caller
 * already holds. bind looks up nine child ids in a fixed order. It either returns an instance with
 * every field filled or throws naming the first absent id, so no field is null once an instance
 * exists.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class EditMoneyRechargeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnRecharge;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final WebView wvPay;

  /**
   * Private, so instances in this class come only from bind, which has already checked that every
   * argument is non-null.
   */
  private EditMoneyRechargeActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnConfirm,
      @NonNull MaterialButton btnRecharge, @NonNull EditText etMoney,
      @NonNull LinearLayoutCompat llContent, @NonNull RecyclerView rvCoupon,
      @NonNull TextView tvTitle, @NonNull TextView tvValue, @NonNull WebView wvPay) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnRecharge = btnRecharge;
    this.etMoney = etMoney;
    this.llContent = llContent;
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
  public static EditMoneyRechargeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_* attributes have no container to build params
    // from, so the caller attaches the view itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMoneyRechargeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested: parent then only supplies layout params, and
    // the explicit addView below does the attaching, which keeps root as the layout's own top view
    // rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.edit_money_recharge_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMoneyRechargeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id it tried,
    // skipping the constructor; e.g. if btn_back is found but btn_confirm is not, control leaves
    // at the second check and the message names btn_confirm.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      MaterialButton btnRecharge = rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditText etMoney = rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_coupon;
      RecyclerView rvCoupon = rootView.findViewById(id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.wv_pay;
      WebView wvPay = rootView.findViewById(id);
      if (wvPay == null) {
        break missingId;
      }

      // The cast succeeds only when the passed view is a LinearLayoutCompat; any other root throws
      // ClassCastException even after all nine lookups pass.
      return new EditMoneyRechargeActivityBinding((LinearLayoutCompat) rootView, btnBack, btnConfirm,
          btnRecharge, etMoney, llContent, rvCoupon, tvTitle, tvValue, wvPay);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
