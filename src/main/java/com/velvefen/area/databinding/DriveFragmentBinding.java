/*
 * Binds the views of the drive_fragment layout into one object, so callers reach each view through
 * a typed final field instead of repeating lookups. Control enters through either inflate
 * overload, which builds the view tree from R.layout.drive_fragment and passes its root to bind.
 * Callers can also use bind directly when the tree already exists. bind looks up all forty-three
 * child IDs in a fixed order, casts each to its declared type and hands them to the private
 * constructor, so a returned binding never holds a null field. If any ID is absent, no binding is
 * made and a NullPointerException naming that ID is thrown.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvefen.area.R;
import com.velvefen.area.view.FlycoTabLayout.SegmentTabLayout;
import com.velvefen.area.view.MarqueeTextView;

/**
 * The constructor is private, so an instance comes only from the static factories. Every field is
 * final and set once, so the binding keeps the views that were found when bind ran and does not
 * track views added or replaced in the tree later.
 */
public final class DriveFragmentBinding implements ViewBinding {
  /**
   * The layout's top-level view, the same object passed to bind, exposed through getRoot. bind
   * casts it to RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnCreateMultiOrder;

  @NonNull
  public final MaterialButton btnCreateNormalOrder;

  @NonNull
  public final MaterialCardView cardAddress;

  @NonNull
  public final MaterialCardView cvNotice;

  @NonNull
  public final LinearLayout llBusiness;

  @NonNull
  public final LinearLayout llMulti;

  @NonNull
  public final LinearLayout llMultiButtonState;

  @NonNull
  public final LinearLayout llMultiButtonStateInputFriendContactDetail;

  @NonNull
  public final LinearLayout llMultiButtonStateSelectDriverNum;

  @NonNull
  public final LinearLayout llMultiButtonStateSelectPayWay;

  @NonNull
  public final LinearLayout llMultiGet;

  @NonNull
  public final LinearLayout llMultiSelectDriverNum;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final LinearLayout llNormalButtonState;

  @NonNull
  public final LinearLayout llNormalCoupon;

  @NonNull
  public final LinearLayout llNormalCustomer;

  @NonNull
  public final LinearLayout llNormalGet;

  @NonNull
  public final LinearLayout llNormalInputFriendContactDetail;

  @NonNull
  public final LinearLayout llNormalPayFee;

  @NonNull
  public final LinearLayout llNormalPayWay;

  @NonNull
  public final LinearLayout llPreTime;

  @NonNull
  public final RelativeLayout llWaitPay;

  /**
   * This class calls no lifecycle method on the AMap MapView. Any onCreate, onResume, onPause or
   * onDestroy forwarding the map needs falls to whoever owns the binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageButton myLocation;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final TextView tvMultiButtonStateDriverNum;

  @NonNull
  public final TextView tvMultiButtonStateGet;

  @NonNull
  public final TextView tvMultiButtonStateInputFriendContactDetail;

  @NonNull
  public final TextView tvMultiButtonStatePayWay;

  @NonNull
  public final TextView tvMultiCancel;

  @NonNull
  public final TextView tvMultiGet;

  @NonNull
  public final TextView tvNormalButtonPreTime;

  @NonNull
  public final TextView tvNormalCancel;

  @NonNull
  public final TextView tvNormalCoupon;

  @NonNull
  public final TextView tvNormalCustomer;

  @NonNull
  public final TextView tvNormalGet;

  @NonNull
  public final TextView tvNormalInputFriendContactDetail;

  @NonNull
  public final TextView tvNormalNoCoupon;

  @NonNull
  public final TextView tvNormalPayFee;

  @NonNull
  public final TextView tvNormalPayWay;

  @NonNull
  public final MarqueeTextView tvNotice;

  @NonNull
  public final TextView tvPreTime;

  @NonNull
  public final TextView tvWaitPay;

  private DriveFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCreateMultiOrder, @NonNull MaterialButton btnCreateNormalOrder,
      @NonNull MaterialCardView cardAddress, @NonNull MaterialCardView cvNotice,
      @NonNull LinearLayout llBusiness, @NonNull LinearLayout llMulti,
      @NonNull LinearLayout llMultiButtonState,
      @NonNull LinearLayout llMultiButtonStateInputFriendContactDetail,
      @NonNull LinearLayout llMultiButtonStateSelectDriverNum,
      @NonNull LinearLayout llMultiButtonStateSelectPayWay, @NonNull LinearLayout llMultiGet,
      @NonNull LinearLayout llMultiSelectDriverNum, @NonNull LinearLayout llNormal,
      @NonNull LinearLayout llNormalButtonState, @NonNull LinearLayout llNormalCoupon,
      @NonNull LinearLayout llNormalCustomer, @NonNull LinearLayout llNormalGet,
      @NonNull LinearLayout llNormalInputFriendContactDetail,
      @NonNull LinearLayout llNormalPayFee, @NonNull LinearLayout llNormalPayWay,
      @NonNull LinearLayout llPreTime, @NonNull RelativeLayout llWaitPay,
      @NonNull MapView mapView, @NonNull ImageButton myLocation, @NonNull SegmentTabLayout tabLayout,
      @NonNull TextView tvMultiButtonStateDriverNum, @NonNull TextView tvMultiButtonStateGet,
      @NonNull TextView tvMultiButtonStateInputFriendContactDetail,
      @NonNull TextView tvMultiButtonStatePayWay, @NonNull TextView tvMultiCancel,
      @NonNull TextView tvMultiGet, @NonNull TextView tvNormalButtonPreTime,
      @NonNull TextView tvNormalCancel, @NonNull TextView tvNormalCoupon,
      @NonNull TextView tvNormalCustomer, @NonNull TextView tvNormalGet,
      @NonNull TextView tvNormalInputFriendContactDetail, @NonNull TextView tvNormalNoCoupon,
      @NonNull TextView tvNormalPayFee, @NonNull TextView tvNormalPayWay,
      @NonNull MarqueeTextView tvNotice, @NonNull TextView tvPreTime, @NonNull TextView tvWaitPay) {
    this.rootView = rootView;
    this.btnCreateMultiOrder = btnCreateMultiOrder;
    this.btnCreateNormalOrder = btnCreateNormalOrder;
    this.cardAddress = cardAddress;
    this.cvNotice = cvNotice;
    this.llBusiness = llBusiness;
    this.llMulti = llMulti;
    this.llMultiButtonState = llMultiButtonState;
    this.llMultiButtonStateInputFriendContactDetail = llMultiButtonStateInputFriendContactDetail;
    this.llMultiButtonStateSelectDriverNum = llMultiButtonStateSelectDriverNum;
    this.llMultiButtonStateSelectPayWay = llMultiButtonStateSelectPayWay;
    this.llMultiGet = llMultiGet;
    this.llMultiSelectDriverNum = llMultiSelectDriverNum;
    this.llNormal = llNormal;
    this.llNormalButtonState = llNormalButtonState;
    this.llNormalCoupon = llNormalCoupon;
    this.llNormalCustomer = llNormalCustomer;
    this.llNormalGet = llNormalGet;
    this.llNormalInputFriendContactDetail = llNormalInputFriendContactDetail;
    this.llNormalPayFee = llNormalPayFee;
    this.llNormalPayWay = llNormalPayWay;
    this.llPreTime = llPreTime;
    this.llWaitPay = llWaitPay;
    this.mapView = mapView;
    this.myLocation = myLocation;
    this.tabLayout = tabLayout;
    this.tvMultiButtonStateDriverNum = tvMultiButtonStateDriverNum;
    this.tvMultiButtonStateGet = tvMultiButtonStateGet;
    this.tvMultiButtonStateInputFriendContactDetail = tvMultiButtonStateInputFriendContactDetail;
    this.tvMultiButtonStatePayWay = tvMultiButtonStatePayWay;
    this.tvMultiCancel = tvMultiCancel;
    this.tvMultiGet = tvMultiGet;
    this.tvNormalButtonPreTime = tvNormalButtonPreTime;
    this.tvNormalCancel = tvNormalCancel;
    this.tvNormalCoupon = tvNormalCoupon;
    this.tvNormalCustomer = tvNormalCustomer;
    this.tvNormalGet = tvNormalGet;
    this.tvNormalInputFriendContactDetail = tvNormalInputFriendContactDetail;
    this.tvNormalNoCoupon = tvNormalNoCoupon;
    this.tvNormalPayFee = tvNormalPayFee;
    this.tvNormalPayWay = tvNormalPayWay;
    this.tvNotice = tvNotice;
    this.tvPreTime = tvPreTime;
    this.tvWaitPay = tvWaitPay;
  }

  /**
   * Returns the stored root without any lookup, so every call yields the same instance.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment. Without a parent,
   * LayoutInflater cannot turn the root's layout_ attributes into LayoutParams, so the root gets
   * none until it is added somewhere.
   */
  @NonNull
  public static DriveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachment is requested. The parent is still
    // passed so LayoutInflater can build matching LayoutParams, and the returned value is the
    // layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.drive_fragment, parent, false);
    // Attachment is done by hand instead, so parent must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same tree whether or not it was attached. When attached, the view is already
    // in the parent before bind can throw for a missing child.
    return bind(root);
  }

  /**
   * Usable on its own for a tree inflated elsewhere. rootView must be the drive_fragment root, a
   * RelativeLayout, since findViewById searches only that view and its descendants.
   */
  @NonNull
  public static DriveFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // The labeled block is a single exit for every failed lookup: a break skips the return and
    // falls to the code after the block, where id still holds the ID that was not found. Only the
    // first missing view in this order is reported, and later ones are never checked.
    missingId: {
      id = R.id.btn_create_multi_order;
      // The cast is checked only at run time, so a view of another type under this ID throws
      // ClassCastException here instead of the missing-view exception. The same holds for every
      // lookup below.
      MaterialButton btnCreateMultiOrder = ((MaterialButton) rootView.findViewById(id));
      if (btnCreateMultiOrder == null) {
        break missingId;
      }

      id = R.id.btn_create_normal_order;
      MaterialButton btnCreateNormalOrder = ((MaterialButton) rootView.findViewById(id));
      if (btnCreateNormalOrder == null) {
        break missingId;
      }

      id = R.id.card_address;
      MaterialCardView cardAddress = ((MaterialCardView) rootView.findViewById(id));
      if (cardAddress == null) {
        break missingId;
      }

      id = R.id.cv_notice;
      MaterialCardView cvNotice = ((MaterialCardView) rootView.findViewById(id));
      if (cvNotice == null) {
        break missingId;
      }

      id = R.id.ll_business;
      LinearLayout llBusiness = ((LinearLayout) rootView.findViewById(id));
      if (llBusiness == null) {
        break missingId;
      }

      id = R.id.ll_multi;
      LinearLayout llMulti = ((LinearLayout) rootView.findViewById(id));
      if (llMulti == null) {
        break missingId;
      }

      id = R.id.ll_multi_button_state;
      LinearLayout llMultiButtonState = ((LinearLayout) rootView.findViewById(id));
      if (llMultiButtonState == null) {
        break missingId;
      }

      id = R.id.ll_multi_button_state_input_friend_contact_detail;
      LinearLayout llMultiButtonStateInputFriendContactDetail = ((LinearLayout) rootView.findViewById(id));
      if (llMultiButtonStateInputFriendContactDetail == null) {
        break missingId;
      }

      id = R.id.ll_multi_button_state_select_driver_num;
      LinearLayout llMultiButtonStateSelectDriverNum = ((LinearLayout) rootView.findViewById(id));
      if (llMultiButtonStateSelectDriverNum == null) {
        break missingId;
      }

      id = R.id.ll_multi_button_state_select_pay_way;
      LinearLayout llMultiButtonStateSelectPayWay = ((LinearLayout) rootView.findViewById(id));
      if (llMultiButtonStateSelectPayWay == null) {
        break missingId;
      }

      id = R.id.ll_multi_get;
      LinearLayout llMultiGet = ((LinearLayout) rootView.findViewById(id));
      if (llMultiGet == null) {
        break missingId;
      }

      id = R.id.ll_multi_select_driver_num;
      LinearLayout llMultiSelectDriverNum = ((LinearLayout) rootView.findViewById(id));
      if (llMultiSelectDriverNum == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      LinearLayout llNormal = ((LinearLayout) rootView.findViewById(id));
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.ll_normal_button_state;
      LinearLayout llNormalButtonState = ((LinearLayout) rootView.findViewById(id));
      if (llNormalButtonState == null) {
        break missingId;
      }

      id = R.id.ll_normal_coupon;
      LinearLayout llNormalCoupon = ((LinearLayout) rootView.findViewById(id));
      if (llNormalCoupon == null) {
        break missingId;
      }

      id = R.id.ll_normal_customer;
      LinearLayout llNormalCustomer = ((LinearLayout) rootView.findViewById(id));
      if (llNormalCustomer == null) {
        break missingId;
      }

      id = R.id.ll_normal_get;
      LinearLayout llNormalGet = ((LinearLayout) rootView.findViewById(id));
      if (llNormalGet == null) {
        break missingId;
      }

      id = R.id.ll_normal_input_friend_contact_detail;
      LinearLayout llNormalInputFriendContactDetail = ((LinearLayout) rootView.findViewById(id));
      if (llNormalInputFriendContactDetail == null) {
        break missingId;
      }

      id = R.id.ll_normal_pay_fee;
      LinearLayout llNormalPayFee = ((LinearLayout) rootView.findViewById(id));
      if (llNormalPayFee == null) {
        break missingId;
      }

      id = R.id.ll_normal_pay_way;
      LinearLayout llNormalPayWay = ((LinearLayout) rootView.findViewById(id));
      if (llNormalPayWay == null) {
        break missingId;
      }

      id = R.id.ll_pre_time;
      LinearLayout llPreTime = ((LinearLayout) rootView.findViewById(id));
      if (llPreTime == null) {
        break missingId;
      }

      // This ID is cast to RelativeLayout, unlike the other ll-prefixed IDs, which are cast to
      // LinearLayout. Changing the view's type in the layout means changing this cast, the field
      // and the constructor parameter together.
      id = R.id.ll_wait_pay;
      RelativeLayout llWaitPay = ((RelativeLayout) rootView.findViewById(id));
      if (llWaitPay == null) {
        break missingId;
      }

      // findViewById searches only this root's subtree, so the map found here is the one inside
      // drive_fragment, even though other layouts use the same ID name.
      id = R.id.map_view;
      MapView mapView = ((MapView) rootView.findViewById(id));
      if (mapView == null) {
        break missingId;
      }

      id = R.id.my_location;
      ImageButton myLocation = ((ImageButton) rootView.findViewById(id));
      if (myLocation == null) {
        break missingId;
      }

      // SegmentTabLayout is a project view class, and the cast succeeds only if the layout
      // declares that class or a subclass under this ID.
      id = R.id.tab_layout;
      SegmentTabLayout tabLayout = ((SegmentTabLayout) rootView.findViewById(id));
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_multi_button_state_driver_num;
      TextView tvMultiButtonStateDriverNum = ((TextView) rootView.findViewById(id));
      if (tvMultiButtonStateDriverNum == null) {
        break missingId;
      }

      id = R.id.tv_multi_button_state_get;
      TextView tvMultiButtonStateGet = ((TextView) rootView.findViewById(id));
      if (tvMultiButtonStateGet == null) {
        break missingId;
      }

      id = R.id.tv_multi_button_state_input_friend_contact_detail;
      TextView tvMultiButtonStateInputFriendContactDetail = ((TextView) rootView.findViewById(id));
      if (tvMultiButtonStateInputFriendContactDetail == null) {
        break missingId;
      }

      id = R.id.tv_multi_button_state_pay_way;
      TextView tvMultiButtonStatePayWay = ((TextView) rootView.findViewById(id));
      if (tvMultiButtonStatePayWay == null) {
        break missingId;
      }

      id = R.id.tv_multi_cancel;
      TextView tvMultiCancel = ((TextView) rootView.findViewById(id));
      if (tvMultiCancel == null) {
        break missingId;
      }

      id = R.id.tv_multi_get;
      TextView tvMultiGet = ((TextView) rootView.findViewById(id));
      if (tvMultiGet == null) {
        break missingId;
      }

      id = R.id.tv_normal_button_pre_time;
      TextView tvNormalButtonPreTime = ((TextView) rootView.findViewById(id));
      if (tvNormalButtonPreTime == null) {
        break missingId;
      }

      id = R.id.tv_normal_cancel;
      TextView tvNormalCancel = ((TextView) rootView.findViewById(id));
      if (tvNormalCancel == null) {
        break missingId;
      }

      id = R.id.tv_normal_coupon;
      TextView tvNormalCoupon = ((TextView) rootView.findViewById(id));
      if (tvNormalCoupon == null) {
        break missingId;
      }

      id = R.id.tv_normal_customer;
      TextView tvNormalCustomer = ((TextView) rootView.findViewById(id));
      if (tvNormalCustomer == null) {
        break missingId;
      }

      id = R.id.tv_normal_get;
      TextView tvNormalGet = ((TextView) rootView.findViewById(id));
      if (tvNormalGet == null) {
        break missingId;
      }

      id = R.id.tv_normal_input_friend_contact_detail;
      TextView tvNormalInputFriendContactDetail = ((TextView) rootView.findViewById(id));
      if (tvNormalInputFriendContactDetail == null) {
        break missingId;
      }

      id = R.id.tv_normal_no_coupon;
      TextView tvNormalNoCoupon = ((TextView) rootView.findViewById(id));
      if (tvNormalNoCoupon == null) {
        break missingId;
      }

      id = R.id.tv_normal_pay_fee;
      TextView tvNormalPayFee = ((TextView) rootView.findViewById(id));
      if (tvNormalPayFee == null) {
        break missingId;
      }

      id = R.id.tv_normal_pay_way;
      TextView tvNormalPayWay = ((TextView) rootView.findViewById(id));
      if (tvNormalPayWay == null) {
        break missingId;
      }

      // Cast to MarqueeTextView rather than plain TextView, so callers get that class's own
      // methods without casting; the layout must declare this ID with that class or a subclass.
      id = R.id.tv_notice;
      MarqueeTextView tvNotice = ((MarqueeTextView) rootView.findViewById(id));
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_pre_time;
      TextView tvPreTime = ((TextView) rootView.findViewById(id));
      if (tvPreTime == null) {
        break missingId;
      }

      id = R.id.tv_wait_pay;
      TextView tvWaitPay = ((TextView) rootView.findViewById(id));
      if (tvWaitPay == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root itself is cast last, so a wrongly typed
      // root is caught only after all child lookups have passed.
      return new DriveFragmentBinding((RelativeLayout) rootView, btnCreateMultiOrder,
          btnCreateNormalOrder, cardAddress, cvNotice, llBusiness, llMulti, llMultiButtonState,
          llMultiButtonStateInputFriendContactDetail, llMultiButtonStateSelectDriverNum,
          llMultiButtonStateSelectPayWay, llMultiGet, llMultiSelectDriverNum, llNormal,
          llNormalButtonState, llNormalCoupon, llNormalCustomer, llNormalGet,
          llNormalInputFriendContactDetail, llNormalPayFee, llNormalPayWay, llPreTime, llWaitPay,
          mapView, myLocation, tabLayout, tvMultiButtonStateDriverNum, tvMultiButtonStateGet,
          tvMultiButtonStateInputFriendContactDetail, tvMultiButtonStatePayWay, tvMultiCancel,
          tvMultiGet, tvNormalButtonPreTime, tvNormalCancel, tvNormalCoupon, tvNormalCustomer,
          tvNormalGet, tvNormalInputFriendContactDetail, tvNormalNoCoupon, tvNormalPayFee,
          tvNormalPayWay, tvNotice, tvPreTime, tvWaitPay);
    }
    // id holds the last ID assigned before the break. For example, if card_address is absent, both
    // buttons are found, id is left as R.id.card_address, and getResourceName yields a name of the
    // form package:id/card_address.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails at bind time with the resource name in the message, rather
    // than later as a bare null dereference at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
