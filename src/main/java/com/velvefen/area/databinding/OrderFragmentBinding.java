/*
 * Binds the order_fragment layout and exposes a frame container, a search row, a ViewPager and two
 * tab strips, one a SlidingTabLayout and one a SlidingTabLayoutNoVP. inflate builds the tree and
 * passes it to bind. bind looks up the five ids in turn and either returns a holder with every
 * view or throws naming the first one absent.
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
import com.velvefen.area.view.FlycoTabLayout.SlidingTabLayoutNoVP;

public final class OrderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDrive;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final SlidingTabLayoutNoVP tabBusiness;

  @NonNull
  public final SlidingTabLayout tabLayout;

  private OrderFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flDrive,
      @NonNull LinearLayout llSearch, @NonNull ViewPager pager,
      @NonNull SlidingTabLayoutNoVP tabBusiness, @NonNull SlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.flDrive = flDrive;
    this.llSearch = llSearch;
    this.pager = pager;
    this.tabBusiness = tabBusiness;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView fail, so pass a parent whenever
    // attaching.
    View root = inflater.inflate(R.layout.order_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, on break, it names exactly the view that was
    // missing.
    missingId: {
      id = R.id.fl_drive;
      FrameLayout flDrive = rootView.findViewById(id);
      if (flDrive == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_business;
      // findViewById's generic result is cast on assignment, so a view with this id of another
      // type throws ClassCastException instead of taking the null path.
      SlidingTabLayoutNoVP tabBusiness = rootView.findViewById(id);
      if (tabBusiness == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new OrderFragmentBinding((LinearLayout) rootView, flDrive, llSearch, pager,
          tabBusiness, tabLayout);
    }
    // Example: with fl_drive, ll_search and pager found but tab_business missing, id equals
    // R.id.tab_business here and tab_layout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
