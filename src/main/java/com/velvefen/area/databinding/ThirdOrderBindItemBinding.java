/*
 * Binds third_order_bind_item, which exposes only its LinearLayout root, so bind fails only on a
 * null or non-LinearLayout root.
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

public final class ThirdOrderBindItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ThirdOrderBindItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdOrderBindItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdOrderBindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below adds it when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.third_order_bind_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdOrderBindItemBinding bind(@NonNull View rootView) {
    // The annotation does not stop null at runtime, so this check throws with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ThirdOrderBindItemBinding((LinearLayout) rootView);
  }
}
