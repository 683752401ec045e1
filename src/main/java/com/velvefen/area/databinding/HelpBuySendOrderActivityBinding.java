/*
 * Gives typed access to the views of the help_buy_send_order_activity layout, whose root is a
 * RelativeLayout. A caller gets an instance in one of two ways: inflate builds the view tree and
 * passes its root on, and bind works on a tree that already exists; both routes end in bind. bind
 * looks up each required child by id in a fixed order and calls the private constructor only after
 * every lookup has succeeded, so none of the looked-up views is null. The rl_head child is held as
 * the binding of its own layout rather than as a bare view. All fields are final, so the
 * references stay fixed once bound.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.lujun.androidtagview.TagContainerLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.velvefen.area.R;

/**
 * Public fields are named after the layout ids in camel case (tv_customer_name_tel becomes
 * tvCustomerNameTel), and callers read them directly with no getters.
 */
public final class HelpBuySendOrderActivityBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it with its concrete RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnPayFeeDetail;

  @NonNull
  public final ImageButton btnUploadPhotos;

  @NonNull
  public final MaterialCheckBox cbAgreement;

  @NonNull
  public final MaterialCheckBox cbSpecial;

  @NonNull
  public final EditText etProduct;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llCustomerInfo;

  @NonNull
  public final LinearLayout llEstimatePrice;

  @NonNull
  public final LinearLayout llGetAddress;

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
  public final LinearLayout llTip;

  @NonNull
  public final MaterialRadioButton rbAddress;

  @NonNull
  public final MaterialRadioButton rbNearby;

  @NonNull
  public final RadioGroup rgGetAddress;

  /**
   * Unlike the other fields, this holds the binding object created from the rl_head view rather
   * than the view, so the head bar's own children are reached through it.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SpinKitView sendOrderLoading;

  @NonNull
  public final TagContainerLayout tagLayout;

  @NonNull
  public final TextView tvAgreement;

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
  public final TextView tvEstimatePrice;

  @NonNull
  public final TextView tvGetAddress;

  @NonNull
  public final TextView tvNoPrice;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPriceNow;

  @NonNull
  public final TextView tvProductType;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvReverseAccount;

  @NonNull
  public final TextView tvSendOrder;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvTip;

  /**
   * Takes every view by position, and many share a type (eighteen TextViews, twelve
   * LinearLayouts), so the argument order in bind must match this parameter order exactly;
   * swapping two arguments of the same type would still compile but would wire the wrong views.
   */
  private HelpBuySendOrderActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnPayFeeDetail, @NonNull ImageButton btnUploadPhotos,
      @NonNull MaterialCheckBox cbAgreement, @NonNull MaterialCheckBox cbSpecial,
      @NonNull EditText etProduct, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llCustomerInfo, @NonNull LinearLayout llEstimatePrice,
      @NonNull LinearLayout llGetAddress, @NonNull LinearLayout llPayType,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llReverse,
      @NonNull LinearLayout llSendTime, @NonNull LinearLayout llSpecial,
      @NonNull LinearLayout llTip, @NonNull MaterialRadioButton rbAddress,
      @NonNull MaterialRadioButton rbNearby, @NonNull RadioGroup rgGetAddress,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull RecyclerView rvPhotos,
      @NonNull NestedScrollView scrollView, @NonNull SpinKitView sendOrderLoading,
      @NonNull TagContainerLayout tagLayout, @NonNull TextView tvAgreement,
      @NonNull TextView tvBestCoupon, @NonNull TextView tvCoupon,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerNameTel,
      @NonNull TextView tvDistance, @NonNull TextView tvEstimatePrice,
      @NonNull TextView tvGetAddress, @NonNull TextView tvNoPrice, @NonNull TextView tvOldPrice,
      @NonNull TextView tvPayType, @NonNull TextView tvPriceNow, @NonNull TextView tvProductType,
      @NonNull TextView tvRecharge, @NonNull TextView tvReverseAccount,
      @NonNull TextView tvSendOrder, @NonNull TextView tvSendTime, @NonNull TextView tvTip) {
    // Only stores references; all checking has already happened in bind, the one caller of this
    // private constructor.
    this.rootView = rootView;
    this.btnPayFeeDetail = btnPayFeeDetail;
    this.btnUploadPhotos = btnUploadPhotos;
    this.cbAgreement = cbAgreement;
    this.cbSpecial = cbSpecial;
    this.etProduct = etProduct;
    this.llAgreement = llAgreement;
    this.llBottomBar = llBottomBar;
    this.llCoupon = llCoupon;
    this.llCustomerInfo = llCustomerInfo;
    this.llEstimatePrice = llEstimatePrice;
    this.llGetAddress = llGetAddress;
    this.llPayType = llPayType;
    this.llPrice = llPrice;
    this.llReverse = llReverse;
    this.llSendTime = llSendTime;
    this.llSpecial = llSpecial;
    this.llTip = llTip;
    this.rbAddress = rbAddress;
    this.rbNearby = rbNearby;
    this.rgGetAddress = rgGetAddress;
    this.rlHead = rlHead;
    this.rvPhotos = rvPhotos;
    this.scrollView = scrollView;
    this.sendOrderLoading = sendOrderLoading;
    this.tagLayout = tagLayout;
    this.tvAgreement = tvAgreement;
    this.tvBestCoupon = tvBestCoupon;
    this.tvCoupon = tvCoupon;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerNameTel = tvCustomerNameTel;
    this.tvDistance = tvDistance;
    this.tvEstimatePrice = tvEstimatePrice;
    this.tvGetAddress = tvGetAddress;
    this.tvNoPrice = tvNoPrice;
    this.tvOldPrice = tvOldPrice;
    this.tvPayType = tvPayType;
    this.tvPriceNow = tvPriceNow;
    this.tvProductType = tvProductType;
    this.tvRecharge = tvRecharge;
    this.tvReverseAccount = tvReverseAccount;
    this.tvSendOrder = tvSendOrder;
    this.tvSendTime = tvSendTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBuySendOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a container
    // and is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBuySendOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only so it can build layout params for the root. Attaching
    // is left to addView below because inflating with true would return parent instead of the new
    // root, and bind would then receive the parent rather than this layout's RelativeLayout.
    View root = inflater.inflate(R.layout.help_buy_send_order_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a non-null parent is required, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // The same lookups run whether the tree was inflated here or handed straight to bind by a
    // caller.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout carrying all the required ids, for
   * example one inflated elsewhere; it inflates nothing itself.
   */
  @NonNull
  public static HelpBuySendOrderActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the message below reports.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor call at its end, and
    // control falls through to the throw. Lookups run in declaration order and stop at the first
    // null, so if both cb_special and tv_tip were absent, only cb_special would be named.
    missingId: {
      id = R.id.btn_pay_fee_detail;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id, which is what each check tests.
      ImageButton btnPayFeeDetail = rootView.findViewById(id);
      // Every check follows the same pattern: store the id first, then break on null, so id names
      // the view that failed.
      if (btnPayFeeDetail == null) {
        break missingId;
      }

      id = R.id.btn_upload_photos;
      ImageButton btnUploadPhotos = rootView.findViewById(id);
      if (btnUploadPhotos == null) {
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

      id = R.id.et_product;
      EditText etProduct = rootView.findViewById(id);
      if (etProduct == null) {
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

      id = R.id.ll_customer_info;
      LinearLayout llCustomerInfo = rootView.findViewById(id);
      if (llCustomerInfo == null) {
        break missingId;
      }

      id = R.id.ll_estimate_price;
      LinearLayout llEstimatePrice = rootView.findViewById(id);
      if (llEstimatePrice == null) {
        break missingId;
      }

      id = R.id.ll_get_address;
      LinearLayout llGetAddress = rootView.findViewById(id);
      if (llGetAddress == null) {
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

      id = R.id.ll_tip;
      LinearLayout llTip = rootView.findViewById(id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.rb_address;
      MaterialRadioButton rbAddress = rootView.findViewById(id);
      if (rbAddress == null) {
        break missingId;
      }

      id = R.id.rb_nearby;
      MaterialRadioButton rbNearby = rootView.findViewById(id);
      if (rbNearby == null) {
        break missingId;
      }

      id = R.id.rg_get_address;
      RadioGroup rgGetAddress = rootView.findViewById(id);
      if (rgGetAddress == null) {
        break missingId;
      }

      id = R.id.rl_head;
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // The head bar view is turned into its own binding before the remaining lookups run; if that
      // call throws, the exception leaves this method directly and the missing-id message below is
      // never built.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.rv_photos;
      RecyclerView rvPhotos = rootView.findViewById(id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_order_loading;
      SpinKitView sendOrderLoading = rootView.findViewById(id);
      if (sendOrderLoading == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      TagContainerLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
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

      id = R.id.tv_estimate_price;
      TextView tvEstimatePrice = rootView.findViewById(id);
      if (tvEstimatePrice == null) {
        break missingId;
      }

      id = R.id.tv_get_address;
      TextView tvGetAddress = rootView.findViewById(id);
      if (tvGetAddress == null) {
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

      id = R.id.tv_price_now;
      TextView tvPriceNow = rootView.findViewById(id);
      if (tvPriceNow == null) {
        break missingId;
      }

      id = R.id.tv_product_type;
      TextView tvProductType = rootView.findViewById(id);
      if (tvProductType == null) {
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

      // Last lookup; passing this check means every required id resolved.
      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type would raise
      // ClassCastException here, after all lookups had passed.
      return new HelpBuySendOrderActivityBinding((RelativeLayout) rootView, btnPayFeeDetail,
          btnUploadPhotos, cbAgreement, cbSpecial, etProduct, llAgreement, llBottomBar, llCoupon,
          llCustomerInfo, llEstimatePrice, llGetAddress, llPayType, llPrice, llReverse, llSendTime,
          llSpecial, llTip, rbAddress, rbNearby, rgGetAddress, binding_rlHead, rvPhotos, scrollView,
          sendOrderLoading, tagLayout, tvAgreement, tvBestCoupon, tvCoupon, tvCustomerAddress,
          tvCustomerNameTel, tvDistance, tvEstimatePrice, tvGetAddress, tvNoPrice, tvOldPrice,
          tvPayType, tvPriceNow, tvProductType, tvRecharge, tvReverseAccount, tvSendOrder,
          tvSendTime, tvTip);
    }
    // Turns the numeric id into its full resource name for the message, for example
    // "com.velvefen.area:id/tv_tip" if the tip text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The local missingId shares its name with the block label, which Java keeps in a separate
    // namespace, so the two do not clash. Throwing here means a layout without one of these ids
    // fails at bind time instead of leaving a null field for later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
