/*
 * Binds third_order_activity: a LinearLayout root and an included header found under rl_head. bind
 * wraps that header view in a nested HeadBarLayoutBinding, so header views are reached through
 * rlHead rather than fields of this class.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class ThirdOrderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding, not a view; its own root is the view found under rl_head.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  private ThirdOrderActivityBinding(@NonNull LinearLayout rootView,
      @NonNull HeadBarLayoutBinding rlHead) {
    this.rootView = rootView;
    this.rlHead = rlHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.third_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdOrderActivityBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.rl_head;
      // Looked up as a plain View because the nested binding applies its own typing to it.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing rl_head is reported by this method; anything
      // HeadBarLayoutBinding.bind throws is not caught here and propagates out.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      return new ThirdOrderActivityBinding((LinearLayout) rootView, binding_rlHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
