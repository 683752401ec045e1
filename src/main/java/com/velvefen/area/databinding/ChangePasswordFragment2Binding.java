/*
 * Binds the seven named views of the change_password_fragment2 layout: a confirm button, the
 * PinView code field and five text views. inflate builds the tree detached, optionally attaches
 * it, and passes it to bind. bind resolves each id in declaration order and stops at the first one
 * that is absent. Every field is final and assigned once in the private constructor, so a binding
 * either holds all seven views or is never created.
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
import com.velvefen.area.R;
import com.velvefen.area.view.PinView.PinView;

public final class ChangePasswordFragment2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * etCode is typed as PinView, so the view under et_code must be of that class, or the assignment
   * from findViewById throws ClassCastException.
   */
  @NonNull
  public final PinView etCode;

  @NonNull
  public final TextView tvCountdownTimer;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNoCode;

  @NonNull
  public final TextView tvReSendCode;

  @NonNull
  public final TextView tvTel;

  private ChangePasswordFragment2Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull PinView etCode,
      @NonNull TextView tvCountdownTimer, @NonNull TextView tvError, @NonNull TextView tvNoCode,
      @NonNull TextView tvReSendCode, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etCode = etCode;
    this.tvCountdownTimer = tvCountdownTimer;
    this.tvError = tvError;
    this.tvNoCode = tvNoCode;
    this.tvReSendCode = tvReSendCode;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.change_password_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordFragment2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields, and the first null breaks out with id still set
    // to it. For example, with tv_error missing the message names tv_error, and tv_no_code,
    // tv_re_send_code and tv_tel are never searched.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_code;
      PinView etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tv_countdown_timer;
      TextView tvCountdownTimer = rootView.findViewById(id);
      if (tvCountdownTimer == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_no_code;
      TextView tvNoCode = rootView.findViewById(id);
      if (tvNoCode == null) {
        break missingId;
      }

      id = R.id.tv_re_send_code;
      TextView tvReSendCode = rootView.findViewById(id);
      if (tvReSendCode == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      return new ChangePasswordFragment2Binding((LinearLayout) rootView, btnConfirm, etCode,
          tvCountdownTimer, tvError, tvNoCode, tvReSendCode, tvTel);
    }
    // getResourceName yields the package:type/entry form of the id. The NullPointerException is
    // raised on purpose here, not by a dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
