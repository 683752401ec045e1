/*
 * Binds the become_merchant_activity layout: an included header wrapped in HeadBarLayoutBinding,
 * an apply TextView and a WebView. bind resolves them in that order, builds the header binding
 * once rl_head is found, and throws naming the first missing id. The WebView is handed over
 * unconfigured, with no settings or URL applied here.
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

import com.velvefen.area.R;

public final class BecomeMerchantActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final TextView tvApply;

  /**
   * Bound as found; loading content into it is left to whoever holds this binding.
   */
  @NonNull
  public final WebView webView;

  private BecomeMerchantActivityBinding(@NonNull LinearLayout rootView,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull TextView tvApply, @NonNull WebView webView) {
    this.rootView = rootView;
    this.rlHead = rlHead;
    this.tvApply = tvApply;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BecomeMerchantActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BecomeMerchantActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.become_merchant_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BecomeMerchantActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The root of an included layout is looked up as a plain View, then wrapped by its own
      // binding.
      View rlHead = rootView.findViewById(R.id.rl_head);
      if (rlHead == null) {
        id = R.id.rl_head;
        break missingId;
      }
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      TextView tvApply = rootView.findViewById(R.id.tv_apply);
      if (tvApply == null) {
        id = R.id.tv_apply;
        break missingId;
      }

      // Checked last, so a missing web_view is reported only when the header and tv_apply both
      // exist.
      WebView webView = rootView.findViewById(R.id.web_view);
      if (webView == null) {
        id = R.id.web_view;
        break missingId;
      }

      // All three views were found; the root must be a LinearLayout.
      return new BecomeMerchantActivityBinding((LinearLayout) rootView, binding_rlHead, tvApply,
          webView);
    }
    // The resource name gives the id's qualified name, for instance one ending in id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
