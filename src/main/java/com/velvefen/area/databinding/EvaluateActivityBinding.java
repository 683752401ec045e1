/*
 * Binds the evaluate_activity layout to typed fields: a submit button, a text entry, an avatar,
 * five score images, four content labels, a name and a time label, plus the shared head bar.
 * inflate builds the tree and defers to bind. bind looks up each id in a fixed order and returns
 * an instance only when all fifteen lookups succeed; otherwise it throws with the name of the
 * first absent id. The head bar is not kept as a raw view but handed to HeadBarLayoutBinding.bind,
 * so its children are reached through the nested rlHead binding.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class EvaluateActivityBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind requires the bound root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final CircleImageView ivAvatar;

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

  /**
   * Holds the nested binding for the included head bar, not the bar's root view, so callers reach
   * the bar's children through this object.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so the only path to an instance here is bind, which supplies every argument after
   * confirming it is non-null.
   */
  private EvaluateActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull EditText etContent,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivScore1,
      @NonNull ImageView ivScore2, @NonNull ImageView ivScore3, @NonNull ImageView ivScore4,
      @NonNull ImageView ivScore5, @NonNull HeadBarLayoutBinding rlHead,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
      @NonNull TextView tvContent4, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.ivAvatar = ivAvatar;
    this.ivScore1 = ivScore1;
    this.ivScore2 = ivScore2;
    this.ivScore3 = ivScore3;
    this.ivScore4 = ivScore4;
    this.ivScore5 = ivScore5;
    this.rlHead = rlHead;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container-derived layout params, so the caller attaches
    // it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout's LinearLayout, not the parent; attaching, when
    // requested, happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.evaluate_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves the failing id in place; e.g.
    // with iv_score1 and iv_score2 present and iv_score3 missing, the block exits at the third
    // score check and the message names iv_score3.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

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

      id = R.id.rl_head;
      // Fetched as a plain View because only its presence is checked here; its concrete type is
      // whatever the included head bar layout's root is.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // The nested binding is built before tv_content1 and the later labels are looked up, so it
      // is created even on a call that then fails on a missing label.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.tv_content1;
      TextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = rootView.findViewById(id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content4;
      TextView tvContent4 = rootView.findViewById(id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was given a root of another
      // type.
      return new EvaluateActivityBinding((LinearLayout) rootView, btnSubmit, etContent, ivAvatar,
          ivScore1, ivScore2, ivScore3, ivScore4, ivScore5, binding_rlHead, tvContent1, tvContent2,
          tvContent3, tvContent4, tvName, tvTime);
    }
    // getResourceName converts the failing id into its readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
