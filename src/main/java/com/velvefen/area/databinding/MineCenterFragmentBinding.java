/*
 * Binds the views of the mine_center_fragment layout to typed, non-null fields. The inflate
 * overloads create the layout, and bind resolves each required child by id in order. bind builds
 * the object only if all thirteen lookups succeed; otherwise it throws a NullPointerException that
 * names the first missing id. An instance only holds references to the layout's views.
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

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MineCenterFragmentBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. bind casts it to LinearLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBecomeMerchant;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llContactKf;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llHistoryOrder;

  @NonNull
  public final LinearLayout llPartner;

  @NonNull
  public final LinearLayout llSendStatistics;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvMerchant;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTel;

  /**
   * Private, so the only way to get an instance is bind, after all its null checks have passed.
   */
  private MineCenterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBecomeMerchant, @NonNull CircleImageView ivAvatar,
      @NonNull LinearLayout llContactKf, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llHistoryOrder, @NonNull LinearLayout llPartner,
      @NonNull LinearLayout llSendStatistics, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llWallet, @NonNull TextView tvBalance, @NonNull TextView tvMerchant,
      @NonNull TextView tvName, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.btnBecomeMerchant = btnBecomeMerchant;
    this.ivAvatar = ivAvatar;
    this.llContactKf = llContactKf;
    this.llCoupon = llCoupon;
    this.llHistoryOrder = llHistoryOrder;
    this.llPartner = llPartner;
    this.llSendStatistics = llSendStatistics;
    this.llSetting = llSetting;
    this.llWallet = llWallet;
    this.tvBalance = tvBalance;
    this.tvMerchant = tvMerchant;
    this.tvName = tvName;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from its layout_ attributes and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the layout root is returned; a
    // non-null parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.mine_center_fragment, parent, false);
    // Attaches the root manually; a true flag requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCenterFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.btn_become_merchant;
      // Lookups run in a fixed order and stop at the first null. A view of the wrong class fails
      // the cast with ClassCastException instead.
      MaterialButton btnBecomeMerchant = (MaterialButton) rootView.findViewById(id);
      if (btnBecomeMerchant == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_contact_kf;
      LinearLayout llContactKf = (LinearLayout) rootView.findViewById(id);
      if (llContactKf == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = (LinearLayout) rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_history_order;
      LinearLayout llHistoryOrder = (LinearLayout) rootView.findViewById(id);
      if (llHistoryOrder == null) {
        break missingId;
      }

      id = R.id.ll_partner;
      LinearLayout llPartner = (LinearLayout) rootView.findViewById(id);
      if (llPartner == null) {
        break missingId;
      }

      id = R.id.ll_send_statistics;
      LinearLayout llSendStatistics = (LinearLayout) rootView.findViewById(id);
      if (llSendStatistics == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = (LinearLayout) rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_wallet;
      LinearLayout llWallet = (LinearLayout) rootView.findViewById(id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = (TextView) rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_merchant;
      TextView tvMerchant = (TextView) rootView.findViewById(id);
      if (tvMerchant == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = (TextView) rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      // Reached only if no lookup broke out. The LinearLayout cast on the root happens only at
      // this point.
      return new MineCenterFragmentBinding((LinearLayout) rootView, btnBecomeMerchant, ivAvatar,
          llContactKf, llCoupon, llHistoryOrder, llPartner, llSendStatistics, llSetting, llWallet,
          tvBalance, tvMerchant, tvName, tvTel);
    }
    // For example, if ll_wallet is missing, the eight earlier lookups pass and id stays
    // R.id.ll_wallet, so the message names it. tv_balance and the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
