/*
 * Binds the friend_contact_detail_activity layout to typed fields: a confirm button, two
 * TextInputEditText fields, a LinearLayout row, a TagContainerLayout and the shared head bar.
 * inflate builds the tree and passes it to bind, which callers may also use on an existing tree.
 * bind looks up the six ids in order and returns an instance only if all are present; otherwise it
 * throws naming the first missing id. The head bar is held as a nested HeadBarLayoutBinding, so
 * its children are reached through rlHead.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.lujun.androidtagview.TagContainerLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velvefen.area.R;

public final class FriendContactDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etTel;

  @NonNull
  public final LinearLayout llReadContact;

  /**
   * Nested binding for the included head bar rather than the bar's root view.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final TagContainerLayout tagLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FriendContactDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etTel, @NonNull LinearLayout llReadContact,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull TagContainerLayout tagLayout) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etName = etName;
    this.etTel = etTel;
    this.llReadContact = llReadContact;
    this.rlHead = rlHead;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendContactDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendContactDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's LinearLayout rather than the parent; when
    // attaching is requested, addView below does it, and a null parent there throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.friend_contact_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendContactDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed check breaks out with id still holding that view's id; e.g. if et_name is found but
    // et_tel is not, the message names et_tel.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_tel;
      TextInputEditText etTel = rootView.findViewById(id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.ll_read_contact;
      LinearLayout llReadContact = rootView.findViewById(id);
      if (llReadContact == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Looked up as a plain View, since only its presence matters here.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Built before tag_layout is checked, so the nested binding exists even on a call that then
      // fails on a missing tag container.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.tag_layout;
      TagContainerLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a LinearLayout.
      return new FriendContactDetailActivityBinding((LinearLayout) rootView, btnConfirm, etName,
          etTel, llReadContact, binding_rlHead, tagLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
