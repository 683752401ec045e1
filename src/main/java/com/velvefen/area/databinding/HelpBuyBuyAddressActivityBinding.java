/*
 * Holds typed references to the seven required children of the help_buy_buy_address_activity
 * layout, under a LinearLayout root. The inflate overloads create that layout and pass it to bind.
 * bind finds each child by ID and constructs the binding only if none is absent. A missing child
 * makes bind throw, so every public field is non-null once an instance exists.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velvefen.area.R;

public final class HelpBuyBuyAddressActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextInputEditText etAddressDetail;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTagAddress;

  @NonNull
  public final TextView tvTitleBig;

  private HelpBuyBuyAddressActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextInputEditText etAddressDetail,
      @NonNull LinearLayout llAddress, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvConfirm, @NonNull TextView tvTagAddress, @NonNull TextView tvTitleBig) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etAddressDetail = etAddressDetail;
    this.llAddress = llAddress;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
    this.tvTagAddress = tvTagAddress;
    this.tvTitleBig = tvTitleBig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBuyBuyAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so parent-based layout params are not
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBuyBuyAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and added by hand afterwards, so the returned root is
    // always the layout's top view. If attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.help_buy_buy_address_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBuyBuyAddressActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break carries the ID of the first missing child to the
    // code after the block. The check order runs from btnBack to tvTitleBig.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_address_detail;
      TextInputEditText etAddressDetail = rootView.findViewById(id);
      if (etAddressDetail == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tag_address;
      TextView tvTagAddress = rootView.findViewById(id);
      if (tvTagAddress == null) {
        break missingId;
      }

      id = R.id.tv_title_big;
      TextView tvTitleBig = rootView.findViewById(id);
      if (tvTitleBig == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException unless the
      // root view is a LinearLayout.
      return new HelpBuyBuyAddressActivityBinding((LinearLayout) rootView, btnBack, etAddressDetail,
          llAddress, recyclerView, tvConfirm, tvTagAddress, tvTitleBig);
    }
    // Turns the numeric ID into its resource name, such as package:id/btn_back, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
