/*
 * Gives typed access to a card-rooted layout and its ten child views, so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, which resolves every child by ID
 * and either builds an instance or throws an exception naming the first absent ID. Each field is
 * assigned once in the private constructor, so bind is the only way to get an instance.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvefen.area.R;

public final class DriveOrderItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * MaterialCardView rather than plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnComment;

  @NonNull
  public final MaterialButton btnPay;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvGetAddress;

  @NonNull
  public final TextView tvMerchantPayFee;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Private, so every instance comes from bind after all ten lookups have succeeded; none of these
   * arguments is null when it arrives here.
   */
  private DriveOrderItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnComment, @NonNull MaterialButton btnPay,
      @NonNull LinearLayout llBottom, @NonNull TextView tvCustomerAddress,
      @NonNull TextView tvGetAddress, @NonNull TextView tvMerchantPayFee, @NonNull TextView tvPre,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusDesc, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.btnPay = btnPay;
    this.llBottom = llBottom;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvGetAddress = tvGetAddress;
    this.tvMerchantPayFee = tvMerchantPayFee;
    this.tvPre = tvPre;
    this.tvStatus = tvStatus;
    this.tvStatusDesc = tvStatusDesc;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DriveOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching separately lets the parent supply layout params during inflation
    // while keeping the attach step under this method's control.
    View root = inflater.inflate(R.layout.drive_order_item, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected IDs; the root itself must be a
   * MaterialCardView, or the final cast throws ClassCastException.
   */
  @NonNull
  public static DriveOrderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming exactly the view
    // that was absent. For example, if btn_comment and btn_pay resolve but ll_bottom does not, the
    // block exits with id equal to R.id.ll_bottom and the later lookups never run.
    missingId: {
      id = R.id.btn_comment;
      MaterialButton btnComment = rootView.findViewById(id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      MaterialButton btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_customer_address;
      TextView tvCustomerAddress = rootView.findViewById(id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tv_get_address;
      TextView tvGetAddress = rootView.findViewById(id);
      if (tvGetAddress == null) {
        break missingId;
      }

      id = R.id.tv_merchant_pay_fee;
      TextView tvMerchantPayFee = rootView.findViewById(id);
      if (tvMerchantPayFee == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = rootView.findViewById(id);
      if (tvPre == null) {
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

      return new DriveOrderItemBinding((MaterialCardView) rootView, btnComment, btnPay, llBottom,
          tvCustomerAddress, tvGetAddress, tvMerchantPayFee, tvPre, tvStatus, tvStatusDesc,
          tvUpdateTime);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
