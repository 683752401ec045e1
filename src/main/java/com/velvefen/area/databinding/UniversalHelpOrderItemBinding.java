/*
 * Binds the universal_help_order_item layout, whose root is a MaterialCardView. inflate builds the
 * view tree and passes the root to bind. bind resolves fourteen required children: three buttons,
 * two images, one LinearLayout and eight TextViews. It keeps them as public final fields that
 * callers fill in. Lookups run in declaration order and stop at the first view not found, so a
 * returned binding always holds all fourteen references.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvefen.area.R;

public final class UniversalHelpOrderItemBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView so getRoot gives callers the card without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btn1;

  @NonNull
  public final MaterialButton btn2;

  @NonNull
  public final MaterialButton btn3;

  @NonNull
  public final ImageView ivSpecial;

  @NonNull
  public final ImageView ivUniversalIcon;

  @NonNull
  public final LinearLayout llAddressInfo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMerchantPayFee;

  @NonNull
  public final TextView tvNameTel;

  @NonNull
  public final TextView tvPayCountDown;

  @NonNull
  public final TextView tvPayOutTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Private so only bind constructs instances, and only after every lookup has returned a non-null
   * view.
   */
  private UniversalHelpOrderItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btn1, @NonNull MaterialButton btn2, @NonNull MaterialButton btn3,
      @NonNull ImageView ivSpecial, @NonNull ImageView ivUniversalIcon,
      @NonNull LinearLayout llAddressInfo, @NonNull TextView tvAddress,
      @NonNull TextView tvMerchantPayFee, @NonNull TextView tvNameTel,
      @NonNull TextView tvPayCountDown, @NonNull TextView tvPayOutTime, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusDesc, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.ivSpecial = ivSpecial;
    this.ivUniversalIcon = ivUniversalIcon;
    this.llAddressInfo = llAddressInfo;
    this.tvAddress = tvAddress;
    this.tvMerchantPayFee = tvMerchantPayFee;
    this.tvNameTel = tvNameTel;
    this.tvPayCountDown = tvPayCountDown;
    this.tvPayOutTime = tvPayOutTime;
    this.tvStatus = tvStatus;
    this.tvStatusDesc = tvStatusDesc;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalHelpOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalHelpOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still uses parent to build matching layout params but
    // returns the card itself. attachToParent true calls addView on parent, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.universal_help_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalHelpOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each findViewById, so on break it names the first view that was not
    // found. For example, if btn_1 is found but btn_2 is not, the block exits with id equal to
    // R.id.btn_2, and btn_3 through tv_update_time are never searched. If several views are
    // absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.btn_1;
      MaterialButton btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      MaterialButton btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      MaterialButton btn3 = rootView.findViewById(id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.iv_special;
      ImageView ivSpecial = rootView.findViewById(id);
      if (ivSpecial == null) {
        break missingId;
      }

      id = R.id.iv_universal_icon;
      ImageView ivUniversalIcon = rootView.findViewById(id);
      if (ivUniversalIcon == null) {
        break missingId;
      }

      id = R.id.ll_address_info;
      LinearLayout llAddressInfo = rootView.findViewById(id);
      if (llAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_merchant_pay_fee;
      TextView tvMerchantPayFee = rootView.findViewById(id);
      if (tvMerchantPayFee == null) {
        break missingId;
      }

      id = R.id.tv_name_tel;
      TextView tvNameTel = rootView.findViewById(id);
      if (tvNameTel == null) {
        break missingId;
      }

      id = R.id.tv_pay_count_down;
      TextView tvPayCountDown = rootView.findViewById(id);
      if (tvPayCountDown == null) {
        break missingId;
      }

      id = R.id.tv_pay_out_time;
      TextView tvPayOutTime = rootView.findViewById(id);
      if (tvPayOutTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      TextView tvStatusDesc = rootView.findViewById(id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The cast runs after all fourteen lookups succeed and throws ClassCastException if the root
      // is not a MaterialCardView.
      return new UniversalHelpOrderItemBinding((MaterialCardView) rootView, btn1, btn2, btn3,
          ivSpecial, ivUniversalIcon, llAddressInfo, tvAddress, tvMerchantPayFee, tvNameTel,
          tvPayCountDown, tvPayOutTime, tvStatus, tvStatusDesc, tvUpdateTime);
    }
    // The integer ID is turned into its package:type/name form so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
