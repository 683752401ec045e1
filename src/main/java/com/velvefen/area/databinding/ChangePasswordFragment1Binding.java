/*
 * Gives typed access to the send-code button and the phone text view of the
 * change_password_fragment1 layout. inflate creates the tree under an optional parent and
 * delegates to bind. bind resolves both ids in a fixed order and throws, naming the first one it
 * cannot find.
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

public final class ChangePasswordFragment1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSendCode;

  @NonNull
  public final TextView tvTel;

  private ChangePasswordFragment1Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSendCode, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.change_password_fragment1, parent, false);
    // With attachToParent true, parent must be non-null because it is dereferenced to add the
    // view; the one-argument overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordFragment1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send_code;
      MaterialButton btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type fails here with
      // ClassCastException even after both lookups succeed.
      return new ChangePasswordFragment1Binding((LinearLayout) rootView, btnSendCode, tvTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
