/*
 * Binds the universal_help_activity layout: inflate builds the view tree and hands its root to
 * bind. bind resolves seven required child views by ID and keeps them as public final fields
 * beside the LinearLayout root. Lookups run in a fixed order and stop at the first absent view, so
 * a binding is only built when every child was found.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;
import com.youth.banner.Banner;

public final class UniversalHelpActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSendOrder;

  @NonNull
  public final EditText etOrderContent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topView;

  /**
   * Private so instances only come from bind, which has already checked that every view argument
   * is non-null.
   */
  private UniversalHelpActivityBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnSendOrder,
      @NonNull EditText etOrderContent, @NonNull LinearLayout llContent,
      @NonNull RecyclerView recyclerView, @NonNull View topView) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBack = btnBack;
    this.btnSendOrder = btnSendOrder;
    this.etOrderContent = etOrderContent;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalHelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalHelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; with true and a null parent, addView
    // throws a NullPointerException. Passing the parent with false still lets the inflater build
    // matching layout params, and adding the view separately keeps the returned root the inflated
    // view rather than the parent.
    View root = inflater.inflate(R.layout.universal_help_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalHelpActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed. For
    // example, if btn_back is missing, banner has already been found, the block exits at btn_back,
    // and btn_send_order and the later IDs are never looked up.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_send_order;
      MaterialButton btnSendOrder = rootView.findViewById(id);
      if (btnSendOrder == null) {
        break missingId;
      }

      id = R.id.et_order_content;
      EditText etOrderContent = rootView.findViewById(id);
      if (etOrderContent == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed and throws ClassCastException if the
      // root is not a LinearLayout.
      return new UniversalHelpActivityBinding((LinearLayout) rootView, banner, btnBack,
          btnSendOrder, etOrderContent, llContent, recyclerView, topView);
    }
    // The message carries the full resource name, for example "com.velvefen.area:id/btn_back", which
    // is easier to trace than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
