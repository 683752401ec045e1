/*
 * Binds special_transport_item, whose root is itself a TextView, so bind performs no child lookups
 * and fails only on a null or non-TextView root.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class SpecialTransportItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView; getRoot() and tvTransport return one TextView.
   */
  @NonNull
  public final TextView tvTransport;

  private SpecialTransportItemBinding(@NonNull TextView rootView, @NonNull TextView tvTransport) {
    this.rootView = rootView;
    this.tvTransport = tvTransport;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialTransportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialTransportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.special_transport_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialTransportItemBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null root is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException on this cast.
    TextView tvTransport = (TextView) rootView;

    return new SpecialTransportItemBinding((TextView) rootView, tvTransport);
  }
}
