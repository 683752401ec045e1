/*
 * Shows a list of Order objects in a RecyclerView and picks one of two row layouts for each item
 * from its business type string. getItemViewType maps each position to a view-type code,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the order to that
 * holder's bind method. Each bind fills in the text fields, then switches on the order's status
 * string to decide which of three buttons show, what they say and which IOrderClick callback they
 * fire. One listener, set through setIOrderClick, is shared by every row and is read only when a
 * click happens, so it must be set before the user taps.
 */
package com.velvefen.area.ui.orderList;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.OrderItemBinding;
import com.velvefen.area.databinding.UniversalHelpOrderItemBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.image.ImageLoader;
import com.velvefen.area.model.Order;
import com.velvefen.area.uitls.TimeUtils;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to load the order-source image in ViewHolderType12.
     */
    private Context mContext;
    /**
     * Held by reference and indexed directly by position, so its contents must match what
     * getItemCount last reported to the RecyclerView.
     */
    private List<Order> orders;
    /**
     * View-type codes returned by getItemViewType. They are final fields with constant
     * initializers, so they count as compile-time constants, which lets onCreateViewHolder use
     * them as switch labels.
     */
    private final int TYPE_1_2 = 0;
    private final int TYPE_4 = 1;

    private IOrderClick listener;


    /**
     * The click listener is not passed in here; call setIOrderClick separately.
     */
    public OrderAdapter(Context context, List<Order> orders) {
        mContext = context;
        this.orders = orders;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any code other than TYPE_4 falls back to the two-address layout, which matches the
        // default in getItemViewType.
        switch (viewType) {
            case TYPE_1_2:
                return new ViewHolderType12(OrderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case TYPE_4:
                return new ViewHolderType4(UniversalHelpOrderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            default:
                return new ViewHolderType12(OrderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Order order = orders.get(position);
        // The instanceof checks send the order to whichever holder class was created for this
        // position's view type; a holder of neither class is left unbound.
        if (holder instanceof ViewHolderType12) {
            ((ViewHolderType12) holder).bind(order);
        } else if (holder instanceof ViewHolderType4) {
            ((ViewHolderType4) holder).bind(order);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // business_type is compared as a string. For example, "2" gives TYPE_1_2, "4" gives
        // TYPE_4, and "3" or any other value falls through to TYPE_1_2. A null value makes the
        // string switch throw NullPointerException.
        switch (orders.get(position).getBusiness_type()) {
            case "1":
            case "2":
                return TYPE_1_2;
            case "4":
                return TYPE_4;
            default:
                return TYPE_1_2;
        }
    }

    /**
     * Row with both a get-side and a customer-side address block, used for every business type
     * except "4".
     */
    class ViewHolderType12 extends BaseViewHolder<OrderItemBinding> {

        ViewHolderType12(OrderItemBinding binding) {
            super(binding);
        }

        /**
         * Holders are recycled, so each view this method changes must be set on every path. The
         * fail banner is reset before the status switch, and each listed status sets the
         * visibility of all three buttons.
         */
        void bind(Order order) {
            //public text item
            binding.tvUpdateTime.setText(order.getUpdate_time());
            // Address and detail address are joined with no separator, e.g. "Main St" + "No. 5"
            // gives "Main StNo. 5".
            binding.tvGetAddress.setText(order.getGet_address() + order.getGet_detail_address());
            binding.tvGetNameTel.setText(String.format("%s\t%s", order.getGet_name(), order.getGet_tel()));
            binding.tvMerchantPayFee.setText(String.format("¥%s", order.getMerchant_pay_fee()));
            binding.ivSpecial.setVisibility(TextUtils.equals(order.getExt_type(), "2") ? View.VISIBLE : View.GONE);
            // When ext_status is 1, both customer fields show placeholder text instead of the
            // order's customer data.
            if (order.getExt_status() == 1) {
                binding.tvCustomerAddress.setText("收货信息待配送员补齐");
                binding.tvCustomerNameTel.setText("收货信息待配送员补齐");
            } else {
                binding.tvCustomerAddress.setText(order.getCustomer_address() + order.getCustomer_detail_address());
                binding.tvCustomerNameTel.setText(String.format("%s\t%s", order.getCustomer_name(), order.getCustomer_tel()));
            }
            // Reset here because only the unsent-with-remark path below turns it back on.
            binding.llSendThirdOrderFail.setVisibility(View.GONE);
            switch (order.getStatus()) {
                case "1":
                    binding.btn1.setVisibility(View.VISIBLE);
                    binding.btn2.setVisibility(View.GONE);
                    //state = 0 待支付
                    if (Objects.equal(order.getState(), "0")) {
                        binding.tvStatus.setText("待支付");
                        binding.tvStatusDesc.setText("");
                        binding.btn3.setVisibility(View.VISIBLE);
                        binding.btn3.setText("自己付");
                        binding.btn3.setOnClickListener(v -> listener.paySendOrder(order));
                        // Help-pay replaces cancel on btn1 only when the current user's
                        // open_help_pay_func is 1 and the business type is "1"; otherwise btn1
                        // cancels the order.
                        if (GlobalVariables.INSTANCE.getUser().getOpen_help_pay_func() == 1 && Objects.equal(order.getBusiness_type(), "1")) {
                            binding.btn1.setText("找人付");
                            binding.btn1.setOnClickListener(view -> listener.findPay(order));
                        } else {
                            binding.btn1.setText("取消订单");
                            binding.btn1.setOnClickListener(view -> listener.repealOrder(order));
                        }
                    } else {
                        // Cancel is set first; the team-assigned branch below overwrites btn1 with
                        // add-note or hides it.
                        binding.btn1.setText("取消订单");
                        binding.btn1.setOnClickListener(view -> listener.repealOrder(order));
                        //判断下游配送团队是否为空，为空说明未发单
                        if (TextUtils.isEmpty(order.getTeam_id()) || Objects.equal(order.getTeam_id(), "0")) {
                            binding.tvStatus.setText("待发单");
                            binding.btn3.setVisibility(View.VISIBLE);
                            binding.btn3.setText("发往配送");
                            binding.btn3.setOnClickListener(view -> listener.dealTpOrder(order));
                            // A non-empty remark is treated as a failed send: the status
                            // description is cleared and the tappable fail banner is shown
                            // instead. Both break statements leave the outer status switch, just
                            // as the one after this if-block does.
                            if (!TextUtils.isEmpty(order.getRemark())) {
                                binding.tvStatusDesc.setText("");
                                binding.llSendThirdOrderFail.setVisibility(View.VISIBLE);
                                binding.llSendThirdOrderFail.setOnClickListener(view -> listener.sendThirdOrderFail(order));
                                break;
                            } else {
                                binding.tvStatusDesc.setText("待发单至配送团队");
                                binding.llSendThirdOrderFail.setVisibility(View.GONE);
                                break;
                            }
                        } else {
                            binding.tvStatus.setText("待接单");
                            // Objects.equal accepts null, so a null pre_times shows the scheduling
                            // text rather than the rider-assigning text.
                            if (Objects.equal(order.getPre_times(), "0")) {
                                binding.tvStatusDesc.setText("正在分配骑手中");
                            } else {
                                binding.tvStatusDesc.setText("订单待调度");
                            }
                            // Only business type "1" gets the add-note button. For other types
                            // btn1 is hidden, so cancel is no longer offered once a team is set.
                            if (Objects.equal(order.getBusiness_type(), "1")) {
                                binding.btn1.setVisibility(View.VISIBLE);
                                binding.btn1.setText("追加备注");
                                binding.btn1.setOnClickListener(view -> listener.addNote(order));
                            } else {
                                binding.btn1.setVisibility(View.GONE);
                            }
                            binding.btn2.setVisibility(View.VISIBLE);
                            binding.btn2.setText("追加小费");
                            binding.btn2.setOnClickListener(view -> listener.addTip(order));
                            binding.btn3.setVisibility(View.GONE);
                            binding.llSendThirdOrderFail.setVisibility(View.GONE);

                        }
                    }
                    break;
                // Statuses "2" and "3" render the same way, and both match the team-assigned path
                // under status "1".
                case "2":
                case "3":
                    binding.tvStatus.setText("待接单");
                    if (Objects.equal(order.getPre_times(), "0")) {
                        binding.tvStatusDesc.setText("正在分配骑手中");
                    } else {
                        binding.tvStatusDesc.setText("订单待调度");
                    }
                    if (Objects.equal(order.getBusiness_type(), "1")) {
                        binding.btn1.setVisibility(View.VISIBLE);
                        binding.btn1.setText("追加备注");
                        binding.btn1.setOnClickListener(view -> listener.addNote(order));
                    } else {
                        binding.btn1.setVisibility(View.GONE);
                    }
                    binding.btn2.setVisibility(View.VISIBLE);
                    binding.btn2.setText("追加小费");
                    binding.btn2.setOnClickListener(view -> listener.addTip(order));
                    binding.btn3.setVisibility(View.GONE);
                    break;
                case "4":
                    binding.tvStatus.setText("待取单");
                    // Statuses "4", "5" and "6" read the courier's name, so these orders are
                    // expected to carry a courier object.
                    binding.tvStatusDesc.setText(order.getCourier().getCourier_name() + "正赶往商家");
                    if (Objects.equal(order.getBusiness_type(), "1")) {
                        binding.btn1.setVisibility(View.VISIBLE);
                        binding.btn1.setText("追加备注");
                        binding.btn1.setOnClickListener(view -> listener.addNote(order));
                    } else {
                        binding.btn1.setVisibility(View.GONE);
                    }
                    binding.btn3.setVisibility(View.VISIBLE);
                    binding.btn3.setText("查看位置");
                    // The second argument is 0 here and 1 under status "5"; the receiver uses it
                    // to tell the two stages apart.
                    binding.btn3.setOnClickListener(view -> listener.courierRoute(order, 0));
                    binding.btn2.setVisibility(View.GONE);
                    break;
                case "5":
                    binding.tvStatus.setText("配送中");
                    binding.tvStatusDesc.setText(order.getCourier().getCourier_name() + "正在配送");
                    if (Objects.equal(order.getBusiness_type(), "1")) {
                        binding.btn1.setVisibility(View.VISIBLE);
                        binding.btn1.setText("追加备注");
                        binding.btn1.setOnClickListener(view -> listener.addNote(order));
                    } else {
                        binding.btn1.setVisibility(View.GONE);
                    }
                    binding.btn3.setVisibility(View.VISIBLE);
                    binding.btn3.setText("查看位置");
                    binding.btn3.setOnClickListener(view -> listener.courierRoute(order, 1));
                    binding.btn2.setVisibility(View.GONE);
                    break;
                case "6":
                    binding.tvStatus.setText("已完成");
                    binding.tvStatusDesc.setText(order.getCourier().getCourier_name() + "已送达");
                    // An is_comment of 1 hides the review button; any other value offers it.
                    if (order.getIs_comment() == 1) {
                        binding.btn2.setVisibility(View.GONE);
                    } else {
                        binding.btn2.setVisibility(View.VISIBLE);
                        binding.btn2.setText("去评价");
                        binding.btn2.setOnClickListener(view -> listener.evaluateOrder(order));
                    }
                    binding.btn3.setVisibility(View.GONE);
                    binding.btn1.setVisibility(View.GONE);
                    break;
                case "7":
                    binding.tvStatus.setText("已取消");
                    // equals is called on repeal_type itself, so it must be non-null here. "1" and
                    // "2" each get their own text, and any other value clears the description.
                    if (order.getRepeal_type().equals("1")) {
                        binding.tvStatusDesc.setText("订单已取消");
                    } else if (order.getRepeal_type().equals("2")) {
                        binding.tvStatusDesc.setText("支付超时");
                    } else {
                        binding.tvStatusDesc.setText("");
                    }
                    binding.btn3.setVisibility(View.GONE);
                    binding.btn1.setVisibility(View.GONE);
                    binding.btn2.setVisibility(View.GONE);
                    break;
            }
            //支付倒计时
            if (order.getStatus().equals("1") && Objects.equal(order.getState(), "0")) {
                if (!TextUtils.isEmpty(order.getOut_pay_time()) && Long.parseLong(order.getOut_pay_time()) > 0) {
                    binding.tvPayCountDown.setVisibility(View.VISIBLE);
                    binding.tvPayOutTime.setVisibility(View.GONE);
                    binding.tvPayCountDown.setText(String.format("剩余%s", TimeUtils.secondToTime(Long.parseLong(order.getOut_pay_time()))));
                } else {
                    binding.tvPayCountDown.setVisibility(View.GONE);
                    binding.tvPayOutTime.setVisibility(View.VISIBLE);
                }
            } else {
                binding.tvPayCountDown.setVisibility(View.GONE);
                binding.tvPayOutTime.setVisibility(View.GONE);
            }

            // Type "2" gets the buy icon. Type "1" and every other value get the get icon.
            if (Objects.equal(order.getBusiness_type(), "1")) {
                binding.ivGet.setImageResource(R.drawable.icon_get);
            } else if (Objects.equal(order.getBusiness_type(), "2")) {
                binding.ivGet.setImageResource(R.drawable.icon_buy);
            } else {
                binding.ivGet.setImageResource(R.drawable.icon_get);
            }

            // The mark is prefixed with "#", so a mark of "12" shows as "#12"; an empty or null
            // mark hides the view.
            if (!TextUtils.isEmpty(order.getOrder_mark())) {
                binding.tvOrderMark.setVisibility(View.VISIBLE);
                binding.tvOrderMark.setText("#" + order.getOrder_mark());
            } else {
                binding.tvOrderMark.setVisibility(View.GONE);
            }

            // Only orders whose developer id equals "1000000" show the source image, loaded from
            // order_from_img with a loading placeholder; all others hide it.
            if (Objects.equal(order.getDeveloper_id(), "1000000")) {
                binding.ivOrderFromImg.setVisibility(View.VISIBLE);
                ImageLoader.loadImageFromHttp(mContext, order.getOrder_from_img(), R.drawable.ic_loading, binding.ivOrderFromImg);
            } else {
                binding.ivOrderFromImg.setVisibility(View.GONE);
            }
            //异常订单代付款
            if (TextUtils.equals(order.getNeed_pay_abnormal_order(), "1") && !Lists.newArrayList("6", "7").contains(order.getStatus())) {
                binding.llNeedPayAbnormal.setVisibility(View.VISIBLE);
                binding.tvStatusDesc.setVisibility(View.GONE);
            } else {
                binding.llNeedPayAbnormal.setVisibility(View.GONE);
                binding.tvStatusDesc.setVisibility(View.VISIBLE);
            }

            // Each lambda captures this order, and rebinding a recycled holder replaces every
            // listener set in this method.
            itemView.setOnClickListener(view -> listener.onItemClick(order));

        }
    }

    /**
     * Row with a single customer address block and no get-side fields, used for business type "4".
     */
    class ViewHolderType4 extends BaseViewHolder<UniversalHelpOrderItemBinding> {

        public ViewHolderType4(UniversalHelpOrderItemBinding binding) {
            super(binding);
        }

        void bind(Order order) {
            binding.tvUpdateTime.setText(order.getUpdate_time());
            // Unlike ViewHolderType12, ext_status is not checked, so customer fields always show
            // the order's own data.
            binding.tvAddress.setText(order.getCustomer_address() + order.getCustomer_detail_address());
            binding.tvNameTel.setText(String.format("%s\t%s", order.getCustomer_name(), order.getCustomer_tel()));
            binding.tvMerchantPayFee.setText(String.format("¥%s", order.getMerchant_pay_fee()));
            binding.ivSpecial.setVisibility(TextUtils.equals(order.getExt_type(), "2") ? View.VISIBLE : View.GONE);
            switch (order.getStatus()) {
                // Unlike ViewHolderType12, status "1" shows the pay and cancel buttons without
                // checking state; the countdown below still requires state "0".
                case "1":
                    binding.btn1.setVisibility(View.VISIBLE);
                    binding.tvStatus.setText("待支付");
                    binding.tvStatusDesc.setText("");
                    binding.btn3.setVisibility(View.VISIBLE);
                    binding.btn3.setText("去支付");
                    binding.btn3.setOnClickListener(view -> listener.paySendOrder(order));
                    binding.btn1.setText("取消订单");
                    binding.btn1.setOnClickListener(view -> listener.repealOrder(order));
                    binding.btn2.setVisibility(View.GONE);
                    break;
                case "2":
                case "3":
                    // Fixed description text: pre_times is not checked here, and cancel stays
                    // available while the order waits to be accepted.
                    binding.tvStatus.setText("待接单");
                    binding.tvStatusDesc.setText("正在分配骑手中");
                    binding.btn1.setVisibility(View.VISIBLE);
                    binding.btn1.setText("取消订单");
                    binding.btn1.setOnClickListener(view -> listener.repealOrder(order));
                    binding.btn2.setVisibility(View.VISIBLE);
                    binding.btn2.setText("追加小费");
                    binding.btn2.setOnClickListener(view -> listener.addTip(order));
                    binding.btn3.setVisibility(View.GONE);
                    break;
                case "4":
                    binding.tvStatus.setText("待服务");
                    binding.tvStatusDesc.setText("等待配送员就位后开始服务");
                    binding.btn3.setVisibility(View.VISIBLE);
                    binding.btn3.setText("查看位置");
                    binding.btn3.setOnClickListener(view -> listener.courierRoute(order, 0));
                    binding.btn1.setVisibility(View.GONE);
                    binding.btn2.setVisibility(View.GONE);
                    break;
                case "5":
                    binding.tvStatus.setText("进行中");
                    binding.tvStatusDesc.setText("服务正在进行中");
                    binding.btn3.setVisibility(View.VISIBLE);
                    binding.btn3.setText("查看位置");
                    binding.btn3.setOnClickListener(view -> listener.courierRoute(order, 1));
                    binding.btn1.setVisibility(View.GONE);
                    binding.btn2.setVisibility(View.GONE);
                    break;
                case "6":
                    binding.tvStatus.setText("已完成");
                    binding.tvStatusDesc.setText("服务已完成");
                    if (order.getIs_comment() == 1) {
                        binding.btn2.setVisibility(View.GONE);
                    } else {
                        binding.btn2.setVisibility(View.VISIBLE);
                        binding.btn2.setText("去评价");
                        binding.btn2.setOnClickListener(view -> listener.evaluateOrder(order));
                    }
                    binding.btn3.setVisibility(View.GONE);
                    binding.btn1.setVisibility(View.GONE);
                    break;
                case "7":
                    binding.tvStatus.setText("已取消");
                    if (order.getRepeal_type().equals("1")) {
                        binding.tvStatusDesc.setText("订单已取消");
                    } else if (order.getRepeal_type().equals("2")) {
                        binding.tvStatusDesc.setText("支付超时");
                    } else {
                        binding.tvStatusDesc.setText("");
                    }
                    binding.btn3.setVisibility(View.GONE);
                    binding.btn1.setVisibility(View.GONE);
                    binding.btn2.setVisibility(View.GONE);
                    break;
            }
            //支付倒计时
            if (order.getStatus().equals("1") && Objects.equal(order.getState(), "0")) {
                if (!TextUtils.isEmpty(order.getOut_pay_time()) && Long.parseLong(order.getOut_pay_time()) > 0) {
                    binding.tvPayCountDown.setVisibility(View.VISIBLE);
                    binding.tvPayOutTime.setVisibility(View.GONE);
                    binding.tvPayCountDown.setText(String.format("剩余%s", TimeUtils.secondToTime(Long.parseLong(order.getOut_pay_time()))));
                } else {
                    binding.tvPayCountDown.setVisibility(View.GONE);
                    binding.tvPayOutTime.setVisibility(View.VISIBLE);
                }
            } else {
                binding.tvPayCountDown.setVisibility(View.GONE);
                binding.tvPayOutTime.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(view -> listener.onItemClick(order));
        }
    }

    /**
     * Replaces any earlier listener. Rows that are already bound pick up the new one too, because
     * their lambdas read this field when the click happens rather than at bind time.
     */
    public void setIOrderClick(IOrderClick listener) {
        this.listener = listener;
    }


    public interface IOrderClick {

        /**
         * Fired by a tap anywhere on a row, from both holder types.
         */
        void onItemClick(Order order);

        //立即支付
        void paySendOrder(Order order);

        /**
         * Fired only from unpaid type-"1" rows in ViewHolderType12 when the user has help-pay
         * turned on.
         */
        void findPay(Order order);

        //增加备注
        void addNote(Order order);

        //增加小费
        void addTip(Order order);

        /**
         * Fired from cancel buttons: ViewHolderType12 rows with status "1" and no assigned team or
         * no help-pay, and ViewHolderType4 rows with statuses "1" to "3".
         */
        void repealOrder(Order order);

        void printOrder(Order order);

        //追加评价
        void evaluateOrder(Order order);

        //查看配送员位置
        void courierRoute(Order order, int type);

        //三方配送
        void dealTpOrder(Order order);

        //重新发单
        void sendThirdOrderFail(Order order);

    }
}
