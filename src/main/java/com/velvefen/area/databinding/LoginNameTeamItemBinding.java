/*
 * Gives typed access to a card layout holding a copy button and two text views. Both inflate
 * methods build the view tree and pass it to bind, which looks up each child by id once and keeps
 * it in a final field. bind can also be called on a card inflated by other means.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvefen.area.R;

public final class LoginNameTeamItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCopyLoginName;

  @NonNull
  public final TextView tvLoginName;

  @NonNull
  public final TextView tvTeamName;

  private LoginNameTeamItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCopyLoginName, @NonNull TextView tvLoginName,
      @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.btnCopyLoginName = btnCopyLoginName;
    this.tvLoginName = tvLoginName;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNameTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNameTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only gives the root layout parameters that suit it. Attaching
    // happens separately below, so the returned view is always the card itself and never the
    // parent.
    View root = inflater.inflate(R.layout.login_name_team_item, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNameTeamItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_copy_login_name;
      MaterialButton btnCopyLoginName = rootView.findViewById(id);
      if (btnCopyLoginName == null) {
        break missingId;
      }

      id = R.id.tv_login_name;
      TextView tvLoginName = rootView.findViewById(id);
      if (tvLoginName == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The cast requires the bound view to be the card itself; any other root type throws
      // ClassCastException here, even after all three children are found.
      return new LoginNameTeamItemBinding((MaterialCardView) rootView, btnCopyLoginName,
          tvLoginName, tvTeamName);
    }
    // id still holds the lookup that failed. If tv_login_name is absent, for example, the message
    // ends with its full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
