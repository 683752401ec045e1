/*
 * Binds third_order_setting_activity: a submit MaterialButton, two MaterialRadioButtons, a
 * RadioGroup and an included header wrapped as a HeadBarLayoutBinding, all under a LinearLayout
 * root. inflate creates the views and optionally attaches them, then bind looks up the five ids in
 * a fixed order and throws naming the first absent one. The header is wrapped only after the four
 * direct views are found, so a failure among those is reported before any nested binding work.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.velvefen.area.R;

public final class ThirdOrderSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * The two radio buttons and the group are separate fields; findViewById searches the whole tree
   * under the root, so bind requires each id somewhere below it regardless of nesting.
   */
  @NonNull
  public final MaterialRadioButton rbAutoSendOrder;

  @NonNull
  public final MaterialRadioButton rbManualSendOrder;

  @NonNull
  public final RadioGroup rgSendOrderType;

  /**
   * Holds the nested header binding, not a view; its root is the view under rl_head.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  private ThirdOrderSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull MaterialRadioButton rbAutoSendOrder,
      @NonNull MaterialRadioButton rbManualSendOrder, @NonNull RadioGroup rgSendOrderType,
      @NonNull HeadBarLayoutBinding rlHead) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.rbAutoSendOrder = rbAutoSendOrder;
    this.rbManualSendOrder = rbManualSendOrder;
    this.rgSendOrderType = rgSendOrderType;
    this.rlHead = rlHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdOrderSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdOrderSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here; attaching happens below when requested and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.third_order_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdOrderSettingActivityBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named in the error.
    int id;
    // Order is btn_submit, rb_auto_send_order, rb_manual_send_order, rg_send_order_type, rl_head;
    // with only the group and header absent, the error names rg_send_order_type.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rb_auto_send_order;
      MaterialRadioButton rbAutoSendOrder = rootView.findViewById(id);
      if (rbAutoSendOrder == null) {
        break missingId;
      }

      id = R.id.rb_manual_send_order;
      MaterialRadioButton rbManualSendOrder = rootView.findViewById(id);
      if (rbManualSendOrder == null) {
        break missingId;
      }

      id = R.id.rg_send_order_type;
      RadioGroup rgSendOrderType = rootView.findViewById(id);
      if (rgSendOrderType == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Fetched as a plain View since HeadBarLayoutBinding types its own children.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Anything thrown by the nested bind propagates from this method uncaught.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      // The root cast requires a LinearLayout; other types throw ClassCastException.
      return new ThirdOrderSettingActivityBinding((LinearLayout) rootView, btnSubmit,
          rbAutoSendOrder, rbManualSendOrder, rgSendOrderType, binding_rlHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
