/*
 * Holds the views of one special_courier_item card: a call ImageButton, a CircleImageView avatar,
 * and name and telephone TextViews under a MaterialCardView root. inflate builds the views,
 * attaching to a parent only when asked, then bind resolves the four children by id and either
 * returns the holder or throws naming the first missing id. All fields are final, so a binding
 * keeps pointing at the views it was built with.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.velvefen.area.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SpecialCourierItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnCall;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTel;

  private SpecialCourierItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnCall, @NonNull CircleImageView ivAvatar, @NonNull TextView tvName,
      @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated root gets no layout params derived from a parent, and nothing is
   * attached.
   */
  @NonNull
  public static SpecialCourierItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialCourierItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; addView below attaches it when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.special_courier_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialCourierItemBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named in the error.
    int id;
    // Checks run btn_call, iv_avatar, tv_name, tv_tel; if iv_avatar and tv_tel are both absent,
    // the loop stops at iv_avatar and that is the id named in the error.
    missingId: {
      id = R.id.btn_call;
      ImageButton btnCall = rootView.findViewById(id);
      if (btnCall == null) {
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

      // The root must be a MaterialCardView, or the cast throws ClassCastException.
      return new SpecialCourierItemBinding((MaterialCardView) rootView, btnCall, ivAvatar, tvName,
          tvTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
