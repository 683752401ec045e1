/*
 * Drives the merchant reserve top-up screen: it fetches the reserve balance and the withholding
 * setup, lets the user pick an amount, and pays through an embedded WebView. getReservesBalance
 * fills fundDiscounts, and RechargeAdapter renders those amounts plus a trailing custom-amount
 * row. Binding the selected row writes its money into rechargeMoney, which recharge() sends to get
 * a pay URL and a log_id. Loading that URL sets goToPay, and the next onResume reloads the balance
 * and any recharge coupons for that log_id after a two-second delay. Requests share one
 * CompositeDisposable, and the delayed posts share one handler; onDestroy clears both.
 */
package com.velvefen.area.ui.merchantReserves;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.MerchantReservesActivityBinding;
import com.velvefen.area.databinding.RechargeEditMoneyItemBinding;
import com.velvefen.area.databinding.RechargeItemNewBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.model.Coupon;
import com.velvefen.area.model.DeductInfo;
import com.velvefen.area.model.FundDiscount;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.model.ReservesRule;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.dialog.CouponDialog;
import com.velvefen.area.ui.dialog.SimpleDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商户储备金
 */
public class MerchantReservesActivity extends BaseActivity<MerchantReservesActivityBinding> implements View.OnClickListener {

    private RechargeAdapter adapter;
    /**
     * Latest balance response. It is null until getReservesBalance succeeds, which is why showTips
     * falls back to an empty minimum amount.
     */
    private ReservesRule rule;
    private Handler mHandler;
    /**
     * Preset amounts shown by RechargeAdapter and indexed by adapter position. The custom-amount
     * row sits one position past the end of this list.
     */
    private List<FundDiscount> fundDiscounts = new ArrayList<>();
    /**
     * Amount sent to getAppPayUrl. It is set only while the selected preset row is being bound, so
     * it stays empty until that row has been bound, and recharge() refuses to go on while it is
     * empty.
     */
    private String rechargeMoney = "";
    /**
     * Set when a pay URL is loaded and cleared by the next onResume, so the delayed refresh runs
     * once per payment attempt.
     */
    private boolean goToPay = false;
    /**
     * Recharge record id returned together with the pay URL. getRechargeCoupon sends it to ask for
     * the coupons tied to that recharge.
     */
    private String log_id = "";
    /**
     * Adapter position of the highlighted preset. It starts at 0, so the first amount is selected
     * by default.
     */
    private int selected = 0;

    @Override
    protected MerchantReservesActivityBinding getViewBinding() {
        return MerchantReservesActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor("#386FFF")
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .fitsSystemWindows(true).init();

        binding.tvTitle.setText("充值");
        binding.btnBack.setOnClickListener(this);
        binding.btnRechargeRule.setOnClickListener(this);
        binding.btnRecharge.setOnClickListener(this);
        binding.btnFundDetail.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        // Unregistered in onDestroy, so getBalance receives events only while this screen exists.
        EventBus.getDefault().register(this);
        // Bound to the main looper so the delayed refresh runs on the UI thread. onDestroy removes
        // any pending posts through this handler.
        mHandler = new Handler(Looper.getMainLooper());
        // Must exist before fetchData starts its requests, because each request adds its
        // disposable to it.
        composite = new CompositeDisposable();
        adapter = new RechargeAdapter();
        binding.rvRecharge.setAdapter(adapter);
        initWebView();
    }

    @Override
    protected void fetchData() {
        // Only the balance request's onFinish dismisses this dialog. The deduct info request runs
        // alongside it without touching the dialog.
        showProgressDialog();
        getReservesBalance();
        getDeductInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (goToPay) {
            // The refresh runs two seconds after the screen resumes. goToPay is reset at once, so
            // later resumes without a new payment skip it.
            mHandler.postDelayed(() -> {
                getReservesBalance();
                getRechargeCoupon();
            }, 2000);
            goToPay = false;
        }
    }

