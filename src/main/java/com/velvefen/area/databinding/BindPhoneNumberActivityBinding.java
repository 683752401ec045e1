/*
 * Binds the bind_phone_number_activity layout, exposing only its root LinearLayout and a next
 * MaterialButton. inflate creates the tree and passes it to bind. bind returns a binding when
 * btn_next is found and otherwise throws NullPointerException naming it.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class BindPhoneNumberActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child field; any other views in the layout are reached through getRoot.
   */
  @NonNull
  public final MaterialButton btnNext;

  private BindPhoneNumberActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneNumberActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneNumberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView below does the attaching rather
    // than the inflater.
    View root = inflater.inflate(R.layout.bind_phone_number_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneNumberActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      MaterialButton btnNext = rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        id = R.id.btn_next;
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new BindPhoneNumberActivityBinding((LinearLayout) rootView, btnNext);
    }
    // Reached only when btn_next is absent, so id is always btn_next here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
