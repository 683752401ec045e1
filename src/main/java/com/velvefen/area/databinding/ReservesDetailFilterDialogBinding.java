/*
 * Holds typed references to the views of the reserves_detail_filter_dialog layout, whose root must
 * be a LinearLayout. Both inflate overloads end in bind. bind finds each required view by id in a
 * fixed order and builds the holder only when every one is found; otherwise it throws, naming the
 * first missing id. After bind returns, every public field is non-null and never changes, so
 * callers read views straight from the fields instead of searching the tree again.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class ReservesDetailFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The confirm and reset buttons are typed MaterialButton. bind assigns whatever view carries
   * each id to this type, so a layout that gives the id to another widget class fails with a
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnReset;

  /**
   * Seven CheckedTextView fields follow, each keeping its own checked state. bind treats them
   * alike and fails on the first of them absent from the layout.
   */
  @NonNull
  public final CheckedTextView ctv1;

  @NonNull
  public final CheckedTextView ctv2;

  @NonNull
  public final CheckedTextView ctv3;

  @NonNull
  public final CheckedTextView ctv4;

  @NonNull
  public final CheckedTextView ctv5;

  @NonNull
  public final CheckedTextView ctv6;

  @NonNull
  public final CheckedTextView ctvMus1;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  /**
   * viewEmpty and viewTop are typed only as View, so callers get view-level calls such as
   * visibility or click listeners without a cast.
   */
  @NonNull
  public final View viewEmpty;

  @NonNull
  public final View viewTop;

  private ReservesDetailFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnReset,
      @NonNull CheckedTextView ctv1, @NonNull CheckedTextView ctv2, @NonNull CheckedTextView ctv3,
      @NonNull CheckedTextView ctv4, @NonNull CheckedTextView ctv5, @NonNull CheckedTextView ctv6,
      @NonNull CheckedTextView ctvMus1, @NonNull TextView tvEndDate, @NonNull TextView tvStartDate,
      @NonNull View viewEmpty, @NonNull View viewTop) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.ctv1 = ctv1;
    this.ctv2 = ctv2;
    this.ctv3 = ctv3;
    this.ctv4 = ctv4;
    this.ctv5 = ctv5;
    this.ctv6 = ctv6;
    this.ctvMus1 = ctvMus1;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
    this.viewEmpty = viewEmpty;
    this.viewTop = viewTop;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, so the root and the public fields
   * always belong to one view tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservesDetailFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservesDetailFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only supplies layout params for the root.
    // Adding afterwards with addView serves both cases, and it needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.reserves_detail_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservesDetailFilterDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // Each lookup writes id before searching, so a break leaves id on the view that failed.
    // Example: if tv_end_date is absent, the eight lookups before it succeed and the break fires
    // with id = R.id.tv_end_date. The message then ends with a name of the form
    // package:id/tv_end_date. Only the first absent view in this order is reported.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      MaterialButton btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.ctv_1;
      CheckedTextView ctv1 = rootView.findViewById(id);
      if (ctv1 == null) {
        break missingId;
      }

      id = R.id.ctv_2;
      CheckedTextView ctv2 = rootView.findViewById(id);
      if (ctv2 == null) {
        break missingId;
      }

      id = R.id.ctv_3;
      CheckedTextView ctv3 = rootView.findViewById(id);
      if (ctv3 == null) {
        break missingId;
      }

      id = R.id.ctv_4;
      CheckedTextView ctv4 = rootView.findViewById(id);
      if (ctv4 == null) {
        break missingId;
      }

      id = R.id.ctv_5;
      CheckedTextView ctv5 = rootView.findViewById(id);
      if (ctv5 == null) {
        break missingId;
      }

      id = R.id.ctv_6;
      CheckedTextView ctv6 = rootView.findViewById(id);
      if (ctv6 == null) {
        break missingId;
      }

      id = R.id.ctv_mus_1;
      CheckedTextView ctvMus1 = rootView.findViewById(id);
      if (ctvMus1 == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. findViewById also matches the root
      // view, not only its descendants.
      return new ReservesDetailFilterDialogBinding((LinearLayout) rootView, btnConfirm, btnReset,
          ctv1, ctv2, ctv3, ctv4, ctv5, ctv6, ctvMus1, tvEndDate, tvStartDate, viewEmpty, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are signalled by throwing NullPointerException rather than by returning null,
    // so the non-null field contract holds for every instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
