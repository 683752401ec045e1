/*
 * Binds the pay_fee_details_dialog layout, a LinearLayout root with cancel and rules
 * MaterialButtons, a MaxHeightRecyclerView and a plain View. Either inflate method ends in bind,
 * which looks up the four children in declared order. On the first missing id it throws instead of
 * returning a partly filled binding.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;
import com.velvefen.area.view.MaxHeightRecyclerView;

public final class PayFeeDetailsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnRules;

  /**
   * Held as MaxHeightRecyclerView from this app's view package, so a layout that puts another
   * class under recycler_view fails in bind with ClassCastException.
   */
  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewEmpty;

  private PayFeeDetailsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnRules,
      @NonNull MaxHeightRecyclerView recyclerView, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRules = btnRules;
    this.recyclerView = recyclerView;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayFeeDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayFeeDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root that bind casts. The
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pay_fee_details_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayFeeDetailsDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if btn_cancel and btn_rules resolve but recycler_view does not, id equals
    // R.id.recycler_view at the break, and view_empty is never looked up.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_rules;
      MaterialButton btnRules = rootView.findViewById(id);
      if (btnRules == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      MaxHeightRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      // btnCancel and btnRules share a type, so only this argument order keeps each on its own
      // field.
      return new PayFeeDetailsDialogBinding((LinearLayout) rootView, btnCancel, btnRules,
          recyclerView, viewEmpty);
    }
    // Turns the failed id into its resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
