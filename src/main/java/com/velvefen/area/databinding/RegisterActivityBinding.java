/*
 * Binds the register_activity layout: a LinearLayout root with a FrameLayout and an included head
 * bar. bind finds both by id, then hands the head bar view to HeadBarLayoutBinding.bind, so rlHead
 * is a nested binding rather than a plain view. inflate builds the tree and passes its root to
 * bind.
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

public final class RegisterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final HeadBarLayoutBinding rlHead;

  private RegisterActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull HeadBarLayoutBinding rlHead) {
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
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(R.id.fl_content);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View rlHead = rootView.findViewById(R.id.rl_head);
      if (rlHead == null) {
        break missingId;
      }
      // Called only after the null check, so it never receives null. Anything it throws propagates
      // out of this bind unchanged, since nothing here catches it.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      // The nested binding, not the raw view, is stored in rlHead.
      return new RegisterActivityBinding((LinearLayout) rootView, flContent, binding_rlHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