    private void getReservesBalance() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getReservesBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<ReservesRule>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void onSuccess(ReservesRule rule) {
                        MerchantReservesActivity.this.rule = rule;
                        // The balance is shown after a yuan sign, for example "¥ 120.00".
                        binding.tvBalance.setText("¥ " + MerchantReservesActivity.this.rule.getBalance());
                        fundDiscounts.clear();
                        // When the server sends no discount tiers, three fallback amounts of 200,
                        // 500 and 1000 are used. Their value is "0", so bindData hides the bonus
                        // label on each of them.
                        if (MerchantReservesActivity.this.rule.getFund_money_discount().size() == 0) {
                            FundDiscount fundDiscount1 = new FundDiscount();
                            fundDiscount1.setValue("0");
                            fundDiscount1.setMoney("200");
                            fundDiscounts.add(fundDiscount1);
                            FundDiscount fundDiscount2 = new FundDiscount();
                            fundDiscount2.setValue("0");
                            fundDiscount2.setMoney("500");
                            fundDiscounts.add(fundDiscount2);
                            FundDiscount fundDiscount3 = new FundDiscount();
                            fundDiscount3.setValue("0");
                            fundDiscount3.setMoney("1000");
                            fundDiscounts.add(fundDiscount3);
                        } else {
                            fundDiscounts.addAll(MerchantReservesActivity.this.rule.getFund_money_discount());
                        }
                        // A full refresh rebinds the selected row, which also updates
                        // rechargeMoney from the new list.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    private void getDeductInfo() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getDeductInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<DeductInfo>() {
                    @Override
                    protected void onSuccess(DeductInfo deductInfo) {
                        // Four layouts are possible. With no merchant name and an empty list, the
                        // recharge area and the description are shown. A name with an empty list
                        // shows that single merchant and hides recharge. A non-empty list with no
                        // name keeps recharge and adds a tappable count row. When both a name and
                        // a list are present, the first layout is reused.
                        if (TextUtils.isEmpty(deductInfo.getDecuct_merchant_name()) && deductInfo.getDecuct_merchant_list().isEmpty()) {
                            binding.llRecharge.setVisibility(View.VISIBLE);
                            binding.tvBalanceDesc.setVisibility(View.VISIBLE);
                        } else if (deductInfo.getDecuct_merchant_list().isEmpty()) {
                            binding.tvBalanceDesc.setVisibility(View.INVISIBLE);
                            binding.tvDecuctMerchantName.setVisibility(View.VISIBLE);
                            binding.tvDecuctMerchantName.setText("代扣商家：" + deductInfo.getDecuct_merchant_name());
                            binding.llRecharge.setVisibility(View.GONE);
                        } else if (TextUtils.isEmpty(deductInfo.getDecuct_merchant_name())) {
                            binding.llRecharge.setVisibility(View.VISIBLE);
                            binding.tvBalanceDesc.setVisibility(View.INVISIBLE);
                            binding.llDecuctMerchantList.setVisibility(View.VISIBLE);
                            binding.tvDecuctMerchantList.setText("代扣商户：共" + deductInfo.getDecuct_merchant_list().size() + "个");
                            // The list is sent as a parcelable extra under "merchants", the key
                            // that DeductMerchantListActivity reads.
                            binding.llDecuctMerchantList.setOnClickListener(v ->
                                    startActivity(new Intent(MerchantReservesActivity.this, DeductMerchantListActivity.class)
                                            .putParcelableArrayListExtra("merchants", (ArrayList<DeductInfo.DecuctMerchantList>) deductInfo.getDecuct_merchant_list())));
                        } else {
                            binding.llRecharge.setVisibility(View.VISIBLE);
                            binding.tvBalanceDesc.setVisibility(View.VISIBLE);
                        }
                    }
                });
        composite.add(disposable);
    }

    private void showTips() {
        // Before the balance has loaded, the minimum amount is empty in the message. The team name
        // and phone come from the global user.
        final String min_fund_money = rule != null ? rule.getMin_fund_money() : "";
        new SimpleDialog.Builder()
                .setTitle("充值规则")
                .setMessage("1、充值金额不得低于" + min_fund_money + "元；2、充值金额直接到达“" + GlobalVariables.INSTANCE.getUser().getTeam().getTeam_name() +
                        "”，请确认配送团队可信任，团队电话" + GlobalVariables.INSTANCE.getUser().getTeam().getTeam_tel() + "。金额充值后将自动计入商户储备金，完成后即可发单配送。")
                .setPositiveButton("我知道了", DialogFragment::dismiss)
                .show(this);
    }

    private void recharge() {
        // This is empty when no preset row has been bound as selected yet.
        if (TextUtils.isEmpty(rechargeMoney)) {
            toast("请选择或输入充值金额");
            return;
        }
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getAppPayUrl(rechargeMoney)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // This dialog is dismissed explicitly in onFail below, and in
                        // MyWebViewClient when the weixin link cannot be opened.
                        showProgressDialog();
                    }

                    @Override
                    protected void onFail(NetErrorException ex) {
                        toast(ex.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onSuccess(JSONObject data) {
                        // Re-arms the one-shot flag, so on Android 4.4.3 and 4.4.4 the tenpay URL
                        // is rewritten again for this new payment.
                        firstVisitWXH5PayUrl = true;
                        // Set before the page loads, so that coming back from the external app
                        // triggers the balance and coupon refresh in onResume.
                        goToPay = true;
                        binding.wvPay.loadUrl(data.getString("pay_url"));
                        log_id = data.getString("log_id");
                    }
                });
        composite.add(disposable);
    }

    private void getRechargeCoupon() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getRechargeCoupon(log_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<Coupon>>() {
                    @Override
                    protected void onSuccess(List<Coupon> data) {
                        // An empty coupon list shows nothing. onFail below is empty, so a failed
                        // coupon lookup is also silent.
                        if (data.isEmpty()) return;
                        // Uses the RECHARGE mode of the dialog for the coupons returned for
                        // log_id.
                        CouponDialog couponDialog = CouponDialog.newInstance(null);
                        couponDialog.addCoupons(data, couponDialog.RECHARGE);
                        couponDialog.show(getSupportFragmentManager(), "CouponDialog");
                    }

                    @Override
                    protected void onFail(NetErrorException ex) {

                    }
                });
        composite.add(disposable);
    }

    @Override
    public void onClick(View v) {
        // Each listener in initView points here, and the view id picks the action.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_recharge_rule:
                showTips();
                break;
            case R.id.btn_recharge:
                recharge();
                break;
            case R.id.btn_fund_detail:
                startActivity(new Intent(MerchantReservesActivity.this, ReservesDetailActivity.class));
                break;
        }
    }


    private void initWebView() {
        WebSettings settings = binding.wvPay.getSettings();
        settings.setLoadWithOverviewMode(true);
        // The 4.4.3 and 4.4.4 path in MyWebViewClient redirects with an inline script, so
        // JavaScript must be on.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);//主要是这一行打开H5缓存功能
        settings.setAllowContentAccess(true);
        //设置支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);//隐藏缩放按钮
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and higher, http resources are blocked inside https pages. Older versions
            // skip this call because the method does not exist there.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//https 页面不加载 http 资源
        }
        binding.wvPay.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Guards the Android 4.4.3 and 4.4.4 path so the script redirect is injected only once per
     * payment. The redirected URL contains wx.tenpay.com again and would otherwise be rewritten a
     * second time.
     */
    boolean firstVisitWXH5PayUrl = true;

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String spec) {
            Log.d("Url", spec);
            if (spec.startsWith("weixin://")) {// 如果支付平台中有关键字，表示要跳转到微信界面了
                try {
                    // If no app handles the scheme, the exception path shows a toast and closes
                    // the progress dialog left open by recharge().
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(spec)));
                } catch (Exception e) {//这个异常代表：未检测到有微信应用
                    toast("该手机没有安装微信");
                    dismissProgressDialog();
                }
                return true;
            } else if (spec.startsWith("http") || spec.startsWith("https")) {
                if (spec.contains("wx.tenpay.com")) {
                    // 从微信进来的页面
                    String referer = getResources().getString(R.string.wx_pay_url);
                    // On these two releases the Referer comes from the base URL of a small page
                    // whose script navigates to the tenpay URL, instead of from a request header.
                    if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                        if (firstVisitWXH5PayUrl) {
                            webView.loadDataWithBaseURL(referer, "<script>window.location.href=\"" + spec + "&redirect_url=" + referer + "\";</script>", "text/html", "utf-8", null);
                            firstVisitWXH5PayUrl = false;
                        }
                    } else {
                        // Other releases reload the URL with an explicit Referer header and return
                        // true to drop the original navigation.
                        Map<String, String> header = new HashMap<>(1);
                        header.put("Referer", referer);
                        webView.loadUrl(spec + "&redirect_url=" + referer, header);
                        return true;
                    }
                }
            } else {
                // Schemes that are neither weixin nor http(s) are consumed without loading
                // anything.
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Forwards to the String overload, so both callback variants share one set of routing
            // rules.
            return shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // After each page finishes, the WebView switches to a hardware layer.
            binding.wvPay.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            }
        }

        @Override
        public void onReceivedError(WebView v, WebResourceRequest r, WebResourceError e) {
            super.onReceivedError(v, r, e);
            r.isForMainFrame();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load; it is never allowed to proceed.
            handler.cancel();
        }
    }

    private class RechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type for the preset rows. The last position is always EDIT_MONEY instead.
         */
        private final int NORMAL = 0;
        private final int EDIT_MONEY = 1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return viewType == NORMAL ? new ViewHolder(RechargeItemNewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false))
                    : new EditViewHolder(RechargeEditMoneyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Positions before the last one bind preset data. The trailing row only opens
            // EditMoneyRechargeActivity and never changes the selection.
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).bindData(fundDiscounts.get(position));
            } else {
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(MerchantReservesActivity.this, EditMoneyRechargeActivity.class)));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // With three tiers getItemCount is 4, so positions 0 to 2 are NORMAL and position 3 is
            // EDIT_MONEY.
            return position == getItemCount() - 1 ? EDIT_MONEY : NORMAL;
        }

        @Override
        public int getItemCount() {
            // The extra row is the custom-amount entry, so even an empty list shows one row.
            return fundDiscounts.size() + 1;
        }

        class EditViewHolder extends BaseViewHolder<RechargeEditMoneyItemBinding> {
            public EditViewHolder(@NonNull RechargeEditMoneyItemBinding binding) {
                super(binding);
            }
        }

        class ViewHolder extends BaseViewHolder<RechargeItemNewBinding> {

            public ViewHolder(@NonNull RechargeItemNewBinding binding) {
                super(binding);
            }

            @SuppressLint("SetTextI18n")
            void bindData(FundDiscount fundDiscount) {
                binding.tvMoney.setText(fundDiscount.getMoney());
                // A value of "0" means no bonus, so the label is cleared and hidden.
                if (fundDiscount.getValue().equals("0")) {
                    binding.tvValue.setText("");
                    binding.tvValue.setVisibility(View.GONE);
                } else {
                    binding.tvValue.setVisibility(View.VISIBLE);
                    binding.tvValue.setText("送" + fundDiscount.getValue() + "元");
                }
                if (fundDiscount.getCoupons() != null && fundDiscount.getCoupons().size() != 0) {
                    StringBuilder couponStr = new StringBuilder();
                    // Only the first two coupons are described, one line each. For example, type
                    // "1" with money 10 and num 2 reads "送¥10现金券 X2张". All coupons remain
                    // reachable through the detail row.
                    for (int j = 0; j < fundDiscount.getCoupons().size(); j++) {
                        if (j < 2) {
                            Coupon coupon = fundDiscount.getCoupons().get(j);
                            String str;

                            if (coupon.getCoupon_type().equals("1")) {
                                //现金券
                                str = "¥" + coupon.getCoupon_money() + "现金券";
                            } else {
                                // Any type other than "1" shows its rate followed by the
                                // discount-coupon text.
                                str = coupon.getCoupon_rate() + "折折扣券";
                            }

                            String couponNum = String.valueOf(coupon.getNum());
                            couponStr.append("送").append(str).append(" X").append(couponNum).append("张\n");
                        }
                    }
                    binding.tvCoupon.setText(couponStr.toString());
                    binding.tvCoupon.setVisibility(View.VISIBLE);
                    binding.llCheckDetail.setVisibility(View.VISIBLE);
                    binding.llCheckDetail.setOnClickListener(v -> {
                        Intent intent = new Intent(MerchantReservesActivity.this, RechargeDetailActivity.class);
                        // The whole FundDiscount is passed as an extra for RechargeDetailActivity
                        // to show.
                        intent.putExtra("fundDiscount", fundDiscount);
                        startActivity(intent);
                    });
                } else {
                    binding.tvCoupon.setText("");
                    binding.tvCoupon.setVisibility(View.GONE);
                    binding.llCheckDetail.setVisibility(View.GONE);
                }
                // The selected row gets the checked icon and the main stroke background; the
                // others get the grey versions.
                binding.ivSelect.setImageResource(getAdapterPosition() == selected ? R.drawable.pay_checked : R.drawable.circle_grey);
                binding.llItem.setBackgroundResource(getAdapterPosition() == selected ? R.drawable.bg_corner_8dp_stroke_main : R.drawable.bg_corner_8dp_stroke_grey_light);
                binding.llItem.setOnClickListener(v -> {
                    // Tapping a row moves the selection. The full refresh then rebinds every row,
                    // and rebinding the new selected row updates rechargeMoney.
                    selected = getAdapterPosition();
                    notifyDataSetChanged();
                });
                // rechargeMoney is set as a side effect of binding. With tiers 200, 500 and 1000
                // and selected at 1, binding position 1 sets it to "500".
                if (getAdapterPosition() == selected) {
                    rechargeMoney = fundDiscount.getMoney();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBalance(MessageEvent event){
        // Any other action is ignored. This is how a RECHARGE_RESERVES event refreshes the balance
        // while the screen is alive.
        if (event.action == EventAction.RECHARGE_RESERVES)
            getReservesBalance();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending delayed refresh so it cannot run after the views are gone.
        mHandler.removeCallbacksAndMessages(null);
        if (composite != null) composite.dispose();
        EventBus.getDefault().unregister(this);
        binding = null;
        // Posted after this activity has unregistered, so only other subscribers receive this
        // RECHARGE_RESERVES event.
        EventBus.getDefault().post(new MessageEvent(EventAction.RECHARGE_RESERVES));
        super.onDestroy();
    }
}
