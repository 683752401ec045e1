/*
 * Gives typed access to the courier_black_list_item layout: a LinearLayout root with an avatar
 * image, two text views and a MaterialButton. inflate creates the tree and hands it to bind. bind
 * fetches each view by id, stops at the first absent one and throws with its resource name, so
 * callers never receive a partly filled object.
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

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CourierBlackListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTel;

  private CourierBlackListItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull CircleImageView ivAvatar, @NonNull TextView tvName,
      @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierBlackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierBlackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards with addView, because inflating with attach on would
    // return the parent rather than the item root. Passing true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.courier_black_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierBlackListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findViewById is generic, so a view with this id that is not a MaterialButton fails the
      // implicit cast with ClassCastException instead of returning null.
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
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

      // Runs only after all four lookups succeed; the root itself must be a LinearLayout.
      return new CourierBlackListItemBinding((LinearLayout) rootView, btnCancel, ivAvatar, tvName,
          tvTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
