/*
 * Binds the add_tips_dialog layout, exposing a close ImageButton, a confirm MaterialButton, a tip
 * EditText and a CircleImageView. inflate creates the tree and passes it to bind. bind resolves
 * the four views in order and throws on the first one absent, so a returned binding always has all
 * four.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AddTipsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final EditText etTip;

  @NonNull
  public final CircleImageView ivCourier;

  private AddTipsDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull MaterialButton btnConfirm, @NonNull EditText etTip,
      @NonNull CircleImageView ivCourier) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.etTip = etTip;
    this.ivCourier = ivCourier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so callers that attach must supply
    // the parent.
    View root = inflater.inflate(R.layout.add_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTipsDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      ImageButton btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        id = R.id.btn_close;
        break missingId;
      }

      MaterialButton btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        id = R.id.btn_confirm;
        break missingId;
      }

      EditText etTip = rootView.findViewById(R.id.et_tip);
      if (etTip == null) {
        id = R.id.et_tip;
        break missingId;
      }

      // findViewById returns whatever view carries iv_courier, and assigning it to CircleImageView
      // assumes the layout declares that type there.
      CircleImageView ivCourier = rootView.findViewById(R.id.iv_courier);
      if (ivCourier == null) {
        id = R.id.iv_courier;
        break missingId;
      }

      return new AddTipsDialogBinding((LinearLayout) rootView, btnClose, btnConfirm, etTip,
          ivCourier);
    }
    // Reached only through a break, so id always holds the id that was checked and found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
