/*
 * Binds the order_detail_buttons_popup layout, a MaterialCardView holding three text views.
 * inflate creates the card, and bind resolves each text view by id. It returns the holder only
 * when all three are present and otherwise throws with the missing view's resource name.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.velvefen.area.R;

public final class OrderDetailButtonsPopupBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvAddBlackList;

  @NonNull
  public final TextView tvAddNotes;

  @NonNull
  public final TextView tvCancelOrder;

  /**
   * Private, so instances come only from bind, which passes no null arguments because it checks
   * each view first.
   */
  private OrderDetailButtonsPopupBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvAddBlackList, @NonNull TextView tvAddNotes,
      @NonNull TextView tvCancelOrder) {
    this.rootView = rootView;
    this.tvAddBlackList = tvAddBlackList;
    this.tvAddNotes = tvAddNotes;
    this.tvCancelOrder = tvCancelOrder;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailButtonsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the card gets no layout parameters from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailButtonsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_detail_buttons_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailButtonsPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order and the first null stops the search, so views after it
      // are not looked up.
      id = R.id.tv_add_black_list;
      TextView tvAddBlackList = rootView.findViewById(id);
      if (tvAddBlackList == null) {
        break missingId;
      }

      id = R.id.tv_add_notes;
      TextView tvAddNotes = rootView.findViewById(id);
      if (tvAddNotes == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      TextView tvCancelOrder = rootView.findViewById(id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      // The cast needs the layout root to be a MaterialCardView.
      return new OrderDetailButtonsPopupBinding((MaterialCardView) rootView, tvAddBlackList,
          tvAddNotes, tvCancelOrder);
    }
    // A missing view is reported as a NullPointerException carrying its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
