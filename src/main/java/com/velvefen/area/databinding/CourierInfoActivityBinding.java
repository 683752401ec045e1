/*
 * Gives typed access to the courier_info_activity layout, a LinearLayout root holding buttons, an
 * avatar, text views and an included header. inflate builds the tree and passes it to bind, which
 * looks each view up by id in a fixed order. The header is found as a plain View and wrapped in
 * its own HeadBarLayoutBinding, so its views are reached through rlHead rather than through fields
 * here. The first id that cannot be found is named in the thrown exception.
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

import com.google.android.material.button.MaterialButton;
import com.velvefen.area.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CourierInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddBlackList;

  @NonNull
  public final MaterialButton btnCall;

  /**
   * btnReward0 to btnReward3 are four separate fields with ids btn_reward_0 to btn_reward_3,
   * checked in that order.
   */
  @NonNull
  public final MaterialButton btnReward0;

  @NonNull
  public final MaterialButton btnReward1;

  @NonNull
  public final MaterialButton btnReward2;

  @NonNull
  public final MaterialButton btnReward3;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * A binding wrapping the header rather than the header view itself; bind builds it from the view
   * with id rl_head.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnlineTime;

  private CourierInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddBlackList, @NonNull MaterialButton btnCall,
      @NonNull MaterialButton btnReward0, @NonNull MaterialButton btnReward1,
      @NonNull MaterialButton btnReward2, @NonNull MaterialButton btnReward3,
      @NonNull CircleImageView ivAvatar, @NonNull HeadBarLayoutBinding rlHead,
      @NonNull TextView tvLevel, @NonNull TextView tvName, @NonNull TextView tvOnlineTime) {
    this.rootView = rootView;
    this.btnAddBlackList = btnAddBlackList;
    this.btnCall = btnCall;
    this.btnReward0 = btnReward0;
    this.btnReward1 = btnReward1;
    this.btnReward2 = btnReward2;
    this.btnReward3 = btnReward3;
    this.ivAvatar = ivAvatar;
    this.rlHead = rlHead;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvOnlineTime = tvOnlineTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's root. Attaching, if asked, happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.courier_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierInfoActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.btn_add_black_list;
      MaterialButton btnAddBlackList = rootView.findViewById(id);
      if (btnAddBlackList == null) {
        break missingId;
      }

      id = R.id.btn_call;
      MaterialButton btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      // If several reward buttons are missing, the lowest-numbered one is reported, since the
      // first failed lookup breaks out with its id.
      id = R.id.btn_reward_0;
      MaterialButton btnReward0 = rootView.findViewById(id);
      if (btnReward0 == null) {
        break missingId;
      }

      id = R.id.btn_reward_1;
      MaterialButton btnReward1 = rootView.findViewById(id);
      if (btnReward1 == null) {
        break missingId;
      }

      id = R.id.btn_reward_2;
      MaterialButton btnReward2 = rootView.findViewById(id);
      if (btnReward2 == null) {
        break missingId;
      }

      id = R.id.btn_reward_3;
      MaterialButton btnReward3 = rootView.findViewById(id);
      if (btnReward3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rl_head;
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Wrapping happens here, before tv_level and the later lookups. Any exception from
      // HeadBarLayoutBinding.bind leaves this method before those views are checked.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_online_time;
      TextView tvOnlineTime = rootView.findViewById(id);
      if (tvOnlineTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and stored alongside the header binding built above.
      return new CourierInfoActivityBinding((LinearLayout) rootView, btnAddBlackList, btnCall,
          btnReward0, btnReward1, btnReward2, btnReward3, ivAvatar, binding_rlHead, tvLevel, tvName,
          tvOnlineTime);
    }
    // Converts the id left by the break into its resource name; rl_head is reported here only when
    // the header view itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
