/*
 * Binds the abnormal_info_item layout. inflate builds the view tree, and bind finds each of its
 * twelve required children by id, storing them with the LinearLayout root in final fields. Callers
 * then use those fields directly instead of repeating lookups, and getRoot returns the root to
 * place in a list or screen.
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

public final class AbnormalInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChangeCustomerAddress;

  @NonNull
  public final LinearLayout llChangeDistance;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llGoodsInfoNew;

  @NonNull
  public final LinearLayout llGoodsInfoOld;

  @NonNull
  public final TextView tvChangeDistance;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoodsInfoNew;

  @NonNull
  public final TextView tvGoodsInfoOld;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTypeText;

  /**
   * Private, so instances only come from bind, which has already checked that each view is
   * non-null.
   */
  private AbnormalInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChangeCustomerAddress, @NonNull LinearLayout llChangeDistance,
      @NonNull LinearLayout llDescription, @NonNull LinearLayout llGoodsInfoNew,
      @NonNull LinearLayout llGoodsInfoOld, @NonNull TextView tvChangeDistance,
      @NonNull TextView tvCreateTime, @NonNull TextView tvDesc, @NonNull TextView tvGoodsInfoNew,
      @NonNull TextView tvGoodsInfoOld, @NonNull TextView tvStatus, @NonNull TextView tvTypeText) {
    this.rootView = rootView;
    this.llChangeCustomerAddress = llChangeCustomerAddress;
    this.llChangeDistance = llChangeDistance;
    this.llDescription = llDescription;
    this.llGoodsInfoNew = llGoodsInfoNew;
    this.llGoodsInfoOld = llGoodsInfoOld;
    this.tvChangeDistance = tvChangeDistance;
    this.tvCreateTime = tvCreateTime;
    this.tvDesc = tvDesc;
    this.tvGoodsInfoNew = tvGoodsInfoNew;
    this.tvGoodsInfoOld = tvGoodsInfoOld;
    this.tvStatus = tvStatus;
    this.tvTypeText = tvTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbnormalInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbnormalInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout parameters here; attaching is done below by hand,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.abnormal_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws on any missing id, so a layout that drops one of these views fails here.
    return bind(root);
  }

  @NonNull
  public static AbnormalInfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in this fixed order, and the first null lookup stops the search.
    missingId: {
      id = R.id.ll_change_customer_address;
      LinearLayout llChangeCustomerAddress = rootView.findViewById(id);
      if (llChangeCustomerAddress == null) {
        break missingId;
      }

      id = R.id.ll_change_distance;
      LinearLayout llChangeDistance = rootView.findViewById(id);
      if (llChangeDistance == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayout llDescription = rootView.findViewById(id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.ll_goods_info_new;
      LinearLayout llGoodsInfoNew = rootView.findViewById(id);
      if (llGoodsInfoNew == null) {
        break missingId;
      }

      id = R.id.ll_goods_info_old;
      LinearLayout llGoodsInfoOld = rootView.findViewById(id);
      if (llGoodsInfoOld == null) {
        break missingId;
      }

      id = R.id.tv_change_distance;
      TextView tvChangeDistance = rootView.findViewById(id);
      if (tvChangeDistance == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_goods_info_new;
      TextView tvGoodsInfoNew = rootView.findViewById(id);
      if (tvGoodsInfoNew == null) {
        break missingId;
      }

      id = R.id.tv_goods_info_old;
      TextView tvGoodsInfoOld = rootView.findViewById(id);
      if (tvGoodsInfoOld == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type_text;
      TextView tvTypeText = rootView.findViewById(id);
      if (tvTypeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AbnormalInfoItemBinding((LinearLayout) rootView, llChangeCustomerAddress,
          llChangeDistance, llDescription, llGoodsInfoNew, llGoodsInfoOld, tvChangeDistance,
          tvCreateTime, tvDesc, tvGoodsInfoNew, tvGoodsInfoOld, tvStatus, tvTypeText);
    }
    // Turns the id into its resource name, for example com.velvefen.area:id/tv_status, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
