/*
 * Binds the retrieve_password_activity layout: a FrameLayout plus a header that is itself bound
 * through HeadBarLayoutBinding. bind finds fl_content, then rl_head, and nests the header's
 * binding before building this holder, so callers reach header views through rlHead. A missing id
 * throws with the resource name of the first view not found.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class RetrievePasswordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * flContent is typed FrameLayout, so the view with this id must be a FrameLayout or a subclass
   * of it.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final HeadBarLayoutBinding rlHead;

  private RetrievePasswordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull HeadBarLayoutBinding rlHead) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rlHead = rlHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetrievePasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetrievePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.retrieve_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetrievePasswordActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      // rl_head is fetched as a plain View and handed to HeadBarLayoutBinding.bind; this holder
      // keeps only that nested binding, not the raw view.
      id = R.id.rl_head;
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      // The root is cast to LinearLayout, so the layout's top view must be one.
      return new RetrievePasswordActivityBinding((LinearLayout) rootView, flContent,
          binding_rlHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
