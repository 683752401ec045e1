/*
 * Binds the views of the drive_order_detail_activity layout, rooted at a LinearLayout, into typed
 * final fields. Either inflate overload builds the tree and passes its root to bind. bind looks up
 * each ID in order, stops at the first one not found and throws NullPointerException naming it.
 * Unlike the other views, rl_head is not stored as a view: bind wraps the found view in a nested
 * HeadBarLayoutBinding, and that binding is what the field holds.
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
import com.google.android.material.card.MaterialCardView;
import com.velvefen.area.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DriveOrderDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvContent;

  @NonNull
  public final CircleImageView ivDriverPhoto;

  @NonNull
  public final LinearLayout llCancelOrder;

  @NonNull
  public final LinearLayout llContactDriver;

  @NonNull
  public final LinearLayout llContactKf;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageButton myLocation;

  /**
   * Holds a nested binding, not a view, built by bind from the view found under R.id.rl_head.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final TextView tvCommentScore;

  @NonNull
  public final TextView tvDriveYear;

  @NonNull
  public final TextView tvDriverName;

  private DriveOrderDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvContent, @NonNull CircleImageView ivDriverPhoto,
      @NonNull LinearLayout llCancelOrder, @NonNull LinearLayout llContactDriver,
      @NonNull LinearLayout llContactKf, @NonNull MapView mapView, @NonNull ImageButton myLocation,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull TextView tvCommentScore,
      @NonNull TextView tvDriveYear, @NonNull TextView tvDriverName) {
    this.rootView = rootView;
    this.cvContent = cvContent;
    this.ivDriverPhoto = ivDriverPhoto;
    this.llCancelOrder = llCancelOrder;
    this.llContactDriver = llContactDriver;
    this.llContactKf = llContactKf;
    this.mapView = mapView;
    this.myLocation = myLocation;
    this.rlHead = rlHead;
    this.tvCommentScore = tvCommentScore;
    this.tvDriveYear = tvDriveYear;
    this.tvDriverName = tvDriverName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveOrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveOrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the one-argument form's delegate, parent only supplies LayoutParams here. Attachment
    // happens below through addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.drive_order_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveOrderDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the return and lands after this block, where id names the view
    // that was not found.
    missingId: {
      id = R.id.cv_content;
      MaterialCardView cvContent = ((MaterialCardView) rootView.findViewById(id));
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.iv_driver_photo;
      CircleImageView ivDriverPhoto = ((CircleImageView) rootView.findViewById(id));
      if (ivDriverPhoto == null) {
        break missingId;
      }

      id = R.id.ll_cancel_order;
      LinearLayout llCancelOrder = ((LinearLayout) rootView.findViewById(id));
      if (llCancelOrder == null) {
        break missingId;
      }

      id = R.id.ll_contact_driver;
      LinearLayout llContactDriver = ((LinearLayout) rootView.findViewById(id));
      if (llContactDriver == null) {
        break missingId;
      }

      id = R.id.ll_contact_kf;
      LinearLayout llContactKf = ((LinearLayout) rootView.findViewById(id));
      if (llContactKf == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ((MapView) rootView.findViewById(id));
      if (mapView == null) {
        break missingId;
      }

      id = R.id.my_location;
      ImageButton myLocation = ((ImageButton) rootView.findViewById(id));
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Found as a plain View with no cast, since it is only passed on to
      // HeadBarLayoutBinding.bind.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the header is bound even if a later ID such as
      // tv_comment_score turns out to be missing. Any failure inside this nested bind comes from
      // HeadBarLayoutBinding, not from the exception at the end of this method.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.tv_comment_score;
      TextView tvCommentScore = ((TextView) rootView.findViewById(id));
      if (tvCommentScore == null) {
        break missingId;
      }

      id = R.id.tv_drive_year;
      TextView tvDriveYear = ((TextView) rootView.findViewById(id));
      if (tvDriveYear == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ((TextView) rootView.findViewById(id));
      if (tvDriverName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child lookup and the nested bind
      // have succeeded.
      return new DriveOrderDetailActivityBinding((LinearLayout) rootView, cvContent, ivDriverPhoto,
          llCancelOrder, llContactDriver, llContactKf, mapView, myLocation, binding_rlHead,
          tvCommentScore, tvDriveYear, tvDriverName);
    }
    // For example, if tv_drive_year is absent, id was last set to R.id.tv_drive_year before the
    // break, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
