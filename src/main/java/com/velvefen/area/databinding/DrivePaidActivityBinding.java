/*
 * Gives typed access to a LinearLayout-rooted layout holding a map view, a circular photo, five
 * score images, several row containers and text fields, plus a nested header whose views sit
 * behind a second binding object. Inflation always flows into bind, which looks up twenty-two IDs
 * in a fixed order, stops at the first one missing, and reports it by name. The header lookup is
 * the one step that passes the found view to another binding's bind instead of storing it
 * directly.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.velvefen.area.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DrivePaidActivityBinding implements ViewBinding {
  /**
   * Typed as LinearLayout; bind casts the supplied view to this type, so the layout's top-level
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvEvaluate;

  @NonNull
  public final MaterialCardView cvScore;

  @NonNull
  public final CircleImageView ivDriverPhoto;

  @NonNull
  public final ImageView ivScore1;

  @NonNull
  public final ImageView ivScore2;

  @NonNull
  public final ImageView ivScore3;

  @NonNull
  public final ImageView ivScore4;

  @NonNull
  public final ImageView ivScore5;

  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final LinearLayout llContactDriver;

  @NonNull
  public final LinearLayout llContactKf;

  @NonNull
  public final LinearLayout llEvaluate;

  @NonNull
  public final LinearLayout llPayDetail;

  /**
   * The binding makes no calls on the map view itself; it only holds the reference for the owner
   * of this binding to use.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageButton myLocation;

  /**
   * Holds a binding object for the included header rather than a raw view, so header children are
   * reached through that binding and not through this class.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentScore;

  @NonNull
  public final TextView tvDriveYear;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvMerchantPayFee;

  @NonNull
  public final TextView tvTradeNo;

  /**
   * Private; instances come only from bind, after every lookup, including the header's nested
   * bind, has returned.
   */
  private DrivePaidActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvEvaluate, @NonNull MaterialCardView cvScore,
      @NonNull CircleImageView ivDriverPhoto, @NonNull ImageView ivScore1,
      @NonNull ImageView ivScore2, @NonNull ImageView ivScore3, @NonNull ImageView ivScore4,
      @NonNull ImageView ivScore5, @NonNull LinearLayout llBottomSheet,
      @NonNull LinearLayout llContactDriver, @NonNull LinearLayout llContactKf,
      @NonNull LinearLayout llEvaluate, @NonNull LinearLayout llPayDetail,
      @NonNull MapView mapView, @NonNull ImageButton myLocation, @NonNull HeadBarLayoutBinding rlHead,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentScore,
      @NonNull TextView tvDriveYear, @NonNull TextView tvDriverName,
      @NonNull TextView tvMerchantPayFee, @NonNull TextView tvTradeNo) {
    this.rootView = rootView;
    this.cvEvaluate = cvEvaluate;
    this.cvScore = cvScore;
    this.ivDriverPhoto = ivDriverPhoto;
    this.ivScore1 = ivScore1;
    this.ivScore2 = ivScore2;
    this.ivScore3 = ivScore3;
    this.ivScore4 = ivScore4;
    this.ivScore5 = ivScore5;
    this.llBottomSheet = llBottomSheet;
    this.llContactDriver = llContactDriver;
    this.llContactKf = llContactKf;
    this.llEvaluate = llEvaluate;
    this.llPayDetail = llPayDetail;
    this.mapView = mapView;
    this.myLocation = myLocation;
    this.rlHead = rlHead;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentScore = tvCommentScore;
    this.tvDriveYear = tvDriveYear;
    this.tvDriverName = tvDriverName;
    this.tvMerchantPayFee = tvMerchantPayFee;
    this.tvTradeNo = tvTradeNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attachment, so the root is left detached.
   */
  @NonNull
  public static DrivePaidActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrivePaidActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent can still shape layout params; attaching, if requested,
    // happens on the next step.
    View root = inflater.inflate(R.layout.drive_paid_activity, parent, false);
    // With attachToParent true, the parent cannot be null, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The whole layout fails to bind if any one of the twenty-two IDs is absent; every view here is
   * treated as required.
   */
  @NonNull
  public static DrivePaidActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the most recent ID tried, so a break leaves the first missing ID for the
    // message below. For example, if iv_score3 is absent, iv_score1 and iv_score2 were found but
    // are dropped, and the error names iv_score3.
    missingId: {
      id = R.id.cv_evaluate;
      MaterialCardView cvEvaluate = rootView.findViewById(id);
      if (cvEvaluate == null) {
        break missingId;
      }

      id = R.id.cv_score;
      MaterialCardView cvScore = rootView.findViewById(id);
      if (cvScore == null) {
        break missingId;
      }

      id = R.id.iv_driver_photo;
      CircleImageView ivDriverPhoto = rootView.findViewById(id);
      if (ivDriverPhoto == null) {
        break missingId;
      }

      // The five score images are looked up one at a time in ascending order, and each is checked
      // separately, so the error can point at the single missing one.
      id = R.id.iv_score1;
      ImageView ivScore1 = rootView.findViewById(id);
      if (ivScore1 == null) {
        break missingId;
      }

      id = R.id.iv_score2;
      ImageView ivScore2 = rootView.findViewById(id);
      if (ivScore2 == null) {
        break missingId;
      }

      id = R.id.iv_score3;
      ImageView ivScore3 = rootView.findViewById(id);
      if (ivScore3 == null) {
        break missingId;
      }

      id = R.id.iv_score4;
      ImageView ivScore4 = rootView.findViewById(id);
      if (ivScore4 == null) {
        break missingId;
      }

      id = R.id.iv_score5;
      ImageView ivScore5 = rootView.findViewById(id);
      if (ivScore5 == null) {
        break missingId;
      }

      id = R.id.ll_bottom_sheet;
      LinearLayout llBottomSheet = rootView.findViewById(id);
      if (llBottomSheet == null) {
        break missingId;
      }

      id = R.id.ll_contact_driver;
      LinearLayout llContactDriver = rootView.findViewById(id);
      if (llContactDriver == null) {
        break missingId;
      }

      id = R.id.ll_contact_kf;
      LinearLayout llContactKf = rootView.findViewById(id);
      if (llContactKf == null) {
        break missingId;
      }

      id = R.id.ll_evaluate;
      LinearLayout llEvaluate = rootView.findViewById(id);
      if (llEvaluate == null) {
        break missingId;
      }

      id = R.id.ll_pay_detail;
      LinearLayout llPayDetail = rootView.findViewById(id);
      if (llPayDetail == null) {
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

      // Only null is checked here; the header is found as a plain View, and any further
      // requirements on it are left to HeadBarLayoutBinding.bind on the next line.
      id = R.id.rl_head;
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Runs before the remaining text lookups, so any exception thrown by the header's bind
      // propagates unchanged and escapes before the text views below are checked.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.tv_comment_content;
      TextView tvCommentContent = rootView.findViewById(id);
      if (tvCommentContent == null) {
        break missingId;
      }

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

      id = R.id.tv_trade_no;
      TextView tvTradeNo = rootView.findViewById(id);
      if (tvTradeNo == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; otherwise ClassCastException is
      // thrown even though every child was found.
      return new DrivePaidActivityBinding((LinearLayout) rootView, cvEvaluate, cvScore,
          ivDriverPhoto, ivScore1, ivScore2, ivScore3, ivScore4, ivScore5, llBottomSheet,
          llContactDriver, llContactKf, llEvaluate, llPayDetail, mapView, myLocation,
          binding_rlHead, tvCommentContent, tvCommentScore, tvDriveYear, tvDriverName,
          tvMerchantPayFee, tvTradeNo);
    }
    // getResourceName converts the numeric ID into its resource name, so the exception identifies
    // the view by the name used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
