/*
 * Wraps the recharge_edit_money_item layout: a LinearLayout root holding an ImageView. bind
 * requires only iv_select to be found and takes the root itself as llItem, so getRoot and llItem
 * return one object. inflate builds the tree and passes its root to bind.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class RechargeEditMoneyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llItem;

  private RechargeEditMoneyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeEditMoneyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeEditMoneyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item root, which bind must cast
    // to LinearLayout.
    View root = inflater.inflate(R.layout.recharge_edit_money_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeEditMoneyItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Only iv_select can be missing. If it is, id still holds R.id.iv_select and the message names
    // that view.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(R.id.iv_select);
      if (ivSelect == null) {
        break missingId;
      }

      // No lookup is needed because the root is the item; a root that is not a LinearLayout throws
      // ClassCastException instead.
      LinearLayout llItem = (LinearLayout) rootView;

      return new RechargeEditMoneyItemBinding((LinearLayout) rootView, ivSelect, llItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
