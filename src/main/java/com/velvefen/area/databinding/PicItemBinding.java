/*
 * Binds the pic_item layout, whose root is an RCRelativeLayout from the app's own view package,
 * and exposes one ImageView. Both inflate methods end in bind. bind finds image_view, returns a
 * binding only when it is present, and otherwise throws a NullPointerException naming the id.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;
import com.velvefen.area.view.RCLayout.RCRelativeLayout;

public final class PicItemBinding implements ViewBinding {
  /**
   * Typed as RCRelativeLayout, so getRoot hands back that class directly.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  private PicItemBinding(@NonNull RCRelativeLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToParent false so the returned view is the RCRelativeLayout root.
    View root = inflater.inflate(R.layout.pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.image_view;
      // A view of another class under image_view throws ClassCastException at this assignment.
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be an RCRelativeLayout.
      return new PicItemBinding((RCRelativeLayout) rootView, imageView);
    }
    // Expands the id of the absent image view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
