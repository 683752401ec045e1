/*
 * Builds and submits one delivery order from a pick-up point and a customer point, refreshing the
 * price as each choice changes. A change of pick-up address reloads the server config, which fills
 * the pay type, send-time picker and goods dialog. Confirming goods, time, address or delivery
 * mode re-quotes through merchantCalc. That stores price and order_key, then reloads coupons, and
 * setPayFee redraws the total from price, tip and the selected coupon. createOrder sends the
 * order_key from the last quote together with the contact, coupon, time, tip and note fields, then
 * opens the payment or result screen that matches the server's answer.
 */
package com.velvefen.area.ui.sendOrder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.common.base.Joiner;
import com.google.common.base.Objects;
import com.gyf.immersionbar.ImmersionBar;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.coupon.CouponCalc;
import com.velvefen.area.databinding.SendOrderActivityBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.CalcPayFee;
import com.velvefen.area.model.Coupon;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.model.PayFeeDetail;
import com.velvefen.area.model.PaySuccess;
import com.velvefen.area.model.ReservesRule;
import com.velvefen.area.model.SendOrderConfig;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.ui.addNote.AddNoteActivity;
import com.velvefen.area.ui.calcRule.CalcRuleActivity;
import com.velvefen.area.ui.customerMainPage.SendTimeUtils;
import com.velvefen.area.ui.dialog.CouponSelectDialog;
import com.velvefen.area.ui.dialog.GoodsInfoDialog;
import com.velvefen.area.ui.dialog.PayFeeDetailsDialog;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.ui.findPayOrderDetail.FindPayOrderDetailActivity;
import com.velvefen.area.ui.getCustomerInfo.GetCustomerInfoActivity;
import com.velvefen.area.ui.merchantReserves.MerchantReservesActivity;
import com.velvefen.area.ui.onlinePay.OnlinePayActivity;
import com.velvefen.area.ui.paySuccess.PaySuccessActivity;
import com.velvefen.area.uitls.Arith;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.LogUtil;
import com.velvefen.area.uitls.ToastUtils;
import com.kongzue.dialog.v3.BottomMenu;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendOrderActivity extends BaseActivity<SendOrderActivityBinding> implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell which screen
     * returned, so each must stay distinct.
     */
    private final int INPUT_GET_INFO = 1;
    private final int INPUT_CUSTOMER_INFO = 2;
    private final int INPUT_NOTES = 3;
    private CouponSelectDialog couponSelectDialog;
    private OptionsPickerView pickerViewSendTime, pickerViewTip;
    private GoodsInfoDialog goodsInfoDialog;
    private Disposable configDisposable;

    /**
     * Pick-up side. getTag is the coordinate string split as "longitude,latitude" in showTooClose
     * and is the key the config request is built from.
     */
    private String getTagAddress = "", getDetailAddress = "", getName = "", getTel = "", getTag = "";
    /**
     * Customer side, with customerTag in the same "longitude,latitude" form. setCustomerInfo
     * overwrites all five on each call, nulls included.
     */
    private String customerTagAddress = "", customerDetailAddress = "", customerName = "", customerTel = "", customerTag = "";
    /**
     * pay_type holds "1" online, "2" fee on delivery or "3" reserves. tip is whole yuan with "0"
     * meaning none. ext_type is "1" normal or "2" special delivery. An empty price means no quote
     * yet, and setPayFee then hides the total.
     */
    private String pay_type = "", agent_id = "", item_id = "", weight = "", orderTime = "", tip = "0",
            noteUrls = "", note = "", price = "", order_key = "", ext_type = "1";
    /**
     * Goods-count entries returned by the goods dialog; only the first object is shown in the
     * summary. Null counts as "no goods count" in merchantCalc and createOrder.
     */
    private JSONArray goods_num_content;
    private ArrayList<String> transport_ids = new ArrayList<>();
    /**
     * Maps transport id to display name for the goods summary. Each config load adds entries and
     * none are removed.
     */
    private HashMap<String,String> specialTransportMap = new HashMap<>();
    private ArrayList<Coupon> coupons = new ArrayList<>();
    private Coupon selectCoupon;//选择的优惠券
    /**
     * Coupon deduction computed by the last setPayFee run with a coupon; the fee-detail dialog
     * shows it as a negative line.
     */
    private String amount = "0";
    private SendOrderConfig sendOrderConfig;
    private ArrayList<PayFeeDetail> payFeeDetails = new ArrayList<>();
    /**
     * Set once the too-close warning has been shown, so later config reloads do not show it again.
     */
    private boolean showTooClose = false;

    @Override
    protected SendOrderActivityBinding getViewBinding() {
        return SendOrderActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor("#386FFF")
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        binding.btnBack.setOnClickListener(this);
        binding.btnPayFeeDetail.setOnClickListener(this);
        binding.btnSendOrder.setOnClickListener(this);
        binding.btnSendOrderSingle.setOnClickListener(this);
        binding.llGet.setOnClickListener(this);
        binding.ivArrowGet.setOnClickListener(this);
        binding.llCustomer.setOnClickListener(this);
        binding.ivArrowCustomer.setOnClickListener(this);
        binding.llCoupon.setOnClickListener(this);
        binding.llTip.setOnClickListener(this);
        binding.llGoods.setOnClickListener(this);
        binding.llSendTime.setOnClickListener(this);
        binding.llNote.setOnClickListener(this);
        binding.llPayType.setOnClickListener(this);
        binding.tvRecharge.setOnClickListener(this);
        binding.btnFindPay.setOnClickListener(this);
        binding.ivFindPayPopup.setOnClickListener(this);
        binding.ivSpecialQuestion.setOnClickListener(this);
        binding.tvTitle.setText("确认订单");
        binding.cvSpecial.setOnClickListener(this);
        binding.cvNoSpecial.setOnClickListener(this);
        // A flag value of 1 shows the pair of buttons including the pay-for-me option; any other
        // value leaves only the single submit button.
        if (GlobalVariables.INSTANCE.getUser().getOpen_help_pay_func() == 1) {
            binding.cvTwoSendType.setVisibility(View.VISIBLE);
            binding.ivFindPayPopup.setVisibility(View.VISIBLE);
            binding.btnSendOrderSingle.setVisibility(View.GONE);
        }else {
            binding.cvTwoSendType.setVisibility(View.GONE);
            binding.ivFindPayPopup.setVisibility(View.GONE);
            binding.btnSendOrderSingle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initVariables() {
        // Registered here and unregistered in onDestroy so that getBalance receives recharge
        // events while the screen exists.
        EventBus.getDefault().register(this);
        createTipDialog();
        addListener();
    }

    @Override
    protected void fetchData() {
        getAddressInfo();
    }

    private void addListener() {
        // Every change to the pick-up address text reloads the config, because the config request
        // is keyed by getTag. This includes text set by setGetInfo from intent extras, results or
        // a swap.
        binding.tvGetAddress.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                getSendOrderPageInfo();
            }
        });
        // Keeps orderTime in step with the displayed send time. The watcher runs synchronously
        // inside setText, so orderTime is already updated when the picker callback calls
        // merchantCalc next.
        binding.tvSendTime.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                parseSendTime(editable.toString());
            }
        });
    }

    /**
     * Seeds both sides from the launching intent. setCustomerInfo calls merchantCalc, which
     * returns early while no goods are chosen. The explicit config request at the end covers the
     * case where the address text did not trigger one.
     */
    private void getAddressInfo() {
        setGetInfo(
                getIntent().getStringExtra("getTagAddress"),
                getIntent().getStringExtra("getDetailAddress"),
                getIntent().getStringExtra("getName"),
                getIntent().getStringExtra("getTel"),
                getIntent().getStringExtra("getTag"));
        setCustomerInfo(
                getIntent().getStringExtra("customerTagAddress"),
                getIntent().getStringExtra("customerDetailAddress"),
                getIntent().getStringExtra("customerName"),
                getIntent().getStringExtra("customerTel"),
                getIntent().getStringExtra("customerTag"));
        agent_id = getIntent().getStringExtra("agent_id");
        getSendOrderPageInfo();
    }

    private void getSendOrderPageInfo() {
        // Only the newest config request is kept. A slower earlier response is dropped instead of
        // overwriting state from a later pick-up address.
        if (configDisposable != null) configDisposable.dispose();
        configDisposable = RetrofitWrap.getInstance().getApi()
                .getSendOrderPageInfo(getTag, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<SendOrderConfig>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Before the network answers, the cached config from SharedPreferences is
                        // put into the global slot and the field, so code reading sendOrderConfig
                        // sees the last saved copy.
                        GlobalVariables.INSTANCE.setSendOrderConfig(JSON.parseObject(SharedPreferenceUtil.getString("send_order_config"), SendOrderConfig.class));
                        sendOrderConfig = GlobalVariables.INSTANCE.getSendOrderConfig();
                        showProgressDialog();
                        // The quote, the goods choice, the special mode and the coupons all depend
                        // on the config, so they are reset. clearCoupon runs setPayFee with an
                        // empty price, which hides the total until a new quote arrives.
                        price = "";
                        order_key = "";
                        item_id = "";
                        weight = "";
                        ext_type = "1";
                        transport_ids.clear();
                        binding.tvWeight.setText("");
                        binding.tvGoodsInfo.setText("");
                        clearCoupon();
                        binding.tvCoupon.setText("");
                        coupons.clear();
                    }

                    @Override
                    protected void onSuccess(SendOrderConfig config) {
                        GlobalVariables.INSTANCE.setSendOrderConfig(config);
                        SharedPreferenceUtil.putString("send_order_config", JSON.toJSONString(config));
                        sendOrderConfig = config;
                        // Fills the id-to-name map that the goods summary reads. Entries from
                        // earlier configs stay, and a repeated id takes the latest name.
                        for (SendOrderConfig.SpecialTransport transport : sendOrderConfig.getSpecial_transport()) {
                            specialTransportMap.put(transport.getTransport_id(),transport.getTransport_name());
                        }
                        loadSendOrderConfig();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    private void loadSendOrderConfig() {
        // The order matters: pay type first, which sets pay_type for the coupon request, then the
        // time picker, then the goods dialog the user fills next.
        checkPayType();
        createSendTimePickerDialog();
        showGoodsInfoDialog();
        // Any exception from parsing the two tags is caught and ignored, so a tag that is missing
        // or malformed skips the distance warning without breaking the config load.
        try {
            showTooClose();
        }catch (Exception e){}
    }

    private void showTooClose() {
        if (showTooClose)return;
        // Each tag is split on the comma, with index 1 passed as latitude and index 0 as longitude
        // to the AMap LatLng. AMapUtils returns the straight-line distance in metres, so points
        // closer than 500 m raise the warning.
        float distance = AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(customerTag.split(",")[1]), Double.parseDouble(customerTag.split(",")[0])),
                new LatLng(Double.parseDouble(getTag.split(",")[1]), Double.parseDouble(getTag.split(",")[0])));
        if (distance < 500){
            new SimpleDialog.Builder()
                    .setTitle("收发件地址过近")
                    .setMessage("请确认填写的地址是否正确")
                    .setPositiveButton("知道了", fragment -> fragment.dismiss())
                    .show(this);
            showTooClose  = true;

        }
    }

    private void showSpecialDescDialog(){
        // A new bottom sheet is inflated each time and can be closed by tapping outside it.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        View popup = getLayoutInflater().inflate(R.layout.special_desc_bottom_dialog, null);
        bottomSheetDialog.setContentView(popup);
        ((View) popup.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

    private void checkPayType() {
        // Defaults to reserves ("3") when the account offers it; otherwise the first listed pay
        // type is used. This expects a non-empty list.
        if (sendOrderConfig.getPay_info().getPay_type().contains("3"))
            changePayType("3");
        else
            changePayType(sendOrderConfig.getPay_info().getPay_type().get(0));
    }

    /**
     * Stores the code and updates the label and the reserves row. A code outside 1–3 changes only
     * pay_type. Coupons are fetched again because the coupon request includes the pay type.
     */
    private void changePayType(String pay_type) {
        this.pay_type = pay_type;
        if (pay_type.equals("1")) {//在线支付
            binding.tvPayType.setText("在线支付");
            binding.llReverse.setVisibility(View.GONE);
        } else if (pay_type.equals("3")) {//扣储备金
            binding.tvPayType.setText("扣储备金");
            binding.llReverse.setVisibility(View.VISIBLE);
            binding.tvReverseAccount.setText("余额：" + sendOrderConfig.getPay_info().getAccount());
        } else if (pay_type.equals("2")) {//配送费到付
            binding.tvPayType.setText("配送费到付");
            binding.llReverse.setVisibility(View.GONE);
        }
        getCoupons();
    }

    private void createSendTimePickerDialog() {
        // SendTimeUtils returns three parallel levels: day labels, hour lists per day and minute
        // lists per hour. The immediate-delivery label is passed in as an option.
        ArrayList<ArrayList> options = SendTimeUtils.getSendTimePickerDialogDate(
                sendOrderConfig.getExpect_send(),
                sendOrderConfig.getOpen_time(),
                "立即送达");
        final List<String> options1Items = options.get(0);
        final ArrayList<ArrayList<String>> options2Items = options.get(1);
        final ArrayList<ArrayList<ArrayList<String>>> options3Items = options.get(2);

        pickerViewSendTime = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            if (options1Items.get(options1).equals("立即送达")) {
                binding.tvSendTime.setText("立即送达");
            } else {
                // Builds "day\tHH:mm" by stripping the hour and minute characters. For example,
                // day "今天", hour "14时" and minute "30分" give "今天\t14:30", which parseSendTime
                // later splits on the tab.
                binding.tvSendTime.setText(options1Items.get(options1) + "\t" + options2Items.get(options1).get(options2).replace("时", "") + ":" + options3Items.get(options1).get(options2).get(options3).replace("分", ""));
            }
            pickerViewSendTime.dismiss();
            // Runs after setText, so the recalculation sees the orderTime produced by the watcher.
            merchantCalc();
        })
                .setLayoutRes(R.layout.send_time_picker_view, v -> {
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                    tvCancel.setOnClickListener(view -> pickerViewSendTime.dismiss());
                    // returnData passes the current wheel positions to the select callback above,
                    // which sets the text and dismisses the picker.
                    tvConfirm.setOnClickListener(view -> pickerViewSendTime.returnData());
                })
                .build();
        pickerViewSendTime.setPicker(options1Items, options2Items, options3Items);

        // The initial value is immediate delivery when offered, otherwise the first day, hour and
        // minute. Setting the text also fills orderTime through the watcher.
        if (options1Items.contains("立即送达"))
            binding.tvSendTime.setText("立即送达");
        else
            binding.tvSendTime.setText(options1Items.get(0) + "\t" + options2Items.get(0).get(0).replace("时", "") + ":" + options3Items.get(0).get(0).get(0).replace("分", ""));
    }

    @SuppressLint("SimpleDateFormat")
    private void parseSendTime(String str) {
        if (str.contains("立即")) {
            orderTime = "";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = "";
            // The first two characters select today, tomorrow or the day after. Any other prefix
            // leaves date empty, so orderTime becomes just " HH:mm".
            switch (str.substring(0, 2)) {
                case "今天":
                    date = simpleDateFormat.format(new Date());
                    break;
                case "明天":
                    date = simpleDateFormat.format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000));
                    break;
                case "后天":
                    // 24*60*60*1000*2 = 172,800,000 ms, two days ahead. This fits in an int, so
                    // the product does not overflow before it is added to the long.
                    date = simpleDateFormat.format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000 * 2));
                    break;
            }
            orderTime = date + " " + str.split("\t")[1];
        }
    }

    private void showGoodsInfoDialog() {
        // The dialog receives the weight limit, item list, count rules, special transports and the
        // current goods and transport choices, so reopening it shows the previous selection.
        Bundle bundle = new Bundle();
        bundle.putInt("maxWeight", sendOrderConfig.getItem_config().getMax_weight());
        bundle.putParcelableArrayList("itemList", (ArrayList<? extends Parcelable>) sendOrderConfig.getItem_config().getItem_list());
        if (!TextUtils.isEmpty(item_id)) {//选择了物品
            bundle.putString("item_id", item_id);
            bundle.putString("weight", weight);
        } else {//没选择物品
            // Only for merchants (is_customer "0") with a saved item and weight: the saved pair is
            // offered if that item id is still in the current list. Otherwise nothing is
            // preselected.
            if (Objects.equal(GlobalVariables.INSTANCE.getUser().getIs_customer(), "0") && !TextUtils.isEmpty(SharedPreferenceUtil.getString("item_id")) && !TextUtils.isEmpty(SharedPreferenceUtil.getString("weight"))) {//是商家且存在上一次选择的物品
                String itemId = SharedPreferenceUtil.getString("item_id");
                String weight = SharedPreferenceUtil.getString("weight");
                boolean find = false;
                for (int i = 0; i < sendOrderConfig.getItem_config().getItem_list().size(); i++) {
                    if (Objects.equal(sendOrderConfig.getItem_config().getItem_list().get(i).getId(), itemId)) {
                        find = true;
                        break;
                    }
                }
                if (find) {//找到上次选择的物品
                    bundle.putString("item_id", itemId);
                    bundle.putString("weight", weight);
                }
            } else {//不是商家或者不存在上次的物品
                // Here item_id is empty, so this passes empty values that the dialog receives as
                // no selection.
                bundle.putString("item_id", item_id);
                bundle.putString("weight", weight);
            }
        }
        bundle.putParcelableArrayList("nums_calc_rule", (ArrayList<? extends Parcelable>) sendOrderConfig.getNums_calc_rule());
        bundle.putSerializable("goods_num_content", goods_num_content);
        bundle.putParcelableArrayList("SpecialTransport", (ArrayList<? extends Parcelable>) sendOrderConfig.getSpecial_transport());
        bundle.putStringArrayList("transportIds",transport_ids);

        // A new dialog is created on every call; the field keeps the latest one, and onClick uses
        // it to tell whether the config has loaded.
        goodsInfoDialog = GoodsInfoDialog.Companion.newInstance(bundle);
        goodsInfoDialog.setIGoodsInfo(select);
        goodsInfoDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Receives the goods choice, stores item, weight, counts and transports, rebuilds the summary
     * line and re-quotes.
     */
    private GoodsInfoDialog.IGoodsInfoSelect select = new GoodsInfoDialog.IGoodsInfoSelect() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onConfirm(SendOrderConfig.ItemConfigBean.ItemListBean itemListBean, String weight, JSONArray nums_obj,List<String>transport_ids) {
            // A null item clears item_id and weight, so a quote can still run on goods counts
            // alone.
            if (itemListBean == null){
                item_id = "";
                SendOrderActivity.this.weight = "";
            }else {
                item_id = itemListBean.getId();
                SendOrderActivity.this.weight = weight;
            }
            goods_num_content = nums_obj;
            // The stored list is replaced in place rather than reassigned, so the same list object
            // keeps being reused by later dialogs and merchantCalc.
            SendOrderActivity.this.transport_ids.clear();
            SendOrderActivity.this.transport_ids.addAll(transport_ids);

            StringBuilder stringBuilder = new StringBuilder();
            if (itemListBean != null) {
                // Name, weight and unit are joined without spaces; item "Docs" with weight "2"
                // gives "Docs2kg".
                stringBuilder.append(itemListBean.getItem_name()).append(SendOrderActivity.this.weight).append("kg");
            }
            if (goods_num_content != null) {
                // Only the first count entry appears, as number, type name and goods name, after a
                // tab.
                JSONObject object = goods_num_content.getJSONObject(0);
                stringBuilder.append("\t").append(object.getString("num")).append(object.getString("type_name")).append(object.getString("goods_name"));
            }
            List<String>usedSpecialTransportNames = new ArrayList<>();
            for (String transport_id : transport_ids) {
                // Ids missing from specialTransportMap add null, and skipNulls below drops them
                // from the joined names.
                usedSpecialTransportNames.add(specialTransportMap.get(transport_id));
            }
            if (!usedSpecialTransportNames.isEmpty()) {
                stringBuilder.append("\t").append(Joiner.on("、").skipNulls().join(usedSpecialTransportNames));
            }
            binding.tvGoodsInfo.setText(stringBuilder.toString());
            merchantCalc();
        }
    };

    private void getCoupons() {
        // Coupons depend on the quoted price, so nothing is fetched until merchantCalc has set
        // one.
        if (TextUtils.isEmpty(price)) return;
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getUseCoupons(String.valueOf(price), pay_type, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<Coupon>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The old list and selection are dropped first; clearCoupon also redraws
                        // the total without a discount while the request runs.
                        coupons.clear();
                        clearCoupon();
                        showProgressDialog();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onSuccess(List<Coupon> couponList) {
                        clearCoupon();
                        // The response replaces the list wholesale; the count label is then
                        // derived from the is_use flags.
                        coupons = (ArrayList<Coupon>) couponList;
                        setCouponUsefulCount();
                        // The coupon text is non-empty only when setCouponUsefulCount found at
                        // least one usable coupon. In that case the first usable entry is
                        // preselected.
                        if (!TextUtils.isEmpty(binding.tvCoupon.getText().toString())) {
                            for (Coupon coupon : coupons) {
                                if (coupon.getIs_use() == 1) {
                                    selectCoupon = coupon;
                                    break;
                                }
                            }
                            setPayFee();
                        }
                    }
                });
        composite.add(disposable);
    }

    private void setCouponUsefulCount() {
        // Counts coupons whose is_use is 1; an empty label tells getCoupons and setPayFee's
        // callers that none apply.
        int count = 0;
        for (Coupon coupon : coupons) {
            if (coupon.getIs_use() == 1)
                count++;
        }
        if (count == 0) {
            binding.tvCoupon.setText("");
        } else {
            binding.tvCoupon.setText(count + "张可用");
        }
    }

    private void createCouponDialog() {
        // The dialog gets the full list and the current coupon id for preselection. The callback
        // stores the choice and redraws the total.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("coupons", coupons);
        if (selectCoupon != null) {
            bundle.putString("couponId", selectCoupon.getId());
            LogUtil.d("putString", selectCoupon.getId());
        }
        couponSelectDialog = CouponSelectDialog.newInstance(bundle);
        couponSelectDialog.setISelectCoupon(coupon -> {
            selectCoupon = coupon;
            setPayFee();
        });
    }

    /**
     * Removing the selection must be followed by a redraw, so the discounted price and old-price
     * strike-through go away.
     */
    private void clearCoupon() {
        selectCoupon = null;
        setPayFee();
    }

    private void createTipDialog() {
        // Built only once. Index 0 means no tip and indexes 1–15 are 1 to 15 yuan, so a position
        // equals the tip amount.
        if (pickerViewTip == null) {
            List<String> data = new ArrayList<>();
            data.add(0, "不给小费");
            for (int i = 0; i < 15; i++) {
                data.add((i + 1) + "元");
            }
            pickerViewTip = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                if (options1 == 0) {
                    binding.tvTip.setText("");
                    tip = "0";
                } else {
                    binding.tvTip.setText(data.get(options1));
                    // Strips the unit suffix: position 3, "3元", gives tip "3". Tips change only
                    // the total, so setPayFee runs without a new quote.
                    tip = data.get(options1).replace("元", "");
                }
                pickerViewTip.dismiss();
                setPayFee();
            })
                    .setLayoutRes(R.layout.tip_picker_view, v -> {
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        tvCancel.setOnClickListener(view -> pickerViewTip.dismiss());
                        tvConfirm.setOnClickListener(view -> pickerViewTip.returnData());
                    })
                    .setTextXOffset(6, 6, 6)
                    .build();
            pickerViewTip.setPicker(data);
        }
    }

    private void merchantCalc() {
        // With neither an item nor goods counts there is nothing to price. The quote and distance
        // are cleared and the total is hidden.
        if (TextUtils.isEmpty(item_id) && goods_num_content == null) {
            price = "";
            setPayFee();
            binding.tvDistance.setText("");
            return;
        }
        // Removes one empty id, if present, so the joined list has no blank entry. ["a","b"]
        // becomes "a,b", and an empty list is sent as "".
        transport_ids.remove("");
        HashMap<String, String> params = new HashMap<>();
        params.put("address", getTagAddress);
        params.put("get_detail_address", getDetailAddress);
        params.put("tag", getTag);
        params.put("customer_address", customerTagAddress);
        params.put("customer_detail_address", customerDetailAddress);
        params.put("customer_tag", customerTag);
        params.put("agent_id", agent_id);
        params.put("item_id", item_id);
        params.put("weight", weight);
        params.put("order_time", orderTime);
        params.put("goods_num_content", goods_num_content == null ? "" : goods_num_content.toJSONString());
        params.put("transport_ids", transport_ids.isEmpty() ? "" : Joiner.on(",").skipNulls().join(transport_ids));
        params.put("business_type", "1");
        params.put("ext_type", ext_type);
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .merchantCalc(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<CalcPayFee>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(CalcPayFee calcPayFee) {
                        // The returned order_key ties a later createOrder to this quote, so it is
                        // replaced together with the price.
                        price = calcPayFee.getPay_fee();
                        order_key = calcPayFee.getOrder_key();

                        payFeeDetails.clear();
                        payFeeDetails.addAll(calcPayFee.getPay_fee_detail());

                        binding.tvDistance.setText(calcPayFee.getDistance_desc());
                        // When special delivery is open, both fees are shown and the cards are
                        // restyled for the current ext_type.
                        if (sendOrderConfig.getIs_open_special_delivery() == 1) {
                            binding.llSpecial.setVisibility(View.VISIBLE);
                            binding.tvSpecialFee.setText(calcPayFee.getSpecial_fee());
                            binding.tvNormalFee.setText(calcPayFee.getNormal_fee());
                            loadSpecial();
                        } else {
                            binding.llSpecial.setVisibility(View.GONE);
                        }
                        // The price changed, so coupons are fetched again for the new amount.
                        getCoupons();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    private void showPayFeeDetailDialog() {
        // Shows the server's fee lines plus two local lines: the coupon deduction and the tip,
        // each added only when present.
        Bundle b = new Bundle();

        // A copy is used, so the added lines never go into payFeeDetails, which the next quote
        // replaces.
        ArrayList<PayFeeDetail> payFeeDetails1 = new ArrayList<>(payFeeDetails);
        if (selectCoupon != null) {
            PayFeeDetail calcCouponPayFee = new PayFeeDetail();
            calcCouponPayFee.setType_name("优惠券抵扣");
            calcCouponPayFee.setValue("");
            // amount comes from the last setPayFee run with this coupon; "-" marks it as a
            // deduction.
            calcCouponPayFee.setMoney("-"+ CommonUtils.subZeroAndDot(Arith.scale(amount)));
            payFeeDetails1.add(calcCouponPayFee);
        }
        if (!Objects.equal(tip,"0")){
            PayFeeDetail payFeeDetail = new PayFeeDetail();
            payFeeDetail.setType_name("小费");
            payFeeDetail.setValue("");
            payFeeDetail.setMoney(CommonUtils.subZeroAndDot(Arith.scale(tip)));
            payFeeDetails1.add(payFeeDetail);
        }
        b.putParcelableArrayList("payFeeDetails", payFeeDetails1);

        PayFeeDetailsDialog dialog = PayFeeDetailsDialog.newInstance(b);
        // The rule screen gets the same tag, business type and delivery mode that the quote used.
        dialog.setICalcRule(() -> startActivity(new Intent(this, CalcRuleActivity.class)
                .putExtra("tag", getTag).putExtra("business_type", "1").putExtra("ext_type", ext_type)));
        dialog.show(getSupportFragmentManager(), "PayFeeDetailsDialog");
    }

    private void setSpecial(boolean isSpecial){
        // Returns when the mode is unchanged, so tapping the selected card does not send another
        // quote.
        if (ext_type.equals("2") == isSpecial)return;
        if (isSpecial){
            ext_type = "2";
        }else {
            ext_type = "1";
        }
        loadSpecial();
        merchantCalc();
    }

    private void loadSpecial(){
        // "2" highlights the special card and greys the normal one; any other value does the
        // reverse.
        if (ext_type.equals("2")) {
            binding.cvSpecial.setCardBackgroundColor(Color.parseColor("#FFF7ED"));
            binding.cvSpecial.setStrokeColor(Color.parseColor("#DA9437"));
            binding.tvSpecialDesc.setTextColor(Color.parseColor("#87530E"));
            binding.llSpecialDesc.setBackgroundColor(Color.parseColor("#FFD7A2"));
            binding.ivSpecialQuestion.setImageResource(R.drawable.question_bg_yellow);

            binding.cvNoSpecial.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            binding.cvNoSpecial.setStrokeColor(Color.parseColor("#DDDDDD"));
            binding.tvNoSpecialDesc.setTextColor(Color.parseColor("#888888"));
            binding.tvNoSpecialDesc.setBackgroundColor(Color.parseColor("#EFEFEF"));
        }else {
            binding.cvSpecial.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            binding.cvSpecial.setStrokeColor(Color.parseColor("#DDDDDD"));
            binding.tvSpecialDesc.setTextColor(Color.parseColor("#888888"));
            binding.llSpecialDesc.setBackgroundColor(Color.parseColor("#EFEFEF"));
            binding.ivSpecialQuestion.setImageResource(R.drawable.question_bg_grey);

            binding.cvNoSpecial.setCardBackgroundColor(Color.parseColor("#FFF7ED"));
            binding.cvNoSpecial.setStrokeColor(Color.parseColor("#DA9437"));
            binding.tvNoSpecialDesc.setTextColor(Color.parseColor("#87530E"));
            binding.tvNoSpecialDesc.setBackgroundColor(Color.parseColor("#FFD7A2"));
        }
    }

    private void setPayFee() {
        // An empty price hides the total and disables the detail button, so fee details cannot be
        // opened without a quote.
        if (TextUtils.isEmpty(price)) {
            binding.llPrice.setVisibility(View.GONE);
            binding.btnPayFeeDetail.setVisibility(View.GONE);
            binding.btnPayFeeDetail.setClickable(false);
            binding.tvNoPrice.setVisibility(View.VISIBLE);
        } else {
            binding.tvNoPrice.setVisibility(View.GONE);
            binding.btnPayFeeDetail.setVisibility(View.VISIBLE);
            binding.btnPayFeeDetail.setClickable(true);
            String countPrice;
            binding.llPrice.setVisibility(View.VISIBLE);
            if (selectCoupon != null) {//选择的优惠券
                binding.tvOldPrice.setVisibility(View.VISIBLE);
                // With a coupon, CouponCalc supplies the pre-discount price (shown struck
                // through), the coupon label, the payable price and the deduction stored in
                // amount.
                CouponCalc calcCoupon = new CouponCalc(selectCoupon, price, tip);
                String oldPrice = calcCoupon.getOldPrice();
                String show = calcCoupon.getCouponDesc();
                countPrice = calcCoupon.getShowPrice();
                amount = calcCoupon.getAmount();

                binding.tvOldPrice.setText(CommonUtils.subZeroAndDot(Arith.scale(oldPrice)) + "元");
                binding.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                binding.tvCoupon.setText(show);
            } else {//没有选择优惠券
                // Without a coupon, the coupon label goes back to the usable count.
                setCouponUsefulCount();
                binding.tvOldPrice.setVisibility(View.GONE);
                // The total is price plus tip; price "12" with tip "3" sums to 15.
                countPrice = Arith.add(price,tip);
            }
            // The inner if is the body of the outer one. Only online payment raises a total below
            // 0.01 to 0.01; other pay types keep the computed value.
            if (Double.parseDouble(countPrice) < 0.01)
                if (Objects.equal(pay_type, "1"))//在线支付时最低显示0.01
                    countPrice = "0.01";
            binding.tvPriceNow.setText(CommonUtils.subZeroAndDot(Arith.scale(countPrice)));
        }
    }

    private void createOrder(boolean isDoubleSendType) {
        // The same goods check as merchantCalc. Without goods there is no quote or order_key to
        // submit.
        if (TextUtils.isEmpty(item_id) && goods_num_content == null) {
            ToastUtils.INSTANCE.toast("请先选择物品信息");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("get_tel", getTel);
        params.put("get_name", getName);
        params.put("pay_type", pay_type);
        // The quote key from the last merchantCalc; addresses and goods are not sent here.
        params.put("order_key", order_key);
        params.put("customer_tel", customerTel);
        params.put("customer_name", customerName);
        params.put("coupon_id", selectCoupon != null ? selectCoupon.getId() : "");
        params.put("pre_time", orderTime);
        // No tip is sent as "", otherwise the amount goes through subZeroAndDot.
        params.put("tip", Objects.equal(tip,"0") ? "" : CommonUtils.subZeroAndDot(tip));
        params.put("order_note", TextUtils.isEmpty(note) ? "" : note);
        params.put("order_photo", TextUtils.isEmpty(noteUrls) ? "" : noteUrls);
        params.put("is_help_pay_order", isDoubleSendType ? "1" : "0");

        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .createOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<PaySuccess>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        // Code 202 means online payment is needed. The goods choice is saved for
                        // the next prefill, and the response's data object goes to the payment
                        // screen, which replaces this one.
                        if (e.getErrorCode() == 202){//跳转在线支付
                            SharedPreferenceUtil.putString("item_id", item_id);
                            SharedPreferenceUtil.putString("weight", weight);
                            JSONObject jsonObject = JSON.parseObject(e.getResponse()).getJSONObject("data");
                            Intent intent1 = new Intent(SendOrderActivity.this, OnlinePayActivity.class);
                            intent1.putExtra("data", jsonObject.toJSONString());
                            intent1.putExtra("business_type", "1");
                            startActivity(intent1);
                            finish();
                        }else if (e.getErrorCode() == 209){//跳转到代结算订单详情
                            SharedPreferenceUtil.putString("item_id", item_id);
                            SharedPreferenceUtil.putString("weight", weight);
                            JSONObject jsonObject = JSON.parseObject(e.getResponse()).getJSONObject("data");
                            Intent intent1 = new Intent(SendOrderActivity.this, FindPayOrderDetailActivity.class);
                            intent1.putExtra("order_id", jsonObject.getString("order_id"));
                            startActivity(intent1);
                            finish();
                        }else {
                            ToastUtils.INSTANCE.toast(e.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(PaySuccess paySuccess) {
                        ToastUtils.INSTANCE.toast("下单成功");
                        // Saves the goods choice that showGoodsInfoDialog offers merchants next
                        // time.
                        SharedPreferenceUtil.putString("item_id", item_id);
                        SharedPreferenceUtil.putString("weight", weight);
                        // Only reserves payment opens the success screen; every successful order
                        // closes this screen.
                        if (paySuccess.getPay_type().equals("3")) {//储备金支付
                            Intent intent = new Intent(SendOrderActivity.this, PaySuccessActivity.class);
                            intent.putExtra("paySuccess", paySuccess);
                            intent.putExtra("business_type", "1");
                            startActivity(intent);
                        }
                        finish();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == INPUT_GET_INFO) {//输入取货人信息返回
                setGetInfo(data.getStringExtra("tag_address"),
                        data.getStringExtra("address"),
                        data.getStringExtra("name"),
                        data.getStringExtra("tel"),
                        data.getStringExtra("tag"));
                // The agent id chosen with the new pick-up point replaces the old one. The config
                // reload triggered by the address text is asynchronous, so this assignment
                // finishes first.
                agent_id = data.getStringExtra("agent_id");
            } else if (requestCode == INPUT_CUSTOMER_INFO) {//输入收货人信息返回
                setCustomerInfo(data.getStringExtra("tag_address"),
                        data.getStringExtra("address"),
                        data.getStringExtra("name"),
                        data.getStringExtra("tel"),
                        data.getStringExtra("tag"));
            } else if (requestCode == INPUT_NOTES) {//备注返回
                noteUrls = data.getStringExtra("noteUrls");
                // A missing note becomes "", and the label adds an image marker when photo URLs
                // exist.
                note = TextUtils.isEmpty(data.getStringExtra("note")) ? "" : data.getStringExtra("note");
                binding.tvNotes.setText(note + (TextUtils.isEmpty(noteUrls) ? "" : "[图片备注]"));
            }
        }
    }

    private void switchGetCustomerInfo() {//反转收发件地址 切换为取货地址使用
        // Asks whether the customer point is served as a pick-up point. Only is_use "1" swaps the
        // two sides, taking the agent id returned with it.
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .checkAddress(customerTag, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(JSONObject object) {
                        if ("1".equals(object.getString("is_use"))) {
                            agent_id = object.getString("agent_id");
                            reserveGetCustomerInfo();
                        } else {
                            ToastUtils.INSTANCE.toast("当前取单地址暂未开通服务");
                        }
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    private void reserveGetCustomerInfo() {
        // Copies the pick-up values first, because setGetInfo overwrites these fields before
        // setCustomerInfo needs them.
        String getTagAddress = SendOrderActivity.this.getTagAddress;
        String getDetailAddress = SendOrderActivity.this.getDetailAddress;
        String getName = SendOrderActivity.this.getName;
        String getTel = SendOrderActivity.this.getTel;
        String getTag = SendOrderActivity.this.getTag;
        // The new pick-up text reloads the config, and setCustomerInfo re-quotes.
        setGetInfo(customerTagAddress, customerDetailAddress, customerName, customerTel, customerTag);
        setCustomerInfo(getTagAddress, getDetailAddress, getName, getTel, getTag);
    }

    private void setGetInfo(String getTagAddress, String getDetailAddress, String getName, String getTel, String getTag) {
        // Tag and tag address are always replaced, but detail, name and phone only when non-null,
        // so missing extras keep earlier values.
        SendOrderActivity.this.getTag = getTag;
        SendOrderActivity.this.getTagAddress = getTagAddress;
        if (getDetailAddress != null) SendOrderActivity.this.getDetailAddress = getDetailAddress;
        if (getName != null) SendOrderActivity.this.getName = getName;
        if (getTel != null) SendOrderActivity.this.getTel = getTel;

        // With no detail address only the tag address is shown; otherwise both, separated by a
        // space.
        binding.tvGetAddress.setText(TextUtils.isEmpty(getDetailAddress) ? getTagAddress : getTagAddress + " " + getDetailAddress);
        if (getName != null && getTel != null)
            binding.tvGetNameTel.setText(getName + " " + getTel);
    }

    private void setCustomerInfo(String customerTagAddress, String customerDetailAddress, String customerName, String customerTel, String customerTag) {
        SendOrderActivity.this.customerTag = customerTag;
        SendOrderActivity.this.customerTagAddress = customerTagAddress;
        SendOrderActivity.this.customerDetailAddress = customerDetailAddress;
        SendOrderActivity.this.customerName = customerName;
        SendOrderActivity.this.customerTel = customerTel;

        binding.tvCustomerAddress.setText(customerTagAddress + " " + customerDetailAddress);
        binding.tvCustomerNameTel.setText(customerName + " " + customerTel);
        // A new customer point changes the distance, so the price is requested again.
        merchantCalc();
    }

    @Override
    public void onClick(View v) {
        // Each case opens a screen or dialog, or changes state; price-affecting choices end in
        // merchantCalc or setPayFee.
        switch (v.getId()) {
            case R.id.btn_back://退出提示
                new SimpleDialog.Builder()
                        .setTitle("确认退出发单？")
                        .setMessage("退出后，订单信息将会全部清除。请确认是否现在退出？")
                        .setPositiveButton("继续发单", fragment -> fragment.dismiss())
                        .setNegativeButton("确认退出", simpleDialog -> {
                            simpleDialog.dismiss();
                            finish();
                        })
                        .show(this);
                break;
            case R.id.ll_coupon://优惠券
                // The dialog opens only if at least one coupon has is_use 1; otherwise a toast
                // explains why.
                boolean hasCoupon = false;
                for (Coupon coupon : coupons) {
                    if (coupon.getIs_use() == 1)
                        hasCoupon = true;
                }
                if (!hasCoupon) {
                    ToastUtils.INSTANCE.toast("没有可用的优惠券");
                    return;
                }
                // The dialog is rebuilt on each open so it reflects the current list and
                // selection.
                createCouponDialog();
                couponSelectDialog.show(getSupportFragmentManager(), "CouponSelectDialog");
                break;
            case R.id.ll_tip:
                pickerViewTip.show();
                break;
            case R.id.ll_get://输入取货人信息
            case R.id.iv_arrow_get://输入取货人信息
                startActivityForResult(new Intent(this, GetCustomerInfoActivity.class)
                        .putExtra("from", 0)
                        .putExtra("tag_address", getTagAddress)
                        .putExtra("address", getDetailAddress)
                        .putExtra("tag", getTag)
                        .putExtra("name", getName)
                        .putExtra("tel", getTel)
                        .putExtra("agent_id", agent_id), INPUT_GET_INFO);
                break;
            case R.id.ll_customer://输入收货人信息
            case R.id.iv_arrow_customer://输入收货人信息
                // The customer point needs a pick-up point first; the quote uses both.
                if (TextUtils.isEmpty(getTag)) {
                    ToastUtils.INSTANCE.toast("请先选择取货地址");
                    return;
                }
                Intent intent = new Intent(this, GetCustomerInfoActivity.class)
                        .putExtra("from", 1);
                intent.putExtra("tag_address", customerTagAddress);
                intent.putExtra("address", customerDetailAddress);
                intent.putExtra("tag", customerTag);
                intent.putExtra("name", customerName);
                intent.putExtra("tel", customerTel);
                startActivityForResult(intent, INPUT_CUSTOMER_INFO);//输入收货人返回结果
                break;
            case R.id.ll_goods://物品信息
                // A null dialog or picker means the config has not loaded, so a tap reloads it
                // instead.
                if (goodsInfoDialog != null)
                    showGoodsInfoDialog();
                else
                    getSendOrderPageInfo();
                break;
            case R.id.ll_send_time://发单时间
                if (pickerViewSendTime != null)
                    pickerViewSendTime.show();
                else
                    getSendOrderPageInfo();
                break;
            case R.id.ll_note://备注
                Intent intent1 = new Intent(this, AddNoteActivity.class);
                intent1.putExtra("note", note);
                intent1.putExtra("noteUrls", noteUrls);
                startActivityForResult(intent1, INPUT_NOTES);
                break;
            case R.id.ll_pay_type:
                // Without a config there are no pay types to list, so it is requested.
                if (sendOrderConfig == null) {
                    getSendOrderPageInfo();
                    break;
                }
                // Menu labels follow the available codes in the order 1, 2, 3; the callback maps
                // the chosen label back to its code.
                List<String> itemList = new ArrayList<>();
                if (sendOrderConfig.getPay_info().getPay_type().contains("1"))
                    itemList.add("在线支付");
                if (sendOrderConfig.getPay_info().getPay_type().contains("2"))
                    itemList.add("配送费到付");
                if (sendOrderConfig.getPay_info().getPay_type().contains("3"))
                    itemList.add("储备金支付");
                BottomMenu.show(this, itemList, (text, index) -> {
                    switch (text) {
                        case "在线支付":
                            changePayType("1");
                            break;
                        case "储备金支付":
                            changePayType("3");
                            break;
                        case "配送费到付":
                            changePayType("2");
                            break;
                    }
                });
                break;
            case R.id.tv_recharge://充值
                startActivity(new Intent(this, MerchantReservesActivity.class));
                break;
            case R.id.btn_pay_fee_detail://费用明细
                showPayFeeDetailDialog();
                break;
            case R.id.btn_find_pay://双发单-找人代结算
                // Both submit paths share createOrder and differ only in is_help_pay_order.
                createOrder(true);
                break;
            case R.id.iv_find_pay_popup://找人代结算提示弹窗
                binding.ivFindPayPopup.setVisibility(View.GONE);
                break;
            case R.id.iv_special_question://专送描述
                showSpecialDescDialog();
                break;
            case R.id.cv_special://专送
                // Both cards go through setSpecial, which ignores a tap on the selected mode.
                setSpecial(true);
                break;
            case R.id.cv_no_special://非专送
                setSpecial(false);
                break;
            case R.id.btn_send_order://普通下单
            case R.id.btn_send_order_single://单发单
                createOrder(false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBalance(MessageEvent messageEvent) {
        if (Objects.equal(EventAction.RECHARGE_RESERVES,messageEvent.action)){
            Disposable disposable = RetrofitWrap.getInstance().getApi()
                    .getReservesBalance()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiSubscriber<ReservesRule>() {
                        @Override
                        protected void onSuccess(ReservesRule reservesRule) {
                            binding.tvReverseAccount.setText("余额：" + reservesRule.getBalance());
                        }
                    });
            composite.add(disposable);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes every request added to composite. configDisposable is kept outside it, so it is
        // disposed separately.
        if (composite != null) {
            composite.dispose();
        }
        if (configDisposable != null) configDisposable.dispose();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only after a customer address is shown; returning true consumes the
        // key, and an empty form exits normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && !TextUtils.isEmpty(binding.tvCustomerAddress.getText().toString())) {
            new SimpleDialog.Builder()
                    .setTitle("确认退出发单？")
                    .setMessage("退出后，订单信息将会全部清除。请确认是否现在退出？")
                    .setPositiveButton("继续发单", fragment -> fragment.dismiss())
                    .setNegativeButton("确认退出", simpleDialog -> {
                        simpleDialog.dismiss();
                        finish();
                    })
                    .show(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
