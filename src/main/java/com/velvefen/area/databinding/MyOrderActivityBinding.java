/*
 * Binds the views of the my_order_activity layout to typed, non-null fields. The included header
 * is wrapped in a nested HeadBarLayoutBinding, while the spinner and tab strip are typed as the
 * app's own view classes. The inflate overloads create the layout, and bind resolves each id in
 * order. bind throws a NullPointerException naming the first id that finds nothing.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velvefen.area.R;
import com.velvefen.area.view.FlycoTabLayout.SlidingTabLayout;
import com.velvefen.area.view.MaterialSpinner.MaterialSpinner;

public final class MyOrderActivityBinding implements ViewBinding {
  /**
   * Top-level view, cast to LinearLayout in bind; another root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDrive;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ViewPager pager;

  /**
   * A nested binding over the included header view rather than the view itself.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  /**
   * The casts in bind require the spinner and tab_layout views to be these exact app classes or
   * their subclasses.
   */
  @NonNull
  public final MaterialSpinner spinner;

  @NonNull
  public final SlidingTabLayout tabLayout;

  private MyOrderActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flDrive,
      @NonNull LinearLayout llSearch, @NonNull ViewPager pager, @NonNull HeadBarLayoutBinding rlHead,
      @NonNull MaterialSpinner spinner, @NonNull SlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.flDrive = flDrive;
    this.llSearch = llSearch;
    this.pager = pager;
    this.rlHead = rlHead;
    this.spinner = spinner;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes give no LayoutParams, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attach is off. A true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.my_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrderActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves the missing one for the report.
    int id;
    missingId: {
      id = R.id.fl_drive;
      FrameLayout flDrive = (FrameLayout) rootView.findViewById(id);
      if (flDrive == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = (LinearLayout) rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Taken as a plain View, because it is passed to HeadBarLayoutBinding.bind rather than
      // stored.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.spinner;
      MaterialSpinner spinner = (MaterialSpinner) rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = (SlidingTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; the nested header binding is stored in place of
      // the raw view.
      return new MyOrderActivityBinding((LinearLayout) rootView, flDrive, llSearch, pager,
          binding_rlHead, spinner, tabLayout);
    }
    // For example, if pager is missing, fl_drive and ll_search pass and id stays R.id.pager, so
    // the message names it. rl_head and the ids after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
