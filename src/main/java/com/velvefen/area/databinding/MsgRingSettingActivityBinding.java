/*
 * Binds the views of the msg_ring_setting_activity layout to typed, non-null fields. The included
 * header is found as a plain view and wrapped in a nested HeadBarLayoutBinding. The inflate
 * overloads build the layout and call bind, which resolves each id in order. bind stops at the
 * first missing one and throws a NullPointerException naming it.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class MsgRingSettingActivityBinding implements ViewBinding {
  /**
   * Top-level view, cast to LinearLayoutCompat in bind; another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clPushSetting;

  @NonNull
  public final ImageView ivPushArrow;

  /**
   * Not a view but a nested binding for the included header, so its views are reached through this
   * object's fields.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final Switch switchM1;

  @NonNull
  public final Switch switchM2m3m4;

  @NonNull
  public final TextView tvPushStatus;

  @NonNull
  public final TextView tvPushTitle;

  private MsgRingSettingActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clPushSetting, @NonNull ImageView ivPushArrow,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull Switch switchM1, @NonNull Switch switchM2m3m4,
      @NonNull TextView tvPushStatus, @NonNull TextView tvPushTitle) {
    this.rootView = rootView;
    this.clPushSetting = clPushSetting;
    this.ivPushArrow = ivPushArrow;
    this.rlHead = rlHead;
    this.switchM1 = switchM1;
    this.switchM2m3m4 = switchM2m3m4;
    this.tvPushStatus = tvPushStatus;
    this.tvPushTitle = tvPushTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgRingSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no LayoutParams from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgRingSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off, so the layout root is returned. Attaching, when requested, is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.msg_ring_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgRingSettingActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error report after the block knows which id was not found.
    int id;
    missingId: {
      id = R.id.cl_push_setting;
      ConstraintLayout clPushSetting = (ConstraintLayout) rootView.findViewById(id);
      if (clPushSetting == null) {
        break missingId;
      }

      id = R.id.iv_push_arrow;
      ImageView ivPushArrow = (ImageView) rootView.findViewById(id);
      if (ivPushArrow == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Fetched as a plain View with no cast, because it is handed on to the nested binding
      // instead of being stored directly.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing rl_head is reported here by its own id.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.switch_m1;
      // The cast requires android.widget.Switch or a subclass of it; a view of another switch
      // class throws ClassCastException.
      Switch switchM1 = (Switch) rootView.findViewById(id);
      if (switchM1 == null) {
        break missingId;
      }

      id = R.id.switch_m2m3m4;
      Switch switchM2m3m4 = (Switch) rootView.findViewById(id);
      if (switchM2m3m4 == null) {
        break missingId;
      }

      id = R.id.tv_push_status;
      TextView tvPushStatus = (TextView) rootView.findViewById(id);
      if (tvPushStatus == null) {
        break missingId;
      }

      id = R.id.tv_push_title;
      TextView tvPushTitle = (TextView) rootView.findViewById(id);
      if (tvPushTitle == null) {
        break missingId;
      }

      // Reached only when every lookup passed. It stores the nested header binding, not the raw
      // view found for rl_head.
      return new MsgRingSettingActivityBinding((LinearLayoutCompat) rootView, clPushSetting,
          ivPushArrow, binding_rlHead, switchM1, switchM2m3m4, tvPushStatus, tvPushTitle);
    }
    // For example, if switch_m1 is missing, id stays R.id.switch_m1 and the message names it. The
    // lookups after it are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
