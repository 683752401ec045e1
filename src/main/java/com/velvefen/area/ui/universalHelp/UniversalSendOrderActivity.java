/*
 * Builds and submits a general help order (business type "4") and keeps its price, coupon and pay
 * type in step with what the user picks. fetchData looks up a nearby place from the global
 * coordinate tag and passes it to setAddressInfo, which loads the order config; the config sets
 * the pay type and builds the time picker, and filling the time text starts merchantCalc.
 * merchantCalc returns price, order_key and fee lines, then getCoupons may auto-select a coupon,
 * and setPayFee recomputes the shown total from price, prepaidServiceFee and selectCoupon.
 * createOrder sends the order_key from the last calculation, so a successful calculation has to
 * come before a useful submit. Address changes return through onActivityResult, and reserve
 * recharges arrive as EventBus events.
 */
package com.velvefen.area.ui.universalHelp;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.UniversalSendOrderActivityBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.global.GlobalVariables;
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
import com.velvefen.area.ui.dialog.PayFeeDetailsDialog;
import com.velvefen.area.ui.dialog.PrepaidServiceFeeDialog;
import com.velvefen.area.ui.getCustomerInfo.GetCustomerInfoActivity;
import com.velvefen.area.ui.merchantReserves.MerchantReservesActivity;
import com.velvefen.area.ui.onlinePay.OnlinePayActivity;
import com.velvefen.area.ui.paySuccess.PaySuccessActivity;
import com.velvefen.area.uitls.Arith;
import com.velvefen.area.uitls.CommonUtils;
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

/**
 * Most fields are strings that go straight into request maps, with an empty string meaning "not
 * set yet". Text-change listeners on several views copy view text into fields and start a new
 * price calculation. This keeps the views and the fields in sync, but it also means that setting
 * those views from code has the same effect as a user edit.
 */
public class UniversalSendOrderActivity extends BaseActivity<UniversalSendOrderActivityBinding> implements View.OnClickListener {

    /**
     * Request code for the address screen, checked in onActivityResult together with RESULT_OK.
     */
    private static final int INPUT_ADDRESS_INFO = 1;
    private OptionsPickerView pickerViewSendTime;
    /**
     * The coupon applied to the price, or null. It is reset whenever the coupon list or the order
     * config reloads.
     */
    private Coupon selectCoupon;
    private CouponSelectDialog couponSelectDialog;
    private Agreement agreement;
    /**
     * Null until getSendOrderPageInfo succeeds. The send-time and pay-type taps check for it, or
     * for the picker built from it, and reload the config when it is missing.
     */
    private SendOrderConfig sendOrderConfig;
    /**
     * Holds the full address text shown in tvAddress (place title plus detail), kept in sync by
     * its text listener. It is sent as customer_address and is not the same as detailAddress.
     */
    private String address = "";
    /**
     * Location tag of the chosen address, sent as customer_tag and passed back to the address
     * screen and the fee-rule screen.
     */
    private String tag = "";
    private String tagAddress = "";
    private String detailAddress = "";
    private String name = "";
    private String tel = "";
    /**
     * Empty for an immediate order; otherwise a "yyyy-MM-dd HH:mm" style string built by
     * parseSendTime.
     */
    private String orderTime = "";
    /**
     * Extra service fee typed by the user. Empty counts as "0" in every calculation below and is
     * subtracted from price to get the part that coupons apply to.
     */
    private String prepaidServiceFee = "";
    /**
     * Total from merchantCalc. While empty, setPayFee hides the price and getCoupons does nothing.
     */
    private String price = "";
    private String pay_type = "";
    /**
     * Key from the last fee calculation that createOrder sends, tying the order to that quoted
     * price.
     */
    private String order_key = "";
    private String order_content = "";
    /**
     * "1" for normal delivery and "2" when the special-delivery checkbox is ticked.
     */
    private String ext_type = "1";
    private ArrayList<Coupon> coupons = new ArrayList<>();
    /**
     * Discount actually taken off by the selected coupon, as set by setPayFee.
     * showPayFeeDetailDialog uses it for the coupon line.
     */
    private String amount = "0";
    /**
     * Fee breakdown from the last calculation. It is replaced as a whole on each success, so old
     * lines never add up.
     */
    private ArrayList<PayFeeDetail> payFeeDetails = new ArrayList<>();

