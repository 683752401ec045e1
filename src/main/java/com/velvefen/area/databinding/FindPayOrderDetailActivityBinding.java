/*
 * Exposes the views of the find_pay_order_detail_activity layout as typed fields: a main button,
 * two icons, seven LinearLayout sections, the shared head bar and eleven labels. Either inflate
 * overload builds the tree and hands it to bind, which callers may also use directly on an
 * existing tree. bind checks all twenty-two ids in a fixed order and returns an instance only if
 * every one is found; the first absent id stops the search and is named in a NullPointerException.
 * The head bar lookup is wrapped in a nested HeadBarLayoutBinding rather than stored as a raw
 * view.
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
import com.velvefen.area.R;

public final class FindPayOrderDetailActivityBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; the bound root must be a LinearLayout for bind's cast to
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnMain;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivGet;

  @NonNull
  public final LinearLayout llCanceled;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llGoods;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llOldPrice;

  @NonNull
  public final LinearLayout llPaid;

  @NonNull
  public final LinearLayout llWaitPay;

  /**
   * Nested binding for the included head bar; its children are reached through this object rather
   * than through fields here.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerNameTel;

  @NonNull
  public final TextView tvDeductMoney;

  @NonNull
  public final TextView tvGetAddress;

  @NonNull
  public final TextView tvGetNameTel;

  @NonNull
  public final TextView tvGoodsInfo;

  @NonNull
  public final TextView tvMerchantPayFee;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvSec;

  /**
   * Parameter order must match the call in bind. Seven parameters are LinearLayout and eleven are
   * TextView, so swapping two of the same type would still compile but wire the wrong view to a
   * field.
   */
  private FindPayOrderDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnMain, @NonNull ImageView ivCustomer, @NonNull ImageView ivGet,
      @NonNull LinearLayout llCanceled, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llGoods, @NonNull LinearLayout llNote,
      @NonNull LinearLayout llOldPrice, @NonNull LinearLayout llPaid,
      @NonNull LinearLayout llWaitPay, @NonNull HeadBarLayoutBinding rlHead,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerNameTel,
      @NonNull TextView tvDeductMoney, @NonNull TextView tvGetAddress,
      @NonNull TextView tvGetNameTel, @NonNull TextView tvGoodsInfo,
      @NonNull TextView tvMerchantPayFee, @NonNull TextView tvMin, @NonNull TextView tvNotes,
      @NonNull TextView tvOldPrice, @NonNull TextView tvSec) {
    this.rootView = rootView;
    this.btnMain = btnMain;
    this.ivCustomer = ivCustomer;
    this.ivGet = ivGet;
    this.llCanceled = llCanceled;
    this.llContent = llContent;
    this.llGoods = llGoods;
    this.llNote = llNote;
    this.llOldPrice = llOldPrice;
    this.llPaid = llPaid;
    this.llWaitPay = llWaitPay;
    this.rlHead = rlHead;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerNameTel = tvCustomerNameTel;
    this.tvDeductMoney = tvDeductMoney;
    this.tvGetAddress = tvGetAddress;
    this.tvGetNameTel = tvGetNameTel;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvMerchantPayFee = tvMerchantPayFee;
    this.tvMin = tvMin;
    this.tvNotes = tvNotes;
    this.tvOldPrice = tvOldPrice;
    this.tvSec = tvSec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindPayOrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container-derived layout params; the caller must attach it,
    // for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindPayOrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own LinearLayout rather than the parent;
    // attaching happens explicitly below when requested.
    View root = inflater.inflate(R.layout.find_pay_order_detail_activity, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindPayOrderDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed check jump past the constructor with id still holding the
    // failing id; e.g. if every view through ll_note is found but ll_old_price is missing, the
    // eighth check breaks and the message names ll_old_price.
    missingId: {
      id = R.id.btn_main;
      MaterialButton btnMain = rootView.findViewById(id);
      if (btnMain == null) {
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

      id = R.id.ll_canceled;
      LinearLayout llCanceled = rootView.findViewById(id);
      if (llCanceled == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_goods;
      LinearLayout llGoods = rootView.findViewById(id);
      if (llGoods == null) {
        break missingId;
      }

      id = R.id.ll_note;
      LinearLayout llNote = rootView.findViewById(id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.ll_old_price;
      LinearLayout llOldPrice = rootView.findViewById(id);
      if (llOldPrice == null) {
        break missingId;
      }

      id = R.id.ll_paid;
      LinearLayout llPaid = rootView.findViewById(id);
      if (llPaid == null) {
        break missingId;
      }

      id = R.id.ll_wait_pay;
      LinearLayout llWaitPay = rootView.findViewById(id);
      if (llWaitPay == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Typed only as View because this method just checks that it exists; the included layout's
      // root type is left to the nested binding.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Wrapping happens before the eleven label lookups, so the nested binding is built even on a
      // call that later fails on a missing label.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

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

      id = R.id.tv_deduct_money;
      TextView tvDeductMoney = rootView.findViewById(id);
      if (tvDeductMoney == null) {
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

      id = R.id.tv_goods_info;
      TextView tvGoodsInfo = rootView.findViewById(id);
      if (tvGoodsInfo == null) {
        break missingId;
      }

      id = R.id.tv_merchant_pay_fee;
      TextView tvMerchantPayFee = rootView.findViewById(id);
      if (tvMerchantPayFee == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = rootView.findViewById(id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = rootView.findViewById(id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = rootView.findViewById(id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_sec;
      TextView tvSec = rootView.findViewById(id);
      if (tvSec == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a non-LinearLayout root; the argument order here
      // must stay aligned with the constructor's parameter list.
      return new FindPayOrderDetailActivityBinding((LinearLayout) rootView, btnMain, ivCustomer,
          ivGet, llCanceled, llContent, llGoods, llNote, llOldPrice, llPaid, llWaitPay,
          binding_rlHead, tvCustomerAddress, tvCustomerNameTel, tvDeductMoney, tvGetAddress,
          tvGetNameTel, tvGoodsInfo, tvMerchantPayFee, tvMin, tvNotes, tvOldPrice, tvSec);
    }
    // getResourceName maps the failing id to its package:type/entry name so the message identifies
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
