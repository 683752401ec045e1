/*
 * Binds one agreement_item view whose root is a RelativeLayout, unlike the other bindings here,
 * exposing an inner LinearLayout and a title TextView. bind finds both by id and throws on the
 * first one missing.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class AgreementItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and the cast in bind requires it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id inside the root, so it is a child container rather than the root itself.
   */
  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final TextView tvTitle;

  private AgreementItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAgreement, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llAgreement = llAgreement;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agreement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      LinearLayout llAgreement = rootView.findViewById(R.id.ll_agreement);
      if (llAgreement == null) {
        id = R.id.ll_agreement;
        break missingId;
      }

      // Checked after ll_agreement, so when both are absent the error names ll_agreement.
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is any type other than
      // RelativeLayout.
      return new AgreementItemBinding((RelativeLayout) rootView, llAgreement, tvTitle);
    }
    // For a missing title, the message ends in the qualified id name of tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