    @Override
    protected UniversalSendOrderActivityBinding getViewBinding() {
        return UniversalSendOrderActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.tvTitle.setText("万能帮帮");
        binding.rlHead.btnBack.setOnClickListener(this);
        binding.llAddressInfo.setOnClickListener(this);
        binding.llCoupon.setOnClickListener(this);
        binding.llPrepaidServiceFee.setOnClickListener(this);
        binding.llSendTime.setOnClickListener(this);
        binding.llPayType.setOnClickListener(this);
        binding.tvRecharge.setOnClickListener(this);
        binding.btnPayFeeDetail.setOnClickListener(this);
        binding.tvSendOrder.setOnClickListener(this);
        binding.llSpecial.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        EventBus.getDefault().register(this);
        addListener();
        //加载参数
        binding.etOrderContent.setHint(getIntent().getStringExtra("orderContentHint"));
        binding.etOrderContent.append(getIntent().getStringExtra("orderContent"));
    }

    @Override
    protected void fetchData() {
        setMyAddress();
        getAgreement();
    }

    /**
     * Wires the views whose changes feed pricing. The send-time text, the prepaid fee text and the
     * special-delivery box each start merchantCalc, so every change to them, including one set
     * from code, asks for a new quote.
     */
    private void addListener() {
        binding.etOrderContent.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                order_content = s.toString();
            }
        });
        binding.tvAddress.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                address = s.toString();
            }
        });
        binding.tvSendTime.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                // Parsing has to finish before merchantCalc, because the request reads orderTime.
                parseSendTime(s.toString());
                merchantCalc();
            }
        });
        binding.tvPrepaidServiceFee.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                prepaidServiceFee = s.toString();
                merchantCalc();
            }
        });
        binding.cbSpecial.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only the extension type changes here; the new quote decides the new price.
            ext_type = isChecked ? "2" : "1";
            merchantCalc();
        });
    }

    /**
     * Looks up one point of interest within 3000 meters of the stored location and uses it as the
     * starting address. The global tag is a comma-separated pair whose second value is used as
     * latitude and first as longitude, matching LatLonPoint's argument order.
     */
    private void setMyAddress() {
        // Empty keyword, type and city with page size 1 ask for only the nearest single result
        // around the bound.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(Double.parseDouble(GlobalVariables.INSTANCE.getTag().split(",")[1]), Double.parseDouble(GlobalVariables.INSTANCE.getTag().split(",")[0])), 3000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // On result code 1000 the first POI's title becomes the tag address. The detail
                // address stays empty, and the merchant's own name and phone fill the contact. An
                // empty list leaves the address unset.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && poiResult.getPois() != null && !poiResult.getPois().isEmpty()) {
                    PoiItem poiItem = poiResult.getPois().get(0);
                    setAddressInfo(poiItem.getTitle(), "",
                            GlobalVariables.INSTANCE.getUser().getMerchant_name(),
                            GlobalVariables.INSTANCE.getUser().getContact_tel(),
                            GlobalVariables.INSTANCE.getTag());
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // The result comes back through the listener above, so setAddressInfo and everything after
        // it run later, off this call.
        poiSearch.searchPOIAsyn();
    }

    /**
     * Fetches the help-service agreement. The agreement row is made visible and clickable only
     * once it has loaded, and a tap opens it in AgreementActivity.
     */
    private void getAgreement() {
        Disposable disposable = RetrofitWrap.getInstance().getApi().getHelpAgreement().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<Agreement>() {
                    @Override
                    protected void onSuccess(Agreement t) {
                        agreement = t;
                        binding.llAgreement.setVisibility(View.VISIBLE);
                        binding.tvAgreement.setOnClickListener(v -> {
                            Intent intent = new Intent(UniversalSendOrderActivity.this, AgreementActivity.class);
                            intent.putExtra("agreement", agreement);
                            startActivity(intent);
                        });
                    }
                });
        composite.add(disposable);
    }

    /**
     * Loads the order config for the current tag with business type "4". A progress dialog covers
     * the request. On success the config is applied first, and then any old coupon choice is
     * dropped.
     */
    private void getSendOrderPageInfo() {
        Disposable disposable = RetrofitWrap.getInstance().getApi().getSendOrderPageInfo(tag, "4").
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<SendOrderConfig>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(SendOrderConfig t) {
                        sendOrderConfig = t;
                        loadSendOrderConfig();
                        clearCoupon();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    /**
     * checkPayType comes before the picker is built. Building the picker sets the time text, which
     * starts merchantCalc, and that quote's coupon lookup reads pay_type.
     */
    private void loadSendOrderConfig() {
        checkPayType();
        createSendTimePickerDialog();
        // The special-delivery row is shown only when the config flag equals 1.
        if (sendOrderConfig.getIs_open_special_delivery() == 1) {
            binding.llSpecial.setVisibility(View.VISIBLE);
        } else {
            binding.llSpecial.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the three-level send-time picker from the config's expected-send and opening-time
     * values, with "立即前往" as the label for an immediate order. The level lists are nested:
     * hour.get(d) holds the hours for date d, and min.get(d).get(h) holds the minutes for that
     * hour.
     */
    private void createSendTimePickerDialog() {
        ArrayList<ArrayList> timePickerDialogDate = SendTimeUtils.getSendTimePickerDialogDate(sendOrderConfig.getExpect_send(), sendOrderConfig.getOpen_time(), "立即前往");
        //时间选择器
        ArrayList date = timePickerDialogDate.get(0);
        ArrayList hour = timePickerDialogDate.get(1);
        ArrayList min = timePickerDialogDate.get(2);
        //条件选择器
        pickerViewSendTime = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // An immediate choice is written as the bare label, which parseSendTime recognises by
            // its "立即" prefix.
            if (date.get(options1).equals("立即前往")) {
                binding.tvSendTime.setText("立即前往");
            } else {
                // Writes "date\tHH:mm" after stripping the hour and minute suffixes. For example,
                // date "明天", hour "14时" and minute "30分" give "明天\t14:30". parseSendTime splits on
                // that tab later.
                binding.tvSendTime.setText(
                        date.get(options1) +
                                "\t" +
                                ((String) ((ArrayList) hour.get(options1)).get(options2)).replace("时", "") +
                                ":" +
                                ((String) ((ArrayList) ((ArrayList) min.get(options1)).get(options2)).get(options3)).replace("分", ""));
            }
            pickerViewSendTime.dismiss();
        }).setLayoutRes(R.layout.send_time_picker_view, v -> {
            TextView tv_cancel = v.findViewById(R.id.tv_cancel);
            TextView tv_confirm = v.findViewById(R.id.tv_confirm);
            TextView tv_title = v.findViewById(R.id.tv_title);
            tv_title.setText("帮帮时间");
            tv_cancel.setOnClickListener(v12 -> pickerViewSendTime.dismiss());
            tv_confirm.setOnClickListener(v1 -> pickerViewSendTime.returnData());
        }).build();
        // Once the picker is filled, the time text is set to the default choice. That setText
        // starts the first price calculation through the text listener.
        pickerViewSendTime.setPicker(date, hour, min);
        if (date.contains("立即前往")) {
            binding.tvSendTime.setText("立即前往");
        } else {
            binding.tvSendTime.setText(date.get(0) +
                    "\t" +
                    ((String) ((ArrayList) hour.get(0)).get(0)).replace("时", "") +
                    ":" +
                    ((String) ((ArrayList) ((ArrayList) min.get(0)).get(0)).get(0)).replace("分", ""));
        }
    }

    /**
     * Reserve-fund payment ("3") is preferred whenever the config allows it. Otherwise the first
     * allowed type is used, which needs a non-empty list.
     */
    private void checkPayType() {
        if (sendOrderConfig.getPay_info().getPay_type().contains("3")) {
            changePayType("3");
        } else {
            changePayType(sendOrderConfig.getPay_info().getPay_type().get(0));
        }
    }

    /**
     * Updates the label and shows the reserve-balance row only for type "3". Coupons are then
     * reloaded, because the coupon query depends on the pay type. An unknown type still sets
     * pay_type but leaves the label unchanged.
     */
    private void changePayType(String type) {
        pay_type = type;
        if (pay_type.equals("1")) {
            binding.tvPayType.setText("在线支付");
            binding.llReverse.setVisibility(View.GONE);
        } else if (pay_type.equals("3")) {
            binding.tvPayType.setText("扣储备金");
            binding.llReverse.setVisibility(View.VISIBLE);
            binding.tvReverseAccount.setText("余额：" + sendOrderConfig.getPay_info().getAccount());
        } else if (pay_type.equals("2")) {
            binding.tvPayType.setText("货到付款");
            binding.llReverse.setVisibility(View.GONE);
        }
        getCoupons();
    }


    /**
     * Turns the picker text into orderTime. The first two characters name the day: "明天" adds one
     * day in milliseconds (86,400,000), "后天" adds two (172,800,000, which still fits in an int),
     * and "今天" uses the current date. For example, "明天\t14:30" becomes tomorrow's "yyyy-MM-dd"
     * plus " 14:30". Any other prefix leaves the date empty, so orderTime starts with a space.
     */
    private void parseSendTime(String sendTime) {
        if (sendTime.contains("立即")) {
            orderTime = "";
        } else {
            String date = "";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            switch (sendTime.substring(0, 2)) {
                case "明天":
                    long time = System.currentTimeMillis();
                    time += 1000 * 60 * 60 * 24;
                    date = simpleDateFormat.format(new Date(time));
                    break;
                case "后天":
                    long time2 = System.currentTimeMillis();
                    time2 += 1000 * 60 * 60 * 24 * 2;
                    date = simpleDateFormat.format(new Date(time2));
                    break;
                case "今天":
                    date = simpleDateFormat.format(new Date());
                    break;
                default:
                    break;
            }
            orderTime = date + " " + sendTime.split("\t")[1];
        }
    }

    /**
     * Asks the server for a quote built from address, tag, time, prepaid fee and extension type.
     * On success it stores price, order_key and the fee lines, starts a coupon reload and redraws
     * the price. Because getCoupons runs here after price is set, the coupon list always follows
     * the latest quote.
     */
    private void merchantCalc() {
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_address", address);
        map.put("customer_tag", tag);
        map.put("order_time", orderTime);
        map.put("business_type", "4");
        // An unset prepaid fee is sent as "0" so the server always receives a number.
        map.put("origin_fee", TextUtils.isEmpty(prepaidServiceFee) ? "0" : prepaidServiceFee);
        map.put("ext_type", ext_type);
        Disposable disposable = RetrofitWrap.getInstance().getApi().merchantCalc(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<CalcPayFee>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onSuccess(CalcPayFee t) {
                        price = t.getPay_fee();
                        order_key = t.getOrder_key();
                        payFeeDetails.clear();
                        payFeeDetails.addAll(t.getPay_fee_detail());
                        getCoupons();
                        setPayFee();
                    }
                });
        composite.add(disposable);
    }

    /**
     * Loads the coupons usable for the current pay type. The amount sent is price minus the
     * prepaid fee, the same delivery part that setPayFee discounts. It is skipped until a quote
     * exists.
     */
    private void getCoupons() {
        if (TextUtils.isEmpty(price)) {
            return;
        }
        //获取用户可用优惠券列表
        Disposable disposable = RetrofitWrap.getInstance().getApi().getUseCoupons(Arith.sub(price, TextUtils.isEmpty(prepaidServiceFee) ? "0" : prepaidServiceFee), pay_type, 4).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiSubscriber<List<Coupon>>() {
            @Override
            protected void onSuccess(List<Coupon> t) {
                // clearCoupon empties the old list and choice before the new list is stored, so a
                // coupon from an earlier quote is never kept.
                clearCoupon();
                coupons = (ArrayList) t;
                setCouponUsefulCount();
                // The coupon text is non-empty only when setCouponUsefulCount found a usable
                // coupon. The first usable entry is then selected automatically.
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

    /**
     * Shows "N张可用" with the count of coupons whose is_use is 1, or empty text when none are
     * usable. getCoupons relies on that empty-or-not result to decide whether to auto-select.
     */
    private void setCouponUsefulCount() {
        int i = 0;
        for (Coupon coupon : coupons) {
            if (coupon.getIs_use() == 1) {
                i++;
            }
        }
        if (i == 0) {
            binding.tvCoupon.setText("");
        } else {
            binding.tvCoupon.setText(i + "张可用");
        }
    }

    /**
     * A new dialog is built on each open, so it always gets the current coupon list and the id of
     * the current selection. Choosing a coupon stores it and reprices.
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

    /**
     * Drops the selection and the list and redraws the price without a discount. If price is still
     * empty, the redraw only hides the price row.
     */
    private void clearCoupon() {
        selectCoupon = null;
        binding.tvCoupon.setText("");
        coupons.clear();
        setPayFee();
    }

    /**
     * Shows a copy of the server's fee lines. When a coupon is selected, a negative line for the
     * discount in amount is added, so the stored list itself never includes the coupon line. The
     * rule link opens the fee-rule screen with the same tag, business type and extension type used
     * for the quote.
     */
    private void showPayFeeDetailDialog() {
        Bundle bundle = new Bundle();
        ArrayList<PayFeeDetail> arrayList = new ArrayList<>(payFeeDetails);
        if (selectCoupon != null) {
            PayFeeDetail payFeeDetail = new PayFeeDetail();
            payFeeDetail.setType_name("优惠券抵扣");
            payFeeDetail.setValue("");
            payFeeDetail.setMoney("-" + CommonUtils.subZeroAndDot(Arith.scale(amount)));
            arrayList.add(payFeeDetail);
        }
        bundle.putParcelableArrayList("payFeeDetails", arrayList);
        PayFeeDetailsDialog payFeeDetailsDialog = PayFeeDetailsDialog.newInstance(bundle);
        payFeeDetailsDialog.setICalcRule(() -> startActivity(new Intent(this, CalcRuleActivity.class).putExtra("tag", tag).putExtra("business_type", "4").putExtra("ext_type", ext_type)));
        payFeeDetailsDialog.show(getSupportFragmentManager(), "PayFeeDetailsDialog");
    }

    /**
     * Redraws the payable amount. With an empty price it shows the no-price state and turns off
     * the detail button. Otherwise it starts from the delivery part (price minus the prepaid fee)
     * and applies the selected coupon. Coupon type "1" subtracts a fixed sum, type "2" takes a
     * rate discount with an optional cap, and any other type shows "0". With no coupon, the full
     * price is shown and the usable-coupon count is restored.
     */
    private void setPayFee() {
        if (TextUtils.isEmpty(price)) {
            binding.llPrice.setVisibility(View.GONE);
            binding.btnPayFeeDetail.setVisibility(View.INVISIBLE);
            binding.btnPayFeeDetail.setClickable(false);
            binding.tvNoPrice.setVisibility(View.VISIBLE);
        } else {
            binding.tvNoPrice.setVisibility(View.GONE);
            binding.btnPayFeeDetail.setVisibility(View.VISIBLE);
            binding.btnPayFeeDetail.setClickable(true);
            binding.llPrice.setVisibility(View.VISIBLE);
            String minPrice = "0.01";
            String p;
            if (selectCoupon != null) {
                binding.tvOldPrice.setVisibility(View.VISIBLE);
                if (Objects.equal(selectCoupon.getCoupon_type(), "1")) {
                    // Example with price 20, prepaid fee 5 and coupon 3: the delivery part is 15,
                    // so 15 - 3 = 12, amount = 3, and the total is 5 + 12 = 17.
                    p = Arith.sub(Arith.sub(price, TextUtils.isEmpty(prepaidServiceFee) ? "0" : prepaidServiceFee), selectCoupon.getCoupon_money());
                    // A coupon that would push the delivery part to 0.01 or lower is clamped to
                    // 0.01. The recorded discount is then what was taken off the delivery part.
                    if (Double.parseDouble(p) <= 0.01) {
                        p = "0.01";
                        amount = Arith.sub(Arith.sub(price, TextUtils.isEmpty(prepaidServiceFee) ? "0" : prepaidServiceFee), p);
                    } else {
                        amount = selectCoupon.getCoupon_money();
                    }
                    // The prepaid fee is added back after the discount, so a coupon never reduces
                    // it. In the clamped case with coupon 20, the total is 5 + 0.01 = 5.01 and
                    // amount is 14.99.
                    p = Arith.add(TextUtils.isEmpty(prepaidServiceFee) ? "0" : prepaidServiceFee, p);
                } else if (Objects.equal(selectCoupon.getCoupon_type(), "2")) {
                    // The discount is the delivery part times (1 - rate × 0.1). With delivery part
                    // 15 and rate "8", that is 15 × 0.2 = 3.
                    p = Arith.mul(Arith.sub(price, TextUtils.isEmpty(prepaidServiceFee) ? "0" : prepaidServiceFee), Arith.sub("1", Arith.mul(selectCoupon.getCoupon_rate(), "0.1")));
                    // A cap of 0 means no cap. With cap 2 and a discount of 3, the discount
                    // becomes 2.
                    if (Double.parseDouble(p) >= Double.parseDouble(selectCoupon.getCoupon_rate_max_money()) && (Double.parseDouble(selectCoupon.getCoupon_rate_max_money()) != 0)) {
                        amount = selectCoupon.getCoupon_rate_max_money();
                    } else {
                        amount = p;
                    }
                    // Unlike type "1", the capped discount is taken from the full price, prepaid
                    // fee included. Price 20 with discount 2 gives 18, and amount is recomputed
                    // from the clamped result (20 - 18 = 2).
                    p = Arith.sub(price, amount);
                    if (Double.parseDouble(p) <= 0.01) {
                        p = "0.01";
                    } else {
                        p = Arith.scale(p);
                    }
                    amount = Arith.sub(price, p);
                } else {
                    p = "0";
                }
                binding.tvOldPrice.setText(CommonUtils.subZeroAndDot(Arith.scale(price)) + "元");
                binding.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                String tag;
                // A threshold of "0" gives a plain "off" or "rate" label. Otherwise the label
                // states the minimum spend, for example "满30元减5元" or "满30元8折".
                if (selectCoupon.getLeast().equals("0")) {
                    if (Objects.equal(selectCoupon.getCoupon_type(), "1")) {
                        tag = "直减" + CommonUtils.subZeroAndDot(String.valueOf(selectCoupon.getCoupon_money())) + "元";
                    } else {
                        tag = CommonUtils.subZeroAndDot(String.valueOf(selectCoupon.getCoupon_rate())) + "折";
                    }
                } else {
                    if (Objects.equal(selectCoupon.getCoupon_type(), "1")) {
                        tag = "满" + selectCoupon.getLeast() + "元减" + CommonUtils.subZeroAndDot(String.valueOf(selectCoupon.getCoupon_money())) + "元";
                    } else {
                        tag = "满" + selectCoupon.getLeast() + "元" + CommonUtils.subZeroAndDot(String.valueOf(selectCoupon.getCoupon_rate())) + "折";
                    }
                }
                binding.tvCoupon.setText(tag);
            } else {
                setCouponUsefulCount();
                binding.tvOldPrice.setVisibility(View.GONE);
                p = price;
            }
            //判断是否小于0.01
            if ((Double.parseDouble(p) < 0.01) && (Objects.equal(pay_type, "1"))) {
                p = minPrice;
            }
            binding.tvPriceNow.setText(CommonUtils.subZeroAndDot(Arith.scale(p)));
        }
    }

    /**
     * Checks that content is filled and the agreement box is ticked, then submits with the
     * order_key from the last quote and the chosen coupon id (empty when none). While the request
     * runs, the submit label is replaced by a loading indicator, and onFinish restores it.
     */
    private void createOrder() {
        if (TextUtils.isEmpty(order_content)) {
            toast("请完善需帮做的事情");
            return;
        }
        if (!binding.cbAgreement.isChecked()) {
            toast("请先同意服务协议");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pay_type", pay_type);
        map.put("order_key", order_key);
        map.put("customer_tel", tel);
        map.put("customer_name", name);
        map.put("coupon_id", selectCoupon == null ? "" : selectCoupon.getId());
        map.put("pre_time", orderTime);
        map.put("order_content", order_content);
        Disposable disposable = RetrofitWrap.getInstance().getApi().createOrder(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<PaySuccess>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                        binding.tvSendOrder.setText("");
                        binding.sendOrderLoading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        // Error code 202 carries the order data for online payment. Its "data"
                        // object is passed as JSON to the online-pay screen, which replaces this
                        // one.
                        if (e.getErrorCode() == 202) {
                            String data = e.getResponse();
                            JSONObject jsonObject = JSON.parseObject(data).getJSONObject("data");
                            Intent intent = new Intent(UniversalSendOrderActivity.this, OnlinePayActivity.class);
                            intent.putExtra("data", jsonObject.toJSONString());
                            intent.putExtra("business_type", "4");
                            startActivity(intent);
                            finish();
                        } else {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(PaySuccess t) {
                        toast("下单成功");
                        //储备金支付成功
                        if (t.getPay_type().equals("3")) {
                            Intent intent = new Intent(UniversalSendOrderActivity.this, PaySuccessActivity.class);
                            intent.putExtra("paySuccess", t);
                            intent.putExtra("business_type", "4");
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
        composite.add(disposable);
    }

    /**
     * Stores a chosen address and contact, shows them, and reloads the order config for the new
     * tag. Setting tvAddress also updates the address field through its listener, with the tag
     * address and detail joined by a space.
     */
    private void setAddressInfo(String tagAddress, String address, String name, String tel, String tag) {
        //储存地址信息
        this.tag = tag;
        this.tagAddress = tagAddress;
        this.detailAddress = address;
        this.name = name;
        this.tel = tel;
        //设置信息
        binding.tvAddress.setText(tagAddress + " " + address);
        binding.tvNameTel.setText(name + " " + tel);
        getSendOrderPageInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored, so the current address stays.
        if (resultCode == RESULT_OK && requestCode == INPUT_ADDRESS_INFO) {
            setAddressInfo(data.getStringExtra("tag_address"), data.getStringExtra("address"), data.getStringExtra("name"), data.getStringExtra("tel"), data.getStringExtra("tag"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_address_info:
                // The current address fields are passed in so the address screen opens already
                // filled. "from" 4 matches this business type.
                Intent intent = new Intent(this, GetCustomerInfoActivity.class).putExtra("from", 4);
                intent.putExtra("tag_address", tagAddress);
                intent.putExtra("address", detailAddress);
                intent.putExtra("tag", tag);
                intent.putExtra("name", name);
                intent.putExtra("tel", tel);
                startActivityForResult(intent, INPUT_ADDRESS_INFO);
                break;
            case R.id.ll_coupon:
                // Only checks whether any coupon has is_use 1; the count is not needed.
                int i = 0;
                for (Coupon coupon : coupons) {
                    if (coupon.getIs_use() == 1) {
                        i = 1;
                    }
                }
                if (i == 0) {
                    ToastUtils.INSTANCE.toast("没有可用的优惠券");
                    return;
                }
                createCouponDialog();
                couponSelectDialog.show(getSupportFragmentManager(), "CouponSelectDialog");
                break;
            case R.id.ll_prepaid_service_fee:
                Bundle bundle = new Bundle();
                bundle.putString("prepaidServiceFee", prepaidServiceFee);
                PrepaidServiceFeeDialog prepaidServiceFeeDialog = PrepaidServiceFeeDialog.newInstance(bundle);
                // The dialog result goes into tvPrepaidServiceFee, whose text listener stores it
                // and reprices.
                prepaidServiceFeeDialog.setIPrepaidServiceFee(data -> binding.tvPrepaidServiceFee.setText(data));
                prepaidServiceFeeDialog.show(getSupportFragmentManager(), "PrepaidServiceFeeDialog");
                break;
            case R.id.ll_send_time:
                // The picker exists only after a config load, so a tap before that retries the
                // load.
                if (pickerViewSendTime != null) {
                    pickerViewSendTime.show();
                } else {
                    getSendOrderPageInfo();
                }
                break;
            case R.id.ll_pay_type:
                // The pay types come from the order config. Until it has loaded, a tap reloads the
                // config instead.
                if (sendOrderConfig == null) {
                    getSendOrderPageInfo();
                    break;
                }
                // The menu lists the allowed pay types in the fixed order 1, 2, 3, and the choice
                // is mapped back to its code by label.
                List<String> types = new ArrayList<>();
                if (sendOrderConfig.getPay_info().getPay_type().contains("1")) {
                    types.add("在线支付");
                }
                if (sendOrderConfig.getPay_info().getPay_type().contains("2")) {
                    types.add("货到付款");
                }
                if (sendOrderConfig.getPay_info().getPay_type().contains("3")) {
                    types.add("储备金支付");
                }
                BottomMenu.show(this, types, (text, index) -> {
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
                        default:
                            break;
                    }
                });
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(this, MerchantReservesActivity.class));
                break;
            case R.id.btn_pay_fee_detail:
                showPayFeeDetailDialog();
                break;
            case R.id.tv_send_order:
                createOrder();
                break;
            case R.id.ll_special:
                // Toggling the checkbox starts its change listener, which updates ext_type and
                // reprices.
                binding.cbSpecial.toggle();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread for every EventBus event while registered. Only a reserve-recharge
     * action refreshes the balance label, through a new balance request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBalance(MessageEvent messageEvent) {
        if (Objects.equal(EventAction.RECHARGE_RESERVES, messageEvent.action)) {
            Disposable disposable = RetrofitWrap.getInstance().getApi().getReservesBalance().
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiSubscriber<ReservesRule>() {
                        @Override
                        protected void onSuccess(ReservesRule t) {
                            binding.tvReverseAccount.setText("余额：" + t.getBalance());
                        }
                    });
            composite.add(disposable);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initVariables, so this screen stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
