/*
 * Binds the agreement_list_activity layout: a RecyclerView and an included header wrapped by
 * HeadBarLayoutBinding. bind looks up the RecyclerView first, then the header, and throws naming
 * the first missing id. No adapter or layout manager is set here; the RecyclerView is handed over
 * exactly as inflated.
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

public final class AgreementListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Returned as found; this binding sets nothing on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HeadBarLayoutBinding rlHead;

  private AgreementListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull HeadBarLayoutBinding rlHead) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlHead = rlHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while the inflater leaves attaching to addView.
    View root = inflater.inflate(R.layout.agreement_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementListActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // Looked up first, so when both views are missing the error names recycler_view.
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      View rlHead = rootView.findViewById(R.id.rl_head);
      if (rlHead == null) {
        id = R.id.rl_head;
        break missingId;
      }
      // Built only after rl_head passes its null check. The raw header View is not kept, only its
      // binding.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      // The root cast requires a LinearLayout layout root.
      return new AgreementListActivityBinding((LinearLayout) rootView, recyclerView,
          binding_rlHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
