/*
 * Binds the history_date_popup layout, a MaterialCardView root holding one RecyclerView. inflate
 * builds the card and hands it to bind, which finds recycler_view and throws with its resource
 * name if it is absent.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.velvefen.area.R;

public final class HistoryDatePopupBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private HistoryDatePopupBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryDatePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryDatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the card as the returned root; it is attached by hand only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.history_date_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryDatePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recycler_view is the only id checked, so the failure message can only ever name it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the popup root to be a MaterialCardView.
      return new HistoryDatePopupBinding((MaterialCardView) rootView, recyclerView);
    }
    // After the break, id still equals R.id.recycler_view, the only value it can hold at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
