/*
 * Binds the setting_activity layout: a LinearLayout root, three LinearLayout rows, an agreement
 * text view and a header held as a HeadBarLayoutBinding. inflate creates the layout and passes its
 * root to bind, which finds the five IDs in alphabetical order, failing with a
 * NullPointerException on the first one missing.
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

import com.velvefen.area.R;

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMsgRingSetting;

  @NonNull
  public final LinearLayout llPrintSetting;

  @NonNull
  public final LinearLayout llThirdSetting;

  /**
   * Stores the binding that HeadBarLayoutBinding.bind returns for the view with ID rl_head, not
   * the view itself.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final TextView tvAgreement;

  private SettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMsgRingSetting, @NonNull LinearLayout llPrintSetting,
      @NonNull LinearLayout llThirdSetting, @NonNull HeadBarLayoutBinding rlHead,
      @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.llMsgRingSetting = llMsgRingSetting;
    this.llPrintSetting = llPrintSetting;
    this.llThirdSetting = llThirdSetting;
    this.rlHead = rlHead;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent on the next lines only when requested,
    // which keeps the returned view the layout root; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this block, leaving id set to the ID that failed.
    missingId: {
      id = R.id.ll_msg_ring_setting;
      LinearLayout llMsgRingSetting = rootView.findViewById(id);
      if (llMsgRingSetting == null) {
        break missingId;
      }

      id = R.id.ll_print_setting;
      LinearLayout llPrintSetting = rootView.findViewById(id);
      if (llPrintSetting == null) {
        break missingId;
      }

      id = R.id.ll_third_setting;
      LinearLayout llThirdSetting = rootView.findViewById(id);
      if (llThirdSetting == null) {
        break missingId;
      }

      id = R.id.rl_head;
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Called only once the header view is known to exist; any failure inside
      // HeadBarLayoutBinding.bind propagates before tv_agreement is looked up.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new SettingActivityBinding((LinearLayout) rootView, llMsgRingSetting, llPrintSetting,
          llThirdSetting, binding_rlHead, tvAgreement);
    }
    // Maps the failing ID to its resource name so the exception names the missing element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
