/*
 * Binds the universal_help_fragment layout: inflate builds the tree and passes its root to bind.
 * bind looks up seven required children, among them a MaterialCardView and a MarqueeTextView, and
 * keeps them as public final fields beside the LinearLayout root. The first absent child ends the
 * lookups and raises a NullPointerException naming its ID, so a returned binding always holds all
 * seven views.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvefen.area.R;
import com.velvefen.area.view.MarqueeTextView;
import com.youth.banner.Banner;

public final class UniversalHelpFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final MaterialButton btnSendOrder;

  @NonNull
  public final MaterialCardView cvNotice;

  @NonNull
  public final EditText etOrderContent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MarqueeTextView tvNotice;

  /**
   * Private so only bind creates instances, after every view argument has been found.
   */
  private UniversalHelpFragmentBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull MaterialButton btnSendOrder, @NonNull MaterialCardView cvNotice,
      @NonNull EditText etOrderContent, @NonNull LinearLayout llContent,
      @NonNull RecyclerView recyclerView, @NonNull MarqueeTextView tvNotice) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnSendOrder = btnSendOrder;
    this.cvNotice = cvNotice;
    this.etOrderContent = etOrderContent;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for that
    // parent while returning the inflated view itself. attachToParent true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.universal_help_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalHelpFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before calling findViewById, so a break leaves id on the failed lookup.
    // For example, with banner and btn_send_order present but cv_notice absent, id is
    // R.id.cv_notice and the message names cv_notice.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_send_order;
      MaterialButton btnSendOrder = rootView.findViewById(id);
      if (btnSendOrder == null) {
        break missingId;
      }

      id = R.id.cv_notice;
      MaterialCardView cvNotice = rootView.findViewById(id);
      if (cvNotice == null) {
        break missingId;
      }

      id = R.id.et_order_content;
      EditText etOrderContent = rootView.findViewById(id);
      if (etOrderContent == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      MarqueeTextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new UniversalHelpFragmentBinding((LinearLayout) rootView, banner, btnSendOrder,
          cvNotice, etOrderContent, llContent, recyclerView, tvNotice);
    }
    // getResourceName turns the integer ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
