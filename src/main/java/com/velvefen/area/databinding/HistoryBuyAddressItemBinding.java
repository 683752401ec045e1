/*
 * Binds the history_buy_address_item layout, a LinearLayout root with one address text. inflate
 * builds the tree and passes it to bind, which finds tv_address and throws with its resource name
 * when it is absent.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class HistoryBuyAddressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  /**
   * Shares the id name tv_address with the other history address item, but the lookup runs in this
   * layout's own tree, and this layout has no name-and-phone view.
   */
  private HistoryBuyAddressItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryBuyAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryBuyAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_buy_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryBuyAddressItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, so a failure message here can name only tv_address.
      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; any other root type throws ClassCastException.
      return new HistoryBuyAddressItemBinding((LinearLayout) rootView, tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
