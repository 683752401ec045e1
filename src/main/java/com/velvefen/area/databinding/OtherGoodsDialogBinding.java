/*
 * Gives typed access to the other_goods_dialog layout. Its LinearLayout root holds add and
 * subtract ImageButtons, a number EditText, cancel, clear and confirm MaterialButtons, two
 * RecyclerViews and a plain View. Inflation and binding meet in bind, which checks the nine
 * children in declared order and throws on the first one absent, so an instance always has every
 * field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class OtherGoodsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ImageButton btnSub;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final RecyclerView rvUnit;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewEmpty;

  /**
   * Stores references only; being private, it can only be reached through bind's null checks.
   */
  private OtherGoodsDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnClear,
      @NonNull MaterialButton btnConfirm, @NonNull ImageButton btnSub, @NonNull EditText etNum,
      @NonNull RecyclerView rvType, @NonNull RecyclerView rvUnit, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.btnConfirm = btnConfirm;
    this.btnSub = btnSub;
    this.etNum = etNum;
    this.rvType = rvType;
    this.rvUnit = rvUnit;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherGoodsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it below.
   */
  @NonNull
  public static OtherGoodsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the LinearLayout root that bind
    // casts, not the parent.
    View root = inflater.inflate(R.layout.other_goods_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherGoodsDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if btn_add through et_num resolve but rv_type is absent, id is R.id.rv_type at the
    // break, the message names rv_type, and rv_unit and view_empty are never looked up.
    missingId: {
      id = R.id.btn_add;
      // btn_add and btn_sub are held as ImageButton while the other three buttons are
      // MaterialButton. A type change in the layout must be matched in the field type or this
      // assignment throws ClassCastException.
      ImageButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      MaterialButton btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_sub;
      ImageButton btnSub = rootView.findViewById(id);
      if (btnSub == null) {
        break missingId;
      }

      id = R.id.et_num;
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = rootView.findViewById(id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.rv_unit;
      RecyclerView rvUnit = rootView.findViewById(id);
      if (rvUnit == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      // btnCancel, btnClear and btnConfirm share a type, as do rvType and rvUnit, so only this
      // argument order keeps each one on its own field.
      return new OtherGoodsDialogBinding((LinearLayout) rootView, btnAdd, btnCancel, btnClear,
          btnConfirm, btnSub, etNum, rvType, rvUnit, viewEmpty);
    }
    // Resolves the failed id to its resource name, and throws Resources.NotFoundException if the
    // id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
