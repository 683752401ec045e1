/*
 * Binds a RelativeLayout layout whose only required child is a RecyclerView, resolved once by id
 * in bind; the two inflate overloads build the tree and delegate to bind.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

/**
 * A view binding class for the layout coupon_fragment.xml.
 *
 */
public final class CouponFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView recyclerView;

  private CouponFragmentBinding(RelativeLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CouponFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is deferred to addView so the inflater returns the RelativeLayout root itself.
    View root = inflater.inflate(R.layout.coupon_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponFragmentBinding bind(View rootView) {
    int id;
    // With one lookup the block has a single exit path: id is recycler_view whenever the exception
    // is thrown.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Passing a view that is not a RelativeLayout here fails with ClassCastException.
      return new CouponFragmentBinding((RelativeLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
