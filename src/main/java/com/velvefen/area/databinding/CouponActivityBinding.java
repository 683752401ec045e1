/*
 * Binds a screen layout rooted in a CoordinatorLayout: an app bar, toolbar, back button, title
 * text, a SlidingTabLayout tab strip and a ViewPager, each held in a final field. Callers inflate
 * or bind once and then use the fields. bind checks the six children in field order and throws on
 * the first one missing, so a constructed binding never carries a null view.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.velvefen.area.R;
import com.velvefen.area.view.FlycoTabLayout.SlidingTabLayout;

/**
 * A view binding class for the layout coupon_activity.xml.
 *
 */
public final class CouponActivityBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageButton btnBack;

  public final ViewPager pager;

  public final SlidingTabLayout tabLayout;

  public final Toolbar toolbar;

  public final TextView tvTitle;

  private CouponActivityBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      ImageButton btnBack, ViewPager pager, SlidingTabLayout tabLayout, Toolbar toolbar,
      TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no parent-supplied layout parameters; the caller places it.
   */
  public static CouponActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens below so the
    // inflater still returns the CoordinatorLayout root that bind expects.
    View root = inflater.inflate(R.layout.coupon_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The result type comes from the variable, so a view with tab_layout that is not a
      // SlidingTabLayout fails with ClassCastException instead of reaching the null check.
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is handed a view that is not a
      // CoordinatorLayout, even when all six children were found.
      return new CouponActivityBinding((CoordinatorLayout) rootView, appBarLayout, btnBack, pager,
          tabLayout, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
