/*
 * Builds and submits a buy-on-behalf order: what to buy, where to buy it (a chosen address or the
 * customer's own area), where to deliver, when, the tip, coupon, payment type and up to 8 photos.
 * Text watchers copy each display field into a String field, and those fields are what the
 * requests send. Changing the buy location goes setGetAddress → getSendOrderPageInfo →
 * loadSendOrderConfig, which picks a pay type, rebuilds the send-time picker and calls
 * merchantCalc. merchantCalc stores the quoted price and order_key, then getCoupons and setPayFee
 * redraw the price. createOrder depends on the order_key from the latest merchantCalc, and the
 * result is either a success screen or a hand-off to online payment.
 */
package com.velvefen.area.ui.helpBuy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.common.base.Joiner;
import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.coupon.CouponCalc;
import com.velvefen.area.databinding.HelpBuySendOrderActivityBinding;
import com.velvefen.area.databinding.UploadPicGridItemBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.image.GlideImageEngine;
import com.velvefen.area.image.ImageLoader;
import com.velvefen.area.image.imageUploader.IImageUploader;
import com.velvefen.area.image.imageUploader.ImageUploader;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.Agreement;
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
import com.velvefen.area.ui.agreement.AgreementActivity;
import com.velvefen.area.ui.calcRule.CalcRuleActivity;
import com.velvefen.area.ui.customerMainPage.SendTimeUtils;
import com.velvefen.area.ui.dialog.CouponSelectDialog;
import com.velvefen.area.ui.dialog.EstimatePriceDialog;
import com.velvefen.area.ui.dialog.PayFeeDetailsDialog;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.ui.getCustomerInfo.GetCustomerInfoActivity;
import com.velvefen.area.ui.merchantReserves.MerchantReservesActivity;
import com.velvefen.area.ui.onlinePay.OnlinePayActivity;
import com.velvefen.area.ui.paySuccess.PaySuccessActivity;
import com.velvefen.area.uitls.Arith;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.GridSpaceItemDecoration;
import com.velvefen.area.uitls.ToastUtils;
import com.kongzue.dialog.v3.BottomMenu;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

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

public class HelpBuySendOrderActivity extends BaseActivity<HelpBuySendOrderActivityBinding> implements View.OnClickListener {
    /**
     * Built only after the send-time config arrives, so it stays null until the first successful
     * getSendOrderPageInfo; onClick fetches the config instead of showing the picker while it is
     * null.
     */
    private OptionsPickerView pickerViewSendTime;
    /**
     * Built once in createTipDialog during fetchData; the null check there keeps later calls from
     * rebuilding it.
     */
    private OptionsPickerView pickerViewTip;
    /**
     * Config for the current buy area: pay types, reserves balance, send-time ranges and the
     * special-delivery flag. Null until the first config response, and replaced only when the
     * agent id changes.
     */
    private SendOrderConfig sendOrderConfig;
    /**
     * Mirrors the text of tvGetAddress through its watcher and is sent as "address" in
     * merchantCalc.
     */
    private String getAddress = "";
    /**
     * The two parts of the buy address are kept apart so they can be handed back to the address
     * screen unchanged when it is opened again.
     */
    private String getTagAddress = "";
    private String getDetailAddress = "";
    /**
     * Location tag of the buy address. It is sent as "tag" for the fee calculation and used as the
     * key when fetching the area config.
     */
    private String getTag = "";
    /**
     * Mirrors tvCustomerAddress, so it holds "tag address + space + detail" as shown, not the two
     * parts separately.
     */
    private String customerAddress = "";
    private String customerTagAddress = "";
    private String customerDetailAddress = "";
    private String customerName = "";
    private String customerTel = "";
    private String customerTag = "";
    /**
     * Empty for immediate delivery, otherwise "yyyy-MM-dd HH:mm" as built by parseSendTime from
     * the picker text.
     */
    private String orderTime = "";
    /**
     * Whole-yuan amount as a string. "0" means no tip, and both the fee detail dialog and
     * createOrder compare against "0" to decide whether to include it.
     */
    private String tip = "0";
    /**
     * Quoted price from the latest merchantCalc. While it is empty, setPayFee shows the no-price
     * placeholder and getCoupons does nothing.
     */
    private String price = "";
    /**
     * Payment code: "1" online, "2" cash on delivery, "3" deducted from reserves, as mapped in
     * changePayType.
     */
    private String pay_type = "";
    /**
     * Key of the latest fee calculation. createOrder sends it in place of any price.
     */
    private String order_key = "";
    /**
     * Empty until the first config arrives. A later config with a different agent id resets the
     * page's config and coupons.
     */
    private String agent_id = "";
    private String predict_price = "";
    private String order_content = "";
    /**
     * "1" for normal delivery and "2" while the special-delivery checkbox is ticked.
     */
    private String ext_type = "1";
    private ImageUploader imageUploader;

