/*
 * Wraps the views of the send_order_fragment layout, whose root is a RelativeLayout, in one object
 * with a final field for each of 23 looked-up views, so callers reach the map, address rows,
 * notice card and popup without their own lookups. Either inflate overload creates the layout and
 * hands its root to bind, which searches for each required ID in alphabetical order and builds the
 * instance only when all of them are found. The first ID that finds nothing ends the search and
 * becomes a NullPointerException naming that resource, so no instance is ever built with a null
 * field.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvefen.area.R;
import com.velvefen.area.view.MarqueeTextView;

public final class SendOrderFragmentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts whatever view it receives to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnCustomerCommon;

  @NonNull
  public final MaterialButton btnGetCommon;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final MaterialCardView cvNotice;

  @NonNull
  public final Space empty;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivGet;

  @NonNull
  public final ImageView ivGetInfoPopupClose;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llGet;

  @NonNull
  public final LinearLayout llGetInfoPopup;

  /**
   * Typed RelativeLayout in spite of its name; bind assigns the lookup for ID ll_wait_pay to this
   * type, so that element must be a RelativeLayout or the assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llWaitPay;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageButton myLocation;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerNameTel;

  @NonNull
  public final TextView tvGetAddress;

  @NonNull
  public final TextView tvGetInfoPopup;

  @NonNull
  public final TextView tvGetNameTel;

  @NonNull
  public final MarqueeTextView tvNotice;

  @NonNull
  public final TextView tvWaitPay;

  /**
   * Kept as a plain View, so any kind of view with ID view_line satisfies bind.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which passes each argument after its own non-null
   * check; the constructor just stores them.
   */
  private SendOrderFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCustomerCommon, @NonNull MaterialButton btnGetCommon,
      @NonNull ConstraintLayout clAddress, @NonNull MaterialCardView cvNotice, @NonNull Space empty,
      @NonNull ImageView ivCustomer, @NonNull ImageView ivGet,
      @NonNull ImageView ivGetInfoPopupClose, @NonNull LinearLayout llBar,
      @NonNull LinearLayout llCustomer, @NonNull LinearLayout llGet,
      @NonNull LinearLayout llGetInfoPopup, @NonNull RelativeLayout llWaitPay,
      @NonNull MapView mapView, @NonNull ImageButton myLocation,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerNameTel,
      @NonNull TextView tvGetAddress, @NonNull TextView tvGetInfoPopup,
      @NonNull TextView tvGetNameTel, @NonNull MarqueeTextView tvNotice,
      @NonNull TextView tvWaitPay, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnCustomerCommon = btnCustomerCommon;
    this.btnGetCommon = btnGetCommon;
    this.clAddress = clAddress;
    this.cvNotice = cvNotice;
    this.empty = empty;
    this.ivCustomer = ivCustomer;
    this.ivGet = ivGet;
    this.ivGetInfoPopupClose = ivGetInfoPopupClose;
    this.llBar = llBar;
    this.llCustomer = llCustomer;
    this.llGet = llGet;
    this.llGetInfoPopup = llGetInfoPopup;
    this.llWaitPay = llWaitPay;
    this.mapView = mapView;
    this.myLocation = myLocation;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerNameTel = tvCustomerNameTel;
    this.tvGetAddress = tvGetAddress;
    this.tvGetInfoPopup = tvGetInfoPopup;
    this.tvGetNameTel = tvGetNameTel;
    this.tvNotice = tvNotice;
    this.tvWaitPay = tvWaitPay;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to be resolved
    // against and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: the parent only supplies layout parameters,
    // and the view is added separately below so bind receives the layout's own root rather than
    // the parent, which LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.send_order_fragment, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException, so a parent is required whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendOrderFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block past the constructor call; at that point
    // id still holds the ID whose lookup just failed.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing the error names the
      // earliest, for example btn_customer_common before map_view.
      id = R.id.btn_customer_common;
      MaterialButton btnCustomerCommon = rootView.findViewById(id);
      if (btnCustomerCommon == null) {
        break missingId;
      }

      id = R.id.btn_get_common;
      MaterialButton btnGetCommon = rootView.findViewById(id);
      if (btnGetCommon == null) {
        break missingId;
      }

      id = R.id.cl_address;
      ConstraintLayout clAddress = rootView.findViewById(id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cv_notice;
      MaterialCardView cvNotice = rootView.findViewById(id);
      if (cvNotice == null) {
        break missingId;
      }

      id = R.id.empty;
      Space empty = rootView.findViewById(id);
      if (empty == null) {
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

      id = R.id.iv_get_info_popup_close;
      ImageView ivGetInfoPopupClose = rootView.findViewById(id);
      if (ivGetInfoPopupClose == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      LinearLayout llBar = rootView.findViewById(id);
      if (llBar == null) {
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

      id = R.id.ll_get_info_popup;
      LinearLayout llGetInfoPopup = rootView.findViewById(id);
      if (llGetInfoPopup == null) {
        break missingId;
      }

      id = R.id.ll_wait_pay;
      RelativeLayout llWaitPay = rootView.findViewById(id);
      if (llWaitPay == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.my_location;
      ImageButton myLocation = rootView.findViewById(id);
      if (myLocation == null) {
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

      id = R.id.tv_get_info_popup;
      TextView tvGetInfoPopup = rootView.findViewById(id);
      if (tvGetInfoPopup == null) {
        break missingId;
      }

      id = R.id.tv_get_name_tel;
      TextView tvGetNameTel = rootView.findViewById(id);
      if (tvGetNameTel == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      MarqueeTextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_wait_pay;
      TextView tvWaitPay = rootView.findViewById(id);
      if (tvWaitPay == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the RelativeLayout cast can still throw
      // ClassCastException if the view passed in is a different type.
      return new SendOrderFragmentBinding((RelativeLayout) rootView, btnCustomerCommon,
          btnGetCommon, clAddress, cvNotice, empty, ivCustomer, ivGet, ivGetInfoPopupClose, llBar,
          llCustomer, llGet, llGetInfoPopup, llWaitPay, mapView, myLocation, tvCustomerAddress,
          tvCustomerNameTel, tvGetAddress, tvGetInfoPopup, tvGetNameTel, tvNotice, tvWaitPay,
          viewLine);
    }
    // Turns the numeric ID into its full resource name so the message names the layout entry, for
    // example "com.velvefen.area:id/map_view".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here at binding time instead of as a null field that would fail
    // later at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
