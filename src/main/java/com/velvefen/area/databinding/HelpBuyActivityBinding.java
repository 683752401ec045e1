/*
 * Wraps the help_buy_activity layout so callers reach its seven child views through typed final
 * fields. Either inflate overload builds the view tree and passes it to bind. bind looks up every
 * required child by ID and builds the binding only when all of them are found. bind can also be
 * called on its own with a view that was already inflated.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvefen.area.R;
import com.youth.banner.Banner;

public final class HelpBuyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSendOrder;

  @NonNull
  public final MaterialCardView cvContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvSendOrder;

  private HelpBuyActivityBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnSendOrder,
      @NonNull MaterialCardView cvContent, @NonNull RecyclerView recyclerView,
      @NonNull View topView, @NonNull TextView tvSendOrder) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBack = btnBack;
    this.btnSendOrder = btnSendOrder;
    this.cvContent = cvContent;
    this.recyclerView = recyclerView;
    this.topView = topView;
    this.tvSendOrder = tvSendOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBuyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBuyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view below keeps the parent's layout params while
    // always returning the layout's own root. With a null parent, attachToParent must be false, or
    // addView throws.
    View root = inflater.inflate(R.layout.help_buy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBuyActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so after a break id still names the first missing view,
    // checked in order from banner to tvSendOrder.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_send_order;
      MaterialButton btnSendOrder = rootView.findViewById(id);
      if (btnSendOrder == null) {
        break missingId;
      }

      id = R.id.cv_content;
      MaterialCardView cvContent = rootView.findViewById(id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_send_order;
      TextView tvSendOrder = rootView.findViewById(id);
      if (tvSendOrder == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout; any other type fails here with
      // ClassCastException.
      return new HelpBuyActivityBinding((LinearLayout) rootView, banner, btnBack, btnSendOrder,
          cvContent, recyclerView, topView, tvSendOrder);
    }
    // Resolves a name of the form package:id/banner, so a missing view fails at once and never
    // leaves a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
