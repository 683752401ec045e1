/*
 * Binds the universal_help_item row layout: inflate builds the tree and passes its root to bind.
 * bind looks up three required children by ID and reuses the LinearLayout root itself as llMenu. A
 * missing child stops the lookups and throws a NullPointerException naming the missing ID.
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

public final class UniversalHelpItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTabIcon;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView tvHelpName;

  @NonNull
  public final View viewSelect;

  private UniversalHelpItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTabIcon,
      @NonNull LinearLayout llMenu, @NonNull TextView tvHelpName, @NonNull View viewSelect) {
    this.rootView = rootView;
    this.ivTabIcon = ivTabIcon;
    this.llMenu = llMenu;
    this.tvHelpName = tvHelpName;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalHelpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalHelpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens through addView,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.universal_help_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalHelpItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tab_icon;
      ImageView ivTabIcon = rootView.findViewById(id);
      if (ivTabIcon == null) {
        break missingId;
      }

      // llMenu is not looked up: it is the root cast to LinearLayout, so llMenu and getRoot()
      // return the same view. A root of another type throws ClassCastException here, after
      // iv_tab_icon has already been found.
      LinearLayout llMenu = (LinearLayout) rootView;

      id = R.id.tv_help_name;
      TextView tvHelpName = rootView.findViewById(id);
      if (tvHelpName == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = rootView.findViewById(id);
      if (viewSelect == null) {
        break missingId;
      }

      return new UniversalHelpItemBinding((LinearLayout) rootView, ivTabIcon, llMenu, tvHelpName,
          viewSelect);
    }
    // id still holds the ID whose lookup returned null, because each step sets it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
