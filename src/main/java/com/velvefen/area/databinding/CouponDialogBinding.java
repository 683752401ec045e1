/*
 * Binds a LinearLayout-rooted layout holding a close ImageButton, a ViewPager2 and a nested
 * LinearLayout. bind checks all three children by id, and a missing one raises a
 * NullPointerException rather than leaving a null field.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.velvefen.area.R;

/**
 * A view binding class for the layout coupon_dialog.xml.
 *
 */
public final class CouponDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton btnClose;

  public final LinearLayout llIndicator;

  public final ViewPager2 viewPager;

  private CouponDialogBinding(LinearLayout rootView, ImageButton btnClose, LinearLayout llIndicator,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llIndicator = llIndicator;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CouponDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the returned view the layout root;
    // when attachToParent is true the root is added to parent afterward, so parent must not be
    // null then.
    View root = inflater.inflate(R.layout.coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // A view with id view_pager of a class other than ViewPager2 throws ClassCastException here,
      // since the assignment fixes the expected type.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast fails.
      return new CouponDialogBinding((LinearLayout) rootView, btnClose, llIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
