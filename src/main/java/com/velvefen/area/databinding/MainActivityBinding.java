/*
 * Binds the main screen layout: a content FrameLayout, a bottom bar, and business, mine and order
 * entries that each have a layout, an icon and a label. inflate produces the tree and bind
 * resolves all eleven views one time, so callers can reach them through fields without more
 * lookups. The constructor's argument order, the field list and the final call in bind must stay
 * in step whenever a view is added or removed.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class MainActivityBinding implements ViewBinding {
  /**
   * The root is private but exposed through getRoot, which narrows ViewBinding's View return type
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivNavBusiness;

  @NonNull
  public final ImageView ivNavMine;

  @NonNull
  public final ImageView ivNavOrder;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llNavBusiness;

  @NonNull
  public final LinearLayout llNavMine;

  @NonNull
  public final LinearLayout llNavOrder;

  @NonNull
  public final TextView tvNavBusiness;

  @NonNull
  public final TextView tvNavMine;

  @NonNull
  public final TextView tvNavOrder;

  /**
   * All arguments are positional, and many share a type. Swapping two ImageView or TextView
   * arguments still compiles but binds the wrong views, so this order must match the call at the
   * end of bind.
   */
  private MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivNavBusiness, @NonNull ImageView ivNavMine,
      @NonNull ImageView ivNavOrder, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout llNavBusiness, @NonNull LinearLayout llNavMine,
      @NonNull LinearLayout llNavOrder, @NonNull TextView tvNavBusiness,
      @NonNull TextView tvNavMine, @NonNull TextView tvNavOrder) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivNavBusiness = ivNavBusiness;
    this.ivNavMine = ivNavMine;
    this.ivNavOrder = ivNavOrder;
    this.llBottomBar = llBottomBar;
    this.llNavBusiness = llNavBusiness;
    this.llNavMine = llNavMine;
    this.llNavOrder = llNavOrder;
    this.tvNavBusiness = tvNavBusiness;
    this.tvNavMine = tvNavMine;
    this.tvNavOrder = tvNavOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-specific layout parameters and stays detached
    // until the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false so the inflater returns the inflated root; attaching, when
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    // This requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run in the order written. If both iv_nav_mine and tv_nav_order were absent, only
    // iv_nav_mine would be reported, because the block exits at the first failure. Each assignment
    // casts implicitly, so a view that exists under the id but has another class throws
    // ClassCastException and is not reported as missing.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_nav_business;
      ImageView ivNavBusiness = rootView.findViewById(id);
      if (ivNavBusiness == null) {
        break missingId;
      }

      id = R.id.iv_nav_mine;
      ImageView ivNavMine = rootView.findViewById(id);
      if (ivNavMine == null) {
        break missingId;
      }

      id = R.id.iv_nav_order;
      ImageView ivNavOrder = rootView.findViewById(id);
      if (ivNavOrder == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = rootView.findViewById(id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_nav_business;
      LinearLayout llNavBusiness = rootView.findViewById(id);
      if (llNavBusiness == null) {
        break missingId;
      }

      id = R.id.ll_nav_mine;
      LinearLayout llNavMine = rootView.findViewById(id);
      if (llNavMine == null) {
        break missingId;
      }

      id = R.id.ll_nav_order;
      LinearLayout llNavOrder = rootView.findViewById(id);
      if (llNavOrder == null) {
        break missingId;
      }

      id = R.id.tv_nav_business;
      TextView tvNavBusiness = rootView.findViewById(id);
      if (tvNavBusiness == null) {
        break missingId;
      }

      id = R.id.tv_nav_mine;
      TextView tvNavMine = rootView.findViewById(id);
      if (tvNavMine == null) {
        break missingId;
      }

      id = R.id.tv_nav_order;
      TextView tvNavOrder = rootView.findViewById(id);
      if (tvNavOrder == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Reaching this line means all
      // eleven lookups succeeded.
      return new MainActivityBinding((ConstraintLayout) rootView, flContent, ivNavBusiness,
          ivNavMine, ivNavOrder, llBottomBar, llNavBusiness, llNavMine, llNavOrder, tvNavBusiness,
          tvNavMine, tvNavOrder);
    }
    // getResourceName turns the failed numeric id into a readable package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
