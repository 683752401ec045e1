/*
 * Binds the other_goods_item layout, whose root is itself a TextView, so the single field tvName
 * and the root are the same view.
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

public final class OtherGoodsItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  private OtherGoodsItemBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No lookup by id happens here: the argument serves as both root and tvName, so getRoot() and
   * tvName return the same object.
   */
  @NonNull
  public static OtherGoodsItemBinding bind(@NonNull View rootView) {
    // With no findViewById call, nothing else dereferences the argument, and casting null
    // succeeds, so this check is what keeps a null from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView throws ClassCastException here.
    TextView tvName = (TextView) rootView;

    return new OtherGoodsItemBinding((TextView) rootView, tvName);
  }
}
