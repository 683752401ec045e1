/*
 * Holds references to the nine child views of the delivery_route_item layout, whose root is a
 * RelativeLayout: three TextViews, a nested RelativeLayout and five plain Views. A binding is
 * created either through inflate, which builds the tree, or directly through bind on an existing
 * tree. bind checks every ID in a fixed order and either returns a complete instance or throws.
 * The constructor is private and called only after those checks, so no field is ever null.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class DeliveryRouteItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlDot;

  @NonNull
  public final TextView tvNameTel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field and the four View fields after it are typed as plain View, so callers get only View
   * methods (visibility, background and so on) without a cast.
   */
  @NonNull
  public final View viewBlueDot;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewWhiteDot;

  private DeliveryRouteItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlDot, @NonNull TextView tvNameTel, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View viewBlueDot, @NonNull View viewDivider,
      @NonNull View viewLine, @NonNull View viewTop, @NonNull View viewWhiteDot) {
    this.rootView = rootView;
    this.rlDot = rlDot;
    this.tvNameTel = tvNameTel;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewBlueDot = viewBlueDot;
    this.viewDivider = viewDivider;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
    this.viewWhiteDot = viewWhiteDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryRouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout params for the root, so the root's layout
    // width and height attributes are not carried into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryRouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delivery_route_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryRouteItemBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in field order, rl_dot first and view_white_dot last. For example, if
    // view_top and view_white_dot are both absent, the break fires with id holding view_top's ID,
    // and only that name appears in the message.
    missingId: {
      id = R.id.rl_dot;
      RelativeLayout rlDot = rootView.findViewById(id);
      if (rlDot == null) {
        break missingId;
      }

      id = R.id.tv_name_tel;
      TextView tvNameTel = rootView.findViewById(id);
      if (tvNameTel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_blue_dot;
      View viewBlueDot = rootView.findViewById(id);
      if (viewBlueDot == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.view_white_dot;
      View viewWhiteDot = rootView.findViewById(id);
      if (viewWhiteDot == null) {
        break missingId;
      }

      // The cast matches the RelativeLayout return type of getRoot. Any other root type throws
      // ClassCastException here, after all nine lookups have already succeeded.
      return new DeliveryRouteItemBinding((RelativeLayout) rootView, rlDot, tvNameTel, tvTime,
          tvTitle, viewBlueDot, viewDivider, viewLine, viewTop, viewWhiteDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
