/*
 * Binds the notice_content_activity layout: an icon, three text views and an included header whose
 * own binding is built by HeadBarLayoutBinding.bind. Callers either inflate through inflate or
 * pass an existing tree to bind. bind checks each id in order and throws naming the first absent
 * view, so every view it returns was found.
 */
package com.velvefen.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.area.R;

public final class NoticeContentActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Holds the binding for the included header, not the header view itself; reach the header's
   * views through this object.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvNoticeTime;

  @NonNull
  public final TextView tvNoticeTitle;

  private NoticeContentActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull TextView tvNoticeContent,
      @NonNull TextView tvNoticeTime, @NonNull TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlHead = rlHead;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeTime = tvNoticeTime;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeContentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeContentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.notice_content_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeContentActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // The header is found as a plain View and only then bound, so a missing header is reported
      // by this id rather than inside the nested bind.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.tv_notice_content;
      TextView tvNoticeContent = rootView.findViewById(id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_notice_time;
      TextView tvNoticeTime = rootView.findViewById(id);
      if (tvNoticeTime == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      return new NoticeContentActivityBinding((LinearLayout) rootView, ivIcon, binding_rlHead,
          tvNoticeContent, tvNoticeTime, tvNoticeTitle);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message, so a
    // missing view shows up here as a NullPointerException and not later as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
