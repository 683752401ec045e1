/*
 * Gives typed access to a LinearLayout-rooted form layout with a back button, four
 * TextInputEditText fields, one plain EditText, three row containers, a RelativeLayout header and
 * four text views. Both inflate overloads reach bind, which searches for fourteen IDs in a fixed
 * order and throws at the first one absent, naming it. Instances are built only after every lookup
 * succeeds, so callers never see a null field.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velvefen.area.R;

public final class EditCommonAddressActivityBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; bind's cast enforces that type on the supplied
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextInputEditText etAddressDetail;

  @NonNull
  public final TextInputEditText etExtNumber;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etTel;

  /**
   * Looked up as a plain EditText, so any EditText subclass placed under this ID satisfies the
   * lookup, unlike the four fields typed as TextInputEditText.
   */
  @NonNull
  public final EditText etTranslate;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llExtNumber;

  @NonNull
  public final LinearLayout llReadContact;

  /**
   * Here the header is stored as the RelativeLayout itself rather than wrapped in a nested
   * binding, so its children are not exposed through this class.
   */
  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after all fourteen lookups have returned non-null views.
   */
  private EditCommonAddressActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextInputEditText etAddressDetail,
      @NonNull TextInputEditText etExtNumber, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etTel, @NonNull EditText etTranslate,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llExtNumber,
      @NonNull LinearLayout llReadContact, @NonNull RelativeLayout rlHead,
      @NonNull TextView tvAddress, @NonNull TextView tvSave, @NonNull TextView tvStart,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etAddressDetail = etAddressDetail;
    this.etExtNumber = etExtNumber;
    this.etName = etName;
    this.etTel = etTel;
    this.etTranslate = etTranslate;
    this.llAddress = llAddress;
    this.llExtNumber = llExtNumber;
    this.llReadContact = llReadContact;
    this.rlHead = rlHead;
    this.tvAddress = tvAddress;
    this.tvSave = tvSave;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCommonAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, leaving the root
    // detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCommonAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is deferred to the explicit
    // addView step.
    View root = inflater.inflate(R.layout.edit_common_address_activity, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required view is checked in turn, so binding stops at the first gap instead of collecting
   * every missing ID.
   */
  @NonNull
  public static EditCommonAddressActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that was not
    // found. For example, if et_name is missing, btnBack, etAddressDetail and etExtNumber were
    // found but are dropped, and the exception names et_name.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_address_detail;
      TextInputEditText etAddressDetail = rootView.findViewById(id);
      if (etAddressDetail == null) {
        break missingId;
      }

      id = R.id.et_ext_number;
      TextInputEditText etExtNumber = rootView.findViewById(id);
      if (etExtNumber == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_tel;
      TextInputEditText etTel = rootView.findViewById(id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.et_translate;
      EditText etTranslate = rootView.findViewById(id);
      if (etTranslate == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_ext_number;
      LinearLayout llExtNumber = rootView.findViewById(id);
      if (llExtNumber == null) {
        break missingId;
      }

      id = R.id.ll_read_contact;
      LinearLayout llReadContact = rootView.findViewById(id);
      if (llReadContact == null) {
        break missingId;
      }

      // Fetched with RelativeLayout as the target type, so the view under rl_head must be one of
      // that type for the assignment to hold.
      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup has passed, so a wrong root
      // type surfaces as ClassCastException here rather than as a missing-view error.
      return new EditCommonAddressActivityBinding((LinearLayout) rootView, btnBack, etAddressDetail,
          etExtNumber, etName, etTel, etTranslate, llAddress, llExtNumber, llReadContact, rlHead,
          tvAddress, tvSave, tvStart, tvTitle);
    }
    // getResourceName maps the numeric ID back to its resource name so the message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
