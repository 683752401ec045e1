package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velvefen.area.R;

/**
 * Binding for query_team_mark_activity. The included header is exposed as a HeadBarLayoutBinding;
 * the other fields are the phone input, the query button, the result and the copy action.
 */
public final class QueryTeamMarkActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnQuery;

  @NonNull
  public final TextInputEditText etTel;

  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvResult;

  private QueryTeamMarkActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnQuery, @NonNull TextInputEditText etTel,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull TextView tvCopy, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.etTel = etTel;
    this.rlHead = rlHead;
    this.tvCopy = tvCopy;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryTeamMarkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryTeamMarkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.query_team_mark_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryTeamMarkActivityBinding bind(@NonNull View rootView) {
    // After a break, id holds the first required view that was not found.
    int id;
    missingId: {
      id = R.id.btn_query;
      MaterialButton btnQuery = rootView.findViewById(id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.et_tel;
      TextInputEditText etTel = rootView.findViewById(id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.rl_head;
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new QueryTeamMarkActivityBinding((LinearLayout) rootView, btnQuery, etTel,
          binding_rlHead, tvCopy, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
