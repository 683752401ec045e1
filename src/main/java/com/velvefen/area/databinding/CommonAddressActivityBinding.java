/*
 * Gives typed access to the views of the common_address_activity layout, including an included
 * header bar exposed as a nested HeadBarLayoutBinding. The inflate overloads build the tree
 * detached, attach it on request, and pass the root to bind. bind resolves seven ids in
 * declaration order, then either returns a binding holding every view or throws, naming the first
 * one that is absent.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class CommonAddressActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btn1;

  @NonNull
  public final MaterialButton btn2;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flSearch;

  /**
   * The fields are public final references only; this class sets no visibility, text or listeners
   * on any of them.
   */
  @NonNull
  public final LinearLayout llNoAddress;

  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final RecyclerView rvAddress;

  private CommonAddressActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btn1, @NonNull MaterialButton btn2, @NonNull EditText etSearch,
      @NonNull FrameLayout flSearch, @NonNull LinearLayout llNoAddress,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull RecyclerView rvAddress) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.etSearch = etSearch;
    this.flSearch = flSearch;
    this.llNoAddress = llNoAddress;
    this.rlHead = rlHead;
    this.rvAddress = rvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // returning parent, so bind gets the LinearLayout root.
    View root = inflater.inflate(R.layout.common_address_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAddressActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_1;
      MaterialButton btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      MaterialButton btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = rootView.findViewById(id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.ll_no_address;
      LinearLayout llNoAddress = rootView.findViewById(id);
      if (llNoAddress == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // rl_head is the only lookup that gets wrapped: the found View goes to
      // HeadBarLayoutBinding.bind, and only after the null check, so a missing header is reported
      // as rl_head.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.rv_address;
      RecyclerView rvAddress = rootView.findViewById(id);
      if (rvAddress == null) {
        break missingId;
      }

      // rv_address is looked up after the header, so if both rl_head and rv_address are missing,
      // the message names only rl_head.
      return new CommonAddressActivityBinding((LinearLayout) rootView, btn1, btn2, etSearch,
          flSearch, llNoAddress, binding_rlHead, rvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
