/*
 * Holds typed references to the views of the business_fragment layout, whose LinearLayout root
 * holds two image buttons, a city TextView, a SlidingTabLayout and a NoScrollViewPager. Both
 * inflate overloads build the view tree and pass it to bind, and callers holding an inflated view
 * can call bind directly. Only bind creates instances: it looks up every required id, then either
 * builds the binding or throws, so any instance that exists has all five views. The fields are
 * final and keep pointing at the views found at bind time.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;
import com.velvefen.area.view.FlycoTabLayout.SlidingTabLayout;
import com.velvefen.area.view.NoScrollViewPager;

public final class BusinessFragmentBinding implements ViewBinding {
  /**
   * Set from the view given to bind, after a cast to LinearLayout that throws ClassCastException
   * if the layout's root is of another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnImageOrder;

  @NonNull
  public final ImageButton btnNotice;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private, so every instance comes from bind, which passes a field only after it has passed the
   * null check.
   */
  private BusinessFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnImageOrder,
      @NonNull ImageButton btnNotice, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvCity, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.btnImageOrder = btnImageOrder;
    this.btnNotice = btnNotice;
    this.tabLayout = tabLayout;
    this.tvCity = tvCity;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout parameters, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.business_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessFragmentBinding bind(@NonNull View rootView) {
    // Remember which id is being looked up so a missing view can be named in the error.
    int id;
    // Labeled block: a null lookup breaks straight to the error path and skips the constructor,
    // and because the lookups run in order, the first missing id is the one reported.
    missingId: {
      id = R.id.btn_image_order;
      ImageButton btnImageOrder = rootView.findViewById(id);
      if (btnImageOrder == null) {
        break missingId;
      }

      id = R.id.btn_notice;
      ImageButton btnNotice = rootView.findViewById(id);
      if (btnNotice == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new BusinessFragmentBinding((LinearLayout) rootView, btnImageOrder, btnNotice,
          tabLayout, tvCity, viewPager);
    }
    // id still holds the last id tried, so if btn_notice is absent, the message names btn_notice
    // rather than any id after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
