/*
 * Wraps the deduct_merchant_item layout, a LinearLayout with an image and two text views, and
 * keeps direct references to those three children. The inflate overloads create the tree and hand
 * it to bind. bind resolves each child by ID and throws NullPointerException naming the first ID
 * it cannot find; otherwise it builds the binding.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class DeductMerchantItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTel;

  private DeductMerchantItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull TextView tvName, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvName = tvName;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeductMerchantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeductMerchantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root instead of the
    // parent, and bind needs that root for its LinearLayout cast.
    View root = inflater.inflate(R.layout.deduct_merchant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeductMerchantItemBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and all its descendants, so each ID only has to exist
    // somewhere in the tree. id is reassigned before each lookup. For example, if iv_photo and
    // tv_name are found but tv_tel is not, the break leaves id at tv_tel and the message names it.
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      return new DeductMerchantItemBinding((LinearLayout) rootView, ivPhoto, tvName, tvTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
