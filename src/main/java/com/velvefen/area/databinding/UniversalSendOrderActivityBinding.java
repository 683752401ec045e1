/*
 * Gives the send-order screen typed, final references to every required view in its layout, plus a
 * nested binding for the included header. Callers get an instance through one of the inflate
 * overloads, which build the view tree and hand its root to bind, or they call bind directly on a
 * tree built elsewhere. bind looks up each child by resource ID in a fixed order. It either passes
 * all of them to the private constructor or throws on the first one that is absent. Once built,
 * the object never changes, so a held reference stays tied to that one view tree.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.velvefen.area.R;

public final class UniversalSendOrderActivityBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose narrowed return type lets callers use it
   * as a LinearLayout without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnPayFeeDetail;

  @NonNull
  public final MaterialCheckBox cbAgreement;

  @NonNull
  public final MaterialCheckBox cbSpecial;

  @NonNull
  public final EditText etOrderContent;

  @NonNull
  public final LinearLayout llAddressInfo;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final LinearLayout llPrepaidServiceFee;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llReverse;

  @NonNull
  public final LinearLayout llSendTime;

  @NonNull
  public final LinearLayout llSpecial;

  /**
   * Holds a binding object rather than a raw view: bind finds the header's root by R.id.rl_head
   * and wraps it with HeadBarLayoutBinding.bind, so the header's children are reached through this
   * field.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final SpinKitView sendOrderLoading;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBestCoupon;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvNameTel;

  @NonNull
  public final TextView tvNoPrice;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPrepaidServiceFee;

  @NonNull
  public final TextView tvPriceNow;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvReverseAccount;

  @NonNull
  public final TextView tvSendOrder;

  @NonNull
  public final TextView tvSendTime;

  /**
   * Private so that every instance comes out of bind, which has already null-checked each
   * argument; the constructor itself only stores the references and checks nothing.
   */
  private UniversalSendOrderActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnPayFeeDetail, @NonNull MaterialCheckBox cbAgreement,
      @NonNull MaterialCheckBox cbSpecial, @NonNull EditText etOrderContent,
      @NonNull LinearLayout llAddressInfo, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llPayType, @NonNull LinearLayout llPrepaidServiceFee,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llReverse,
      @NonNull LinearLayout llSendTime, @NonNull LinearLayout llSpecial,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull SpinKitView sendOrderLoading,
      @NonNull TextView tvAddress, @NonNull TextView tvAgreement, @NonNull TextView tvBestCoupon,
      @NonNull TextView tvCoupon, @NonNull TextView tvNameTel, @NonNull TextView tvNoPrice,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPayType,
      @NonNull TextView tvPrepaidServiceFee, @NonNull TextView tvPriceNow,
      @NonNull TextView tvRecharge, @NonNull TextView tvReverseAccount,
      @NonNull TextView tvSendOrder, @NonNull TextView tvSendTime) {
    this.rootView = rootView;
    this.btnPayFeeDetail = btnPayFeeDetail;
    this.cbAgreement = cbAgreement;
    this.cbSpecial = cbSpecial;
    this.etOrderContent = etOrderContent;
    this.llAddressInfo = llAddressInfo;
    this.llAgreement = llAgreement;
    this.llBottomBar = llBottomBar;
    this.llCoupon = llCoupon;
    this.llPayType = llPayType;
    this.llPrepaidServiceFee = llPrepaidServiceFee;
    this.llPrice = llPrice;
    this.llReverse = llReverse;
    this.llSendTime = llSendTime;
    this.llSpecial = llSpecial;
    this.rlHead = rlHead;
    this.sendOrderLoading = sendOrderLoading;
    this.tvAddress = tvAddress;
    this.tvAgreement = tvAgreement;
    this.tvBestCoupon = tvBestCoupon;
    this.tvCoupon = tvCoupon;
    this.tvNameTel = tvNameTel;
    this.tvNoPrice = tvNoPrice;
    this.tvOldPrice = tvOldPrice;
    this.tvPayType = tvPayType;
    this.tvPrepaidServiceFee = tvPrepaidServiceFee;
    this.tvPriceNow = tvPriceNow;
    this.tvRecharge = tvRecharge;
    this.tvReverseAccount = tvReverseAccount;
    this.tvSendOrder = tvSendOrder;
    this.tvSendTime = tvSendTime;
  }

  /**
   * Returns the same view that was passed to the constructor on every call; it is the root handed
   * to bind, not a child found by ID.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; placing getRoot on screen, for example with setContentView, is left to the caller.
   */
  @NonNull
  public static UniversalSendOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used by the inflater only to build layout params for the root, and
   * attaching happens separately below. If attachToParent is true, parent must be non-null,
   * because addView is then called on it.
   */
  @NonNull
  public static UniversalSendOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // the parent, and that root is what bind needs as its starting point.
    View root = inflater.inflate(R.layout.universal_send_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given root and all its descendants, so each child may sit at any
   * depth. The root must be a LinearLayout, or the cast in the final return throws
   * ClassCastException. Each found view must also match its declared type, or the assignment
   * throws.
   */
  @NonNull
  public static UniversalSendOrderActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below with id still
    // holding the failing ID, instead of repeating the throw for each view.
    missingId: {
      // id is reassigned before each lookup, and that value names the view in the error. For
      // example, if btn_pay_fee_detail is found but cb_agreement is absent, the second check
      // breaks with id equal to R.id.cb_agreement, and no later lookup runs.
      id = R.id.btn_pay_fee_detail;
      ImageButton btnPayFeeDetail = rootView.findViewById(id);
      if (btnPayFeeDetail == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      MaterialCheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.cb_special;
      MaterialCheckBox cbSpecial = rootView.findViewById(id);
      if (cbSpecial == null) {
        break missingId;
      }

      id = R.id.et_order_content;
      EditText etOrderContent = rootView.findViewById(id);
      if (etOrderContent == null) {
        break missingId;
      }

      id = R.id.ll_address_info;
      LinearLayout llAddressInfo = rootView.findViewById(id);
      if (llAddressInfo == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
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

      id = R.id.ll_pay_type;
      LinearLayout llPayType = rootView.findViewById(id);
      if (llPayType == null) {
        break missingId;
      }

      id = R.id.ll_prepaid_service_fee;
      LinearLayout llPrepaidServiceFee = rootView.findViewById(id);
      if (llPrepaidServiceFee == null) {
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

      id = R.id.rl_head;
      // Looked up as a plain View because only the header binding is stored; the null check still
      // runs first, so a missing header is reported by its own ID.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Wrapping runs only after the null check, so HeadBarLayoutBinding.bind is never handed a
      // null root, and its result takes the raw view's place in the constructor call.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.send_order_loading;
      SpinKitView sendOrderLoading = rootView.findViewById(id);
      if (sendOrderLoading == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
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

      id = R.id.tv_name_tel;
      TextView tvNameTel = rootView.findViewById(id);
      if (tvNameTel == null) {
        break missingId;
      }

      id = R.id.tv_no_price;
      TextView tvNoPrice = rootView.findViewById(id);
      if (tvNoPrice == null) {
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

      id = R.id.tv_prepaid_service_fee;
      TextView tvPrepaidServiceFee = rootView.findViewById(id);
      if (tvPrepaidServiceFee == null) {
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

      id = R.id.tv_send_order;
      TextView tvSendOrder = rootView.findViewById(id);
      if (tvSendOrder == null) {
        break missingId;
      }

      id = R.id.tv_send_time;
      TextView tvSendTime = rootView.findViewById(id);
      if (tvSendTime == null) {
        break missingId;
      }

      // Reached only when all 30 lookups found a view. The argument order must match the
      // constructor's parameters: many neighbours share a type, so a swap would still compile but
      // bind the wrong views.
      return new UniversalSendOrderActivityBinding((LinearLayout) rootView, btnPayFeeDetail,
          cbAgreement, cbSpecial, etOrderContent, llAddressInfo, llAgreement, llBottomBar,
          llCoupon, llPayType, llPrepaidServiceFee, llPrice, llReverse, llSendTime, llSpecial,
          binding_rlHead, sendOrderLoading, tvAddress, tvAgreement, tvBestCoupon, tvCoupon,
          tvNameTel, tvNoPrice, tvOldPrice, tvPayType, tvPrepaidServiceFee, tvPriceNow,
          tvRecharge, tvReverseAccount, tvSendOrder, tvSendTime);
    }
    // Runs only after a break. getResourceName turns the numeric ID into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly filled binding ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
