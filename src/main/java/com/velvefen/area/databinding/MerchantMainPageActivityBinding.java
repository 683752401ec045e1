/*
 * Binds the merchant main page layout, whose root is a RelativeLayout. It exposes ten views, among
 * them a ViewPager and the app's own SlidingTabLayout and MaterialSpinner classes. inflate always
 * routes through bind, which finds every view by id, stops at the first that is absent, and
 * otherwise builds an instance with all fields set. The binding only holds references; adapters,
 * listeners and pager setup must be attached by the caller.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvefen.area.R;
import com.velvefen.area.view.FlycoTabLayout.SlidingTabLayout;
import com.velvefen.area.view.MaterialSpinner.MaterialSpinner;

public final class MerchantMainPageActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnMineCenter;

  @NonNull
  public final MaterialButton btnSendImgOrder;

  @NonNull
  public final MaterialButton btnSendOrder;

  @NonNull
  public final MaterialButton btnSendOrder2;

  @NonNull
  public final MaterialCardView cvTwoSendType;

  @NonNull
  public final FrameLayout flDrive;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ViewPager pager;

  /**
   * The field type is the app's own MaterialSpinner class. The layout must declare that class
   * under the spinner id, or the implicit cast in bind throws.
   */
  @NonNull
  public final MaterialSpinner spinner;

  /**
   * This is also an app class, not a platform widget, and it is resolved in the same way as the
   * other views.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * The constructor takes its views positionally. It must be kept in the same order as the return
   * statement in bind, since the three MaterialButton parameters would accept one another silently
   * if swapped.
   */
  private MerchantMainPageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnMineCenter, @NonNull MaterialButton btnSendImgOrder,
      @NonNull MaterialButton btnSendOrder, @NonNull MaterialButton btnSendOrder2,
      @NonNull MaterialCardView cvTwoSendType, @NonNull FrameLayout flDrive,
      @NonNull LinearLayout llSearch, @NonNull ViewPager pager, @NonNull MaterialSpinner spinner,
      @NonNull SlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.btnMineCenter = btnMineCenter;
    this.btnSendImgOrder = btnSendImgOrder;
    this.btnSendOrder = btnSendOrder;
    this.btnSendOrder2 = btnSendOrder2;
    this.cvTwoSendType = cvTwoSendType;
    this.flDrive = flDrive;
    this.llSearch = llSearch;
    this.pager = pager;
    this.spinner = spinner;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantMainPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attaching, so the tree stays detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantMainPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the call returns the RelativeLayout root that bind expects.
    // Attaching is handled manually below.
    View root = inflater.inflate(R.layout.merchant_main_page_activity, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantMainPageActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    // The ten lookups run in the order written, and the first null ends the block. For example, if
    // btn_send_order2 were missing, the four views before it would already be found, but they are
    // dropped and no instance is built.
    missingId: {
      id = R.id.btn_mine_center;
      ImageButton btnMineCenter = rootView.findViewById(id);
      if (btnMineCenter == null) {
        break missingId;
      }

      id = R.id.btn_send_img_order;
      MaterialButton btnSendImgOrder = rootView.findViewById(id);
      if (btnSendImgOrder == null) {
        break missingId;
      }

      id = R.id.btn_send_order;
      MaterialButton btnSendOrder = rootView.findViewById(id);
      if (btnSendOrder == null) {
        break missingId;
      }

      // btn_send_order2 is a separate id from btn_send_order, and both are required for the
      // binding to succeed.
      id = R.id.btn_send_order2;
      MaterialButton btnSendOrder2 = rootView.findViewById(id);
      if (btnSendOrder2 == null) {
        break missingId;
      }

      id = R.id.cv_two_send_type;
      MaterialCardView cvTwoSendType = rootView.findViewById(id);
      if (cvTwoSendType == null) {
        break missingId;
      }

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

      id = R.id.spinner;
      MaterialSpinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // child was found.
      return new MerchantMainPageActivityBinding((RelativeLayout) rootView, btnMineCenter,
          btnSendImgOrder, btnSendOrder, btnSendOrder2, cvTwoSendType, flDrive, llSearch, pager,
          spinner, tabLayout);
    }
    // id is left at whichever lookup failed, so the message names exactly that view by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
