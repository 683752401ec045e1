/*
 * Keeps an inflated row's LinearLayout root and six child views in final fields, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, which looks up each child by
 * resource id and builds the binding only when all are found; the first absent id stops the search
 * with a NullPointerException that names it.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

/**
 * A view binding class for the layout common_address_item.xml.
 *
 */
public final class CommonAddressItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivSelect;

  public final LinearLayout llAction;

  public final LinearLayout llDelete;

  public final LinearLayout llEdit;

  public final TextView tvAddress;

  public final TextView tvNameTel;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private CommonAddressItemBinding(LinearLayout rootView, ImageView ivSelect,
      LinearLayout llAction, LinearLayout llDelete, LinearLayout llEdit, TextView tvAddress,
      TextView tvNameTel) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llAction = llAction;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.tvAddress = tvAddress;
    this.tvNameTel = tvNameTel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays unattached.
   */
  public static CommonAddressItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonAddressItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root instead of
    // the parent, which bind needs to cast; attachToParent true then requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.common_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonAddressItemBinding bind(View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the absent view, and
    // the earliest missing one in this order is the one reported.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = rootView.findViewById(id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name_tel;
      TextView tvNameTel = rootView.findViewById(id);
      if (tvNameTel == null) {
        break missingId;
      }

      return new CommonAddressItemBinding((LinearLayout) rootView, ivSelect, llAction, llDelete,
          llEdit, tvAddress, tvNameTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
