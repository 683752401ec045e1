/*
 * Gives typed, direct references to the 24 child views of the order_item layout and to its
 * MaterialCardView root, so callers avoid repeated lookups. Both inflate overloads end in bind,
 * and so does a caller that already holds an inflated view. bind finds every child by id and only
 * then calls the private constructor, so it never returns a partly filled object. Every field is
 * final and set once, and each instance stays tied to the one view tree bind was given.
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

/**
 * Instances come only from bind because the constructor is private; binding a different view tree
 * needs another bind call.
 */
public final class OrderItemBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with its narrow MaterialCardView type so callers need no
   * cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each public view field was checked non-null in bind before construction, so callers can use it
   * without null checks for the life of this binding.
   */
  @NonNull
  public final MaterialButton btn1;

  @NonNull
  public final MaterialButton btn2;

  @NonNull
  public final MaterialButton btn3;

  @NonNull
  public final ImageView ivArrowCustomer;

  @NonNull
  public final ImageView ivArrowGet;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivGet;

  @NonNull
  public final ImageView ivOrderFromImg;

  @NonNull
  public final ImageView ivSpecial;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llGet;

  @NonNull
  public final LinearLayout llNeedPayAbnormal;

  @NonNull
  public final LinearLayout llSendThirdOrderFail;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerNameTel;

  @NonNull
  public final TextView tvGetAddress;

  @NonNull
  public final TextView tvGetNameTel;

  @NonNull
  public final TextView tvMerchantPayFee;

  @NonNull
  public final TextView tvOrderMark;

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

  private OrderItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btn1,
      @NonNull MaterialButton btn2, @NonNull MaterialButton btn3,
      @NonNull ImageView ivArrowCustomer, @NonNull ImageView ivArrowGet,
      @NonNull ImageView ivCustomer, @NonNull ImageView ivGet, @NonNull ImageView ivOrderFromImg,
      @NonNull ImageView ivSpecial, @NonNull LinearLayout llCustomer, @NonNull LinearLayout llGet,
      @NonNull LinearLayout llNeedPayAbnormal, @NonNull LinearLayout llSendThirdOrderFail,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerNameTel,
      @NonNull TextView tvGetAddress, @NonNull TextView tvGetNameTel,
      @NonNull TextView tvMerchantPayFee, @NonNull TextView tvOrderMark,
      @NonNull TextView tvPayCountDown, @NonNull TextView tvPayOutTime, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusDesc, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.ivArrowCustomer = ivArrowCustomer;
    this.ivArrowGet = ivArrowGet;
    this.ivCustomer = ivCustomer;
    this.ivGet = ivGet;
    this.ivOrderFromImg = ivOrderFromImg;
    this.ivSpecial = ivSpecial;
    this.llCustomer = llCustomer;
    this.llGet = llGet;
    this.llNeedPayAbnormal = llNeedPayAbnormal;
    this.llSendThirdOrderFail = llSendThirdOrderFail;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerNameTel = tvCustomerNameTel;
    this.tvGetAddress = tvGetAddress;
    this.tvGetNameTel = tvGetNameTel;
    this.tvMerchantPayFee = tvMerchantPayFee;
    this.tvOrderMark = tvOrderMark;
    this.tvPayCountDown = tvPayCountDown;
    this.tvPayOutTime = tvPayOutTime;
    this.tvStatus = tvStatus;
    this.tvStatusDesc = tvStatusDesc;
    this.tvUpdateTime = tvUpdateTime;
  }

  /**
   * Returns the exact card view bind received, typed as MaterialCardView rather than View.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes are not resolved against any
   * container; use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout parameters for that parent's type. Attaching
   * is done here with addView, only when attachToParent is true, and then parent must be non-null
   * or addView throws a NullPointerException.
   */
  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root instead of the
    // parent; bind needs that, since it casts its argument to MaterialCardView.
    View root = inflater.inflate(R.layout.order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the order_item ids, because findViewById also matches the
   * view itself. The root is cast only after every lookup succeeds, so a root of another type
   * throws ClassCastException at that point.
   */
  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so at any break it holds the id that failed. Example:
    // if btn_1 and btn_2 resolve but btn_3 does not, id equals R.id.btn_3, the message names it,
    // and no later view is looked up.
    missingId: {
      id = R.id.btn_1;
      // The result type is inferred from the variable, so a view found under this id but of
      // another class throws ClassCastException here, not the missing-view error.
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

      id = R.id.iv_arrow_customer;
      ImageView ivArrowCustomer = rootView.findViewById(id);
      if (ivArrowCustomer == null) {
        break missingId;
      }

      id = R.id.iv_arrow_get;
      ImageView ivArrowGet = rootView.findViewById(id);
      if (ivArrowGet == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      ImageView ivCustomer = rootView.findViewById(id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.iv_get;
      ImageView ivGet = rootView.findViewById(id);
      if (ivGet == null) {
        break missingId;
      }

      id = R.id.iv_order_from_img;
      ImageView ivOrderFromImg = rootView.findViewById(id);
      if (ivOrderFromImg == null) {
        break missingId;
      }

      id = R.id.iv_special;
      ImageView ivSpecial = rootView.findViewById(id);
      if (ivSpecial == null) {
        break missingId;
      }

      id = R.id.ll_customer;
      LinearLayout llCustomer = rootView.findViewById(id);
      if (llCustomer == null) {
        break missingId;
      }

      id = R.id.ll_get;
      LinearLayout llGet = rootView.findViewById(id);
      if (llGet == null) {
        break missingId;
      }

      id = R.id.ll_need_pay_abnormal;
      LinearLayout llNeedPayAbnormal = rootView.findViewById(id);
      if (llNeedPayAbnormal == null) {
        break missingId;
      }

      id = R.id.ll_send_third_order_fail;
      LinearLayout llSendThirdOrderFail = rootView.findViewById(id);
      if (llSendThirdOrderFail == null) {
        break missingId;
      }

      id = R.id.tv_customer_address;
      TextView tvCustomerAddress = rootView.findViewById(id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tv_customer_name_tel;
      TextView tvCustomerNameTel = rootView.findViewById(id);
      if (tvCustomerNameTel == null) {
        break missingId;
      }

      id = R.id.tv_get_address;
      TextView tvGetAddress = rootView.findViewById(id);
      if (tvGetAddress == null) {
        break missingId;
      }

      id = R.id.tv_get_name_tel;
      TextView tvGetNameTel = rootView.findViewById(id);
      if (tvGetNameTel == null) {
        break missingId;
      }

      id = R.id.tv_merchant_pay_fee;
      TextView tvMerchantPayFee = rootView.findViewById(id);
      if (tvMerchantPayFee == null) {
        break missingId;
      }

      id = R.id.tv_order_mark;
      TextView tvOrderMark = rootView.findViewById(id);
      if (tvOrderMark == null) {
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

      // Reached only when all 24 lookups returned non-null. Many arguments share a type, so a swap
      // in this list would compile and silently wire the wrong view to a field.
      return new OrderItemBinding((MaterialCardView) rootView, btn1, btn2, btn3, ivArrowCustomer,
          ivArrowGet, ivCustomer, ivGet, ivOrderFromImg, ivSpecial, llCustomer, llGet,
          llNeedPayAbnormal, llSendThirdOrderFail, tvCustomerAddress, tvCustomerNameTel,
          tvGetAddress, tvGetNameTel, tvMerchantPayFee, tvOrderMark, tvPayCountDown, tvPayOutTime,
          tvStatus, tvStatusDesc, tvUpdateTime);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
