/*
 * Binds the head_bar_layout layout, a RelativeLayout root holding a back ImageButton and a title
 * TextView. The inflate overloads load the layout and pass its root to bind. bind looks up the two
 * children by id and either stores them through the private constructor or throws a
 * NullPointerException naming the first one missing.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

@SuppressWarnings("all")
public final class HeadBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView tvTitle;

  private HeadBarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false so the layout root, not the parent, reaches bind; a true
    // attachToParent with a null parent throws on the addView below.
    View root = inflater.inflate(R.layout.head_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadBarLayoutBinding bind(@NonNull View rootView) {
    // The first lookup that finds nothing breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed; a root of another type then throws a
      // ClassCastException.
      return new HeadBarLayoutBinding((RelativeLayout) rootView, btnBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
