/*
 * Binds the five TextViews of the reserves_detail_item layout, rooted at a LinearLayout, into one
 * holder. inflate creates the view tree and hands it to bind, and bind can also wrap a tree
 * inflated elsewhere. Either way, bind checks the ids in a fixed order and throws for the first
 * missing one, so a built holder always has all five fields set.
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

public final class ReservesDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five fields are plain TextView, so a TextView subclass placed under any of these ids in
   * the layout also binds without error.
   */
  @NonNull
  public final TextView tvBackups;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTypeDesc;

  private ReservesDetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBackups,
      @NonNull TextView tvBalance, @NonNull TextView tvCreateTime, @NonNull TextView tvMoney,
      @NonNull TextView tvTypeDesc) {
    this.rootView = rootView;
    this.tvBackups = tvBackups;
    this.tvBalance = tvBalance;
    this.tvCreateTime = tvCreateTime;
    this.tvMoney = tvMoney;
    this.tvTypeDesc = tvTypeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservesDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservesDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToParent false, the root gets layout params generated by
    // the parent but is not added to it, leaving the adding to the caller.
    View root = inflater.inflate(R.layout.reserves_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservesDetailItemBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // Example: a layout lacking tv_money passes tv_backups, tv_balance and tv_create_time, then
    // breaks with id = R.id.tv_money, and tv_type_desc is never looked up.
    missingId: {
      id = R.id.tv_backups;
      TextView tvBackups = rootView.findViewById(id);
      if (tvBackups == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_type_desc;
      TextView tvTypeDesc = rootView.findViewById(id);
      if (tvTypeDesc == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout; any other root class throws
      // ClassCastException here, after all lookups have passed.
      return new ReservesDetailItemBinding((LinearLayout) rootView, tvBackups, tvBalance,
          tvCreateTime, tvMoney, tvTypeDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
