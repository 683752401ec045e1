/*
 * Wraps the payment_offline_record_item layout, exposing only its CardView root. inflate builds
 * the tree and hands it to bind. bind checks the root for null and casts it to CardView, with no
 * child lookups, so a missing-id error cannot occur.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class PaymentOfflineRecordItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private PaymentOfflineRecordItemBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOfflineRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the card is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOfflineRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_offline_record_item, parent, false);
    if (attachToParent) {
      // Adds the card after inflation so the inflater still returns the card itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOfflineRecordItemBinding bind(@NonNull View rootView) {
    // Rejects a null root at run time despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CardView.
    return new PaymentOfflineRecordItemBinding((CardView) rootView);
  }
}
