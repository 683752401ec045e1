/*
 * Holds typed references to the image_order_activity layout, whose root is a CoordinatorLayout,
 * through 33 public fields: 32 child views and one nested HeadBarLayoutBinding. The child views
 * include two MaterialButtons, an ExpandableLinearLayout, ten LinearLayouts, eleven TextViews, a
 * RecyclerView and a NestedScrollView. The inflate overloads build the tree from
 * R.layout.image_order_activity and pass it to bind. bind finds each child by id in a fixed order
 * and hands the header view to HeadBarLayoutBinding.bind. It builds the object only when every
 * lookup succeeds. The first missing id stops all further lookups and raises NullPointerException,
 * so a partly bound object is never returned.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class ImageOrderActivityBinding implements ViewBinding {
  /**
   * The exact object bind received, cast to CoordinatorLayout. getRoot returns it so the caller
   * can attach the whole layout at once.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnRecharge;

  @NonNull
  public final MaterialButton btnSendOrder;

  /**
   * Type comes from the imported expandablelayout library. bind needs the view under this id to be
   * an ExpandableLinearLayout, since assigning the findViewById result to this type throws
   * ClassCastException for any other class.
   */
  @NonNull
  public final ExpandableLinearLayout expandableLayout;

  @NonNull
  public final FrameLayout flGetCommon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivGet;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llGoodsInfo;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final LinearLayout llReverse;

  @NonNull
  public final LinearLayout llRules;

  @NonNull
  public final LinearLayout llSendTime;

  @NonNull
  public final LinearLayout llSpecialTransport;

  @NonNull
  public final LinearLayout llTakePhoto;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RelativeLayout rlCustomer;

  @NonNull
  public final RelativeLayout rlGet;

  /**
   * A binding rather than a view. The view found under rl_head is passed to
   * HeadBarLayoutBinding.bind, so callers reach the header's children through this object instead
   * of through a raw View.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerNameTel;

  @NonNull
  public final TextView tvGetAddress;

  @NonNull
  public final TextView tvGetNameTel;

  @NonNull
  public final TextView tvGoodsInfo;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvSpecialTransport;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this, after every lookup succeeded, so each field is non-null. Argument order
   * must match the call in bind exactly: many arguments share a type, so a swap would still
   * compile and silently wire the wrong view to a field.
   */
  private ImageOrderActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnRecharge, @NonNull MaterialButton btnSendOrder,
      @NonNull ExpandableLinearLayout expandableLayout, @NonNull FrameLayout flGetCommon,
      @NonNull ImageView ivArrow, @NonNull ImageView ivCustomer, @NonNull ImageView ivGet,
      @NonNull LinearLayout llAlbum, @NonNull LinearLayout llGoodsInfo, @NonNull LinearLayout llNote,
      @NonNull LinearLayout llPayType, @NonNull LinearLayout llReverse,
      @NonNull LinearLayout llRules, @NonNull LinearLayout llSendTime,
      @NonNull LinearLayout llSpecialTransport, @NonNull LinearLayout llTakePhoto,
      @NonNull LinearLayout llTip, @NonNull RelativeLayout rlCustomer,
      @NonNull RelativeLayout rlGet, @NonNull HeadBarLayoutBinding rlHead,
      @NonNull RecyclerView rvPic, @NonNull NestedScrollView scrollView, @NonNull TextView tvBalance,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerNameTel,
      @NonNull TextView tvGetAddress, @NonNull TextView tvGetNameTel,
      @NonNull TextView tvGoodsInfo, @NonNull TextView tvNotes, @NonNull TextView tvPayType,
      @NonNull TextView tvSendTime, @NonNull TextView tvSpecialTransport,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.btnSendOrder = btnSendOrder;
    this.expandableLayout = expandableLayout;
    this.flGetCommon = flGetCommon;
    this.ivArrow = ivArrow;
    this.ivCustomer = ivCustomer;
    this.ivGet = ivGet;
    this.llAlbum = llAlbum;
    this.llGoodsInfo = llGoodsInfo;
    this.llNote = llNote;
    this.llPayType = llPayType;
    this.llReverse = llReverse;
    this.llRules = llRules;
    this.llSendTime = llSendTime;
    this.llSpecialTransport = llSpecialTransport;
    this.llTakePhoto = llTakePhoto;
    this.llTip = llTip;
    this.rlCustomer = rlCustomer;
    this.rlGet = rlGet;
    this.rlHead = rlHead;
    this.rvPic = rvPic;
    this.scrollView = scrollView;
    this.tvBalance = tvBalance;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerNameTel = tvCustomerNameTel;
    this.tvGetAddress = tvGetAddress;
    this.tvGetNameTel = tvGetNameTel;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvNotes = tvNotes;
    this.tvPayType = tvPayType;
    this.tvSendTime = tvSendTime;
    this.tvSpecialTransport = tvSpecialTransport;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The narrowed return type lets callers use CoordinatorLayout methods on the root without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ImageOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved against a container and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to resolve the root's layout params; the root is attached separately
    // below. attachToParent true therefore requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.image_order_activity, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind later throws for a missing id, the root is
      // already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageOrderActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this labeled block to the single throw site. id is set just
    // before each lookup, so at the break it names the view that was not found.
    missingId: {
      // Lookups run in this fixed order. When several ids are missing, only the first one in this
      // order is reported.
      id = R.id.btn_recharge;
      MaterialButton btnRecharge = rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btn_send_order;
      MaterialButton btnSendOrder = rootView.findViewById(id);
      if (btnSendOrder == null) {
        break missingId;
      }

      id = R.id.expandable_layout;
      ExpandableLinearLayout expandableLayout = rootView.findViewById(id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.fl_get_common;
      FrameLayout flGetCommon = rootView.findViewById(id);
      if (flGetCommon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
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

      id = R.id.ll_album;
      LinearLayout llAlbum = rootView.findViewById(id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.ll_goods_info;
      LinearLayout llGoodsInfo = rootView.findViewById(id);
      if (llGoodsInfo == null) {
        break missingId;
      }

      id = R.id.ll_note;
      LinearLayout llNote = rootView.findViewById(id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.ll_pay_type;
      LinearLayout llPayType = rootView.findViewById(id);
      if (llPayType == null) {
        break missingId;
      }

      id = R.id.ll_reverse;
      LinearLayout llReverse = rootView.findViewById(id);
      if (llReverse == null) {
        break missingId;
      }

      id = R.id.ll_rules;
      LinearLayout llRules = rootView.findViewById(id);
      if (llRules == null) {
        break missingId;
      }

      id = R.id.ll_send_time;
      LinearLayout llSendTime = rootView.findViewById(id);
      if (llSendTime == null) {
        break missingId;
      }

      id = R.id.ll_special_transport;
      LinearLayout llSpecialTransport = rootView.findViewById(id);
      if (llSpecialTransport == null) {
        break missingId;
      }

      id = R.id.ll_take_photo;
      LinearLayout llTakePhoto = rootView.findViewById(id);
      if (llTakePhoto == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = rootView.findViewById(id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.rl_customer;
      RelativeLayout rlCustomer = rootView.findViewById(id);
      if (rlCustomer == null) {
        break missingId;
      }

      id = R.id.rl_get;
      RelativeLayout rlGet = rootView.findViewById(id);
      if (rlGet == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Fetched as a plain View, with no widget cast, and passed to HeadBarLayoutBinding.bind on
      // the next line. Any exception from that call propagates out of this method instead of
      // reaching the throw at the end.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      // The remaining lookups run only if the nested header bind returned normally.
      id = R.id.rv_pic;
      RecyclerView rvPic = rootView.findViewById(id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // findViewById searches the whole subtree under rootView, so these ids may sit at any depth,
      // for example inside the scroll view, not only as direct children of the root.
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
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

      id = R.id.tv_goods_info;
      TextView tvGoodsInfo = rootView.findViewById(id);
      if (tvGoodsInfo == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = rootView.findViewById(id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_send_time;
      TextView tvSendTime = rootView.findViewById(id);
      if (tvSendTime == null) {
        break missingId;
      }

      id = R.id.tv_special_transport;
      TextView tvSpecialTransport = rootView.findViewById(id);
      if (tvSpecialTransport == null) {
        break missingId;
      }

      // Last lookup. Worked case: if only tv_tip is absent, every earlier lookup and the header
      // bind succeed, the break leaves id equal to R.id.tv_tip, and the message names that id.
      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout. Binding a view of another class
      // throws ClassCastException here, even though every child was found.
      return new ImageOrderActivityBinding((CoordinatorLayout) rootView, btnRecharge, btnSendOrder,
          expandableLayout, flGetCommon, ivArrow, ivCustomer, ivGet, llAlbum, llGoodsInfo, llNote,
          llPayType, llReverse, llRules, llSendTime, llSpecialTransport, llTakePhoto, llTip,
          rlCustomer, rlGet, binding_rlHead, rvPic, scrollView, tvBalance, tvCustomerAddress,
          tvCustomerNameTel, tvGetAddress, tvGetNameTel, tvGoodsInfo, tvNotes, tvPayType,
          tvSendTime, tvSpecialTransport, tvTip);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
