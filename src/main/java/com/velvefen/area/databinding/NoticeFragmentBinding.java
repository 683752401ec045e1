/*
 * Binds the notice_fragment layout and exposes a placeholder container and a RecyclerView. inflate
 * creates the tree, and bind looks up both children by id, throwing with the absent view's name if
 * either is not found.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class NoticeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both this and recyclerView are present after bind succeeds; the binding sets no visibility, so
   * which one shows is up to the caller.
   */
  @NonNull
  public final LinearLayout llNoNotice;

  @NonNull
  public final RecyclerView recyclerView;

  private NoticeFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNoNotice,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.llNoNotice = llNoNotice;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ll_no_notice is checked before recycler_view, so when both are absent the message names
      // ll_no_notice.
      id = R.id.ll_no_notice;
      LinearLayout llNoNotice = rootView.findViewById(id);
      if (llNoNotice == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new NoticeFragmentBinding((LinearLayout) rootView, llNoNotice, recyclerView);
    }
    // Reached only through a break, with id left on the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
