/*
 * Collects eighteen views of a LinearLayout-rooted R.layout.login_activity tree into final fields:
 * five MaterialButtons, five TextInputEditTexts, a TextInputLayout, an ImageView, four
 * RelativeLayouts and two TextViews. The inflate overloads build the tree and pass it to bind.
 * bind also accepts a tree inflated elsewhere, and looks up every id in declaration order. The
 * first absent id aborts bind with a NullPointerException naming it, so any binding that exists
 * has all eighteen references set.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvefen.area.R;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnFindLoginName;

  @NonNull
  public final MaterialButton btnFindPassword;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnLoginType;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etImageCode;

  @NonNull
  public final TextInputEditText etLoginName;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etTel;

  /**
   * Found by its own id, separately from etTel; bind does not relate the two, so either can be
   * missing on its own and each gets its own error.
   */
  @NonNull
  public final TextInputLayout etTelLayout;

  @NonNull
  public final ImageView ivVerifyImage;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlImageCode;

  @NonNull
  public final RelativeLayout rlLoginName;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvTitleBig;

  /**
   * Private, so instances come only from bind after all eighteen lookups have succeeded; callers
   * can read every public field without null checks.
   */
  private LoginActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnFindLoginName, @NonNull MaterialButton btnFindPassword,
      @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnLoginType,
      @NonNull MaterialButton btnRegister, @NonNull TextInputEditText etCode,
      @NonNull TextInputEditText etImageCode, @NonNull TextInputEditText etLoginName,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etTel,
      @NonNull TextInputLayout etTelLayout, @NonNull ImageView ivVerifyImage,
      @NonNull RelativeLayout rlCode, @NonNull RelativeLayout rlImageCode,
      @NonNull RelativeLayout rlLoginName, @NonNull RelativeLayout rlPassword,
      @NonNull TextView tvSendCode, @NonNull TextView tvTitleBig) {
    this.rootView = rootView;
    this.btnFindLoginName = btnFindLoginName;
    this.btnFindPassword = btnFindPassword;
    this.btnLogin = btnLogin;
    this.btnLoginType = btnLoginType;
    this.btnRegister = btnRegister;
    this.etCode = etCode;
    this.etImageCode = etImageCode;
    this.etLoginName = etLoginName;
    this.etPassword = etPassword;
    this.etTel = etTel;
    this.etTelLayout = etTelLayout;
    this.ivVerifyImage = ivVerifyImage;
    this.rlCode = rlCode;
    this.rlImageCode = rlImageCode;
    this.rlLoginName = rlLoginName;
    this.rlPassword = rlPassword;
    this.tvSendCode = tvSendCode;
    this.tvTitleBig = tvTitleBig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container LayoutParams and is not attached; the
    // caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create LayoutParams for the root, while attaching
    // happens only through the addView below; with attachToParent true a null parent would fail
    // there.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. For example, a tree lacking both
    // et_password and tv_send_code throws naming only et_password, because its check comes first.
    // After that view is added, the next run reports tv_send_code, so missing ids surface one at a
    // time.
    missingId: {
      id = R.id.btn_find_login_name;
      MaterialButton btnFindLoginName = rootView.findViewById(R.id.btn_find_login_name);
      if (btnFindLoginName == null) {
        break missingId;
      }

      id = R.id.btn_find_password;
      MaterialButton btnFindPassword = rootView.findViewById(R.id.btn_find_password);
      if (btnFindPassword == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = rootView.findViewById(R.id.btn_login);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_type;
      MaterialButton btnLoginType = rootView.findViewById(R.id.btn_login_type);
      if (btnLoginType == null) {
        break missingId;
      }

      id = R.id.btn_register;
      MaterialButton btnRegister = rootView.findViewById(R.id.btn_register);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_code;
      TextInputEditText etCode = rootView.findViewById(R.id.et_code);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_image_code;
      TextInputEditText etImageCode = rootView.findViewById(R.id.et_image_code);
      if (etImageCode == null) {
        break missingId;
      }

      id = R.id.et_login_name;
      TextInputEditText etLoginName = rootView.findViewById(R.id.et_login_name);
      if (etLoginName == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = rootView.findViewById(R.id.et_password);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_tel;
      TextInputEditText etTel = rootView.findViewById(R.id.et_tel);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.et_tel_layout;
      TextInputLayout etTelLayout = rootView.findViewById(R.id.et_tel_layout);
      if (etTelLayout == null) {
        break missingId;
      }

      id = R.id.iv_verify_image;
      ImageView ivVerifyImage = rootView.findViewById(R.id.iv_verify_image);
      if (ivVerifyImage == null) {
        break missingId;
      }

      id = R.id.rl_code;
      RelativeLayout rlCode = rootView.findViewById(R.id.rl_code);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.rl_image_code;
      RelativeLayout rlImageCode = rootView.findViewById(R.id.rl_image_code);
      if (rlImageCode == null) {
        break missingId;
      }

      id = R.id.rl_login_name;
      RelativeLayout rlLoginName = rootView.findViewById(R.id.rl_login_name);
      if (rlLoginName == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RelativeLayout rlPassword = rootView.findViewById(R.id.rl_password);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = rootView.findViewById(R.id.tv_send_code);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_title_big;
      TextView tvTitleBig = rootView.findViewById(R.id.tv_title_big);
      if (tvTitleBig == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root of another type throws
      // ClassCastException here instead of the missing-id error.
      return new LoginActivityBinding((LinearLayout) rootView, btnFindLoginName, btnFindPassword,
          btnLogin, btnLoginType, btnRegister, etCode, etImageCode, etLoginName, etPassword, etTel,
          etTelLayout, ivVerifyImage, rlCode, rlImageCode, rlLoginName, rlPassword, tvSendCode,
          tvTitleBig);
    }
    // id holds the value assigned just before the failed lookup, and getResourceName turns it into
    // the "package:id/name" text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
