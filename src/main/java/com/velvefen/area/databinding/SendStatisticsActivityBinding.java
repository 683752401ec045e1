/*
 * Collects the views of the send_statistics_activity layout, whose root is a LinearLayout: a
 * SegmentControl, thirteen TextViews and a header held as a HeadBarLayoutBinding. inflate builds
 * the layout and passes its root to bind, which looks up each ID in alphabetical order and throws
 * a NullPointerException naming the first one not found. The header differs from every other
 * field: bind finds its root view by ID and passes it to HeadBarLayoutBinding.bind, storing the
 * object that call returns rather than the view itself.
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
import com.sevenheaven.segmentcontrol.SegmentControl;

public final class SendStatisticsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the view with ID rl_head, not that view; the header view is
   * reached through this object.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  /**
   * Comes from the com.sevenheaven.segmentcontrol library; the element with ID segment_control
   * must be of this type for bind's assignment to succeed.
   */
  @NonNull
  public final SegmentControl segmentControl;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFundFee;

  @NonNull
  public final TextView tvFundOrderPrice;

  @NonNull
  public final TextView tvMerchantFee;

  @NonNull
  public final TextView tvOnlineFee;

  @NonNull
  public final TextView tvOnlineOrderPrice;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvOverOrder;

  @NonNull
  public final TextView tvOverTotal;

  @NonNull
  public final TextView tvRepealOrderCount;

  @NonNull
  public final TextView tvSendOrderCount;

  @NonNull
  public final TextView tvWaitGetOrderCount;

  @NonNull
  public final TextView tvWaitTakeOrderCount;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private SendStatisticsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull SegmentControl segmentControl,
      @NonNull TextView tvDate, @NonNull TextView tvFundFee, @NonNull TextView tvFundOrderPrice,
      @NonNull TextView tvMerchantFee, @NonNull TextView tvOnlineFee,
      @NonNull TextView tvOnlineOrderPrice, @NonNull TextView tvOrderCount,
      @NonNull TextView tvOverOrder, @NonNull TextView tvOverTotal,
      @NonNull TextView tvRepealOrderCount, @NonNull TextView tvSendOrderCount,
      @NonNull TextView tvWaitGetOrderCount, @NonNull TextView tvWaitTakeOrderCount) {
    this.rootView = rootView;
    this.rlHead = rlHead;
    this.segmentControl = segmentControl;
    this.tvDate = tvDate;
    this.tvFundFee = tvFundFee;
    this.tvFundOrderPrice = tvFundOrderPrice;
    this.tvMerchantFee = tvMerchantFee;
    this.tvOnlineFee = tvOnlineFee;
    this.tvOnlineOrderPrice = tvOnlineOrderPrice;
    this.tvOrderCount = tvOrderCount;
    this.tvOverOrder = tvOverOrder;
    this.tvOverTotal = tvOverTotal;
    this.tvRepealOrderCount = tvRepealOrderCount;
    this.tvSendOrderCount = tvSendOrderCount;
    this.tvWaitGetOrderCount = tvWaitGetOrderCount;
    this.tvWaitTakeOrderCount = tvWaitTakeOrderCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives back the exact view that bind was called with.
    return rootView;
  }

  @NonNull
  public static SendStatisticsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against one and the
    // result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendStatisticsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so the returned view is the layout root; when attachToParent
    // is true the view is added to parent on the next lines, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.send_statistics_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendStatisticsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this block with id set to the ID that was not found, skipping the
    // constructor.
    missingId: {
      id = R.id.rl_head;
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception raised by HeadBarLayoutBinding.bind
      // for the header's contents appears ahead of a missing segment_control or text view.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.segment_control;
      SegmentControl segmentControl = rootView.findViewById(id);
      if (segmentControl == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_fund_fee;
      TextView tvFundFee = rootView.findViewById(id);
      if (tvFundFee == null) {
        break missingId;
      }

      id = R.id.tv_fund_order_price;
      TextView tvFundOrderPrice = rootView.findViewById(id);
      if (tvFundOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_merchant_fee;
      TextView tvMerchantFee = rootView.findViewById(id);
      if (tvMerchantFee == null) {
        break missingId;
      }

      id = R.id.tv_online_fee;
      TextView tvOnlineFee = rootView.findViewById(id);
      if (tvOnlineFee == null) {
        break missingId;
      }

      id = R.id.tv_online_order_price;
      TextView tvOnlineOrderPrice = rootView.findViewById(id);
      if (tvOnlineOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_count;
      TextView tvOrderCount = rootView.findViewById(id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_over_order;
      TextView tvOverOrder = rootView.findViewById(id);
      if (tvOverOrder == null) {
        break missingId;
      }

      id = R.id.tv_over_total;
      TextView tvOverTotal = rootView.findViewById(id);
      if (tvOverTotal == null) {
        break missingId;
      }

      id = R.id.tv_repeal_order_count;
      TextView tvRepealOrderCount = rootView.findViewById(id);
      if (tvRepealOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_send_order_count;
      TextView tvSendOrderCount = rootView.findViewById(id);
      if (tvSendOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_wait_get_order_count;
      TextView tvWaitGetOrderCount = rootView.findViewById(id);
      if (tvWaitGetOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_wait_take_order_count;
      TextView tvWaitTakeOrderCount = rootView.findViewById(id);
      if (tvWaitTakeOrderCount == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root passed in is not a LinearLayout.
      return new SendStatisticsActivityBinding((LinearLayout) rootView, binding_rlHead,
          segmentControl, tvDate, tvFundFee, tvFundOrderPrice, tvMerchantFee, tvOnlineFee,
          tvOnlineOrderPrice, tvOrderCount, tvOverOrder, tvOverTotal, tvRepealOrderCount,
          tvSendOrderCount, tvWaitGetOrderCount, tvWaitTakeOrderCount);
    }
    // Converts id, which still holds the last ID tried, into its resource name so the message
    // identifies the missing element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
