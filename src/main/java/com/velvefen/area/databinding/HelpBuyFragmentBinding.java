/*
 * Binds the help_buy_fragment layout, whose LinearLayout root holds seven required children, among
 * them an EditText and a MarqueeTextView. The inflate overloads inflate the layout and always end
 * in bind. bind resolves each child by ID in a fixed order and either returns a complete binding
 * or throws on the first ID it cannot find. getRoot returns the root that was passed to bind.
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

public final class HelpBuyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final MaterialButton btnSendOrder;

  @NonNull
  public final MaterialCardView cvContent;

  @NonNull
  public final MaterialCardView cvNotice;

  @NonNull
  public final EditText etSendOrder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MarqueeTextView tvNotice;

  private HelpBuyFragmentBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull MaterialButton btnSendOrder, @NonNull MaterialCardView cvContent,
      @NonNull MaterialCardView cvNotice, @NonNull EditText etSendOrder,
      @NonNull RecyclerView recyclerView, @NonNull MarqueeTextView tvNotice) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnSendOrder = btnSendOrder;
    this.cvContent = cvContent;
    this.cvNotice = cvNotice;
    this.etSendOrder = etSendOrder;
    this.recyclerView = recyclerView;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBuyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachment off, so the root is inflated without a parent to
    // take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBuyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and attaching by hand makes root the layout's top view in both
    // cases. The parent serves only for layout params and for the optional addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.help_buy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBuyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Storing each ID before its lookup lets a break leave the block with id set to the first
    // missing view, checked from banner through tvNotice.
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

      id = R.id.cv_content;
      MaterialCardView cvContent = rootView.findViewById(id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.cv_notice;
      MaterialCardView cvNotice = rootView.findViewById(id);
      if (cvNotice == null) {
        break missingId;
      }

      id = R.id.et_send_order;
      EditText etSendOrder = rootView.findViewById(id);
      if (etSendOrder == null) {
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

      // Runs only after all seven views are found. The cast requires the root view to be a
      // LinearLayout, or it throws ClassCastException.
      return new HelpBuyFragmentBinding((LinearLayout) rootView, banner, btnSendOrder, cvContent,
          cvNotice, etSendOrder, recyclerView, tvNotice);
    }
    // getResourceName gives a name like package:id/cv_notice, which goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
