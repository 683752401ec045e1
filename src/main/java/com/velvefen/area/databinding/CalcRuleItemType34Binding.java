/*
 * Binds the calc_rule_item_type34 layout, whose root is a RelativeLayout holding a LinearLayout
 * item container and a segmentation TextView. The inflate overloads build the tree and pass it to
 * bind, which finds both children and either builds the binding or throws naming the missing id.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class CalcRuleItemType34Binding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the other item bindings, this root is a RelativeLayout, and
   * bind's cast throws ClassCastException for any other root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvSegmentation;

  /**
   * Reachable only from bind, so both fields are set only after their lookups succeed.
   */
  private CalcRuleItemType34Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llItem, @NonNull TextView tvSegmentation) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvSegmentation = tvSegmentation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalcRuleItemType34Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalcRuleItemType34Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.calc_rule_item_type34, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalcRuleItemType34Binding bind(@NonNull View rootView) {
    // Remember which id is being looked up so a missing view can be named in the error.
    int id;
    // ll_item is checked before tv_segmentation, so if both are absent the error names ll_item.
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_segmentation;
      TextView tvSegmentation = rootView.findViewById(id);
      if (tvSegmentation == null) {
        break missingId;
      }

      return new CalcRuleItemType34Binding((RelativeLayout) rootView, llItem, tvSegmentation);
    }
    // id still holds whichever lookup failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
