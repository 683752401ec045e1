/*
 * Binds the calc_rule_special_type_3_item layout: a LinearLayout root holding an inner
 * LinearLayout item container and a name TextView. The inflate overloads build the tree and pass
 * it to bind, the only creator of instances, which finds both views or throws naming the missing
 * id.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class CalcRuleSpecialType3ItemBinding implements ViewBinding {
  /**
   * The bind argument cast to LinearLayout; the cast throws ClassCastException if the root is not
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so both fields are filled only with views that passed bind's null checks.
   */
  private CalcRuleSpecialType3ItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItem, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalcRuleSpecialType3ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalcRuleSpecialType3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand below; attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.calc_rule_special_type_3_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalcRuleSpecialType3ItemBinding bind(@NonNull View rootView) {
    // Remember which id is being looked up so a missing view can be named in the error.
    int id;
    // ll_item is found before tv_name, so a layout lacking both fails on ll_item.
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new CalcRuleSpecialType3ItemBinding((LinearLayout) rootView, llItem, tvName);
    }
    // id is left at the failing lookup, and its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
