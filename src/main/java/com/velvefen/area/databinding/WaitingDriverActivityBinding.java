/*
 * Holds typed references to the views of the driver-waiting screen: a map, a location button, two
 * cards, two LinearLayout rows, a button, a description text and the nested header binding.
 * inflate builds the layout and delegates to bind. bind runs nine lookups in order and throws,
 * naming the first absent view, so only a complete set reaches the private constructor. All fields
 * are final, so the instance always reflects the tree it was bound to.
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
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvefen.area.R;

public final class WaitingDriverActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCreateOrderAgain;

  @NonNull
  public final MaterialCardView cvFailed;

  @NonNull
  public final MaterialCardView cvWaiting;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llContactKf;

  /**
   * Only found and stored here; this class makes no calls on the map view, so any setup or
   * lifecycle forwarding it needs falls to the code that holds the binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageButton myLocation;

  /**
   * Held as a nested binding built from the view found at R.id.rl_head; the send-order binding
   * holds its header the same way.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final TextView tvWaitingDesc;

  private WaitingDriverActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCreateOrderAgain, @NonNull MaterialCardView cvFailed,
      @NonNull MaterialCardView cvWaiting, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout llContactKf, @NonNull MapView mapView, @NonNull ImageButton myLocation,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull TextView tvWaitingDesc) {
    this.rootView = rootView;
    this.btnCreateOrderAgain = btnCreateOrderAgain;
    this.cvFailed = cvFailed;
    this.cvWaiting = cvWaiting;
    this.llCancel = llCancel;
    this.llContactKf = llContactKf;
    this.mapView = mapView;
    this.myLocation = myLocation;
    this.rlHead = rlHead;
    this.tvWaitingDesc = tvWaitingDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingDriverActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingDriverActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; with attachToParent true, parent must
    // be non-null, or the addView call below fails.
    View root = inflater.inflate(R.layout.waiting_driver_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingDriverActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.btn_create_order_again;
      MaterialButton btnCreateOrderAgain = rootView.findViewById(id);
      if (btnCreateOrderAgain == null) {
        break missingId;
      }

      id = R.id.cv_failed;
      MaterialCardView cvFailed = rootView.findViewById(id);
      if (cvFailed == null) {
        break missingId;
      }

      id = R.id.cv_waiting;
      MaterialCardView cvWaiting = rootView.findViewById(id);
      if (cvWaiting == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = rootView.findViewById(id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_contact_kf;
      LinearLayout llContactKf = rootView.findViewById(id);
      if (llContactKf == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.my_location;
      ImageButton myLocation = rootView.findViewById(id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Found as a plain View and checked before HeadBarLayoutBinding.bind wraps it, so a missing
      // header is reported under R.id.rl_head.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.tv_waiting_desc;
      TextView tvWaitingDesc = rootView.findViewById(id);
      if (tvWaitingDesc == null) {
        break missingId;
      }

      // Reached only after all nine checks pass; the root must be a LinearLayout for this cast to
      // succeed.
      return new WaitingDriverActivityBinding((LinearLayout) rootView, btnCreateOrderAgain,
          cvFailed, cvWaiting, llCancel, llContactKf, mapView, myLocation, binding_rlHead,
          tvWaitingDesc);
    }
    // id still holds the ID of the lookup that broke out. For example, it is R.id.map_view when
    // the five views checked before the map were found but the map was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
