/*
 * Binds the views of send_image_order_activity to public non-null fields. That layout is a
 * CoordinatorLayout screen with a NestedScrollView content area, an expandable section, a recharge
 * button, balance and send-order texts, and a header. inflate creates the layout and hands the
 * root to bind. bind resolves all sixteen children by id in a fixed order and wraps the header
 * view in its own HeadBarLayoutBinding. It builds the binding only when every lookup succeeds, and
 * otherwise throws, naming the first missing id.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class SendImageOrderActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnRecharge;

  @NonNull
  public final ImageView btnUp;

  /**
   * Stored as the concrete ExpandableLinearLayout type so callers can use that widget's own
   * methods without a cast.
   */
  @NonNull
  public final ExpandableLinearLayout expandableLayout;

  @NonNull
  public final FrameLayout flGetCommon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivGet;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRules;

  @NonNull
  public final RelativeLayout rlGet;

  /**
   * Holds a nested binding built from the view found under rl_head, rather than the view itself,
   * so the header's children are reached through this object.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvGetAddress;

  @NonNull
  public final TextView tvGetNameTel;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSendOrder;

  private SendImageOrderActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnRecharge, @NonNull ImageView btnUp,
      @NonNull ExpandableLinearLayout expandableLayout, @NonNull FrameLayout flGetCommon,
      @NonNull ImageView ivArrow, @NonNull ImageView ivGet, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llRules, @NonNull RelativeLayout rlGet,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvBalance, @NonNull TextView tvGetAddress, @NonNull TextView tvGetNameTel,
      @NonNull TextView tvMore, @NonNull TextView tvSendOrder) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.btnUp = btnUp;
    this.expandableLayout = expandableLayout;
    this.flGetCommon = flGetCommon;
    this.ivArrow = ivArrow;
    this.ivGet = ivGet;
    this.llContent = llContent;
    this.llRules = llRules;
    this.rlGet = rlGet;
    this.rlHead = rlHead;
    this.scrollView = scrollView;
    this.tvBalance = tvBalance;
    this.tvGetAddress = tvGetAddress;
    this.tvGetNameTel = tvGetNameTel;
    this.tvMore = tvMore;
    this.tvSendOrder = tvSendOrder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendImageOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendImageOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A non-null parent still supplies layout params, and it must be
    // non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.send_image_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendImageOrderActivityBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so the exception after the block reports the exact id that
    // failed.
    int id;
    // Any null lookup breaks here to the throw. Because the order is fixed, when several views are
    // missing the one listed earliest is reported, for example btn_recharge before tv_more.
    missingId: {
      id = R.id.btn_recharge;
      MaterialButton btnRecharge = rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btn_up;
      ImageView btnUp = rootView.findViewById(id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.expandable_layout;
      ExpandableLinearLayout expandableLayout = rootView.findViewById(id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.fl_get_common;
      FrameLayout flGetCommon = rootView.findViewById(id);
      if (flGetCommon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_get;
      ImageView ivGet = rootView.findViewById(id);
      if (ivGet == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_rules;
      LinearLayout llRules = rootView.findViewById(id);
      if (llRules == null) {
        break missingId;
      }

      id = R.id.rl_get;
      RelativeLayout rlGet = rootView.findViewById(id);
      if (rlGet == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Looked up as a plain View, since only the nested binding built from it is kept in a field.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Hands the header view to its own binding class. Whatever that call requires of the header
      // happens at this point, before the lookups from scroll_view onward have run. A missing
      // rl_head itself is still reported through this method's id.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_get_address;
      TextView tvGetAddress = rootView.findViewById(id);
      if (tvGetAddress == null) {
        break missingId;
      }

      id = R.id.tv_get_name_tel;
      TextView tvGetNameTel = rootView.findViewById(id);
      if (tvGetNameTel == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_send_order;
      TextView tvSendOrder = rootView.findViewById(id);
      if (tvSendOrder == null) {
        break missingId;
      }

      // The root is cast only at construction, so a non-CoordinatorLayout root gets through all
      // sixteen lookups and then fails here with ClassCastException.
      return new SendImageOrderActivityBinding((CoordinatorLayout) rootView, btnRecharge, btnUp,
          expandableLayout, flGetCommon, ivArrow, ivGet, llContent, llRules, rlGet, binding_rlHead,
          scrollView, tvBalance, tvGetAddress, tvGetNameTel, tvMore, tvSendOrder);
    }
    // Maps the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
