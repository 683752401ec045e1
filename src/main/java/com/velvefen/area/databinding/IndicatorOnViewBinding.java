/*
 * Binds the indicator_on_view layout and keeps only its FrameLayout root, since no children are
 * looked up. inflate creates the tree and bind wraps it.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class IndicatorOnViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IndicatorOnViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorOnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorOnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.indicator_on_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorOnViewBinding bind(@NonNull View rootView) {
    // With no findViewById calls to fail on null, this explicit check stops a null root from being
    // wrapped and later returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any class other than FrameLayout throws ClassCastException here.
    return new IndicatorOnViewBinding((FrameLayout) rootView);
  }
}
