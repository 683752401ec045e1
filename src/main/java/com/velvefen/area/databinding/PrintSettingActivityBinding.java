/*
 * Gives typed references to the views of print_setting_activity and to its LinearLayout root.
 * inflate builds the tree and passes it to bind, which looks up five required ids in order and
 * wraps the view under rl_head in its own HeadBarLayoutBinding. A missing id stops bind with a
 * NullPointerException naming it, and the root must be a LinearLayout for the final cast.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

/**
 * Views of print_setting_activity: the bind-printer row, the auto-print switch, the container of
 * the auto-print choices, the save button and the included head bar.
 */
public final class PrintSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final LinearLayout llAutoPrintObj;

  @NonNull
  public final LinearLayout llBindPrinter;

  /**
   * A nested binding rather than a View, so the head bar's views are reached as rlHead followed by
   * that binding's own fields.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final Switch switchAutoPrint;

  private PrintSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull LinearLayout llAutoPrintObj,
      @NonNull LinearLayout llBindPrinter, @NonNull HeadBarLayoutBinding rlHead,
      @NonNull Switch switchAutoPrint) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llAutoPrintObj = llAutoPrintObj;
    this.llBindPrinter = llBindPrinter;
    this.rlHead = rlHead;
    this.switchAutoPrint = switchAutoPrint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.print_setting_activity, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it, and this
      // happens before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintSettingActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_auto_print_obj;
      LinearLayout llAutoPrintObj = rootView.findViewById(id);
      if (llAutoPrintObj == null) {
        break missingId;
      }

      id = R.id.ll_bind_printer;
      LinearLayout llBindPrinter = rootView.findViewById(id);
      if (llBindPrinter == null) {
        break missingId;
      }

      id = R.id.rl_head;
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // The head bar is bound only after its root is found, and before the switch lookup, so a
      // missing switch_auto_print still throws after this nested binding was built and then
      // dropped.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.switch_auto_print;
      Switch switchAutoPrint = rootView.findViewById(id);
      if (switchAutoPrint == null) {
        break missingId;
      }

      return new PrintSettingActivityBinding((LinearLayout) rootView, btnSubmit, llAutoPrintObj,
          llBindPrinter, binding_rlHead, switchAutoPrint);
    }
    // Same failure path as in the order detail binding: the message ends in the missing entry, for
    // example ":id/btn_submit" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
