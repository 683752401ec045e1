/*
 * Binds the views of the send_order_activity layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree from the layout resource
 * and hands its root to bind. bind looks up each required child by id inside that tree and stops
 * at the first one that is absent; otherwise it passes all of them to the private constructor. The
 * resulting object only holds references: it keeps the root private behind getRoot and exposes
 * each child as a public final field. A missing child ends in a NullPointerException naming its
 * resource, so no half-filled instance is returned.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvefen.area.R;

/**
 * Implementing ViewBinding lets generic code handle this object through getRoot alone. The class
 * is final and its constructor private, so instances come only from the static inflate and bind
 * factories, and those call the constructor only after every lookup has returned a non-null view.
 */
public final class SendOrderActivityBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the view it receives to that class; kept private
   * and reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each child field is final and set once in the constructor, so it keeps pointing at the same
   * view object for the life of this binding; replacing a view in the tree later does not update
   * the field.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnFindPay;

  @NonNull
  public final ImageButton btnPayFeeDetail;

  @NonNull
  public final MaterialButton btnSendOrder;

  @NonNull
  public final MaterialButton btnSendOrderSingle;

  @NonNull
  public final MaterialCardView cvNoSpecial;

  @NonNull
  public final MaterialCardView cvSpecial;

  @NonNull
  public final MaterialCardView cvTwoSendType;

  @NonNull
  public final ImageView ivArrowCustomer;

  @NonNull
  public final ImageView ivArrowGet;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivFindPayPopup;

  @NonNull
  public final ImageView ivGet;

  @NonNull
  public final ImageView ivSpecialQuestion;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llGet;

  @NonNull
  public final LinearLayout llGoods;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llOrderInfo;

  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llReverse;

  @NonNull
  public final LinearLayout llSendTime;

  @NonNull
  public final LinearLayout llSpecial;

  @NonNull
  public final LinearLayout llSpecialDesc;

  @NonNull
  public final LinearLayout llTip;

  /**
   * A RelativeLayout found inside the tree by its own id, separate from the root held in rootView.
   */
  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvBestCoupon;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerNameTel;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGetAddress;

  @NonNull
  public final TextView tvGetNameTel;

  @NonNull
  public final TextView tvGoodsInfo;

  @NonNull
  public final TextView tvNoPrice;

  @NonNull
  public final TextView tvNoSpecialDesc;

  @NonNull
  public final TextView tvNoSpecialTitle;

  @NonNull
  public final TextView tvNormalFee;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPriceNow;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvReverseAccount;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvSpecialDesc;

  @NonNull
  public final TextView tvSpecialFee;

  @NonNull
  public final TextView tvSpecialTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeight;

  /**
   * Declared as plain View, so whatever view class the layout uses under this id is accepted by
   * bind without a cast failure.
   */
  @NonNull
  public final View viewLine;

  /**
   * Takes the root plus one argument per child, in the same order as the fields, and bind must
   * pass them in exactly this order. Many neighbouring parameters share a type, so swapping two
   * TextViews, for example tvOldPrice and tvPayType, would still compile but wire each field to
   * the other's view.
   */
  private SendOrderActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnFindPay, @NonNull ImageButton btnPayFeeDetail,
      @NonNull MaterialButton btnSendOrder, @NonNull MaterialButton btnSendOrderSingle,
      @NonNull MaterialCardView cvNoSpecial, @NonNull MaterialCardView cvSpecial,
      @NonNull MaterialCardView cvTwoSendType, @NonNull ImageView ivArrowCustomer,
      @NonNull ImageView ivArrowGet, @NonNull ImageView ivCustomer, @NonNull ImageView ivFindPayPopup,
      @NonNull ImageView ivGet, @NonNull ImageView ivSpecialQuestion,
      @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llCustomer, @NonNull LinearLayout llGet,
      @NonNull LinearLayout llGoods, @NonNull LinearLayout llNote,
      @NonNull LinearLayout llOrderInfo, @NonNull LinearLayout llPayType,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llReverse,
      @NonNull LinearLayout llSendTime, @NonNull LinearLayout llSpecial,
      @NonNull LinearLayout llSpecialDesc, @NonNull LinearLayout llTip,
      @NonNull RelativeLayout rlHead, @NonNull TextView tvBestCoupon, @NonNull TextView tvCoupon,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerNameTel,
      @NonNull TextView tvDistance, @NonNull TextView tvGetAddress, @NonNull TextView tvGetNameTel,
      @NonNull TextView tvGoodsInfo, @NonNull TextView tvNoPrice, @NonNull TextView tvNoSpecialDesc,
      @NonNull TextView tvNoSpecialTitle, @NonNull TextView tvNormalFee, @NonNull TextView tvNotes,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPayType, @NonNull TextView tvPriceNow,
      @NonNull TextView tvRecharge, @NonNull TextView tvReverseAccount,
      @NonNull TextView tvSendTime, @NonNull TextView tvSpecialDesc,
      @NonNull TextView tvSpecialFee, @NonNull TextView tvSpecialTitle, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull TextView tvWeight, @NonNull View viewLine) {
    // Plain assignments with no checks; the non-null guarantee comes from bind having tested every
    // value before calling here.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFindPay = btnFindPay;
    this.btnPayFeeDetail = btnPayFeeDetail;
    this.btnSendOrder = btnSendOrder;
    this.btnSendOrderSingle = btnSendOrderSingle;
    this.cvNoSpecial = cvNoSpecial;
    this.cvSpecial = cvSpecial;
    this.cvTwoSendType = cvTwoSendType;
    this.ivArrowCustomer = ivArrowCustomer;
    this.ivArrowGet = ivArrowGet;
    this.ivCustomer = ivCustomer;
    this.ivFindPayPopup = ivFindPayPopup;
    this.ivGet = ivGet;
    this.ivSpecialQuestion = ivSpecialQuestion;
    this.llBottomBar = llBottomBar;
    this.llCoupon = llCoupon;
    this.llCustomer = llCustomer;
    this.llGet = llGet;
    this.llGoods = llGoods;
    this.llNote = llNote;
    this.llOrderInfo = llOrderInfo;
    this.llPayType = llPayType;
    this.llPrice = llPrice;
    this.llReverse = llReverse;
    this.llSendTime = llSendTime;
    this.llSpecial = llSpecial;
    this.llSpecialDesc = llSpecialDesc;
    this.llTip = llTip;
    this.rlHead = rlHead;
    this.tvBestCoupon = tvBestCoupon;
    this.tvCoupon = tvCoupon;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerNameTel = tvCustomerNameTel;
    this.tvDistance = tvDistance;
    this.tvGetAddress = tvGetAddress;
    this.tvGetNameTel = tvGetNameTel;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvNoPrice = tvNoPrice;
    this.tvNoSpecialDesc = tvNoSpecialDesc;
    this.tvNoSpecialTitle = tvNoSpecialTitle;
    this.tvNormalFee = tvNormalFee;
    this.tvNotes = tvNotes;
    this.tvOldPrice = tvOldPrice;
    this.tvPayType = tvPayType;
    this.tvPriceNow = tvPriceNow;
    this.tvRecharge = tvRecharge;
    this.tvReverseAccount = tvReverseAccount;
    this.tvSendTime = tvSendTime;
    this.tvSpecialDesc = tvSpecialDesc;
    this.tvSpecialFee = tvSpecialFee;
    this.tvSpecialTitle = tvSpecialTitle;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWeight = tvWeight;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same root that inflate created or bind received, with the narrower RelativeLayout
   * type so callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching; the caller must add
   * the returned root to a hierarchy itself if it needs one.
   */
  @NonNull
  public static SendOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates send_order_activity and binds it in one step. The parent, when given, shapes the
   * root's layout parameters; if attachToParent is true the parent must be non-null, since
   * parent.addView is then called on it and a null parent throws NullPointerException.
   */
  @NonNull
  public static SendOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so LayoutInflater returns the layout's own root;
    // with true it would return the parent instead, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.send_order_activity, parent, false);
    // Adding the view by hand after inflation keeps root pointing at the inflated layout while
    // still attaching it when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may still throw if the inflated layout lacks a required id; when attachToParent was
    // true the root is already inside parent by then.
    return bind(root);
  }

  /**
   * Wraps an existing view tree in a binding. rootView must be a RelativeLayout and must contain,
   * itself or among its descendants, a view of a compatible class for each required id. Otherwise
   * this throws NullPointerException for an absent view or ClassCastException for a wrong class.
   */
  @NonNull
  public static SendOrderActivityBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is assigned before each findViewById so that,
    // after a break, it names exactly the view that was missing.
    int id;
    // Labelled block used as a single exit: each failed lookup breaks out to the error code below,
    // while success returns from inside. The code after the block therefore runs only when a view
    // is missing.
    missingId: {
      id = R.id.btn_back;
      // findViewById is generic, so the result is cast to ImageButton on assignment; a view of
      // another class under this id throws ClassCastException here rather than yielding null. If
      // the id appears more than once in the tree, the first match the search reaches is used.
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // Lookups run in field order, so if several ids are absent only the first is reported,
      // btn_back before btn_find_pay for example; a later gap shows up only once the earlier ones
      // are present.
      id = R.id.btn_find_pay;
      MaterialButton btnFindPay = rootView.findViewById(id);
      if (btnFindPay == null) {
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

      id = R.id.btn_send_order_single;
      MaterialButton btnSendOrderSingle = rootView.findViewById(id);
      if (btnSendOrderSingle == null) {
        break missingId;
      }

      id = R.id.cv_no_special;
      MaterialCardView cvNoSpecial = rootView.findViewById(id);
      if (cvNoSpecial == null) {
        break missingId;
      }

      id = R.id.cv_special;
      MaterialCardView cvSpecial = rootView.findViewById(id);
      if (cvSpecial == null) {
        break missingId;
      }

      id = R.id.cv_two_send_type;
      MaterialCardView cvTwoSendType = rootView.findViewById(id);
      if (cvTwoSendType == null) {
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

      id = R.id.iv_find_pay_popup;
      ImageView ivFindPayPopup = rootView.findViewById(id);
      if (ivFindPayPopup == null) {
        break missingId;
      }

      id = R.id.iv_get;
      ImageView ivGet = rootView.findViewById(id);
      if (ivGet == null) {
        break missingId;
      }

      id = R.id.iv_special_question;
      ImageView ivSpecialQuestion = rootView.findViewById(id);
      if (ivSpecialQuestion == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = rootView.findViewById(id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = rootView.findViewById(id);
      if (llCoupon == null) {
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

      id = R.id.ll_order_info;
      LinearLayout llOrderInfo = rootView.findViewById(id);
      if (llOrderInfo == null) {
        break missingId;
      }

      id = R.id.ll_pay_type;
      LinearLayout llPayType = rootView.findViewById(id);
      if (llPayType == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_reverse;
      LinearLayout llReverse = rootView.findViewById(id);
      if (llReverse == null) {
        break missingId;
      }

      id = R.id.ll_send_time;
      LinearLayout llSendTime = rootView.findViewById(id);
      if (llSendTime == null) {
        break missingId;
      }

      id = R.id.ll_special;
      LinearLayout llSpecial = rootView.findViewById(id);
      if (llSpecial == null) {
        break missingId;
      }

      id = R.id.ll_special_desc;
      LinearLayout llSpecialDesc = rootView.findViewById(id);
      if (llSpecialDesc == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = rootView.findViewById(id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tv_best_coupon;
      TextView tvBestCoupon = rootView.findViewById(id);
      if (tvBestCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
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

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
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

      id = R.id.tv_no_price;
      TextView tvNoPrice = rootView.findViewById(id);
      if (tvNoPrice == null) {
        break missingId;
      }

      id = R.id.tv_no_special_desc;
      TextView tvNoSpecialDesc = rootView.findViewById(id);
      if (tvNoSpecialDesc == null) {
        break missingId;
      }

      id = R.id.tv_no_special_title;
      TextView tvNoSpecialTitle = rootView.findViewById(id);
      if (tvNoSpecialTitle == null) {
        break missingId;
      }

      id = R.id.tv_normal_fee;
      TextView tvNormalFee = rootView.findViewById(id);
      if (tvNormalFee == null) {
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

      id = R.id.tv_pay_type;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_price_now;
      TextView tvPriceNow = rootView.findViewById(id);
      if (tvPriceNow == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_reverse_account;
      TextView tvReverseAccount = rootView.findViewById(id);
      if (tvReverseAccount == null) {
        break missingId;
      }

      id = R.id.tv_send_time;
      TextView tvSendTime = rootView.findViewById(id);
      if (tvSendTime == null) {
        break missingId;
      }

      id = R.id.tv_special_desc;
      TextView tvSpecialDesc = rootView.findViewById(id);
      if (tvSpecialDesc == null) {
        break missingId;
      }

      id = R.id.tv_special_fee;
      TextView tvSpecialFee = rootView.findViewById(id);
      if (tvSpecialFee == null) {
        break missingId;
      }

      id = R.id.tv_special_title;
      TextView tvSpecialTitle = rootView.findViewById(id);
      if (tvSpecialTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // The last check; getting past it means every lookup found a view and all locals are
      // non-null.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only now, after every lookup has succeeded, so a root that contains all
      // required views but is not a RelativeLayout fails here with ClassCastException.
      return new SendOrderActivityBinding((RelativeLayout) rootView, btnBack, btnFindPay,
          btnPayFeeDetail, btnSendOrder, btnSendOrderSingle, cvNoSpecial, cvSpecial, cvTwoSendType,
          ivArrowCustomer, ivArrowGet, ivCustomer, ivFindPayPopup, ivGet, ivSpecialQuestion,
          llBottomBar, llCoupon, llCustomer, llGet, llGoods, llNote, llOrderInfo, llPayType,
          llPrice, llReverse, llSendTime, llSpecial, llSpecialDesc, llTip, rlHead, tvBestCoupon,
          tvCoupon, tvCustomerAddress, tvCustomerNameTel, tvDistance, tvGetAddress, tvGetNameTel,
          tvGoodsInfo, tvNoPrice, tvNoSpecialDesc, tvNoSpecialTitle, tvNormalFee, tvNotes,
          tvOldPrice, tvPayType, tvPriceNow, tvRecharge, tvReverseAccount, tvSendTime,
          tvSpecialDesc, tvSpecialFee, tvSpecialTitle, tvTip, tvTitle, tvWeight, viewLine);
    }
    // Turns the numeric id into its full resource name, e.g. "com.velvefen.area:id/btn_back", so the
    // message is readable. If the id does not resolve in these resources,
    // Resources.NotFoundException is thrown instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws instead of returning, bind never returns null, and callers can use its
    // result without a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
