/*
 * Binds the views of the drive_complete_activity layout to typed fields, so callers can reach them
 * without repeated lookups. inflate builds the view tree from the layout and passes it to bind.
 * bind finds each required child by id in a fixed order, wraps the rl_head subtree in its own
 * HeadBarLayoutBinding, and builds the instance only when every view was found. A missing view
 * ends in a NullPointerException that names the resource, and getRoot returns the LinearLayout the
 * tree was bound from.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All fields are final and are set once in the constructor, so an instance is a fixed set of
 * references to one inflated tree.
 */
public final class DriveCompleteActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnPay;

  @NonNull
  public final MaterialCardView cvContent;

  @NonNull
  public final CircleImageView ivDriverPhoto;

  @NonNull
  public final LinearLayout llPayDetail;

  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageButton myLocation;

  /**
   * Holds a nested binding rather than a raw view, so the head bar's children are reached through
   * rlHead's own fields.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final TextView tvCommentScore;

  @NonNull
  public final TextView tvDriveYear;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvMerchantPayFee;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvTradeNo;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup has returned
   * non-null.
   */
  private DriveCompleteActivityBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnPay,
      @NonNull MaterialCardView cvContent, @NonNull CircleImageView ivDriverPhoto,
      @NonNull LinearLayout llPayDetail, @NonNull LinearLayout llPayType, @NonNull MapView mapView,
      @NonNull ImageButton myLocation, @NonNull HeadBarLayoutBinding rlHead,
      @NonNull TextView tvCommentScore, @NonNull TextView tvDriveYear,
      @NonNull TextView tvDriverName, @NonNull TextView tvMerchantPayFee,
      @NonNull TextView tvPayType, @NonNull TextView tvTradeNo) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.cvContent = cvContent;
    this.ivDriverPhoto = ivDriverPhoto;
    this.llPayDetail = llPayDetail;
    this.llPayType = llPayType;
    this.mapView = mapView;
    this.myLocation = myLocation;
    this.rlHead = rlHead;
    this.tvCommentScore = tvCommentScore;
    this.tvDriveYear = tvDriveYear;
    this.tvDriverName = tvDriverName;
    this.tvMerchantPayFee = tvMerchantPayFee;
    this.tvPayType = tvPayType;
    this.tvTradeNo = tvTradeNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveCompleteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root stays detached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveCompleteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned root is always the layout's own top view
    // rather than the parent. With attachToParent true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.drive_complete_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever way the tree was inflated, bind is what checks that all required ids are present.
    return bind(root);
  }

  @NonNull
  public static DriveCompleteActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_pay;
      MaterialButton btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cv_content;
      MaterialCardView cvContent = rootView.findViewById(id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.iv_driver_photo;
      CircleImageView ivDriverPhoto = rootView.findViewById(id);
      if (ivDriverPhoto == null) {
        break missingId;
      }

      id = R.id.ll_pay_detail;
      LinearLayout llPayDetail = rootView.findViewById(id);
      if (llPayDetail == null) {
        break missingId;
      }

      id = R.id.ll_pay_type;
      LinearLayout llPayType = rootView.findViewById(id);
      if (llPayType == null) {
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
      // Looked up as a plain View because the head bar's inner views are resolved by
      // HeadBarLayoutBinding.bind. That call comes after the null check, so it never gets null.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.tv_comment_score;
      TextView tvCommentScore = rootView.findViewById(id);
      if (tvCommentScore == null) {
        break missingId;
      }

      id = R.id.tv_drive_year;
      TextView tvDriveYear = rootView.findViewById(id);
      if (tvDriveYear == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = rootView.findViewById(id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_merchant_pay_fee;
      TextView tvMerchantPayFee = rootView.findViewById(id);
      if (tvMerchantPayFee == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_trade_no;
      TextView tvTradeNo = rootView.findViewById(id);
      if (tvTradeNo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails here with a ClassCastException,
      // even when all ids were found.
      return new DriveCompleteActivityBinding((LinearLayout) rootView, btnPay, cvContent,
          ivDriverPhoto, llPayDetail, llPayType, mapView, myLocation, binding_rlHead,
          tvCommentScore, tvDriveYear, tvDriverName, tvMerchantPayFee, tvPayType, tvTradeNo);
    }
    // getResourceName turns the failing int id into its readable package:type/entry name, so the
    // message names the layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
