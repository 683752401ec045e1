/*
 * Gives typed access to the views of the coupon_select_item layout, whose root is a
 * RelativeLayout. Both inflate methods build the view tree and end in bind. Code that already
 * holds an inflated tree calls bind directly. bind looks the views up by id in a fixed order and
 * throws on the first one it cannot find, so any instance that exists has every field filled, and
 * no field changes after construction.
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

public final class CouponSelectItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as rlItem.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableLinearLayout expandableLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivUnable;

  @NonNull
  public final LinearLayout llMainInfo;

  @NonNull
  public final LinearLayout llRules;

  /**
   * Not a child view: bind fills it with the root itself, so rlItem and getRoot() return one
   * object.
   */
  @NonNull
  public final RelativeLayout rlItem;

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
  public final TextView tvType;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so an instance can only come from bind after every lookup has succeeded; it stores
   * each argument as given.
   */
  private CouponSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableLinearLayout expandableLayout, @NonNull ImageView ivArrow,
      @NonNull ImageView ivSelect, @NonNull ImageView ivUnable, @NonNull LinearLayout llMainInfo,
      @NonNull LinearLayout llRules, @NonNull RelativeLayout rlItem, @NonNull TextView tvDesc,
      @NonNull TextView tvRemainNum, @NonNull TextView tvThreshold,
      @NonNull TextView tvThresholdValue, @NonNull TextView tvTime, @NonNull TextView tvType,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
    this.ivArrow = ivArrow;
    this.ivSelect = ivSelect;
    this.ivUnable = ivUnable;
    this.llMainInfo = llMainInfo;
    this.llRules = llRules;
    this.rlItem = rlItem;
    this.tvDesc = tvDesc;
    this.tvRemainNum = tvRemainNum;
    this.tvThreshold = tvThreshold;
    this.tvThresholdValue = tvThresholdValue;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root
    // element's layout_ attributes are not applied; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed because parent here only supplies the root's LayoutParams. With attachToRoot
    // true, inflate would return the parent instead of the new root, and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.coupon_select_item, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponSelectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if iv_arrow and tv_desc are both missing,
      // the break after iv_arrow leaves id at R.id.iv_arrow and the message names that view.
      id = R.id.expandable_layout;
      ExpandableLinearLayout expandableLayout = rootView.findViewById(id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_unable;
      ImageView ivUnable = rootView.findViewById(id);
      if (ivUnable == null) {
        break missingId;
      }

      id = R.id.ll_main_info;
      LinearLayout llMainInfo = rootView.findViewById(id);
      if (llMainInfo == null) {
        break missingId;
      }

      id = R.id.ll_rules;
      LinearLayout llRules = rootView.findViewById(id);
      if (llRules == null) {
        break missingId;
      }

      // The root is used as rlItem without a lookup or null check. A root that is not a
      // RelativeLayout fails here with ClassCastException, before tv_desc and the later views are
      // checked.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_remain_num;
      TextView tvRemainNum = rootView.findViewById(id);
      if (tvRemainNum == null) {
        break missingId;
      }

      id = R.id.tv_threshold;
      TextView tvThreshold = rootView.findViewById(id);
      if (tvThreshold == null) {
        break missingId;
      }

      id = R.id.tv_threshold_value;
      TextView tvThresholdValue = rootView.findViewById(id);
      if (tvThresholdValue == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      return new CouponSelectItemBinding((RelativeLayout) rootView, expandableLayout, ivArrow,
          ivSelect, ivUnable, llMainInfo, llRules, rlItem, tvDesc, tvRemainNum, tvThreshold,
          tvThresholdValue, tvTime, tvType, tvValue);
    }
    // getResourceName yields the full package:type/entry name of the id left by the break, which
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
