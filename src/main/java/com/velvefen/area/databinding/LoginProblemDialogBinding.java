/*
 * Gives typed access to the three text views of a dialog layout whose root is a LinearLayout.
 * inflate creates the tree and hands it to bind. bind resolves tv_cancel, tv_forget and tv_query
 * in that order and stores them next to the root that getRoot returns.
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

public final class LoginProblemDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvQuery;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every field has
   * already been checked as non-null.
   */
  private LoginProblemDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvForget, @NonNull TextView tvQuery) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvForget = tvForget;
    this.tvQuery = tvQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginProblemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginProblemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.login_problem_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginProblemDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    // The first lookup that fails ends the block, so later ids are never searched and at most one
    // missing id is reported.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = rootView.findViewById(id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_query;
      TextView tvQuery = rootView.findViewById(id);
      if (tvQuery == null) {
        break missingId;
      }

      // The layout root has to be a LinearLayout, or this cast throws even when all three views
      // exist.
      return new LoginProblemDialogBinding((LinearLayout) rootView, tvCancel, tvForget, tvQuery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
