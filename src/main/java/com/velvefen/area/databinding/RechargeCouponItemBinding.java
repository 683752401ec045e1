/*
 * Holds direct references to the views of the recharge_coupon_item layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind can also be called alone on a tree that already exists: it looks up every required
 * child by id and passes them all to the private constructor. A lookup that returns null ends bind
 * with a NullPointerException naming the missing id, so a returned binding has every field set.
 * The root doubles as llItem, so both refer to the same RelativeLayout.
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

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.velvefen.area.R;

public final class RechargeCouponItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that is stored in llItem.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableLinearLayout expandableLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final LinearLayout llMainInfo;

  @NonNull
  public final LinearLayout llRules;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRemainNum;

  @NonNull
  public final TextView tvThreshold;

  @NonNull
  public final TextView tvThresholdValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvValue;

  private RechargeCouponItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableLinearLayout expandableLayout, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout llItem, @NonNull LinearLayout llMainInfo,
      @NonNull LinearLayout llRules, @NonNull TextView tvDesc, @NonNull TextView tvRemainNum,
      @NonNull TextView tvThreshold, @NonNull TextView tvThresholdValue,
      @NonNull TextView tvTime, @NonNull TextView tvType1, @NonNull TextView tvType2,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
    this.ivArrow = ivArrow;
    this.llItem = llItem;
    this.llMainInfo = llMainInfo;
    this.llRules = llRules;
    this.tvDesc = tvDesc;
    this.tvRemainNum = tvRemainNum;
    this.tvThreshold = tvThreshold;
    this.tvThresholdValue = tvThresholdValue;
    this.tvTime = tvTime;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters declared on the root element are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from the parent while
    // still returning the inflated root. With true, LayoutInflater would return the parent
    // instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.recharge_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeCouponItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Views are checked in a fixed order and the first null stops the search. If both tv_time and
    // tv_value were missing, only tv_time would be reported, because it is checked first.
    missingId: {
      id = R.id.expandable_layout;
      ExpandableLinearLayout expandableLayout = rootView.findViewById(R.id.expandable_layout);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      // The root itself is the item container, so no lookup or null check is made. If the root is
      // not a RelativeLayout, the cast throws ClassCastException instead of producing the
      // missing-id message.
      RelativeLayout llItem = (RelativeLayout) rootView;

      id = R.id.ll_main_info;
      LinearLayout llMainInfo = rootView.findViewById(R.id.ll_main_info);
      if (llMainInfo == null) {
        break missingId;
      }

      id = R.id.ll_rules;
      LinearLayout llRules = rootView.findViewById(R.id.ll_rules);
      if (llRules == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_remain_num;
      TextView tvRemainNum = rootView.findViewById(R.id.tv_remain_num);
      if (tvRemainNum == null) {
        break missingId;
      }

      id = R.id.tv_threshold;
      TextView tvThreshold = rootView.findViewById(R.id.tv_threshold);
      if (tvThreshold == null) {
        break missingId;
      }

      id = R.id.tv_threshold_value;
      TextView tvThresholdValue = rootView.findViewById(R.id.tv_threshold_value);
      if (tvThresholdValue == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type_1;
      TextView tvType1 = rootView.findViewById(R.id.tv_type_1);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type_2;
      TextView tvType2 = rootView.findViewById(R.id.tv_type_2);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(R.id.tv_value);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the same root goes in both as rootView and,
      // through llItem, as a public field.
      return new RechargeCouponItemBinding((RelativeLayout) rootView, expandableLayout, ivArrow,
          llItem, llMainInfo, llRules, tvDesc, tvRemainNum, tvThreshold, tvThresholdValue, tvTime,
          tvType1, tvType2, tvValue);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_desc yields a
    // message ending in :id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
