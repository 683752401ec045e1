/*
 * Gives screen code typed, final references to the 74 views of the order_detail_activity layout
 * and to its LinearLayout root. inflate builds the view tree from the layout and passes its root
 * to bind, while bind can also be called alone on a tree that was inflated elsewhere. bind looks
 * up each required id in a fixed order with findViewById, and only when all 74 are found does it
 * hand them to the private constructor, which stores them. The first id that is not found stops
 * the lookups and ends bind with a NullPointerException naming that id. Nothing is looked up again
 * afterwards, so the fields stay tied to the one tree given to bind.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvefen.area.R;

/**
 * Binding for order_detail_activity. The title bar is part of this layout rather than an include,
 * so btnBack and tvTitle are fields of this binding. Every id below must be present.
 */
public final class OrderDetailActivityBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and reached only through getRoot; it is the very view
   * object that was passed to bind, not a copy or a newly inflated one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First field in lookup order. bind assigns the result of findViewById to a MaterialButton
   * variable, so a view of some other type under btn_abnormal_pay fails there with a
   * ClassCastException rather than with the missing-view message; the same holds for every typed
   * field below.
   */
  @NonNull
  public final MaterialButton btnAbnormalPay;

  @NonNull
  public final MaterialButton btnAppeal;

  /**
   * Only found and stored here; this class attaches no click listener, so pressing it does nothing
   * until screen code sets one.
   */
  @NonNull
  public final ImageButton btnBack;

  /**
   * Holding a card gives no access to its children by itself; only views whose ids are looked up
   * in bind get fields of their own.
   */
  @NonNull
  public final MaterialCardView cvAbnormal;

  /**
   * cvAddressInfoType12 and cvAddressInfoType4 differ only by the id each was found under,
   * cv_address_info_type12 and cv_address_info_type4; this class gives them no other meaning, and
   * since both are required, every binding holds both, so any choice between them is left to the
   * screen code.
   */
  @NonNull
  public final MaterialCardView cvAddressInfoType12;

  @NonNull
  public final MaterialCardView cvAddressInfoType4;

  /**
   * The two ImageView fields keep whatever image the layout gives them; this class loads or
   * changes no images.
   */
  @NonNull
  public final ImageView ivCourierInfo;

  @NonNull
  public final ImageView ivGet;

  /**
   * From here through llUniversalHelpInfo every field is a LinearLayout. Each is required, so each
   * is present in every binding; a row that should not appear cannot be left out of the tree and
   * has to be hidden through its visibility instead.
   */
  @NonNull
  public final LinearLayout llAbnormalPay;

  @NonNull
  public final LinearLayout llAddNote;

  @NonNull
  public final LinearLayout llAddTips;

  @NonNull
  public final LinearLayout llAppendNote;

  @NonNull
  public final LinearLayout llCancelOrder;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llContactCourier;

  /**
   * Found, like every field, by searching the whole tree from the root, so it may sit at any depth
   * and need not be a direct child of rootView.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDealTpOrder;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final LinearLayout llGoodsInfo;

  @NonNull
  public final LinearLayout llHelpPay;

  @NonNull
  public final LinearLayout llNeedPayAbnormal;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llOrderContent;

  @NonNull
  public final LinearLayout llOrderFromMark;

  @NonNull
  public final LinearLayout llOrderNo;

  @NonNull
  public final LinearLayout llPaySelf;

  @NonNull
  public final LinearLayout llPositionCourier;

  @NonNull
  public final LinearLayout llPredictPrice;

  @NonNull
  public final LinearLayout llPredictPriceTips;

  @NonNull
  public final LinearLayout llPrepaidServiceFee;

  @NonNull
  public final LinearLayout llPrepaidServiceFeeTips;

  @NonNull
  public final LinearLayout llPrint;

  @NonNull
  public final LinearLayout llReceiveCode;

  @NonNull
  public final LinearLayout llSendPic;

  @NonNull
  public final LinearLayout llSpecial;

  @NonNull
  public final LinearLayout llSpecialTransport;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llStatusDesc;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final LinearLayout llUniversalHelpInfo;

  /**
   * First of the four RecyclerView fields. bind sets neither a layout manager nor an adapter on
   * them, and a RecyclerView shows no items until both are in place, unless the layout XML names a
   * layout manager itself.
   */
  @NonNull
  public final RecyclerView rvAbnormalInfo;

  @NonNull
  public final RecyclerView rvAppendNotePic;

  @NonNull
  public final RecyclerView rvNotePic;

  @NonNull
  public final RecyclerView rvSendPic;

  /**
   * From here to the end the fields are TextViews. This class never calls setText, so each shows
   * the text from the layout until screen code replaces it.
   */
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAppendNote;

  /**
   * The cast in bind accepts any TextView subclass under this id, but the field still offers only
   * TextView methods; anything more specific needs a further cast.
   */
  @NonNull
  public final TextView tvCopyTradeNo;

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
  public final TextView tvNameTel;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvOrderContent;

  @NonNull
  public final TextView tvOrderFromMark;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPredictPrice;

  @NonNull
  public final TextView tvPrepaidServiceFee;

  @NonNull
  public final TextView tvReceiveCode;

  /**
   * tvSendTimeDesc is found before tvSendTimeTitle because the lookups in bind follow the
   * alphabetical order of the ids, not the position of the views on screen.
   */
  @NonNull
  public final TextView tvSendTimeDesc;

  @NonNull
  public final TextView tvSendTimeTitle;

  @NonNull
  public final TextView tvSpecial;

  @NonNull
  public final TextView tvSpecialTransport;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTradeNo;

  @NonNull
  public final TextView tvUniversalHelpInfo;

  /**
   * Private, so every instance comes from bind. Parameters follow the same order as the fields and
   * as the arguments in bind; swapping two parameters of the same type would still compile but
   * wire each field to the other view.
   */
  private OrderDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAbnormalPay, @NonNull MaterialButton btnAppeal,
      @NonNull ImageButton btnBack, @NonNull MaterialCardView cvAbnormal,
      @NonNull MaterialCardView cvAddressInfoType12, @NonNull MaterialCardView cvAddressInfoType4,
      @NonNull ImageView ivCourierInfo, @NonNull ImageView ivGet,
      @NonNull LinearLayout llAbnormalPay, @NonNull LinearLayout llAddNote,
      @NonNull LinearLayout llAddTips, @NonNull LinearLayout llAppendNote,
      @NonNull LinearLayout llCancelOrder, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llContactCourier, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDealTpOrder, @NonNull LinearLayout llDistance,
      @NonNull LinearLayout llGoodsInfo, @NonNull LinearLayout llHelpPay,
      @NonNull LinearLayout llNeedPayAbnormal, @NonNull LinearLayout llNote,
      @NonNull LinearLayout llOrderContent, @NonNull LinearLayout llOrderFromMark,
      @NonNull LinearLayout llOrderNo, @NonNull LinearLayout llPaySelf,
      @NonNull LinearLayout llPositionCourier, @NonNull LinearLayout llPredictPrice,
      @NonNull LinearLayout llPredictPriceTips, @NonNull LinearLayout llPrepaidServiceFee,
      @NonNull LinearLayout llPrepaidServiceFeeTips, @NonNull LinearLayout llPrint,
      @NonNull LinearLayout llReceiveCode, @NonNull LinearLayout llSendPic,
      @NonNull LinearLayout llSpecial, @NonNull LinearLayout llSpecialTransport,
      @NonNull LinearLayout llStatus, @NonNull LinearLayout llStatusDesc,
      @NonNull LinearLayout llTip, @NonNull LinearLayout llUniversalHelpInfo,
      @NonNull RecyclerView rvAbnormalInfo, @NonNull RecyclerView rvAppendNotePic,
      @NonNull RecyclerView rvNotePic, @NonNull RecyclerView rvSendPic, @NonNull TextView tvAddress,
      @NonNull TextView tvAppendNote, @NonNull TextView tvCopyTradeNo,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerNameTel,
      @NonNull TextView tvDistance, @NonNull TextView tvGetAddress, @NonNull TextView tvGetNameTel,
      @NonNull TextView tvGoodsInfo, @NonNull TextView tvNameTel, @NonNull TextView tvNote,
      @NonNull TextView tvOrderContent, @NonNull TextView tvOrderFromMark,
      @NonNull TextView tvOrderNo, @NonNull TextView tvOrderPrice, @NonNull TextView tvPayStatus,
      @NonNull TextView tvPayType, @NonNull TextView tvPredictPrice,
      @NonNull TextView tvPrepaidServiceFee, @NonNull TextView tvReceiveCode,
      @NonNull TextView tvSendTimeDesc, @NonNull TextView tvSendTimeTitle,
      @NonNull TextView tvSpecial, @NonNull TextView tvSpecialTransport, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusDesc, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull TextView tvTradeNo, @NonNull TextView tvUniversalHelpInfo) {
    // Each assignment stores the reference it was given, so a change made through a field, such as
    // new text or visibility, shows in the same view tree that getRoot returns.
    this.rootView = rootView;
    this.btnAbnormalPay = btnAbnormalPay;
    this.btnAppeal = btnAppeal;
    this.btnBack = btnBack;
    this.cvAbnormal = cvAbnormal;
    this.cvAddressInfoType12 = cvAddressInfoType12;
    this.cvAddressInfoType4 = cvAddressInfoType4;
    this.ivCourierInfo = ivCourierInfo;
    this.ivGet = ivGet;
    this.llAbnormalPay = llAbnormalPay;
    this.llAddNote = llAddNote;
    this.llAddTips = llAddTips;
    this.llAppendNote = llAppendNote;
    this.llCancelOrder = llCancelOrder;
    this.llComment = llComment;
    this.llContactCourier = llContactCourier;
    this.llContent = llContent;
    this.llDealTpOrder = llDealTpOrder;
    this.llDistance = llDistance;
    this.llGoodsInfo = llGoodsInfo;
    this.llHelpPay = llHelpPay;
    this.llNeedPayAbnormal = llNeedPayAbnormal;
    this.llNote = llNote;
    this.llOrderContent = llOrderContent;
    this.llOrderFromMark = llOrderFromMark;
    this.llOrderNo = llOrderNo;
    this.llPaySelf = llPaySelf;
    this.llPositionCourier = llPositionCourier;
    this.llPredictPrice = llPredictPrice;
    this.llPredictPriceTips = llPredictPriceTips;
    this.llPrepaidServiceFee = llPrepaidServiceFee;
    this.llPrepaidServiceFeeTips = llPrepaidServiceFeeTips;
    this.llPrint = llPrint;
    this.llReceiveCode = llReceiveCode;
    this.llSendPic = llSendPic;
    this.llSpecial = llSpecial;
    this.llSpecialTransport = llSpecialTransport;
    this.llStatus = llStatus;
    this.llStatusDesc = llStatusDesc;
    this.llTip = llTip;
    this.llUniversalHelpInfo = llUniversalHelpInfo;
    this.rvAbnormalInfo = rvAbnormalInfo;
    this.rvAppendNotePic = rvAppendNotePic;
    this.rvNotePic = rvNotePic;
    this.rvSendPic = rvSendPic;
    this.tvAddress = tvAddress;
    this.tvAppendNote = tvAppendNote;
    this.tvCopyTradeNo = tvCopyTradeNo;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerNameTel = tvCustomerNameTel;
    this.tvDistance = tvDistance;
    this.tvGetAddress = tvGetAddress;
    this.tvGetNameTel = tvGetNameTel;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvNameTel = tvNameTel;
    this.tvNote = tvNote;
    this.tvOrderContent = tvOrderContent;
    this.tvOrderFromMark = tvOrderFromMark;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderPrice = tvOrderPrice;
    this.tvPayStatus = tvPayStatus;
    this.tvPayType = tvPayType;
    this.tvPredictPrice = tvPredictPrice;
    this.tvPrepaidServiceFee = tvPrepaidServiceFee;
    this.tvReceiveCode = tvReceiveCode;
    this.tvSendTimeDesc = tvSendTimeDesc;
    this.tvSendTimeTitle = tvSendTimeTitle;
    this.tvSpecial = tvSpecial;
    this.tvSpecialTransport = tvSpecialTransport;
    this.tvStatus = tvStatus;
    this.tvStatusDesc = tvStatusDesc;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTradeNo = tvTradeNo;
    this.tvUniversalHelpInfo = tvUniversalHelpInfo;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object on every call.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With no parent, LayoutInflater builds no layout
   * params for the root, so the root's layout_ attributes from the XML are dropped.
   */
  @NonNull
  public static OrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding of the new root in both cases, never of parent. attachToParent true
   * requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static OrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.order_detail_activity, parent, false);
    if (attachToParent) {
      // Adding happens before bind runs, so if a required id is missing, the root is already
      // inside parent when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one built by inflate. findViewById also
   * checks the root itself and stops at the first match, so if an id appears twice in the tree,
   * the first view found in its search is the one stored.
   */
  @NonNull
  public static OrderDetailActivityBinding bind(@NonNull View rootView) {
    // After a break, id holds the first required view that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // throw after it; the return inside is reached only when all 74 lookups succeeded.
    missingId: {
      // Lookups run in the alphabetical order of the ids, which is also the field order, so when
      // several ids are missing only the first of them in this order is reported; once that one is
      // present, the next missing id is reported on the following run.
      id = R.id.btn_abnormal_pay;
      MaterialButton btnAbnormalPay = rootView.findViewById(id);
      if (btnAbnormalPay == null) {
        break missingId;
      }

      id = R.id.btn_appeal;
      MaterialButton btnAppeal = rootView.findViewById(id);
      if (btnAppeal == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cv_abnormal;
      MaterialCardView cvAbnormal = rootView.findViewById(id);
      if (cvAbnormal == null) {
        break missingId;
      }

      id = R.id.cv_address_info_type12;
      MaterialCardView cvAddressInfoType12 = rootView.findViewById(id);
      if (cvAddressInfoType12 == null) {
        break missingId;
      }

      id = R.id.cv_address_info_type4;
      MaterialCardView cvAddressInfoType4 = rootView.findViewById(id);
      if (cvAddressInfoType4 == null) {
        break missingId;
      }

      id = R.id.iv_courier_info;
      ImageView ivCourierInfo = rootView.findViewById(id);
      if (ivCourierInfo == null) {
        break missingId;
      }

      id = R.id.iv_get;
      ImageView ivGet = rootView.findViewById(id);
      if (ivGet == null) {
        break missingId;
      }

      id = R.id.ll_abnormal_pay;
      LinearLayout llAbnormalPay = rootView.findViewById(id);
      if (llAbnormalPay == null) {
        break missingId;
      }

      id = R.id.ll_add_note;
      LinearLayout llAddNote = rootView.findViewById(id);
      if (llAddNote == null) {
        break missingId;
      }

      id = R.id.ll_add_tips;
      LinearLayout llAddTips = rootView.findViewById(id);
      if (llAddTips == null) {
        break missingId;
      }

      id = R.id.ll_append_note;
      LinearLayout llAppendNote = rootView.findViewById(id);
      if (llAppendNote == null) {
        break missingId;
      }

      id = R.id.ll_cancel_order;
      LinearLayout llCancelOrder = rootView.findViewById(id);
      if (llCancelOrder == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_contact_courier;
      LinearLayout llContactCourier = rootView.findViewById(id);
      if (llContactCourier == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_deal_tp_order;
      LinearLayout llDealTpOrder = rootView.findViewById(id);
      if (llDealTpOrder == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayout llDistance = rootView.findViewById(id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.ll_goods_info;
      LinearLayout llGoodsInfo = rootView.findViewById(id);
      if (llGoodsInfo == null) {
        break missingId;
      }

      id = R.id.ll_help_pay;
      LinearLayout llHelpPay = rootView.findViewById(id);
      if (llHelpPay == null) {
        break missingId;
      }

      id = R.id.ll_need_pay_abnormal;
      LinearLayout llNeedPayAbnormal = rootView.findViewById(id);
      if (llNeedPayAbnormal == null) {
        break missingId;
      }

      id = R.id.ll_note;
      LinearLayout llNote = rootView.findViewById(id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.ll_order_content;
      LinearLayout llOrderContent = rootView.findViewById(id);
      if (llOrderContent == null) {
        break missingId;
      }

      id = R.id.ll_order_from_mark;
      LinearLayout llOrderFromMark = rootView.findViewById(id);
      if (llOrderFromMark == null) {
        break missingId;
      }

      id = R.id.ll_order_no;
      LinearLayout llOrderNo = rootView.findViewById(id);
      if (llOrderNo == null) {
        break missingId;
      }

      id = R.id.ll_pay_self;
      LinearLayout llPaySelf = rootView.findViewById(id);
      if (llPaySelf == null) {
        break missingId;
      }

      id = R.id.ll_position_courier;
      LinearLayout llPositionCourier = rootView.findViewById(id);
      if (llPositionCourier == null) {
        break missingId;
      }

      id = R.id.ll_predict_price;
      LinearLayout llPredictPrice = rootView.findViewById(id);
      if (llPredictPrice == null) {
        break missingId;
      }

      id = R.id.ll_predict_price_tips;
      LinearLayout llPredictPriceTips = rootView.findViewById(id);
      if (llPredictPriceTips == null) {
        break missingId;
      }

      id = R.id.ll_prepaid_service_fee;
      LinearLayout llPrepaidServiceFee = rootView.findViewById(id);
      if (llPrepaidServiceFee == null) {
        break missingId;
      }

      id = R.id.ll_prepaid_service_fee_tips;
      LinearLayout llPrepaidServiceFeeTips = rootView.findViewById(id);
      if (llPrepaidServiceFeeTips == null) {
        break missingId;
      }

      id = R.id.ll_print;
      LinearLayout llPrint = rootView.findViewById(id);
      if (llPrint == null) {
        break missingId;
      }

      id = R.id.ll_receive_code;
      LinearLayout llReceiveCode = rootView.findViewById(id);
      if (llReceiveCode == null) {
        break missingId;
      }

      id = R.id.ll_send_pic;
      LinearLayout llSendPic = rootView.findViewById(id);
      if (llSendPic == null) {
        break missingId;
      }

      id = R.id.ll_special;
      LinearLayout llSpecial = rootView.findViewById(id);
      if (llSpecial == null) {
        break missingId;
      }

      id = R.id.ll_special_transport;
      LinearLayout llSpecialTransport = rootView.findViewById(id);
      if (llSpecialTransport == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_status_desc;
      LinearLayout llStatusDesc = rootView.findViewById(id);
      if (llStatusDesc == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = rootView.findViewById(id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.ll_universal_help_info;
      LinearLayout llUniversalHelpInfo = rootView.findViewById(id);
      if (llUniversalHelpInfo == null) {
        break missingId;
      }

      id = R.id.rv_abnormal_info;
      RecyclerView rvAbnormalInfo = rootView.findViewById(id);
      if (rvAbnormalInfo == null) {
        break missingId;
      }

      id = R.id.rv_append_note_pic;
      RecyclerView rvAppendNotePic = rootView.findViewById(id);
      if (rvAppendNotePic == null) {
        break missingId;
      }

      // Worked case: if a layout variant lacks rv_note_pic, the 42 lookups above succeed, id is
      // set to R.id.rv_note_pic, the null check breaks out of the block, and the exception names
      // rv_note_pic; none of the TextView lookups below run.
      id = R.id.rv_note_pic;
      RecyclerView rvNotePic = rootView.findViewById(id);
      if (rvNotePic == null) {
        break missingId;
      }

      id = R.id.rv_send_pic;
      RecyclerView rvSendPic = rootView.findViewById(id);
      if (rvSendPic == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_append_note;
      TextView tvAppendNote = rootView.findViewById(id);
      if (tvAppendNote == null) {
        break missingId;
      }

      id = R.id.tv_copy_trade_no;
      TextView tvCopyTradeNo = rootView.findViewById(id);
      if (tvCopyTradeNo == null) {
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

      id = R.id.tv_name_tel;
      TextView tvNameTel = rootView.findViewById(id);
      if (tvNameTel == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_order_content;
      TextView tvOrderContent = rootView.findViewById(id);
      if (tvOrderContent == null) {
        break missingId;
      }

      id = R.id.tv_order_from_mark;
      TextView tvOrderFromMark = rootView.findViewById(id);
      if (tvOrderFromMark == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = rootView.findViewById(id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = rootView.findViewById(id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_predict_price;
      TextView tvPredictPrice = rootView.findViewById(id);
      if (tvPredictPrice == null) {
        break missingId;
      }

      id = R.id.tv_prepaid_service_fee;
      TextView tvPrepaidServiceFee = rootView.findViewById(id);
      if (tvPrepaidServiceFee == null) {
        break missingId;
      }

      id = R.id.tv_receive_code;
      TextView tvReceiveCode = rootView.findViewById(id);
      if (tvReceiveCode == null) {
        break missingId;
      }

      id = R.id.tv_send_time_desc;
      TextView tvSendTimeDesc = rootView.findViewById(id);
      if (tvSendTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_send_time_title;
      TextView tvSendTimeTitle = rootView.findViewById(id);
      if (tvSendTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_special;
      TextView tvSpecial = rootView.findViewById(id);
      if (tvSpecial == null) {
        break missingId;
      }

      id = R.id.tv_special_transport;
      TextView tvSpecialTransport = rootView.findViewById(id);
      if (tvSpecialTransport == null) {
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

      id = R.id.tv_trade_no;
      TextView tvTradeNo = rootView.findViewById(id);
      if (tvTradeNo == null) {
        break missingId;
      }

      // Last lookup; once it passes, all 74 views are known to be present and the constructor call
      // below is reached.
      id = R.id.tv_universal_help_info;
      TextView tvUniversalHelpInfo = rootView.findViewById(id);
      if (tvUniversalHelpInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new OrderDetailActivityBinding((LinearLayout) rootView, btnAbnormalPay, btnAppeal,
          btnBack, cvAbnormal, cvAddressInfoType12, cvAddressInfoType4, ivCourierInfo, ivGet,
          llAbnormalPay, llAddNote, llAddTips, llAppendNote, llCancelOrder, llComment,
          llContactCourier, llContent, llDealTpOrder, llDistance, llGoodsInfo, llHelpPay,
          llNeedPayAbnormal, llNote, llOrderContent, llOrderFromMark, llOrderNo, llPaySelf,
          llPositionCourier, llPredictPrice, llPredictPriceTips, llPrepaidServiceFee,
          llPrepaidServiceFeeTips, llPrint, llReceiveCode, llSendPic, llSpecial, llSpecialTransport,
          llStatus, llStatusDesc, llTip, llUniversalHelpInfo, rvAbnormalInfo, rvAppendNotePic,
          rvNotePic, rvSendPic, tvAddress, tvAppendNote, tvCopyTradeNo, tvCustomerAddress,
          tvCustomerNameTel, tvDistance, tvGetAddress, tvGetNameTel, tvGoodsInfo, tvNameTel, tvNote,
          tvOrderContent, tvOrderFromMark, tvOrderNo, tvOrderPrice, tvPayStatus, tvPayType,
          tvPredictPrice, tvPrepaidServiceFee, tvReceiveCode, tvSendTimeDesc, tvSendTimeTitle,
          tvSpecial, tvSpecialTransport, tvStatus, tvStatusDesc, tvTip, tvTitle, tvTradeNo,
          tvUniversalHelpInfo);
    }
    // getResourceName returns the full name in the form package:type/entry, so for the worked case
    // above the message ends in ":id/rv_note_pic", which names the entry in the layout directly.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is partly built, since the constructor was never called; callers that catch
    // NullPointerException here cannot tell it from any other null dereference by type alone, only
    // by this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
