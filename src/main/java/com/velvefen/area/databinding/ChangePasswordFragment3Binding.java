/*
 * Holds typed references to the confirm button and the Material password text input in the
 * change_password_fragment3 layout. The inflate overloads build the tree and pass its root to
 * bind, which must find both ids before the binding can exist.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velvefen.area.R;

public final class ChangePasswordFragment3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextInputEditText etPassword;

  private ChangePasswordFragment3Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull TextInputEditText etPassword) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordFragment3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordFragment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can compute layout params. Attaching is left to the
    // next step so that the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.change_password_fragment3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordFragment3Binding bind(@NonNull View rootView) {
    int id;
    // If btn_confirm is missing, the block is left before et_password is searched. The error then
    // reports btn_confirm, because id was assigned just before the failed lookup.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      return new ChangePasswordFragment3Binding((LinearLayout) rootView, btnConfirm, etPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
