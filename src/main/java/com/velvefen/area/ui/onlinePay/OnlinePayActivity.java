package com.velvefen.area.ui.onlinePay;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.OnlinePayActivityBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.model.PaySuccess;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.ui.paySuccess.PaySuccessActivity;
import com.velvefen.area.uitls.CountDownTimer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线支付页面，载入微信H5支付网页进行支付，并显示支付倒计时。
 */
public class OnlinePayActivity extends BaseActivity<OnlinePayActivityBinding> implements View.OnClickListener {

    /**
     * Starts as milliseconds from the intent; the timer then overwrites it with remaining whole
     * seconds.
     */
    private long countDown;
    private CountDownTimer countDownTimer;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
    private JSONObject data;
    private String order_id;
    private Handler mHandler;
    private String pay_url;
    /**
     * Set by pay() and cleared when the result query finishes, so onResume queries the result only
     * after a payment attempt.
     */
    private boolean goToPay = false;
    /**
     * Counts taps on the countdown text; the WebView becomes visible from the eleventh tap on.
     */
    private int tick = 0;
    private String business_type;

    @Override
    protected OnlinePayActivityBinding getViewBinding() {
        return OnlinePayActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(this);
        binding.btnPay.setOnClickListener(this);
        binding.tvCountdown.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        business_type = getIntent().getStringExtra("business_type");
        mHandler = new Handler(Looper.getMainLooper());
        // Defaults to 15 * 60 * 1000 = 900000 ms, shown as 15:00, when the caller gives no
        // countdown.
        countDown = getIntent().getLongExtra("countDown", 15 * 60 * 1000);
        // The "data" extra must be a JSON object string carrying pay_url, order_id and price.
        data = JSON.parseObject(getIntent().getStringExtra("data"));
        pay_url = data.getString("pay_url");
        order_id = data.getString("order_id");
        countDownTimer = new CountDownTimer(countDown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds, e.g. 1500 ms left gives 2.
                countDown = (int) Math.ceil(millisUntilFinished / 1000f);
                binding.tvCountdown.setText(simpleDateFormat.format(new Date(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                countDown = 0;
                binding.tvCountdown.setText("支付超时");
            }
        };
        initWebView();
    }

    @Override
    protected void fetchData() {
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //是否已经发起支付
        if (goToPay) {
            // Coming back from the WeChat app resumes this activity; the 2 s delay gives the
            // server time before the result is queried.
            mHandler.postDelayed(this::getPayResult, 2000);// 2s后获取结果
        }
    }

    private void initWebView() {
        WebSettings webSetting = binding.wvPay.getSettings();
        webSetting.setLoadWithOverviewMode(true);
        // JavaScript is needed by the payment page and by the script redirect used on Android
        // 4.4.3/4.4.4 below.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTP resources are never loaded into an HTTPS page.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        binding.wvPay.setWebViewClient(new MyWebViewClient());
    }

    private void getPayResult() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getPayResult(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<PaySuccess>() {
                    @Override
                    protected void onSuccess(PaySuccess paySuccess) {
                        // Other screens listening for REFRESH_ORDER_INFO reload the order after
                        // payment.
                        EventBus.getDefault().post(new MessageEvent<>(EventAction.REFRESH_ORDER_INFO));
                        Intent intent = new Intent(OnlinePayActivity.this, PaySuccessActivity.class);
                        intent.putExtra("paySuccess", paySuccess);
                        intent.putExtra("business_type", business_type);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                        // Runs after success or failure, dismissing the dialog shown by pay() and
                        // clearing goToPay so later resumes make no further queries until pay is
                        // pressed again.
                        goToPay = false;
                    }

                });
        composite.add(disposable);
    }

    private void loadData() {
        // 开始支付倒计时
        countDownTimer.start();
        binding.btnPay.setText("确认支付 " + data.getString("price") + "元");
    }

    /**
     * 跳转到微信支付网页进行支付
     */
    private void pay() {
        showProgressDialog();
        // Reset on each attempt so the 4.4.3/4.4.4 script redirect can run once per payment.
        firstVisitWXH5PayUrl = true;
        goToPay = true;
        binding.wvPay.loadUrl(pay_url);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                new SimpleDialog.Builder()
                        .setTitle("确认退出支付？")
                        .setMessage("退出后，可在订单列表重新发起支付，请确认是否现在退出？")
                        .setPositiveButton("继续支付", dialog -> dialog.dismiss())
                        .setNegativeButton("确认退出", dialog -> {
                            dialog.dismiss();
                            finish();
                        }).show(this);
                break;
            case R.id.tv_countdown:
                // Pre-increment means taps 1 to 10 do nothing and the 11th shows the WebView.
                if (++tick > 10) binding.wvPay.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_pay:
                pay();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to the views after the activity is gone.
        countDownTimer.cancel();
        binding.wvPay.removeAllViews();
        binding.wvPay.destroy();
        super.onDestroy();
    }

    /**
     * Shared between pay() and MyWebViewClient; true means the next payment URL on Android
     * 4.4.3/4.4.4 still needs its one-time script redirect.
     */
    boolean firstVisitWXH5PayUrl = true;

    class MyWebViewClient extends WebViewClient {

        // API24以下使用
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("Url", url);
            //处理微信H5支付打开微信客户端
            if (url.startsWith("weixin://")) {
                try {//如果用户没有安装微信就会捕获异常
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    toast("该手机没有安装微信");
                    dismissProgressDialog();
                }
                return true;
            }
            // 只处理http开头的请求，其余的拦截
            if (url.startsWith("http") || url.startsWith("https")) {
                if (url.contains("wx.tenpay.com")) {
                    String payUrl = getResources().getString(R.string.wx_pay_url);
                    // Android 4.4.3/4.4.4 上通过脚本跳转并带上 redirect_url，仅首次访问时处理
                    if ("4.4.3".equals(android.os.Build.VERSION.RELEASE) || "4.4.4".equals(android.os.Build.VERSION.RELEASE)) {
                        if (firstVisitWXH5PayUrl) {
                            view.loadDataWithBaseURL(payUrl, "<script>window.location.href=\""
                                    + url
                                    + "&redirect_url=" + payUrl
                                    + "\";</script>", "text/html", "utf-8", null);
                            firstVisitWXH5PayUrl = false;
                        }
                        // Returning false lets the WebView load the URL as given, which is what
                        // later visits on these versions do.
                        return false;
                    } else {
                        // 带上 Referer 头并追加 redirect_url 加载支付地址
                        Map<String, String> extraHeaders = new HashMap<>(1);
                        extraHeaders.put("Referer", payUrl);
                        // The URL is reloaded with a Referer header and redirect_url appended;
                        // returning true cancels the original, unmodified load. The "&" join
                        // assumes the URL already has a query string.
                        view.loadUrl(url + "&redirect_url=" + payUrl, extraHeaders);
                        return true;
                    }
                }
            } else {
                return true;
            }
            // Non-payment http(s) pages load normally in the WebView.
            return false;
        }

        // API24以上使用
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Delegates so both overloads go through the same URL handling.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.wvPay.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load, so a page with a certificate problem is never
            // shown.
            handler.cancel();
        }
    }
}
