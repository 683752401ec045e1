/*
 * Shows one order's full details and the actions allowed for its current status, acting as the
 * OrderDetailView for an OrderDetailPresenter. In initVariables the activity reads order_id from
 * its intent, passes it to a presenter built with this activity as its view, and asks for the
 * order in fetchData; loadOrderInfo then fills every field and decides which action rows appear.
 * Clicks either call presenter methods or open other screens with the presenter's current order.
 * The tip dialog, the DealTpOrderDialog and an EventBus refresh event all request the order again,
 * so loadOrderInfo must be able to repaint a screen it has already filled. The EventBus
 * registration made in initVariables is undone in onDestroy, along with destroying the presenter.
 */
package com.velvefen.area.ui.orderDetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Joiner;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.OrderDetailActivityBinding;
import com.velvefen.area.databinding.PicItemBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.image.GlideImageEngine;
import com.velvefen.area.image.ImageLoader;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.model.Order;
import com.velvefen.area.ui.addNote.AddNoteActivity;
import com.velvefen.area.ui.courierInfo.CourierInfoActivity;
import com.velvefen.area.ui.courierRoute.CourierRouteActivity;
import com.velvefen.area.ui.deliveryRoute.DeliveryRouteActivity;
import com.velvefen.area.ui.dialog.AddTipsDialog;
import com.velvefen.area.ui.dialog.DealTpOrderDialog;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.ui.evaluate.EvaluateActivity;
import com.velvefen.area.ui.findPayOrderDetail.FindPayOrderDetailActivity;
import com.velvefen.area.ui.onlinePay.OnlinePayActivity;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.TimeUtils;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity<OrderDetailActivityBinding> implements OrderDetailView, View.OnClickListener {
    private OrderDetailPresenter presenter;
    /**
     * The id from the launching intent, kept so the add-note and delivery-route screens get the
     * same id the presenter was given.
     */
    private String order_id;
    @Override
    protected void initView() {
        // Every clickable row and button shares one listener, onClick, which dispatches on view
        // id. The courier-position row is the exception and gets its own lambda in loadOrderInfo.
        binding.btnBack.setOnClickListener(this);
        binding.tvTitle.setText("订单详情");
        binding.llStatus.setOnClickListener(this);
        binding.llStatusDesc.setOnClickListener(this);
        binding.llCancelOrder.setOnClickListener(this);
        binding.llPrint.setOnClickListener(this);
        binding.llAddNote.setOnClickListener(this);
        binding.llContactCourier.setOnClickListener(this);
        binding.llPaySelf.setOnClickListener(this);
        binding.llHelpPay.setOnClickListener(this);
        binding.llDealTpOrder.setOnClickListener(this);
        binding.llAddTips.setOnClickListener(this);
        binding.llComment.setOnClickListener(this);
        binding.btnAbnormalPay.setOnClickListener(this);
        binding.btnAppeal.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        // Registered here so refreshOrderInfo receives events. It must be paired with the
        // unregister in onDestroy, or the bus keeps a reference to a destroyed activity.
        EventBus.getDefault().register(this);
        presenter = new OrderDetailPresenter(this);
        // getStringExtra returns null when the extra is absent, and that null is passed on to the
        // presenter unchanged.
        order_id = getIntent().getStringExtra("order_id");
        presenter.setOrderId(order_id);
    }

    @Override
    protected void fetchData() {
        // Only requests the order. Nothing is painted until loadOrderInfo receives an Order.
        presenter.getOrderInfo();
    }

    @Override
    protected OrderDetailActivityBinding getViewBinding() {
        return OrderDetailActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void loadOrderInfo(Order order) {
        binding.llContent.setVisibility(View.VISIBLE);
        binding.tvTradeNo.setText(order.getTrade_no());
        // The listener is replaced on each load, so it always copies the trade number of the
        // latest order. If the clipboard service is unavailable, the copy-failed toast is shown
        // instead.
        binding.tvCopyTradeNo.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cd = ClipData.newPlainText("Label", order.getTrade_no());
            if (cm != null) {
                cm.setPrimaryClip(cd);
                toast("复制成功");
            }else {
                toast("复制失败");
            }

        });
        // The fee string is shown as given with a yuan suffix, so "12.5" appears as "12.5元".
        binding.tvOrderPrice.setText(String.format("%s元", order.getMerchant_pay_fee()));

        // The tip row is hidden when the tip is empty or exactly "0". A value such as "5" shows as
        // "小费5元".
        if (TextUtils.isEmpty(order.getTip()) || order.getTip().equals("0")) {
            binding.llTip.setVisibility(View.GONE);
        }else {
            binding.llTip.setVisibility(View.VISIBLE);
            binding.tvTip.setText(String.format("小费%s元", order.getTip()));

        }
        // Any pay-type code other than "1", "2" or "3" falls to the default label.
        switch (order.getPay_type()){
            case "1":
                binding.tvPayType.setText("在线支付");
                break;
            case "2":
                binding.tvPayType.setText("货到付款");
                break;
            case "3":
                binding.tvPayType.setText("储备金支付");
                break;
            default:
                binding.tvPayType.setText("未知");
                break;
        }

        // The special row appears only when ext_type equals "2". Within it, an unmatched business
        // type gets the same label as "1".
        if (Objects.equal(order.getExt_type(),"2")) {
            binding.llSpecial.setVisibility(View.VISIBLE);
            switch (order.getBusiness_type()) {
                case "1":
                    binding.tvSpecial.setText("专送");
                    break;
                case "2":
                    binding.tvSpecial.setText("专买");
                    break;
                case "4":
                    binding.tvSpecial.setText("专帮");
                    break;
                default:
                    binding.tvSpecial.setText("专送");
                    break;
            }

        }else {
            binding.llSpecial.setVisibility(View.GONE);
        }

        // This must follow the pay-type switch: setText there would overwrite the suffix, whereas
        // append adds it to whatever label was chosen.
        if (Objects.equal(order.getIs_help_pay_order(), "1")) {
            binding.tvPayType.append("（找人付）");
        }
        if (TextUtils.isEmpty(order.getGoods_num_content())) {
            binding.llGoodsInfo.setVisibility(View.GONE);
        }else {
            binding.llGoodsInfo.setVisibility(View.VISIBLE);
            binding.tvGoodsInfo.setText(order.getGoods_num_content());
        }
        binding.tvSendTimeDesc.setText(order.getSend_time_desc());
        // "-1" is shown as the unknown label; any other value gets a km suffix, so "3.2" becomes
        // "3.2km".
        binding.tvDistance.setText(order.getDistance().equals("-1") ? "未知" : String.format("%skm", order.getDistance()));
        if(TextUtils.isEmpty(order.getOrder_note())){
            binding.llNote.setVisibility(View.GONE);
        }else {
            binding.llNote.setVisibility(View.VISIBLE);
            binding.tvNote.setText(order.getOrder_note());
        }
        // Each photo list gets a fresh PicAdapter and horizontal layout manager on every load, so
        // a refreshed order replaces the previous pictures.
        if (order.getPhotos().isEmpty()) {
            binding.rvNotePic.setVisibility(View.GONE);
        }else {
            binding.rvNotePic.setVisibility(View.VISIBLE);
            PicAdapter picAdapter = new PicAdapter(this, order.getPhotos());
            binding.rvNotePic.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            binding.rvNotePic.setAdapter(picAdapter);
        }

        if(TextUtils.isEmpty(order.getAppend_order_note())){
            binding.llAppendNote.setVisibility(View.GONE);
        }else {
            binding.llAppendNote.setVisibility(View.VISIBLE);
            binding.tvAppendNote.setText(order.getAppend_order_note());
        }
        if (order.getAppend_order_photo().isEmpty()) {
            binding.rvAppendNotePic.setVisibility(View.GONE);
        }else {
            binding.rvAppendNotePic.setVisibility(View.VISIBLE);
            PicAdapter picAdapter = new PicAdapter(this, order.getAppend_order_photo());
            binding.rvAppendNotePic.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            binding.rvAppendNotePic.setAdapter(picAdapter);
        }

        if(order.getSpecial_transport().isEmpty()) {
            binding.llSpecialTransport.setVisibility(View.GONE);
        }else {
            binding.llSpecialTransport.setVisibility(View.VISIBLE);
            // Guava's skipNulls drops null entries before joining, so ["a", null, "b"] becomes
            // "a、b".
            binding.tvSpecialTransport.setText(Joiner.on("、").skipNulls().join(order.getSpecial_transport()));
        }

        // The proof-photo list and its surrounding row are hidden or shown together.
        if (order.getOver_proof().isEmpty()) {
            binding.rvSendPic.setVisibility(View.GONE);
            binding.llSendPic.setVisibility(View.GONE);
        }else {
            binding.llSendPic.setVisibility(View.VISIBLE);
            binding.rvSendPic.setVisibility(View.VISIBLE);
            PicAdapter picAdapter = new PicAdapter(this, order.getOver_proof());
            binding.rvSendPic.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            binding.rvSendPic.setAdapter(picAdapter);
        }

        // Business type "4" uses the single-address card and shows the help-content and
        // prepaid-fee rows, hiding distance, content and predicted price. Every other type uses
        // the two-address card.
        if (Objects.equal(order.getBusiness_type(), "4")) {
            binding.cvAddressInfoType4.setVisibility(View.VISIBLE);
            binding.cvAddressInfoType12.setVisibility(View.GONE);
            // Address and detail address are concatenated with no separator.
            binding.tvAddress.setText(order.getCustomer_address() + order.getCustomer_detail_address());
            binding.tvNameTel.setText(String.format("%s\t%s",order.getCustomer_name(), order.getCustomer_tel()));
            binding.llDistance.setVisibility(View.GONE);
            binding.llOrderContent.setVisibility(View.GONE);
            binding.llPredictPrice.setVisibility(View.GONE);
            binding.llPredictPriceTips.setVisibility(View.GONE);
            binding.llUniversalHelpInfo.setVisibility(View.VISIBLE);
            binding.llPrepaidServiceFee.setVisibility(View.VISIBLE);
            binding.llPrepaidServiceFeeTips.setVisibility(View.VISIBLE);
            binding.tvUniversalHelpInfo.setText(order.getOrder_content());
            binding.tvPrepaidServiceFee.setText(order.getOrigin_fee() + "元");
            binding.tvSendTimeTitle.setText("帮帮时间");
        }else {
            binding.cvAddressInfoType4.setVisibility(View.GONE);
            binding.cvAddressInfoType12.setVisibility(View.VISIBLE);
            binding.tvGetAddress.setText(order.getGet_address() + order.getGet_detail_address());
            binding.tvGetNameTel.setText(String.format("%s\t%s",order.getGet_name(), order.getGet_tel()));
            // When ext_status is 1, both customer fields show placeholder text instead of the
            // customer's address and contact.
            if (order.getExt_status() == 1) {
                binding.tvCustomerAddress.setText("收货信息待配送员补齐");
                binding.tvCustomerNameTel.setText("收货信息待配送员补齐");
            }else {
                binding.tvCustomerAddress.setText(order.getCustomer_address()+order.getCustomer_detail_address());
                binding.tvCustomerNameTel.setText(String.format("%s\t%s",order.getCustomer_name(), order.getCustomer_tel()));
            }
            binding.llUniversalHelpInfo.setVisibility(View.GONE);
            binding.llPrepaidServiceFee.setVisibility(View.GONE);
            binding.llPrepaidServiceFeeTips.setVisibility(View.GONE);
            binding.llDistance.setVisibility(View.VISIBLE);
            binding.tvSendTimeTitle.setText("送达时间");
            if (Objects.equal(order.getBusiness_type(), "2")) {
                binding.llOrderContent.setVisibility(View.VISIBLE);
                binding.llPredictPrice.setVisibility(View.VISIBLE);
                binding.llPredictPriceTips.setVisibility(View.VISIBLE);
                binding.tvOrderContent.setText(order.getOrder_content());
                // An empty predicted price shows fallback text; "30" shows as "30元".
                binding.tvPredictPrice.setText(TextUtils.isEmpty(order.getPredict_price()) ? "参考市场价购买" : order.getPredict_price() + "元");
                binding.ivGet.setImageResource(R.drawable.buy);
            }else {
                binding.llOrderContent.setVisibility(View.GONE);
                binding.llPredictPrice.setVisibility(View.GONE);
                binding.llPredictPriceTips.setVisibility(View.GONE);
                binding.ivGet.setImageResource(R.drawable.get);
            }
        }
        // All action rows are reset to hidden before the status switch turns some back on. Without
        // this, rows shown for an earlier status would survive a reload into a later one.
        binding.llCancelOrder.setVisibility(View.GONE);
        binding.llPrint.setVisibility(View.GONE);
        binding.llDealTpOrder.setVisibility(View.GONE);
        binding.llAddTips.setVisibility(View.GONE);
        binding.llHelpPay.setVisibility(View.GONE);
        binding.llPaySelf.setVisibility(View.GONE);
        binding.llAddNote.setVisibility(View.GONE);
        binding.llPositionCourier.setVisibility(View.GONE);
        binding.llContactCourier.setVisibility(View.GONE);
        binding.llComment.setVisibility(View.GONE);
        // The status switch sets the status texts and the allowed actions. An unmatched status
        // leaves the status texts as they were before the reload.
        switch (order.getStatus()){
            case "1":
                binding.llCancelOrder.setVisibility(View.VISIBLE);
                // In status "1", a state of "0" is the unpaid case: paying is offered, and the
                // find-someone-to-pay row is added only when the user's help-pay flag is 1 and the
                // business type is "1".
                if (Objects.equal(order.getState(), "0")) {
                    binding.tvStatus.setText("待支付");
                    binding.tvStatusDesc.setText("超过15分钟未支付，订单将自动取消");
                    binding.llPaySelf.setVisibility(View.VISIBLE);
                    if (GlobalVariables.INSTANCE.getUser().getOpen_help_pay_func() == 1 && Objects.equal(order.getBusiness_type(), "1")) {
                        binding.llHelpPay.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A team id that is present and not "0" is treated like statuses "2" and "3".
                    // Otherwise the DealTpOrderDialog row is offered.
                    if (!TextUtils.isEmpty(order.getTeam_id()) && !Objects.equal(order.getTeam_id(), "0")) {
                        binding.tvStatus.setText("待接单");
                        if (Objects.equal(order.getPre_times(), "0")) {
                            binding.tvStatusDesc.setText("正在分配骑手中");
                        } else {
                            binding.tvStatusDesc.setText("订单待调度");
                        }
                        // The print row needs both a user whose is_customer is "0" and business
                        // type "1". The same condition is repeated for statuses "2" to "5".
                        binding.llPrint.setVisibility(GlobalVariables.INSTANCE.getUser().getIs_customer().equals("0") && Objects.equal(order.getBusiness_type(), "1") ? View.VISIBLE : View.GONE);
                        binding.llAddTips.setVisibility(View.VISIBLE);
                        if (Objects.equal(order.getBusiness_type(), "1")) {
                            binding.llCancelOrder.setVisibility(View.VISIBLE);
                            binding.llAddNote.setVisibility(View.VISIBLE);
                        }else {
                            binding.llCancelOrder.setVisibility(View.VISIBLE);
                        }
                    }else {
                        binding.tvStatus.setText("待发单");
                        binding.tvStatusDesc.setText("待发单至配送团队");
                        binding.llDealTpOrder.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "2":
            case "3":
                binding.tvStatus.setText("待接单");
                if (Objects.equal(order.getPre_times(), "0")) {
                    binding.tvStatusDesc.setText("正在分配骑手中");
                }else {
                    binding.tvStatusDesc.setText("订单待调度");
                }
                binding.llPrint.setVisibility(GlobalVariables.INSTANCE.getUser().getIs_customer().equals("0") && Objects.equal(order.getBusiness_type(), "1") ? View.VISIBLE : View.GONE);
                binding.llAddTips.setVisibility(View.VISIBLE);
                // Both branches show the cancel row; only business type "1" also allows adding a
                // note.
                if (Objects.equal(order.getBusiness_type(), "1")) {
                    binding.llCancelOrder.setVisibility(View.VISIBLE);
                    binding.llAddNote.setVisibility(View.VISIBLE);
                }else {
                    binding.llCancelOrder.setVisibility(View.VISIBLE);
                }

                break;
            //待取单
            case "4":
                if (Objects.equal(order.getBusiness_type(), "4")) {
                    binding.tvStatus.setText("待服务");
                    binding.tvStatusDesc.setText("等待配送员\t" + order.getCourier().getCourier_name() + "\t" + order.getCourier().getCourier_tel() + "\t就位后开始服务");
                }else {
                    binding.tvStatus.setText("待取单");
                    binding.tvStatusDesc.setText("配送员\t" + order.getCourier().getCourier_name() + "\t" + order.getCourier().getCourier_tel() + "\t正赶往商家");
                }
                binding.llPrint.setVisibility(GlobalVariables.INSTANCE.getUser().getIs_customer().equals("0") && Objects.equal(order.getBusiness_type(), "1") ? View.VISIBLE : View.GONE);
                binding.llPositionCourier.setVisibility(View.VISIBLE);
                // The listener is rebound on each load. Status "4" passes 0 to courierRoute and
                // status "5" passes 1, so the route screen receives the value matching the current
                // stage.
                binding.llPositionCourier.setOnClickListener(v -> courierRoute(0));
                binding.llContactCourier.setVisibility(View.VISIBLE);
                if (Objects.equal(order.getBusiness_type(), "1")) {
                    binding.llCancelOrder.setVisibility(View.VISIBLE);
                    binding.llAddNote.setVisibility(View.VISIBLE);
                }else {
                    binding.llCancelOrder.setVisibility(View.VISIBLE);
                }
                break;
            //配送中
            case "5":
                // In status "5", only business type "4" keeps the cancel row. For the other types,
                // only type "1" can still add a note.
                if (Objects.equal(order.getBusiness_type(), "4")) {
                    binding.tvStatus.setText("进行中");
                    binding.tvStatusDesc.setText("配送员\t" + order.getCourier().getCourier_name() + "\t" + order.getCourier().getCourier_tel() + "\t正在服务中");
                    binding.llCancelOrder.setVisibility(View.VISIBLE);
                }else {
                    binding.tvStatus.setText("配送中");
                    binding.tvStatusDesc.setText("配送员\t" + order.getCourier().getCourier_name() + "\t" + order.getCourier().getCourier_tel() + "\t正在配送中");
                    if (Objects.equal(order.getBusiness_type(), "1")) {
                        binding.llAddNote.setVisibility(View.VISIBLE);
                    }
                }
                binding.llPrint.setVisibility(GlobalVariables.INSTANCE.getUser().getIs_customer().equals("0") && Objects.equal(order.getBusiness_type(), "1") ? View.VISIBLE : View.GONE);
                binding.llPositionCourier.setVisibility(View.VISIBLE);
                binding.llPositionCourier.setOnClickListener(v -> courierRoute(1));
                binding.llContactCourier.setVisibility(View.VISIBLE);
                break;
            //已完成
            case "6":
                binding.tvStatus.setText("已完成");
                if (Objects.equal(order.getBusiness_type(), "4")) {
                    binding.tvStatusDesc.setText("配送员\t" + order.getCourier().getCourier_name() + "\t" + order.getCourier().getCourier_tel() + "\t已完成服务");
                }else {
                    binding.tvStatusDesc.setText("配送员\t" + order.getCourier().getCourier_name() + "\t" + order.getCourier().getCourier_tel() + "\t已完成配送");
                }
                // The comment row stays hidden only when is_comment equals 1; any other value
                // offers it.
                if (order.getIs_comment() != 1) {
                    binding.llComment.setVisibility(View.VISIBLE);
                }
                binding.llContactCourier.setVisibility(View.VISIBLE);
                break;
            //已取消
            case "7":
                binding.tvStatus.setText("已取消");
                // Repeal type "2" also writes the timeout text into tvPayStatus, which the check
                // at the end of this method leaves visible.
                if (order.getRepeal_type().equals("1")) {
                    binding.tvStatusDesc.setText("订单已取消");
                } else if (order.getRepeal_type().equals("2")) {
                    binding.tvPayStatus.setText("支付超时");
                    binding.tvStatusDesc.setText("超过15分钟未支付，系统已自动取消");
                } else {
                    binding.tvStatusDesc.setText("");
                }
                break;
        }
        // Order number and the from#mark pair appear only for this developer id. For example, from
        // "A" and mark "12" show as "A#12".
        if (Objects.equal(order.getDeveloper_id(), "1000000")) {
            binding.llOrderNo.setVisibility(View.VISIBLE);
            binding.llOrderFromMark.setVisibility(View.VISIBLE);
            binding.tvOrderNo.setText(order.getOrder_no());
            binding.tvOrderFromMark.setText(order.getOrder_from()+"#"+order.getOrder_mark());
        }else {
            binding.llOrderNo.setVisibility(View.GONE);
            binding.llOrderFromMark.setVisibility(View.GONE);
        }

        // This is the same courier check that onClick uses for ll_status_desc, so the icon appears
        // exactly when tapping the status description opens courier info.
        if (order.getCourier() != null && !TextUtils.isEmpty(order.getCourier().getCourier_id()) && !TextUtils.equals(order.getCourier().getCourier_id(), "0")) {
            binding.ivCourierInfo.setVisibility(View.VISIBLE);

        }else {
            binding.ivCourierInfo.setVisibility(View.GONE);
        }

        if (TextUtils.equals(order.getNeed_pay_abnormal_order(), "1")) {
            binding.llNeedPayAbnormal.setVisibility(View.VISIBLE);
            binding.llAbnormalPay.setVisibility(View.VISIBLE);
        }else {
            binding.llNeedPayAbnormal.setVisibility(View.GONE);
            binding.llAbnormalPay.setVisibility(View.GONE);
        }

        // The abnormal card appears only when abnormal entries exist, and each load gives it a new
        // AbnormalInfoAdapter.
        if (order.getAbnormal_info().isEmpty()) {
            binding.cvAbnormal.setVisibility(View.GONE);
        }else {
            binding.cvAbnormal.setVisibility(View.VISIBLE);
            AbnormalInfoAdapter abnormalInfoAdapter = new AbnormalInfoAdapter(this, order.getAbnormal_info());
            binding.rvAbnormalInfo.setAdapter(abnormalInfoAdapter);
        }

        if (TextUtils.isEmpty(order.getReceive_code())) {
            binding.llReceiveCode.setVisibility(View.GONE);
        }else {
            binding.llReceiveCode.setVisibility(View.VISIBLE);
            binding.tvReceiveCode.setText(order.getReceive_code());
        }

        // The pay countdown starts only in the unpaid state, the same condition that shows the pay
        // rows. Past it, a reload hides the countdown's remaining time, as a fresh open does, unless
        // the status above wrote the payment timeout there.
        if (order.getStatus().equals("1") && Objects.equal(order.getState(), "0")) {
            presenter.payCountDown();
        } else if (!Objects.equal(order.getRepeal_type(), "2")) {
            binding.tvPayStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a horizontal strip of remote images and is used for the note, appended-note and proof
     * lists. Being static, it reaches the activity only through the Context it is given.
     */
    private static class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {
        private Context mContext;
        private List<String> pics;
        /**
         * Keeps the passed list reference, so item count and clicks reflect that same list.
         */
        public PicAdapter(Context mContext, List<String> pics) {
            this.mContext = mContext;
            this.pics = pics;
        }

        @Override
        public PicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached, which RecyclerView
            // requires because it attaches item views itself.
            return new PicAdapter.ViewHolder(PicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(PicAdapter.ViewHolder holder, int position) {
            // Loads the image URL at this position into the cell, showing the loading drawable
            // until it arrives.
            ImageLoader.loadImageFromHttp(mContext, pics.get(position), R.drawable.ic_loading, holder.binding.imageView);
            holder.binding.imageView.setOnClickListener(v -> {
                // Opens a portrait image browser over the whole list, starting at the tapped
                // picture. Tapping inside the browser closes it.
                MNImageBrowser.with(mContext)
                        .setCurrentPosition(position)//设置当前图片的位置
                        .setImageEngine(new GlideImageEngine())
                        .setImageList((ArrayList<String>) pics)
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                        .setOnClickListener((activity, view, position1, bean) -> {
                            MNImageBrowser.finishImageBrowser();
                        })
                        .show(holder.binding.imageView);
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from the list captured at construction.
            return pics.size();
        }

        /**
         * Wraps the item binding so onBindViewHolder can reach the image view through
         * holder.binding.
         */
        static class ViewHolder extends BaseViewHolder<PicItemBinding> {
            ViewHolder(PicItemBinding binding) {
                super(binding);
            }
        }
    }

    /**
     * Opens the tip dialog for the given order. Its callback re-fetches the order so the tip row
     * and action rows reflect the change.
     */
    private void addTip(Order order) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        AddTipsDialog addTipsDialog = AddTipsDialog.newInstance(bundle);
        addTipsDialog.setIAddTip(() -> presenter.getOrderInfo());
        addTipsDialog.show(getSupportFragmentManager(), "AddTipsDialog");

    }

    /**
     * These three overrides delegate unchanged to BaseActivity and serve as this activity's
     * OrderDetailView implementations.
     */
    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void toast(String msg) {
        super.toast(msg);
    }

    @Override
    public void payOnline(JSONObject data, long countdown) {
        Intent intent = new Intent(this, OnlinePayActivity.class);
        intent.putExtra("countDown", countdown * 1000);
        intent.putExtra("data", data.toJSONString());
        intent.putExtra("business_type", presenter.getOrder().getBusiness_type());
        startActivity(intent);
    }

    /**
     * Passes the presenter's current order to the evaluation screen as an intent extra.
     */
    private void evaluateOrder() {
        Intent intent = new Intent(this, EvaluateActivity.class);
        intent.putExtra("order", presenter.getOrder());
        startActivity(intent);
    }


    /**
     * Same pattern as addTip: the dialog gets the current order, and its callback reloads the
     * order.
     */
    public void dealTpOrder() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", presenter.getOrder());
        DealTpOrderDialog dealTpOrderDialog = DealTpOrderDialog.newInstance(bundle);
        dealTpOrderDialog.setIDealTpOrder(() -> presenter.getOrderInfo());
        dealTpOrderDialog.show(getSupportFragmentManager(), "DealTpOrderDialog");
    }

    /**
     * The 0 or 1 chosen by the status switch travels as the getOrCustomer extra alongside the
     * current order.
     */
    public void courierRoute(int getOrCustomer) {
        Intent intent = new Intent(this, CourierRouteActivity.class);
        intent.putExtra("order", presenter.getOrder());
        intent.putExtra("getOrCustomer", getOrCustomer);
        startActivity(intent);
    }

    /**
     * Uses the id from the presenter's loaded order, not the order_id field taken from the intent.
     */
    public void findPay() {
        Intent intent = new Intent(this, FindPayOrderDetailActivity.class);
        intent.putExtra("order_id", presenter.getOrder().getOrder_id());
        startActivity(intent);
    }

    @Override
    public void showSubsidyDialog(Order order, String time, String fee) {
        new SimpleDialog.Builder()
                .setTitle("提示")
                .setMessage(Objects.equal(order.getBusiness_type(), "4") ? "配送员已到达超过" + time + "分钟，现在取消订单需要支付" + fee + "元白跑费方可取消" : "配送员已超过" + time + "分钟，现在取消订单需要支付" + fee + "元白跑费方可取消")
                .setPositiveButton("去支付", fragment -> {
                    presenter.orderSubsidy(order);
                    fragment.dismiss();
                }).show(this);
    }

    @Override
    public void paySubsidy(JSONObject data) {
        Intent intent = new Intent(this, OnlinePayActivity.class);
        intent.putExtra("data", data.toJSONString());
        intent.putExtra("business_type", presenter.getOrder().getBusiness_type());
        startActivity(intent);
    }

    @Override
    public void loadPayCountDown(Order order) {
        binding.tvPayStatus.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(order.getOut_pay_time()) && Long.parseLong(order.getOut_pay_time()) > 0) {
            binding.tvPayStatus.setText("剩余" + TimeUtils.secondToTime(Long.parseLong(order.getOut_pay_time())));
        } else {
            binding.tvStatus.setText("已取消");
            binding.tvPayStatus.setText("支付超时");
            binding.tvStatusDesc.setText("超过15分钟未支付，系统已自动取消");
        }
    }

    @Override
    public void payAbnormalOrder(JSONObject data) {
        Intent intent = new Intent(this, OnlinePayActivity.class);
        intent.putExtra("data", data.toJSONString());
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finishAfterTransition();
                break;
            case R.id.ll_cancel_order:
                presenter.repealOrder();
                break;
            case R.id.ll_print:
                presenter.printOrder();
                break;
            case R.id.ll_deal_tp_order:
                dealTpOrder();
                break;
            case R.id.ll_pay_self:
                presenter.paySendOrder();
                break;
            case R.id.ll_help_pay:
                findPay();
                break;
            case R.id.ll_add_tips:
                addTip(presenter.getOrder());
                break;
            case R.id.ll_add_note:
                // Type 1 and the current note go with the intent-supplied order_id to the note
                // editor.
                Intent intent = new Intent(this, AddNoteActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("type", 1);
                intent.putExtra("note", presenter.getOrder().getOrder_note());
                startActivity(intent);
                break;
            case R.id.ll_contact_courier:
                CommonUtils.call(this, presenter.getOrder().getCourier().getCourier_tel());
                break;
            case R.id.ll_comment:
                evaluateOrder();
                break;
            case R.id.ll_status:
                // The delivery-route screen gets the order_id field from the intent.
                startActivity(new Intent(this, DeliveryRouteActivity.class)
                        .putExtra("order_id", order_id));
                break;
            case R.id.ll_status_desc:
                // Courier info opens only when a courier is present with an id that is neither
                // empty nor "0"; otherwise the tap does nothing.
                if (presenter.getOrder().getCourier() != null && !TextUtils.isEmpty(presenter.getOrder().getCourier().getCourier_id()) && !presenter.getOrder().getCourier().getCourier_id().equals("0")) {
                    Intent intent1 = new Intent(this, CourierInfoActivity.class);
                    intent1.putExtra("order", presenter.getOrder());
                    startActivity(intent1);
                }
                break;
            case R.id.btn_abnormal_pay:
                presenter.payAbnormalOrder();
                break;
            case R.id.btn_appeal:
                presenter.appeal();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrderInfo(MessageEvent messageEvent) {
        EventAction action = messageEvent.action;
        if (EventAction.REFRESH_ORDER_INFO.equals(action)) {
            presenter.getOrderInfo();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.destroy();
        super.onDestroy();
    }
}
