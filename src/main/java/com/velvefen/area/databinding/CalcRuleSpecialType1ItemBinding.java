/*
 * Binds the calc_rule_special_type_1_item layout: a LinearLayout root holding a name TextView and
 * a price TextView. Both inflate overloads end in bind, which looks up the two views in order and
 * either constructs the binding or throws naming the first id it could not find.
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

public final class CalcRuleSpecialType1ItemBinding implements ViewBinding {
  /**
   * Set by bind through a LinearLayout cast, which throws ClassCastException if the inflated root
   * has another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Only bind calls this, so tvName and tvPrice are never null in a built instance.
   */
  private CalcRuleSpecialType1ItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalcRuleSpecialType1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalcRuleSpecialType1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout parameters only; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.calc_rule_special_type_1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalcRuleSpecialType1ItemBinding bind(@NonNull View rootView) {
    // Remember which id is being looked up so a missing view can be named in the error.
    int id;
    // tv_name is looked up first, so when both views are missing the exception names tv_name.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new CalcRuleSpecialType1ItemBinding((LinearLayout) rootView, tvName, tvPrice);
    }
    // Reports the failed view by resource name, taken from the id left set when the break
    // happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
