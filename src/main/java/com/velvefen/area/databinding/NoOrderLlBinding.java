/*
 * Wraps the no_order_ll layout, exposing only its LinearLayout root and no child fields. Because
 * bind looks up no children, it succeeds for any non-null LinearLayout. The inflate overloads
 * create the layout, optionally attach it and pass it to bind.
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

public final class NoOrderLlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NoOrderLlBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoOrderLlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from its layout_ attributes and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoOrderLlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_order_ll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoOrderLlBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only null guard; a null root throws a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new NoOrderLlBinding((LinearLayout) rootView);
  }
}