    private PhotoAdapter photoAdapter;
    /**
     * URLs of uploaded photos, shown by PhotoAdapter and joined with commas for the order. The
     * upload menu stops at 8 entries.
     */
    private List<String> picUrls = new ArrayList<>();
    private CouponSelectDialog couponSelectDialog;
    /**
     * Null means no coupon applied. setPayFee and createOrder both branch on it.
     */
    private Coupon selectCoupon;

    /**
     * Request codes passed to startActivityForResult in onClick and matched in onActivityResult.
     */
    private final int INPUT_GET_INFO = 1;
    private final int INPUT_CUSTOMER_INFO = 2;
    private ArrayList<Coupon> coupons = new ArrayList<>();
    /**
     * Discount worked out by CouponCalc. It is updated only while a coupon is applied and is shown
     * as the negative coupon line in the fee detail dialog.
     */
    private String amount = "0";
    /**
     * Fee breakdown lines from the latest calculation. The list is cleared and refilled in place,
     * never replaced.
     */
    private ArrayList<PayFeeDetail> payFeeDetails = new ArrayList<>();
    private Agreement agreement;

    @Override
    protected HelpBuySendOrderActivityBinding getViewBinding() {
        return HelpBuySendOrderActivityBinding.inflate(getLayoutInflater());
    }


    /**
     * Routes all clickable rows and buttons to onClick, and spaces the photo grid items by 10dp.
     */
    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(this);
        binding.llCustomerInfo.setOnClickListener(this);
        binding.llGetAddress.setOnClickListener(this);
        binding.llEstimatePrice.setOnClickListener(this);
        binding.llTip.setOnClickListener(this);
        binding.llCoupon.setOnClickListener(this);
        binding.llSendTime.setOnClickListener(this);
        binding.llPayType.setOnClickListener(this);
        binding.tvRecharge.setOnClickListener(this);
        binding.btnPayFeeDetail.setOnClickListener(this);
        binding.tvSendOrder.setOnClickListener(this);
        binding.btnUploadPhotos.setOnClickListener(this);
        binding.llSpecial.setOnClickListener(this);
        binding.rvPhotos.addItemDecoration(new GridSpaceItemDecoration(4, CommonUtils.dp2px(10), CommonUtils.dp2px(10)));
        binding.rlHead.tvTitle.setText("提交订单");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initVariables() {
        EventBus.getDefault().register(this);
        addListener();
        binding.tvProductType.setText("填写想代购的" + getIntent().getStringExtra("type"));
        binding.etProduct.setHint(getIntent().getStringExtra("notice"));
        // Appending, rather than setting, fires the etProduct watcher, so order_content already
        // holds any pre-filled text; nullToEmpty turns a missing extra into "".
        binding.etProduct.append(Strings.nullToEmpty(getIntent().getStringExtra("order_content")));
        binding.tagLayout.setTags(getIntent().getStringArrayListExtra("tags"));
        // The uploader lives for the whole activity and is released in onDestroy.
        imageUploader = new ImageUploader();
        photoAdapter = new PhotoAdapter();
        binding.rvPhotos.setAdapter(photoAdapter);
    }

    @Override
    protected void fetchData() {
        setMyAddress();
        createTipDialog();
        getAgreement();
    }

