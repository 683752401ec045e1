/*
 * Binds the views of the drive_evaluate_dialog layout to typed fields: a close and a submit
 * button, a text input, five score images, four text views and a plain spacer view. inflate
 * creates the tree from the layout and hands it to bind. bind resolves each id in declaration
 * order and builds the instance only once all fourteen children are found, or throws naming the
 * first absent id.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

/**
 * Unlike the activity binding, nothing here is nested, so every child is resolved directly against
 * the root.
 */
public final class DriveEvaluateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText etContent;

  /**
   * ivScore1 to ivScore5 are separate fields rather than an array, so code that treats them as a
   * row must list all five.
   */
  @NonNull
  public final ImageView ivScore1;

  @NonNull
  public final ImageView ivScore2;

  @NonNull
  public final ImageView ivScore3;

  @NonNull
  public final ImageView ivScore4;

  @NonNull
  public final ImageView ivScore5;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  /**
   * Typed only as View, so any widget class under view_empty satisfies the lookup.
   */
  @NonNull
  public final View viewEmpty;

  /**
   * Only bind calls this, so callers never see an instance with an unresolved field.
   */
  private DriveEvaluateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull MaterialButton btnSubmit, @NonNull EditText etContent,
      @NonNull ImageView ivScore1, @NonNull ImageView ivScore2, @NonNull ImageView ivScore3,
      @NonNull ImageView ivScore4, @NonNull ImageView ivScore5, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvContent3, @NonNull TextView tvContent4,
      @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.ivScore1 = ivScore1;
    this.ivScore2 = ivScore2;
    this.ivScore3 = ivScore3;
    this.ivScore4 = ivScore4;
    this.ivScore5 = ivScore5;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveEvaluateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root, for example when the view is then given to a
    // dialog as its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveEvaluateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches manually afterward, so root is the dialog layout
    // itself. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.drive_evaluate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveEvaluateDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view; id then names that view.
    int id;
    // The label lets each failed check skip straight to the error path with id still holding the
    // failing value.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_score1;
      ImageView ivScore1 = rootView.findViewById(id);
      if (ivScore1 == null) {
        break missingId;
      }

      id = R.id.iv_score2;
      ImageView ivScore2 = rootView.findViewById(id);
      if (ivScore2 == null) {
        break missingId;
      }

      id = R.id.iv_score3;
      ImageView ivScore3 = rootView.findViewById(id);
      if (ivScore3 == null) {
        break missingId;
      }

      id = R.id.iv_score4;
      ImageView ivScore4 = rootView.findViewById(id);
      if (ivScore4 == null) {
        break missingId;
      }

      id = R.id.iv_score5;
      ImageView ivScore5 = rootView.findViewById(id);
      if (ivScore5 == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = rootView.findViewById(id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content4;
      TextView tvContent4 = rootView.findViewById(id);
      if (tvContent4 == null) {
        break missingId;
      }

      // view_empty is checked like any other id, so deleting it from the layout breaks bind even
      // if no caller uses viewEmpty.
      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root view type in the layout fails here with
      // a ClassCastException.
      return new DriveEvaluateDialogBinding((LinearLayout) rootView, btnClose, btnSubmit, etContent,
          ivScore1, ivScore2, ivScore3, ivScore4, ivScore5, tvContent1, tvContent2, tvContent3,
          tvContent4, viewEmpty);
    }
    // The exception message gives the readable resource name, not the raw int, so the missing view
    // can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
