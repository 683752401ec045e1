/*
 * Binds the wallet screen's views into final fields: a back button, two action buttons, a coupon
 * row and three text views. inflate creates the layout and passes its root to bind. bind looks up
 * the seven children in order and either builds the binding through the private constructor or
 * throws, naming the first one missing.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class WalletActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnFundDetail;

  @NonNull
  public final MaterialButton btnRecharge;

  /**
   * Uses the same ID name, ll_coupon, as the send-order binding; lookups are scoped to this root,
   * so each binding gets the view from its own tree.
   */
  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvMyBalance;

  @NonNull
  public final TextView tvTitle;

  private WalletActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnFundDetail, @NonNull MaterialButton btnRecharge,
      @NonNull LinearLayout llCoupon, @NonNull TextView tvBalance, @NonNull TextView tvMyBalance,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFundDetail = btnFundDetail;
    this.btnRecharge = btnRecharge;
    this.llCoupon = llCoupon;
    this.tvBalance = tvBalance;
    this.tvMyBalance = tvMyBalance;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is returned; the manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wallet_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so a layout lacking both btn_back
      // and tv_title reports only btn_back.
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_fund_detail;
      MaterialButton btnFundDetail = rootView.findViewById(id);
      if (btnFundDetail == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      MaterialButton btnRecharge = rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_my_balance;
      TextView tvMyBalance = rootView.findViewById(id);
      if (tvMyBalance == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Two MaterialButton and three TextView arguments sit side by side, so their order must
      // follow the constructor's parameters; a swap would compile but bind the wrong views. The
      // root must be a LinearLayout for the cast.
      return new WalletActivityBinding((LinearLayout) rootView, btnBack, btnFundDetail, btnRecharge,
          llCoupon, tvBalance, tvMyBalance, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