    /**
     * The watchers keep the String fields equal to what the views show. Code that sets view text
     * therefore updates the matching field too, before the next statement runs.
     */
    private void addListener() {
        binding.tagLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // A tapped tag is appended with a leading space, and the watcher updates
                // order_content.
                binding.etProduct.append(" " + text);
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        binding.tvCustomerAddress.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                customerAddress = editable.toString();
            }
        });

        binding.tvGetAddress.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                getAddress = editable.toString();
            }
        });

        binding.tvSendTime.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                // Runs on every text change, including the setText calls in
                // createSendTimePickerDialog, so orderTime is already updated when merchantCalc
                // runs right after them.
                parseSendTime(editable.toString());
            }
        });

        binding.tvEstimatePrice.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                predict_price = editable.toString();
            }
        });

        binding.etProduct.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                order_content = editable.toString();
            }
        });

        // Choosing "nearby" uses the customer's tag as the buy location with no address text,
        // which empties tvGetAddress and refetches the area config. Choosing "address" only shows
        // the row; no fee request runs until an address is picked.
        binding.rgGetAddress.setOnCheckedChangeListener((radioGroup, id) -> {
            if (id == R.id.rb_address) {
                binding.llGetAddress.setVisibility(View.VISIBLE);
            } else if (id == R.id.rb_nearby) {
                setGetAddress("", "", customerTag);
                binding.llGetAddress.setVisibility(View.GONE);
            }
        });

        binding.cbSpecial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The delivery type changes the fee, so a new quote is requested each time the box
                // changes.
                ext_type = b ? "2" : "1";
                merchantCalc();
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private void setMyAddress() {
        // Empty keyword, one result per page: the search returns only the first POI inside the
        // bound.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // The global tag is split as "longitude,latitude", while LatLonPoint takes latitude first.
        // For example "116.40,39.90" becomes LatLonPoint(39.90, 116.40), searched within 3000 m.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(Double.parseDouble(GlobalVariables.INSTANCE.getTag().split(",")[1]), Double.parseDouble(GlobalVariables.INSTANCE.getTag().split(",")[0])), 3000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int resultCode) {
                // On failure or no results, nothing is filled in and no buy radio gets checked, so
                // merchantCalc keeps returning early until the user picks both.
                if (resultCode == AMapException.CODE_AMAP_SUCCESS && poiResult.getPois() != null && !poiResult.getPois().isEmpty()) {
                    PoiItem poiItem = poiResult.getPois().get(0);
                    // Uses the first POI's title as the customer's area name and the logged-in
                    // merchant's name and phone as the contact. Its merchantCalc returns early
                    // here because no radio is checked yet.
                    setCustomerInfo(poiItem.getTitle(), "", GlobalVariables.INSTANCE.getUser().getMerchant_name(), GlobalVariables.INSTANCE.getUser().getContact_tel(), GlobalVariables.INSTANCE.getTag());
                    ((MaterialRadioButton) binding.rgGetAddress.findViewById(R.id.rb_nearby)).setChecked(true);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // Asynchronous; the listener above runs later with the result.
        poiSearch.searchPOIAsyn();
    }


    private void getAgreement() {
        // Fetches the agreement text. Until it arrives, the agreement row stays as the layout
        // defines it and tvAgreement has no click handler.
        Disposable subscribe = RetrofitWrap.getInstance().getApi().getAgreement("7")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<Agreement>() {
                    @Override
                    protected void onSuccess(Agreement agreement) {
                        HelpBuySendOrderActivity.this.agreement = agreement;
                        binding.llAgreement.setVisibility(View.VISIBLE);
                        binding.tvAgreement.setOnClickListener((v) -> {
                            Intent intent = new Intent(HelpBuySendOrderActivity.this, AgreementActivity.class);
                            // The clicked handler reads the field, so it always opens the most
                            // recently loaded agreement.
                            intent.putExtra("agreement", HelpBuySendOrderActivity.this.agreement);
                            startActivity(intent);
                        });
                    }
                });
        // Every request in this class adds its Disposable to the base class's composite.
        composite.add(subscribe);
    }


    private void getSendOrderPageInfo() {
        // Loads the area config for the current buy tag, with the business type passed as "2" as
        // in the other requests.
        Disposable subscribe = RetrofitWrap.getInstance().getApi().getSendOrderPageInfo(getTag, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<SendOrderConfig>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(SendOrderConfig sendOrderConfig) {
                        // Objects.equal also handles null. When the agent id matches, the stored
                        // config stays and only the fee is recalculated.
                        if (!Objects.equal(agent_id, sendOrderConfig.getAgent_id())) {
                            // An empty agent_id means this is the first config, which is adopted
                            // silently. A later change of agent shows the dialog and scrolls back
                            // to the top while the new config is applied.
                            if (!TextUtils.isEmpty(agent_id)) {
                                new SimpleDialog.Builder()
                                        .setMessage("系统判断到指定购买位置距当前位置相差较远，为避免下单有误，请重新填写下单信息")
                                        .setPositiveButton("知道了", dialog -> {
                                            binding.scrollView.smoothScrollTo(0, 0);
                                            dialog.dismiss();
                                        })
                                        .show(HelpBuySendOrderActivity.this);
                            }
                            HelpBuySendOrderActivity.this.sendOrderConfig = sendOrderConfig;
                            agent_id = sendOrderConfig.getAgent_id();
                            // loadSendOrderConfig ends in merchantCalc, so this branch also
                            // requests a new quote. clearCoupon then drops coupons that belonged
                            // to the old area.
                            loadSendOrderConfig();
                            clearCoupon();
                        } else {
                            merchantCalc();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        dismissProgressDialog();
                    }
                });
        composite.add(subscribe);
    }


    private void loadSendOrderConfig() {
        // The pay type is set first so that pay_type is current when the send-time picker triggers
        // merchantCalc and, through it, getCoupons.
        checkPayType();
        createSendTimePickerDialog();
        // The special-delivery row is shown only when the config flag is exactly 1.
        if (sendOrderConfig.getIs_open_special_delivery() == 1) {
            binding.llSpecial.setVisibility(View.VISIBLE);
        } else {
            binding.llSpecial.setVisibility(View.GONE);
        }
    }


    @SuppressLint("SetTextI18n")
    private void createSendTimePickerDialog() {
        // SendTimeUtils returns three nested lists: day labels, hour labels per day, and minute
        // labels per day and hour. The "立即送达" label is passed in as the immediate-delivery option.
        ArrayList<ArrayList> list = SendTimeUtils.getSendTimePickerDialogDate(sendOrderConfig.getExpect_send(), sendOrderConfig.getOpen_time(), "立即送达");

        ArrayList<String> options1 = list.get(0);
        ArrayList<ArrayList<String>> options2 = list.get(1);
        ArrayList<ArrayList<ArrayList<String>>> options3 = list.get(2);

        pickerViewSendTime = new OptionsPickerBuilder(this, (options1Index, options2Index, options3Index, view) -> {
            // The immediate option is written as the bare label; parseSendTime recognises it and
            // clears orderTime.
            if (options1.get(options1Index).equals("立即送达")) {
                binding.tvSendTime.setText("立即送达");
            } else {
                // Builds "day<TAB>HH:mm" by stripping the "时" and "分" suffixes. For example "今天",
                // "14时", "30分" becomes "今天\t14:30", and parseSendTime splits on that tab.
                binding.tvSendTime.setText(options1.get(options1Index) + "\t" + options2.get(options1Index).get(options2Index).replace("时", "") + ":" + options3.get(options1Index).get(options2Index).get(options3Index).replace("分", ""));
            }
            pickerViewSendTime.dismiss();
            merchantCalc();
        }).setLayoutRes(R.layout.send_time_picker_view, view -> {
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = view.findViewById(R.id.tv_confirm);
            tvCancel.setOnClickListener(view12 -> pickerViewSendTime.dismiss());
            // returnData makes the picker call the selection callback above with the current
            // indexes.
            tvConfirm.setOnClickListener(view1 -> pickerViewSendTime.returnData());
        }).build();

        pickerViewSendTime.setPicker(options1, options2, options3);

        // Default selection after a config load: immediate delivery when offered, otherwise the
        // first day, hour and minute.
        if (options1.contains("立即送达")) {
            binding.tvSendTime.setText("立即送达");
        } else {
            binding.tvSendTime.setText(options1.get(0) + "\t" + options2.get(0).get(0).replace("时", "") + ":" + options3.get(0).get(0).get(0).replace("分", ""));
        }
        // The setText above has already updated orderTime through the watcher, so this quote uses
        // the default time.
        merchantCalc();
    }

    private void createTipDialog() {
        if (pickerViewTip == null) {
            List<String> tips = new ArrayList<>();
            tips.add(0, "不给小费");
            // Index 0 is "no tip" and indexes 1..15 are "1元".."15元", because entry i+1 holds i+1
            // yuan.
            for (int i = 0; i < 15; i++) {
                tips.add(i + 1 + "元");
            }
            pickerViewTip = new OptionsPickerBuilder(this, (options1, options2, options3, view) -> {
                if (options1 == 0) {
                    binding.tvTip.setText("");
                    tip = "0";
                } else {
                    // Stripping "元" leaves the number. For example index 5 gives label "5元" and
                    // tip "5".
                    binding.tvTip.setText(tips.get(options1));
                    tip = tips.get(options1).replace("元", "");
                }
                pickerViewTip.dismiss();
                // The tip is added locally in setPayFee, so no new quote is requested.
                setPayFee();
            }).setLayoutRes(R.layout.tip_picker_view, view -> {
                TextView tvCancel = view.findViewById(R.id.tv_cancel);
                TextView tvConfirm = view.findViewById(R.id.tv_confirm);
                tvCancel.setOnClickListener(view12 -> pickerViewTip.dismiss());
                tvConfirm.setOnClickListener(view1 -> pickerViewTip.returnData());
            })
                    .setTextXOffset(6, 6, 6)
                    .build();

            pickerViewTip.setPicker(tips);
        }
    }


    private void checkPayType() {
        // Reserves ("3") is preferred whenever the config offers it; otherwise the first offered
        // code is used, so the list is expected to be non-empty.
        if (sendOrderConfig.getPay_info().getPay_type().contains("3")) {
            changePayType("3");
        } else {
            changePayType(sendOrderConfig.getPay_info().getPay_type().get(0));
        }
    }

    @SuppressLint("SetTextI18n")
    private void changePayType(String type) {
        pay_type = type;
        if (type.equals("1")) {
            binding.tvPayType.setText("在线支付");
            binding.llReverse.setVisibility(View.GONE);
        } else if (type.equals("3")) {
            binding.tvPayType.setText("扣储备金");
            binding.llReverse.setVisibility(View.VISIBLE);
            // The balance shown comes from the config; getBalance refreshes only this label later.
            binding.tvReverseAccount.setText("余额：" + sendOrderConfig.getPay_info().getAccount());
        } else if (type.equals("2")) {
            binding.tvPayType.setText("货到付款");
            binding.llReverse.setVisibility(View.GONE);
        }
        getCoupons();
    }

    /**
     * Turns picker text into orderTime. The first two characters choose the date from the device
     * clock: "今天" today, "明天" +86,400,000 ms, "后天" twice that. For example "明天\t09:15" becomes
     * tomorrow's date + " 09:15".
     */
    private void parseSendTime(String time) {
        // Immediate delivery is sent as an empty order_time.
        if (time.contains("立即")) {
            orderTime = "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = "";
            switch (time.substring(0, 2)) {
                case "今天":
                    date = sdf.format(new Date());
                    break;
                case "明天":
                    date = sdf.format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000));
                    break;
                case "后天":
                    date = sdf.format(new Date(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000));
                    break;
            }
            orderTime = date + " " + time.split("\t")[1];
        }
    }

    private void merchantCalc() {
        // -1 means neither buy option is checked yet, for example before the POI search completes.
        if (binding.rgGetAddress.getCheckedRadioButtonId() == -1) return;
        // With the "address" option the buy address must be chosen first; "nearby" needs no
        // address text.
        if (binding.rgGetAddress.getCheckedRadioButtonId() != R.id.rb_nearby && TextUtils.isEmpty(binding.tvGetAddress.getText().toString())) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("address", getAddress);
        params.put("tag", getTag);
        params.put("customer_address", customerAddress);
        params.put("customer_tag", customerTag);
        params.put("agent_id", agent_id);
        params.put("order_time", orderTime);
        params.put("business_type", "2");
        // buy_type "1" is nearby and "2" is a chosen address.
        params.put("buy_type", binding.rgGetAddress.getCheckedRadioButtonId() == R.id.rb_nearby ? "1" : "2");
        params.put("ext_type", ext_type);

        Disposable subscribe = RetrofitWrap.getInstance().getApi().merchantCalc(params)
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
                        // The new quote replaces price and order_key together, so createOrder
                        // always sends the key that matches the displayed price.
                        price = calcPayFee.getPay_fee();
                        order_key = calcPayFee.getOrder_key();
                        payFeeDetails.clear();
                        payFeeDetails.addAll(calcPayFee.getPay_fee_detail());
                        // Coupons are refetched for the new price, and setPayFee redraws straight
                        // away with the coupon currently selected.
                        getCoupons();
                        setPayFee();
                        binding.tvDistance.setText(calcPayFee.getDistance_desc());
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(subscribe);
    }


    private void getCoupons() {
        // Without a quote there is no price to check coupons against, so nothing is requested.
        if (TextUtils.isEmpty(price)) return;
        Disposable subscribe = RetrofitWrap.getInstance().getApi()
                .getUseCoupons(String.valueOf(price), pay_type, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<Coupon>>() {
                    @Override
                    protected void onSuccess(List<Coupon> coupons) {
                        // Resets the selection and the label and redraws the price without a
                        // coupon before the new list is stored. The cast keeps the list as an
                        // ArrayList for the Bundle in createCouponDialog.
                        clearCoupon();
                        HelpBuySendOrderActivity.this.coupons = (ArrayList<Coupon>) coupons;
                        setCouponUsefulCount();
                        // After clearCoupon(), the label is non-empty only when
                        // setCouponUsefulCount() found a usable coupon. In that case the first
                        // usable coupon in the returned list is preselected.
                        if (!TextUtils.isEmpty(binding.tvCoupon.getText().toString())) {
                            for (Coupon coupon : HelpBuySendOrderActivity.this.coupons) {
                                if (coupon.getIs_use() == 1) {
                                    selectCoupon = coupon;
                                    break;
                                }
                            }
                            setPayFee();
                        }
                    }
                });
        composite.add(subscribe);
    }


    /**
     * Counts coupons with is_use == 1. For example 3 coupons with 2 usable give "2张可用", and 0
     * usable gives an empty label, which getCoupons reads as "nothing to preselect".
     */
    private void setCouponUsefulCount() {
        int count = 0;
        for (Coupon coupon : coupons) {
            if (coupon.getIs_use() == 1) {
                ++count;
            }
        }
        if (count == 0) {
            binding.tvCoupon.setText("");
        } else {
            binding.tvCoupon.setText(count + "张可用");
        }
    }

    /**
     * A new dialog is built on each open. It receives the current list and, when set, the selected
     * coupon id so the dialog can mark it; the choice comes back through the callback and redraws
     * the price.
     */
    private void createCouponDialog() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("coupons", coupons);
        if (selectCoupon != null) {
            bundle.putString("couponId", selectCoupon.getId());
        }
        couponSelectDialog = CouponSelectDialog.newInstance(bundle);
        couponSelectDialog.setISelectCoupon(coupon -> {
            selectCoupon = coupon;
            setPayFee();
        });
    }

    @SuppressLint("SetTextI18n")
    private void clearCoupon() {
        // Clears the selection, the label and the list, then redraws so the shown price no longer
        // includes any discount.
        selectCoupon = null;
        binding.tvCoupon.setText("");
        coupons.clear();
        setPayFee();
    }

    private void showPayFeeDetailDialog() {
        Bundle bundle = new Bundle();
        // Works on a copy, so the coupon and tip lines added here never enter payFeeDetails and
        // are not duplicated on the next open.
        ArrayList<PayFeeDetail> list = new ArrayList<>(payFeeDetails);
        if (selectCoupon != null) {
            PayFeeDetail payFeeDetail = new PayFeeDetail();
            payFeeDetail.setType_name("优惠券抵扣");
            payFeeDetail.setValue("");
            // The coupon line shows the discount worked out in the last setPayFee, with a minus
            // sign.
            payFeeDetail.setMoney("-" + CommonUtils.subZeroAndDot(Arith.scale(amount)));
            list.add(payFeeDetail);
        }

        // The tip line is added only when a tip was picked.
        if (!Objects.equal(tip, "0")) {
            PayFeeDetail payFeeDetail = new PayFeeDetail();
            payFeeDetail.setType_name("小费");
            payFeeDetail.setValue("");
            payFeeDetail.setMoney(CommonUtils.subZeroAndDot(Arith.scale(tip)));
            list.add(payFeeDetail);
        }
        bundle.putParcelableArrayList("payFeeDetails", list);
        PayFeeDetailsDialog payFeeDetailsDialog = PayFeeDetailsDialog.newInstance(bundle);
        // The "calc rule" link opens the rule screen for the same tag, business type and delivery
        // type as the quote.
        payFeeDetailsDialog.setICalcRule(() -> startActivity(new Intent(HelpBuySendOrderActivity.this, CalcRuleActivity.class)
                .putExtra("tag", getTag)
                .putExtra("business_type", "2")
                .putExtra("ext_type", ext_type)));
        payFeeDetailsDialog.show(getSupportFragmentManager(), "PayFeeDetailsDialog");
    }

    private void setPayFee() {
        // No quote yet: hide the price, hide and disable the detail button, and show the
        // placeholder.
        if (TextUtils.isEmpty(price)) {
            binding.llPrice.setVisibility(View.GONE);
            binding.btnPayFeeDetail.setVisibility(View.INVISIBLE);
            binding.btnPayFeeDetail.setClickable(false);
            binding.tvNoPrice.setVisibility(View.VISIBLE);
            return;
        }
        binding.tvNoPrice.setVisibility(View.GONE);
        binding.btnPayFeeDetail.setVisibility(View.VISIBLE);
        binding.btnPayFeeDetail.setClickable(true);
        binding.llPrice.setVisibility(View.VISIBLE);
        String showPrice;
        String oldPrice;
        if (selectCoupon != null) {
            binding.tvOldPrice.setVisibility(View.VISIBLE);
            // CouponCalc works from the quoted price and the tip and gives the undiscounted price,
            // a discount description, the price to show and the discount amount.
            CouponCalc calc = new CouponCalc(selectCoupon, price, tip);
            oldPrice = calc.getOldPrice();
            String couponDesc = calc.getCouponDesc();
            showPrice = calc.getShowPrice();
            amount = calc.getAmount();
            binding.tvOldPrice.setText(CommonUtils.subZeroAndDot(Arith.scale(oldPrice)) + "元");
            binding.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加删除线
            // While a coupon is applied, the coupon row shows the discount description instead of
            // the usable count.
            binding.tvCoupon.setText(couponDesc);
        } else {
            // With no coupon, the label goes back to the usable count, and the price is the quote
            // plus the tip. For example "12" + "3" gives "15".
            setCouponUsefulCount();

            binding.tvOldPrice.setVisibility(View.GONE);
            showPrice = Arith.add(price, tip);
        }
        // For online payment ("1") the shown price never drops below 0.01. For example a coupon
        // that brings the price to 0 shows 0.01, while reserves or cash on delivery would show 0.
        if (Double.parseDouble(showPrice) < 0.01 && Objects.equal(pay_type, "1")) {
            showPrice = "0.01";
        }
        binding.tvPriceNow.setText(CommonUtils.subZeroAndDot(Arith.scale(showPrice)));
    }


    private void createOrder() {
        // Checks run in this order and stop at the first failure: item text, then a buy address
        // when the "address" option is checked, then the agreement checkbox.
        if (TextUtils.isEmpty(order_content)) {
            toast("请完善需购买的物品信息");
            return;
        }
        if (binding.rgGetAddress.getCheckedRadioButtonId() == R.id.rb_address && TextUtils.isEmpty(binding.tvGetAddress.getText().toString())) {
            toast("请选择购买地址");
            return;
        }
        if (!binding.cbAgreement.isChecked()) {
            toast("请先同意服务协议");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("pay_type", pay_type);
        // The price itself is not sent; order_key from the latest merchantCalc identifies the
        // quote.
        params.put("order_key", order_key);
        params.put("customer_tel", customerTel);
        params.put("customer_name", customerName);
        params.put("coupon_id", selectCoupon != null ? selectCoupon.getId() : "");
        params.put("pre_time", orderTime);
        // An empty string is sent when there is no tip.
        params.put("tip", !Objects.equal(tip, "0") ? CommonUtils.subZeroAndDot(tip) : "");
        params.put("predict_price", predict_price);
        params.put("order_content", order_content);

        // Comma-joined URLs; an empty photo list gives "".
        params.put("order_photo", Joiner.on(",").join(picUrls));

        Disposable subscribe = RetrofitWrap.getInstance().getApi().createOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<PaySuccess>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                        // The button text is cleared while the spinner shows, and onFinish
                        // restores both.
                        binding.tvSendOrder.setText("");
                        binding.sendOrderLoading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onFail(NetErrorException netErrorException) {
                        int errorCode = netErrorException.getErrorCode();
                        // Code 202 is handled as "payment needed": the response's "data" object is
                        // passed as a JSON string to the online payment screen, and this page
                        // closes.
                        if (errorCode == 202) {
                            JSONObject data = JSON.parseObject(netErrorException.getResponse()).getJSONObject("data");
                            Intent intent = new Intent(HelpBuySendOrderActivity.this, OnlinePayActivity.class);
                            intent.putExtra("business_type", "2");
                            intent.putExtra("data", data.toJSONString());
                            startActivity(intent);
                            finish();
                        } else {
                            toast(netErrorException.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(PaySuccess paySuccess) {
                        toast("下单成功");
                        // Only a reserves payment ("3") moves on to the success screen and closes
                        // this page; other pay types only show the toast.
                        if (paySuccess.getPay_type().equals("3")) {
                            Intent intent = new Intent(HelpBuySendOrderActivity.this, PaySuccessActivity.class);
                            intent.putExtra("paySuccess", paySuccess);
                            intent.putExtra("business_type", "2");
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        binding.tvSendOrder.setText("立即下单");
                        binding.sendOrderLoading.setVisibility(View.GONE);
                        dismissProgressDialog();
                    }
                });
        composite.add(subscribe);
    }


    @SuppressLint("SetTextI18n")
    private void setGetAddress(String getTagAddress, String getDetailAddress, String tag) {
        this.getTag = tag;
        this.getTagAddress = getTagAddress;
        this.getDetailAddress = getDetailAddress;
        binding.tvGetAddress.setText(!TextUtils.isEmpty(getDetailAddress) ? getTagAddress + " " + getDetailAddress : getTagAddress);
        getSendOrderPageInfo();
    }

    @SuppressLint("SetTextI18n")
    private void setCustomerInfo(String customerTagAddress, String customerDetailAddress, String customerName, String customerTel, String customerTag) {
        this.customerTag = customerTag;
        this.customerTagAddress = customerTagAddress;
        this.customerDetailAddress = customerDetailAddress;
        this.customerName = customerName;
        this.customerTel = customerTel;
        binding.tvCustomerAddress.setText(customerTagAddress + " " + customerDetailAddress);
        binding.tvCustomerNameTel.setText(customerName + " " + customerTel);
        merchantCalc();
    }


    /**
     * Photo grid over picUrls. Delete removes the entry at the bound position and refreshes the
     * whole list; tapping a photo opens the full list in an image browser at that photo.
     */
    private class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

        @NonNull
        @Override
        public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PhotoViewHolder(UploadPicGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
            ImageLoader.loadImageFromHttp(HelpBuySendOrderActivity.this, picUrls.get(position), R.drawable.ic_loading, holder.binding.ivPic);
            holder.binding.btnDelete.setOnClickListener(view -> {
                picUrls.remove(position);
                notifyDataSetChanged();
            });

            holder.binding.ivPic.setOnClickListener(view -> {
                MNImageBrowser.with(HelpBuySendOrderActivity.this)
                        .setCurrentPosition(position)
                        .setImageEngine(new GlideImageEngine()) //图片加载引擎
                        .setImageList((ArrayList<String>) picUrls)
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                        .setOnClickListener((acty, imageView, pos, imageUrl) -> {
                            // Tapping inside the browser closes it.
                            MNImageBrowser.finishImageBrowser();
                        }).show(binding.rvPhotos);
            });
        }

        @Override
        public int getItemCount() {
            return picUrls.size();
        }

        class PhotoViewHolder extends BaseViewHolder<UploadPicGridItemBinding> {
            public PhotoViewHolder(UploadPicGridItemBinding binding) {
                super(binding);
            }
        }
    }

    private void uploadImageFromCamera() {
        imageUploader.uploadImageFromCamera(this, iImageUploader);
    }

    private void uploadImageFromAlbum() {
        // Limits album picks to the free slots. For example 3 uploaded photos allow 5 more.
        int maxCount = 8 - picUrls.size();
        imageUploader.uploadImageFromAlbum(this, maxCount, iImageUploader);
    }

    /**
     * Shared callback for camera and album uploads. Each successful upload appends its URL and
     * refreshes the grid, and a progress dialog covers the upload.
     */
    private IImageUploader iImageUploader = new IImageUploader() {
        @Override
        public void onStart() {
            showProgressDialog();
        }

        @Override
        public void onSuccess(String url) {
            picUrls.add(url);
            photoAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String msg) {
            toast(msg);
        }

        @Override
        public void onFinish() {
            dismissProgressDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens change nothing. The extras read here use the same keys that onClick
        // sends when opening those screens.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case INPUT_GET_INFO:
                    setGetAddress(data.getStringExtra("tag_address"), data.getStringExtra("address"), data.getStringExtra("tag"));
                    break;
                case INPUT_CUSTOMER_INFO:
                    setCustomerInfo(data.getStringExtra("tag_address"), data.getStringExtra("address"), data.getStringExtra("name"), data.getStringExtra("tel"), data.getStringExtra("tag"));
                    break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(this, MerchantReservesActivity.class));
                break;
            case R.id.ll_estimate_price:
                Bundle bundle = new Bundle();
                bundle.putString("price", predict_price);
                EstimatePriceDialog estimatePriceDialog = EstimatePriceDialog.newInstance(bundle);
                // Setting the text fires the watcher, which updates predict_price.
                estimatePriceDialog.setIEstimatePrice(price -> binding.tvEstimatePrice.setText(price));
                estimatePriceDialog.show(getSupportFragmentManager(), "EstimatePriceDialog");
                break;
            case R.id.ll_customer_info:
                Intent intent = new Intent(HelpBuySendOrderActivity.this, GetCustomerInfoActivity.class)
                        .putExtra("from", 2);
                intent.putExtra("tag_address", customerTagAddress);
                intent.putExtra("address", customerDetailAddress);
                intent.putExtra("tag", customerTag);
                intent.putExtra("name", customerName);
                intent.putExtra("tel", customerTel);
                startActivityForResult(intent, INPUT_CUSTOMER_INFO);
                break;
            case R.id.ll_get_address:
                startActivityForResult(new Intent(HelpBuySendOrderActivity.this, HelpBuyBuyAddressActivity.class)
                        .putExtra("tag_address", getTagAddress)
                        .putExtra("address", getDetailAddress)
                        .putExtra("tag", getTag), INPUT_GET_INFO);
                break;
            case R.id.ll_coupon:
                // Opens the coupon dialog only when at least one coupon is usable.
                boolean hasUseful = false;
                for (Coupon coupon : coupons) {
                    if (coupon.getIs_use() == 1) {
                        hasUseful = true;
                    }
                }
                if (!hasUseful) {
                    ToastUtils.INSTANCE.toast("没有可用的优惠券");
                    return;
                }
                createCouponDialog();
                couponSelectDialog.show(getSupportFragmentManager(), "CouponSelectDialog");
                break;
            case R.id.ll_send_time:
                // Before the config has loaded there is no picker, so the tap fetches the config
                // instead.
                if (pickerViewSendTime != null) {
                    pickerViewSendTime.show();
                } else {
                    getSendOrderPageInfo();
                }
                break;
            case R.id.ll_tip:
                // Built in fetchData, so it exists by the time the row can be tapped.
                pickerViewTip.show();
                break;
            case R.id.ll_pay_type:
                // The pay-type menu needs the config's list of codes, so a tap without it fetches
                // the config instead.
                if (sendOrderConfig == null) {
                    getSendOrderPageInfo();
                    break;
                }
                List<String> payTypes = new ArrayList<>();
                if (sendOrderConfig.getPay_info().getPay_type().contains("1")) {
                    payTypes.add("在线支付");
                }
                if (sendOrderConfig.getPay_info().getPay_type().contains("2")) {
                    payTypes.add("货到付款");
                }
                if (sendOrderConfig.getPay_info().getPay_type().contains("3")) {
                    payTypes.add("储备金支付");
                }
                // Menu labels are mapped back to codes. "储备金支付" here and the "扣储备金" label set by
                // changePayType both mean code "3".
                BottomMenu.show(this, payTypes, (text, index) -> {
                    switch (text) {
                        case "在线支付":
                            changePayType("1");
                            break;
                        case "货到付款":
                            changePayType("2");
                            break;
                        case "储备金支付":
                            changePayType("3");
                            break;
                    }
                });
                break;
            case R.id.btn_pay_fee_detail:
                showPayFeeDetailDialog();
                break;
            case R.id.tv_send_order:
                createOrder();
                break;
            case R.id.btn_upload_photos:
                BottomMenu.show(this, new String[]{"拍照", "从相册选择"}, (text, index) -> {
                    // The 8-photo limit is checked when a menu item is picked, before any upload
                    // starts.
                    if (picUrls.size() == 8) {
                        toast("最多上传8张图片！");
                        return;
                    }
                    switch (index) {
                        case 0:
                            uploadImageFromCamera();
                            break;
                        case 1:
                            uploadImageFromAlbum();
                            break;
                    }
                });
                break;
            case R.id.ll_special:
                // toggle fires the checkbox listener, which updates ext_type and requests a new
                // quote.
                binding.cbSpecial.toggle();
                break;
            default:
                break;
        }
    }

    /**
     * On a RECHARGE_RESERVES event the balance is fetched again and only the label is updated;
     * sendOrderConfig keeps its earlier account value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBalance(MessageEvent messageEvent) {
        if (Objects.equal(EventAction.RECHARGE_RESERVES, messageEvent.action)) {
            Disposable subscribe = RetrofitWrap.getInstance().getApi().getReservesBalance()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiSubscriber<ReservesRule>() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        protected void onSuccess(ReservesRule reservesRule) {
                            binding.tvReverseAccount.setText("余额：" + reservesRule.getBalance());
                        }
                    });
            composite.add(subscribe);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initVariables, and releases the uploader created there.
        EventBus.getDefault().unregister(this);
        imageUploader.destroy();
        super.onDestroy();
    }
}
