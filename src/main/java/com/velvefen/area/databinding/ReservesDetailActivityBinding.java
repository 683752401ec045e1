/*
 * Supplies typed references to the reserves_detail_activity layout: an ImageButton, an ImageView,
 * two LinearLayouts, a RecyclerView, a RelativeLayout and two TextViews under a LinearLayout root.
 * inflate creates the tree and hands its root to bind, which looks up all eight children by id and
 * then calls the private constructor. Unlike RegisterActivityBinding, rlHead here is a plain
 * RelativeLayout, not a nested binding. Any lookup returning null stops bind with a
 * NullPointerException naming the absent view.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class ReservesDetailActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is only cast in bind, never looked up.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llNoLogs;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvTitle;

  private ReservesDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageView ivFilter,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llNoLogs,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlHead,
      @NonNull TextView tvFilter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivFilter = ivFilter;
    this.llFilter = llFilter;
    this.llNoLogs = llNoLogs;
    this.recyclerView = recyclerView;
    this.rlHead = rlHead;
    this.tvFilter = tvFilter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservesDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservesDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated root rather than parent, which
    // bind needs for its lookups and cast.
    View root = inflater.inflate(R.layout.reserves_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservesDetailActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups follow field order from btn_back to tv_title. The first null leaves the block with
    // id naming that view, e.g. ll_no_logs before recycler_view.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(R.id.iv_filter);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = rootView.findViewById(R.id.ll_filter);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_no_logs;
      LinearLayout llNoLogs = rootView.findViewById(R.id.ll_no_logs);
      if (llNoLogs == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // rl_head is read as a RelativeLayout here, while register_activity binds the same id
      // through HeadBarLayoutBinding. What the id holds depends on the layout being bound.
      RelativeLayout rlHead = rootView.findViewById(R.id.rl_head);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(R.id.tv_filter);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // llFilter and llNoLogs are both LinearLayout, and tvFilter and tvTitle are both TextView,
      // so their argument order here is not checked by the compiler.
      return new ReservesDetailActivityBinding((LinearLayout) rootView, btnBack, ivFilter,
          llFilter, llNoLogs, recyclerView, rlHead, tvFilter, tvTitle);
    }
    // id is the one set just before the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
