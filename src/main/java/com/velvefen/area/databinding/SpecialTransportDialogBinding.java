/*
 * Binds special_transport_dialog: a close ImageButton, a confirm MaterialButton and a
 * MaxHeightRecyclerView under a LinearLayout root. inflate creates the views and optionally
 * attaches them to a parent, then bind finds the three children by id in a fixed order, returning
 * the holder when all exist and otherwise throwing an exception that names the first missing id.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;
import com.velvefen.area.view.MaxHeightRecyclerView;

public final class SpecialTransportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Typed as MaxHeightRecyclerView, so the lookup in bind assigns to that type and a view of
   * another type under recycler_view throws ClassCastException there.
   */
  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  private SpecialTransportDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull MaterialButton btnConfirm,
      @NonNull MaxHeightRecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialTransportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialTransportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which runs only when attachToParent is true and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.special_transport_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialTransportDialogBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named in the error.
    int id;
    // Order is btn_close, btn_confirm, recycler_view; only the first absent id is reported even if
    // several are missing.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      MaxHeightRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SpecialTransportDialogBinding((LinearLayout) rootView, btnClose, btnConfirm,
          recyclerView);
    }
    // getResourceName yields the package:type/entry form, for example
    // com.velvefen.area:id/btn_confirm when the confirm button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
