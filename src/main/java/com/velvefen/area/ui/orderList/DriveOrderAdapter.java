/*
 * Binds a list of DriveOrder items to RecyclerView rows. Each order's status, pay_status, pay_type
 * and is_comment codes become a status label, a coloured description, and the visibility of the
 * fee bar and the comment and pay buttons. The list is held by reference, so the owner changes it
 * and then notifies the adapter. Row taps and both buttons go to the IDriveOrderClick listener,
 * which must be set before the user taps.
 */
package com.velvefen.area.ui.orderList;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.DriveOrderItemBinding;
import com.velvefen.area.model.DriveOrder;

import java.util.List;

/**
 * 订单列表 Adapter
 */
public class DriveOrderAdapter extends RecyclerView.Adapter<DriveOrderAdapter.ViewHolder> {
    /**
     * Used only to resolve the description text colours.
     */
    private Context mContext;
    private List<DriveOrder> orders;
    private IDriveOrderClick listener;

    public DriveOrderAdapter(Context context, List<DriveOrder> orders) {
        mContext = context;
        this.orders = orders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(DriveOrderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(orders.get(position));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class ViewHolder extends BaseViewHolder<DriveOrderItemBinding> {

        public ViewHolder(DriveOrderItemBinding binding) {
            super(binding);
        }

        void bind(final DriveOrder order) {
            binding.tvUpdateTime.setText(order.getUpdate_time());
            binding.tvGetAddress.setText(order.getGet_address());
            binding.tvCustomerAddress.setText(TextUtils.isEmpty(order.getCustomer_address()) ? "目的地待补全" : order.getCustomer_address());

            // Reset first because holders are recycled: an unknown status, or a status "6" order
            // matching none of its branches (pay_status "0" with pay_type "0"), would otherwise
            // keep the previous row's text.
            binding.tvStatus.setText("");
            setStatusDesc(binding.tvStatusDesc, "");
            // A switch on a String throws NullPointerException when getStatus() returns null, so
            // every order needs a status.
            switch (order.getStatus()) {
                case "1":
                case "2":
                case "3":
                    binding.tvStatus.setText("待接单");
                    setStatusDesc(binding.tvStatusDesc, "正在匹配司机");
                    break;
                case "4":
                    binding.tvStatus.setText("已接单");
                    setStatusDesc(binding.tvStatusDesc, "司机正在来的路上");
                    break;
                case "5":
                    binding.tvStatus.setText("驾车中");
                    setStatusDesc(binding.tvStatusDesc, "司机正在驾车");
                    break;
                case "6":
                    // Guava's Objects.equal is null-safe, so a missing pay_status or pay_type just
                    // fails each test. For example, pay_status "1" with pay_type "2" takes the
                    // second branch and shows the orange pay-now description.
                    if (Objects.equal(order.getPay_status(), "0") && !Objects.equal(order.getPay_type(), "0")) {
                        binding.tvStatus.setText("已完成");
                        setStatusDesc(binding.tvStatusDesc, "订单已支付");
                    } else if (Objects.equal(order.getPay_status(), "1") && !Objects.equal(order.getPay_type(), "0")) {
                        binding.tvStatus.setText("待支付");
                        setStatusDesc(binding.tvStatusDesc, "请您尽快完成订单支付", R.color.orange);
                    } else if (Objects.equal(order.getPay_status(), "1") && Objects.equal(order.getPay_type(), "0")) {
                        binding.tvStatus.setText("驾车中");
                        setStatusDesc(binding.tvStatusDesc, "司机正在驾车");
                    }
                    break;
                case "7":
                    binding.tvStatus.setText("已取消");
                    setStatusDesc(binding.tvStatusDesc, "订单已取消");
                    break;
            }
            // Only status "6" shows the fee bar, formatted as ¥ plus merchant_pay_fee, so "12.50"
            // shows as "¥12.50".
            if (Objects.equal(order.getStatus(), "6")) {
                binding.llBottom.setVisibility(View.VISIBLE);
                binding.tvMerchantPayFee.setText(String.format("¥%s", order.getMerchant_pay_fee()));
            } else {
                binding.llBottom.setVisibility(View.GONE);
            }
            // Needs the same conditions as the paid label plus is_comment "0"; for example, status
            // "6", pay_status "0", pay_type "1" and is_comment "0" shows the button.
            if (Objects.equal(order.getStatus(), "6") &&
                    Objects.equal(order.getPay_status(), "0")
                    && !Objects.equal(order.getPay_type(), "0")
                    && Objects.equal(order.getIs_comment(), "0")) {
                binding.btnComment.setVisibility(View.VISIBLE);
            } else {
                binding.btnComment.setVisibility(View.GONE);
            }
            // 已完成且未支付
            if (Objects.equal(order.getStatus(), "6") && !Objects.equal(order.getPay_status(), "0")) {
                binding.btnPay.setVisibility(View.VISIBLE);
            } else {
                binding.btnPay.setVisibility(View.GONE);
            }

            // The empty check keeps parseLong away from an empty string, but a non-numeric value
            // still throws. "30" shows the marker and "0" hides it.
            if (!TextUtils.isEmpty(order.getPre_times()) && Long.parseLong(order.getPre_times()) > 0) {
                binding.tvPre.setVisibility(View.VISIBLE);
            } else {
                binding.tvPre.setVisibility(View.GONE);
            }

            // Listeners are reattached on every bind so that a recycled holder reports the order
            // it now shows; listener is used without a null check.
            binding.btnComment.setOnClickListener(v -> listener.evaluateOrder(order));
            binding.btnPay.setOnClickListener(v -> listener.paySendOrder(order));
            itemView.setOnClickListener(v -> listener.onItemClick(order));
        }
    }

    private void setStatusDesc(TextView view, String desc) {
        setStatusDesc(view, desc, R.color.black_text_main);
    }

    /**
     * Resolves the colour resource through the adapter's context; the two-argument overload passes
     * black_text_main.
     */
    private void setStatusDesc(TextView view, String desc, int textColor) {
        view.setText(desc);
        view.setTextColor(mContext.getResources().getColor(textColor));
    }

    public void setIDriveOrderClick(IDriveOrderClick listener) {
        this.listener = listener;
    }

    public interface IDriveOrderClick {
        void onItemClick(DriveOrder order);

        void paySendOrder(DriveOrder order);

        void evaluateOrder(DriveOrder order);
    }
}
