/*
 * Binds the prepaid_service_fee_dialog layout, exposing a close ImageButton, a MaterialButton and
 * an EditText under a LinearLayout root. Both inflate methods end in bind, which looks up
 * btn_close, btn_confirm and et_price in that order. It builds the binding only when all three are
 * found. Otherwise it throws a NullPointerException with the first missing id's resource name.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class PrepaidServiceFeeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Typed as MaterialButton, so the view under btn_confirm must be that class or a subclass of it.
   */
  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final EditText etPrice;

  private PrepaidServiceFeeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull MaterialButton btnConfirm, @NonNull EditText etPrice) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.etPrice = etPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaidServiceFeeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepaidServiceFeeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from returning parent, so bind gets the layout root.
    View root = inflater.inflate(R.layout.prepaid_service_fee_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidServiceFeeDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      // findViewById takes its return type from this variable. A plain Button under btn_confirm
      // therefore throws ClassCastException here rather than the missing-view error.
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Checked last; if it is absent along with btn_close, the message names btn_close.
      id = R.id.et_price;
      EditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout.
      return new PrepaidServiceFeeDialogBinding((LinearLayout) rootView, btnClose, btnConfirm,
          etPrice);
    }
    // Turns the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
