/*
 * Holds the views of register_fragment1 under a LinearLayout root: a MaterialButton, a
 * MaterialCheckBox, two TextInputEditText fields and three TextViews. inflate produces the tree
 * and calls bind. bind resolves each view by id in a fixed order and passes them to the private
 * constructor. If any view is absent, bind throws a NullPointerException naming it, so a binding
 * is never returned with a view missing.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.velvefen.area.R;

public final class RegisterFragment1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialCheckBox cbAgreement;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etTel;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSendCode;

  private RegisterFragment1Binding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnNext,
      @NonNull MaterialCheckBox cbAgreement, @NonNull TextInputEditText etCode,
      @NonNull TextInputEditText etTel, @NonNull TextView tvAgreement, @NonNull TextView tvError,
      @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbAgreement = cbAgreement;
    this.etCode = etCode;
    this.etTel = etTel;
    this.tvAgreement = tvAgreement;
    this.tvError = tvError;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the inflated root, not the parent, must reach bind,
    // so attaching is done in the next step.
    View root = inflater.inflate(R.layout.register_fragment1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFragment1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups go btn_next, cb_agreement, et_code, et_tel, tv_agreement, tv_error, tv_send_code. If
    // et_code and tv_error were both missing, the message would name et_code.
    missingId: {
      id = R.id.btn_next;
      MaterialButton btnNext = rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      MaterialCheckBox cbAgreement = rootView.findViewById(R.id.cb_agreement);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.et_code;
      // etCode and etTel are both TextInputEditText, so swapping their R.id values would cross the
      // two fields silently rather than fail.
      TextInputEditText etCode = rootView.findViewById(R.id.et_code);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_tel;
      TextInputEditText etTel = rootView.findViewById(R.id.et_tel);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(R.id.tv_agreement);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(R.id.tv_error);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = rootView.findViewById(R.id.tv_send_code);
      if (tvSendCode == null) {
        break missingId;
      }

      // Argument order must match the constructor's. The two TextInputEditText and three TextView
      // arguments share types, so a swap still compiles.
      return new RegisterFragment1Binding((LinearLayout) rootView, btnNext, cbAgreement, etCode,
          etTel, tvAgreement, tvError, tvSendCode);
    }
    // id is always the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
