/*
 * Binds the online_pay_activity layout: a pay button, an included header bound through
 * HeadBarLayoutBinding, a countdown text and a WebView. inflate produces the tree, and bind
 * resolves the views in order and nests the header's binding. It then builds a holder that does
 * not change afterwards, or throws naming the first missing id.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

public final class OnlinePayActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnPay;

  /**
   * Nested binding for the included header; the header's root view itself is not stored as a
   * field.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final WebView wvPay;

  private OnlinePayActivityBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnPay,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull TextView tvCountdown, @NonNull WebView wvPay) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.rlHead = rlHead;
    this.tvCountdown = tvCountdown;
    this.wvPay = wvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlinePayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlinePayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while the tree stays detached until addView runs, if
    // requested.
    View root = inflater.inflate(R.layout.online_pay_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlinePayActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_pay;
      MaterialButton btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // The header is checked for presence before HeadBarLayoutBinding.bind runs on it, so a
      // missing header is named the same way as the other views.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.wv_pay;
      // Example: if btn_pay, rl_head and tv_countdown are found but wv_pay is not, the break
      // leaves id as R.id.wv_pay and the thrown message names it.
      WebView wvPay = rootView.findViewById(id);
      if (wvPay == null) {
        break missingId;
      }

      return new OnlinePayActivityBinding((LinearLayout) rootView, btnPay, binding_rlHead,
          tvCountdown, wvPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
