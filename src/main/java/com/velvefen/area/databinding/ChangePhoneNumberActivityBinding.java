/*
 * Binds the change_phone_number_activity layout, exposing the confirm button, four text inputs, an
 * image view with its LinearLayout container, two text views, and the included header bar as a
 * nested HeadBarLayoutBinding. inflate builds the tree and passes its root to bind, which checks
 * the ten ids in a fixed order. The first absent id aborts with an exception naming it. The root
 * must be a LinearLayout, and all fields are final and assigned only by the private constructor.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velvefen.area.R;

public final class ChangePhoneNumberActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * etCode and etImageCode are plain EditText, while etReTel and etTel are TextInputEditText. The
   * view under each id must be of the declared type, or the assignment from the lookup throws
   * ClassCastException.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etImageCode;

  @NonNull
  public final TextInputEditText etReTel;

  @NonNull
  public final TextInputEditText etTel;

  @NonNull
  public final ImageView ivImageCode;

  @NonNull
  public final LinearLayout llImageCode;

  /**
   * rlHead holds a nested binding for the included header rather than a View.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final TextView tvOldTel;

  @NonNull
  public final TextView tvSendCode;

  private ChangePhoneNumberActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull EditText etCode, @NonNull EditText etImageCode,
      @NonNull TextInputEditText etReTel, @NonNull TextInputEditText etTel,
      @NonNull ImageView ivImageCode, @NonNull LinearLayout llImageCode,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull TextView tvOldTel,
      @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etCode = etCode;
    this.etImageCode = etImageCode;
    this.etReTel = etReTel;
    this.etTel = etTel;
    this.ivImageCode = ivImageCode;
    this.llImageCode = llImageCode;
    this.rlHead = rlHead;
    this.tvOldTel = tvOldTel;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePhoneNumberActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePhoneNumberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs.
    // Passing true here would return parent instead, and the cast to LinearLayout in bind could
    // then fail.
    View root = inflater.inflate(R.layout.change_phone_number_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePhoneNumberActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_image_code;
      EditText etImageCode = rootView.findViewById(id);
      if (etImageCode == null) {
        break missingId;
      }

      id = R.id.et_re_tel;
      TextInputEditText etReTel = rootView.findViewById(id);
      if (etReTel == null) {
        break missingId;
      }

      id = R.id.et_tel;
      TextInputEditText etTel = rootView.findViewById(id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.iv_image_code;
      ImageView ivImageCode = rootView.findViewById(id);
      if (ivImageCode == null) {
        break missingId;
      }

      id = R.id.ll_image_code;
      LinearLayout llImageCode = rootView.findViewById(id);
      if (llImageCode == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // The header is found as a generic View and handed to HeadBarLayoutBinding.bind only after
      // the null check, so an absent rl_head is reported here by name. This happens before
      // tv_old_tel and tv_send_code are searched.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.tv_old_tel;
      TextView tvOldTel = rootView.findViewById(id);
      if (tvOldTel == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      return new ChangePhoneNumberActivityBinding((LinearLayout) rootView, btnConfirm, etCode,
          etImageCode, etReTel, etTel, ivImageCode, llImageCode, binding_rlHead, tvOldTel,
          tvSendCode);
    }
    // For example, with every view through rl_head present but tv_send_code absent, id equals
    // R.id.tv_send_code here, so its resource name follows the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
