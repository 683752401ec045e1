/*
 * Binds the payment_detail_item layout, whose root is a CardView holding two image views and four
 * text views. The two inflate methods build the view tree and then call bind. bind can also be
 * given a tree inflated elsewhere, as long as its root is a CardView. bind checks each child in a
 * fixed order and stops at the first missing one, throwing a NullPointerException with that id's
 * resource name. A returned binding therefore holds all six children.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class PaymentDetailItemBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns it without a cast by the caller.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivGet;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerNameTel;

  @NonNull
  public final TextView tvGetAddress;

  @NonNull
  public final TextView tvGetNameTel;

  private PaymentDetailItemBinding(@NonNull CardView rootView, @NonNull ImageView ivCustomer,
      @NonNull ImageView ivGet, @NonNull TextView tvCustomerAddress,
      @NonNull TextView tvCustomerNameTel, @NonNull TextView tvGetAddress,
      @NonNull TextView tvGetNameTel) {
    this.rootView = rootView;
    this.ivCustomer = ivCustomer;
    this.ivGet = ivGet;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerNameTel = tvCustomerNameTel;
    this.tvGetAddress = tvGetAddress;
    this.tvGetNameTel = tvGetNameTel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the card's layout_ attributes are then not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToParent false, the card gets LayoutParams built for that
    // parent but is not added to it. This is the form a container that adds its children itself
    // needs.
    View root = inflater.inflate(R.layout.payment_detail_item, parent, false);
    if (attachToParent) {
      // Adds the card only after inflation, so the inflater still returns the card rather than the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order is iv_customer, iv_get, then the four text views. If, say, both iv_get
      // and tv_get_address are absent, the error names iv_get.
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

      // The cast throws ClassCastException if the root passed to bind is not a CardView.
      return new PaymentDetailItemBinding((CardView) rootView, ivCustomer, ivGet, tvCustomerAddress,
          tvCustomerNameTel, tvGetAddress, tvGetNameTel);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
