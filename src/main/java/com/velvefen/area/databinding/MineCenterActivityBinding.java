/*
 * Binds the views of the mine_center_activity layout to typed, non-null fields, so callers can
 * reach them without repeating lookups. Both inflate overloads build the layout and pass its root
 * to bind. bind looks up each required child by id in a fixed order and creates the object only
 * when all eighteen are found. The first id that finds nothing ends the search and is reported by
 * resource name in a NullPointerException. An instance holds only references to views the layout
 * owns and keeps no other state.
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

import com.velvefen.area.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MineCenterActivityBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. bind casts it to
   * LinearLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * The cast in bind requires the view with id iv_avatar to be a CircleImageView or a subclass of
   * it.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llBecomeMerchant;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llCourierBlackList;

  @NonNull
  public final LinearLayout llHistoryOrder;

  @NonNull
  public final LinearLayout llKf;

  @NonNull
  public final LinearLayout llPartner;

  @NonNull
  public final LinearLayout llPrinterSetting;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llSettlement;

  @NonNull
  public final LinearLayout llSpecialCouriers;

  @NonNull
  public final LinearLayout llThirdOrder;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself only stores the references.
   */
  private MineCenterActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout llBecomeMerchant,
      @NonNull LinearLayout llCoupon, @NonNull LinearLayout llCourierBlackList,
      @NonNull LinearLayout llHistoryOrder, @NonNull LinearLayout llKf,
      @NonNull LinearLayout llPartner, @NonNull LinearLayout llPrinterSetting,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout llSettlement,
      @NonNull LinearLayout llSpecialCouriers, @NonNull LinearLayout llThirdOrder,
      @NonNull LinearLayout llVersion, @NonNull TextView tvLabel, @NonNull TextView tvName,
      @NonNull TextView tvTel, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivAvatar = ivAvatar;
    this.llBecomeMerchant = llBecomeMerchant;
    this.llCoupon = llCoupon;
    this.llCourierBlackList = llCourierBlackList;
    this.llHistoryOrder = llHistoryOrder;
    this.llKf = llKf;
    this.llPartner = llPartner;
    this.llPrinterSetting = llPrinterSetting;
    this.llSetting = llSetting;
    this.llSettlement = llSettlement;
    this.llSpecialCouriers = llSpecialCouriers;
    this.llThirdOrder = llThirdOrder;
    this.llVersion = llVersion;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvTel = tvTel;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static MineCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams and the
    // view is not attached; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root rather
    // than the parent. A non-null parent is still used to build LayoutParams that match its type.
    View root = inflater.inflate(R.layout.mine_center_activity, parent, false);
    // Attaching happens by hand after inflation. A true flag with a null parent throws
    // NullPointerException at addView, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCenterActivityBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup breaks out of the block it still holds the id
    // that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error report after it. Only a
    // complete set of views reaches the return inside.
    missingId: {
      id = R.id.btn_back;
      // findViewById searches rootView and its descendants. A view with this id but another class
      // makes the cast throw ClassCastException before the null check runs.
      ImageButton btnBack = (ImageButton) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_become_merchant;
      LinearLayout llBecomeMerchant = (LinearLayout) rootView.findViewById(id);
      if (llBecomeMerchant == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = (LinearLayout) rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_courier_black_list;
      LinearLayout llCourierBlackList = (LinearLayout) rootView.findViewById(id);
      if (llCourierBlackList == null) {
        break missingId;
      }

      id = R.id.ll_history_order;
      LinearLayout llHistoryOrder = (LinearLayout) rootView.findViewById(id);
      if (llHistoryOrder == null) {
        break missingId;
      }

      id = R.id.ll_kf;
      LinearLayout llKf = (LinearLayout) rootView.findViewById(id);
      if (llKf == null) {
        break missingId;
      }

      id = R.id.ll_partner;
      LinearLayout llPartner = (LinearLayout) rootView.findViewById(id);
      if (llPartner == null) {
        break missingId;
      }

      id = R.id.ll_printer_setting;
      LinearLayout llPrinterSetting = (LinearLayout) rootView.findViewById(id);
      if (llPrinterSetting == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = (LinearLayout) rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_settlement;
      LinearLayout llSettlement = (LinearLayout) rootView.findViewById(id);
      if (llSettlement == null) {
        break missingId;
      }

      id = R.id.ll_special_couriers;
      LinearLayout llSpecialCouriers = (LinearLayout) rootView.findViewById(id);
      if (llSpecialCouriers == null) {
        break missingId;
      }

      id = R.id.ll_third_order;
      LinearLayout llThirdOrder = (LinearLayout) rootView.findViewById(id);
      if (llThirdOrder == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = (LinearLayout) rootView.findViewById(id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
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

      id = R.id.tv_version;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to LinearLayout only here,
      // after its children were found.
      return new MineCenterActivityBinding((LinearLayout) rootView, btnBack, ivAvatar,
          llBecomeMerchant, llCoupon, llCourierBlackList, llHistoryOrder, llKf, llPartner,
          llPrinterSetting, llSetting, llSettlement, llSpecialCouriers, llThirdOrder, llVersion,
          tvLabel, tvName, tvTel, tvVersion);
    }
    // Turns the failing id into its full resource name. For example, if ll_coupon is absent, the
    // lookups for btn_back, iv_avatar and ll_become_merchant pass, id stays R.id.ll_coupon, and
    // the message names that entry. Later ids are never checked, so only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
