/*
 * Binds an item layout whose RelativeLayout root holds an ExpandableLinearLayout, two image views,
 * two nested LinearLayouts and seven text views, each exposed through a final field. bind resolves
 * twelve children by id in field order and stops at the first absent one with a
 * NullPointerException naming it. The thirteenth field, llItem, is not looked up at all: it is the
 * root itself, so getRoot() and llItem return the same object. Both inflate overloads create the
 * tree and delegate to bind.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.velvefen.area.R;

/**
 * A view binding class for the layout coupon_item.xml.
 *
 */
public final class CouponItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ExpandableLinearLayout expandableLayout;

  public final ImageView ivArrow;

  public final ImageView ivStatus;

  /**
   * Same object as rootView; see bind.
   */
  public final RelativeLayout llItem;

  public final LinearLayout llMainInfo;

  public final LinearLayout llRules;

  public final TextView tvDesc;

  public final TextView tvRemainNum;

  public final TextView tvThreshold;

  public final TextView tvThresholdValue;

  public final TextView tvTime;

  public final TextView tvType;

  public final TextView tvValue;

  /**
   * Receives the root twice, once as rootView and once as llItem.
   */
  private CouponItemBinding(RelativeLayout rootView,
      ExpandableLinearLayout expandableLayout, ImageView ivArrow, ImageView ivStatus,
      RelativeLayout llItem, LinearLayout llMainInfo, LinearLayout llRules, TextView tvDesc,
      TextView tvRemainNum, TextView tvThreshold, TextView tvThresholdValue, TextView tvTime,
      TextView tvType, TextView tvValue) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
    this.ivArrow = ivArrow;
    this.ivStatus = ivStatus;
    this.llItem = llItem;
    this.llMainInfo = llMainInfo;
    this.llRules = llRules;
    this.tvDesc = tvDesc;
    this.tvRemainNum = tvRemainNum;
    this.tvThreshold = tvThreshold;
    this.tvThresholdValue = tvThresholdValue;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvValue = tvValue;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CouponItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent; attaching by hand after inflation keeps the
    // returned view the RelativeLayout root that bind casts twice.
    View root = inflater.inflate(R.layout.coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.expandable_layout;
      // A view with this id that is not an ExpandableLinearLayout fails with ClassCastException
      // here, before the null check.
      ExpandableLinearLayout expandableLayout = rootView.findViewById(id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      // No lookup here: the field is the root itself, so this step cannot trigger the missing-view
      // path, and id keeps the value from the iv_status check.
      RelativeLayout llItem = (RelativeLayout) rootView;

      // From here the lookups resume in field order; with, say, both tv_time and tv_value absent,
      // only tv_time is reported because the block exits at the first failure.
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

      // Every one of the twelve lookups has succeeded by this point.
      return new CouponItemBinding((RelativeLayout) rootView, expandableLayout, ivArrow, ivStatus,
          llItem, llMainInfo, llRules, tvDesc, tvRemainNum, tvThreshold, tvThresholdValue, tvTime,
          tvType, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
