/*
 * Binds a layout made of a LinearLayout root and one required TextView, phonesetupBackground.
 * inflate builds the views, bind looks the TextView up by id and stores it with the root in final
 * fields, and getRoot returns the root for display.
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

public final class ActivityPhonesetupVivoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phonesetupBackground;

  /**
   * Private; bind is the only creator, and it calls this only after the TextView is found.
   */
  private ActivityPhonesetupVivoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView phonesetupBackground) {
    this.rootView = rootView;
    this.phonesetupBackground = phonesetupBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhonesetupVivoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonesetupVivoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; the view is added below by hand, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phonesetup_vivo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhonesetupVivoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.phonesetup_background;
      TextView phonesetupBackground = rootView.findViewById(id);
      if (phonesetupBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ActivityPhonesetupVivoBinding((LinearLayout) rootView, phonesetupBackground);
    }
    // Resource name of the missing id, put into the message so the absent view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
