/*
 * Binds the change_password_activity layout, a LinearLayout root holding a FrameLayout content
 * container and an included header bar. The header is exposed as a nested HeadBarLayoutBinding
 * rather than a plain view. The inflate overloads build the view tree and pass its root to bind,
 * which finds both ids and fails on the first one that is absent.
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

public final class ChangePasswordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final HeadBarLayoutBinding rlHead;

  private ChangePasswordActivityBinding(@NonNull LinearLayout rootView,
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
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.change_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // The header is first looked up as a plain View and then wrapped by
      // HeadBarLayoutBinding.bind, so its child views are reached through rlHead. The null check
      // comes before the wrapping so that a missing include is reported under rl_head.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      return new ChangePasswordActivityBinding((LinearLayout) rootView, flContent, binding_rlHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
