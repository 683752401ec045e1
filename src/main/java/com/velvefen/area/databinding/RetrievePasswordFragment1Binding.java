/*
 * Exposes the retrieve_password_fragment1 layout as typed fields: two buttons, three text inputs,
 * a RelativeLayout and two TextViews under a LinearLayout root. inflate builds the tree and passes
 * it to bind. bind looks up each of the eight ids in order, stops at the first not found and
 * throws with its resource name. A returned holder has every field set, so callers use the fields
 * directly and never search the tree.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velvefen.area.R;

public final class RetrievePasswordFragment1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnFindLoginName;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * The three inputs are TextInputEditText. The view under each id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etLoginName;

  @NonNull
  public final TextInputEditText etTel;

  /**
   * rlLoginName is a separate field from etLoginName, and bind requires both ids, so a caller can
   * act on the container and the input independently.
   */
  @NonNull
  public final RelativeLayout rlLoginName;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSendCode;

  private RetrievePasswordFragment1Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnFindLoginName, @NonNull MaterialButton btnNext,
      @NonNull TextInputEditText etCode, @NonNull TextInputEditText etLoginName,
      @NonNull TextInputEditText etTel, @NonNull RelativeLayout rlLoginName,
      @NonNull TextView tvError, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.btnFindLoginName = btnFindLoginName;
    this.btnNext = btnNext;
    this.etCode = etCode;
    this.etLoginName = etLoginName;
    this.etTel = etTel;
    this.rlLoginName = rlLoginName;
    this.tvError = tvError;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetrievePasswordFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetrievePasswordFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params. Adding is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.retrieve_password_fragment1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetrievePasswordFragment1Binding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // Example: if et_tel is absent, btn_find_login_name, btn_next, et_code and et_login_name are
    // found and the break leaves id = R.id.et_tel. rl_login_name, tv_error and tv_send_code are
    // then never looked up.
    missingId: {
      id = R.id.btn_find_login_name;
      MaterialButton btnFindLoginName = rootView.findViewById(id);
      if (btnFindLoginName == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_code;
      TextInputEditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_login_name;
      TextInputEditText etLoginName = rootView.findViewById(id);
      if (etLoginName == null) {
        break missingId;
      }

      id = R.id.et_tel;
      TextInputEditText etTel = rootView.findViewById(id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.rl_login_name;
      RelativeLayout rlLoginName = rootView.findViewById(id);
      if (rlLoginName == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast needs a LinearLayout at the top of
      // the tree.
      return new RetrievePasswordFragment1Binding((LinearLayout) rootView, btnFindLoginName, btnNext,
          etCode, etLoginName, etTel, rlLoginName, tvError, tvSendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
