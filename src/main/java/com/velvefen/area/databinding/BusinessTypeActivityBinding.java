/*
 * Gives typed access to the business_type_activity layout, whose LinearLayout root holds left and
 * right image buttons, a SlidingTabLayout and a NoScrollViewPager. The inflate overloads build the
 * view tree and hand it to bind, the only place instances are created. bind finds all four
 * children, and if any is missing it throws instead of returning a partly filled binding.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;
import com.velvefen.area.view.FlycoTabLayout.SlidingTabLayout;
import com.velvefen.area.view.NoScrollViewPager;

public final class BusinessTypeActivityBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; the cast fails with ClassCastException if the
   * layout root is some other view type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final ImageButton btnRight;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  private BusinessTypeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnLeft, @NonNull ImageButton btnRight,
      @NonNull SlidingTabLayout tabLayout, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessTypeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessTypeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, but it must be non-null when attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.business_type_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessTypeActivityBinding bind(@NonNull View rootView) {
    // Remember which id is being looked up so a missing view can be named in the error.
    int id;
    // Lookups run btn_left, btn_right, tab_layout, view_pager, and a null result at any step
    // leaves id at that value and jumps past the return.
    missingId: {
      id = R.id.btn_left;
      ImageButton btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageButton btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new BusinessTypeActivityBinding((LinearLayout) rootView, btnLeft, btnRight, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The integer id is turned into its resource name, so a missing tab_layout is reported by name
    // rather than by number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
