/*
 * Gives typed access to the courier_management_activity layout: a LinearLayout root with an
 * included header, a SlidingTabLayout and a ViewPager. inflate builds the tree and passes it to
 * bind. bind checks the header first and wraps it in HeadBarLayoutBinding, then finds the tab
 * layout and pager, and throws with the resource name of the first id it cannot find.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velvefen.area.R;
import com.velvefen.area.view.FlycoTabLayout.SlidingTabLayout;

public final class CourierManagementActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the header rather than the header view.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private CourierManagementActivityBinding(@NonNull LinearLayout rootView,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull SlidingTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.rlHead = rlHead;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierManagementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierManagementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching is left to addView below so that bind gets the
    // new root.
    View root = inflater.inflate(R.layout.courier_management_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierManagementActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.rl_head;
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Any exception from this call propagates before tab_layout and view_pager are looked up.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.tab_layout;
      // A view with this id of another type fails the generic cast with ClassCastException rather
      // than yielding null.
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new CourierManagementActivityBinding((LinearLayout) rootView, binding_rlHead, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
