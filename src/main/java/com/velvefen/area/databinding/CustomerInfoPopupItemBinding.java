/*
 * Gives typed access to the customer_info_popup_item layout, a LinearLayout root with a TextView
 * and a plain View. inflate builds the tree and passes it to bind. bind finds both views by id in
 * order and throws with the resource name of the first it cannot find.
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

public final class CustomerInfoPopupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInfo;

  /**
   * Typed as plain View, so a view of any type with id view_line is accepted without a cast
   * failure.
   */
  @NonNull
  public final View viewLine;

  private CustomerInfoPopupItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInfo,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerInfoPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerInfoPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends LayoutParams here; attaching is done by addView so that bind receives the
    // item root.
    View root = inflater.inflate(R.layout.customer_info_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerInfoPopupItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout for this cast.
      return new CustomerInfoPopupItemBinding((LinearLayout) rootView, tvInfo, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
