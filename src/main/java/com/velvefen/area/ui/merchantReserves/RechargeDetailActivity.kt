package com.velvefen.area.ui.merchantReserves

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.fastjson.JSONObject
import com.gyf.immersionbar.ImmersionBar
import com.velvefen.area.R
import com.velvefen.area.base.BaseActivity
import com.velvefen.area.databinding.RechargeDetailActivityBinding
import com.velvefen.area.global.EventAction
import com.velvefen.area.model.Coupon
import com.velvefen.area.model.FundDiscount
import com.velvefen.area.model.MessageEvent
import com.velvefen.area.network.RetrofitWrap
import com.velvefen.area.network.exception.NetErrorException
import com.velvefen.area.network.observers.ApiSubscriber
import com.velvefen.area.ui.dialog.CouponDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class RechargeDetailActivity : BaseActivity<RechargeDetailActivityBinding>() {
    private lateinit var fundDiscount: FundDiscount
    private lateinit var adapter: RechargeCouponAdapter
    /**
     * Runs on the main looper and holds only the delayed post-payment runnable, which onPause
     * clears.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun getViewBinding(): RechargeDetailActivityBinding {
        return RechargeDetailActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarColor("#386FFF")
            .navigationBarDarkIcon(true)
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
        binding.tvTitle.text = "充值详情"
        binding.btnBack.setOnClickListener { finish() }
        binding.btnRecharge.setOnClickListener { recharge() }
    }

    override fun initVariables() {
        // The "fundDiscount" Parcelable extra is required, and the !! throws if it is missing.
        // recharge() reads this lateinit field, so it must be set first.
        fundDiscount = intent?.getParcelableExtra("fundDiscount")!!
        adapter = RechargeCouponAdapter(fundDiscount.coupons)
        binding.rvCoupon.adapter = adapter
        binding.tvValue.text = "${fundDiscount.value}元"
        binding.btnRecharge.text = "充值 ¥${fundDiscount.money}"
    }

    override fun fetchData() {
        initWebView()
    }

    /**
     * Sends fundDiscount.money and shows a progress dialog until the call succeeds or fails. The
     * subscription goes into composite.
     */
    private fun recharge() {
        RetrofitWrap.getInstance().api.getAppPayUrl(fundDiscount.money)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<JSONObject>() {
                override fun onStart() {
                    super.onStart()
                    showProgressDialog()
                }
                override fun onFail(error: NetErrorException) {
                    toast(error.message)
                    dismissProgressDialog()
                }
                override fun onSuccess(data: JSONObject) {
                    dismissProgressDialog()
                    // Re-arms the one-time redirect used on 4.4.3/4.4.4 for this new payment, and
                    // makes the next onResume run the coupon check.
                    firstVisitWXH5PayUrl = true
                    goToPay = true
                    binding.wvPay.loadUrl(data.getString("pay_url"))
                    // Stored after the page load starts; getRechargeCoupon reads it later from
                    // onResume.
                    log_id = data.getString("log_id")
                }
            }).let { composite.add(it) }
    }

    private var goToPay = false
    private var log_id = ""
    override fun onResume() {
        super.onResume()
        // After a payment starts, the next resume, e.g. returning from WeChat, does this once.
        // It waits 2000 ms, then queries coupons for log_id and posts RECHARGE_RESERVES.
        if (goToPay) {
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    goToPay = false
                    getRechargeCoupon()
                    EventBus.getDefault().post(MessageEvent<Any>(EventAction.RECHARGE_RESERVES))
                }

            }, 2000)
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops the pending runnable. goToPay is cleared only inside run(), so if the user leaves
        // within 2000 ms, the next resume schedules the check again.
        mHandler.removeCallbacksAndMessages(null)
    }
    private fun getRechargeCoupon() {
        RetrofitWrap.getInstance().api.getRechargeCoupon(log_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<List<Coupon>>() {
                override fun onSuccess(data: List<Coupon>) {
                    // An empty list shows nothing, and onFail ignores errors silently, so the user
                    // sees no dialog in either case.
                    if (data.isNotEmpty()) {
                        val couponDialog = CouponDialog.newInstance(null)
                        couponDialog.addCoupons(data, couponDialog.RECHARGE)
                        couponDialog.show(supportFragmentManager, "CouponDialog")
                    }
                }
                override fun onFail(error: NetErrorException) {
                }
            }).let { composite.add(it) }
    }

    /**
     * Lets the 4.4.3/4.4.4 redirect page load at most once per payment, because the rewritten URL
     * also contains the payment host and passes through shouldOverrideUrlLoading again.
     */
    var firstVisitWXH5PayUrl = true
    private fun initWebView() {
        binding.wvPay.apply {
            val settings = settings
            settings.loadWithOverviewMode = true
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
            //设置支持缩放
            settings.setSupportZoom(true)
            //设置内置的缩放控件
            settings.builtInZoomControls = true
            //隐藏原生的缩放控件
            settings.displayZoomControls = false
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and above, the WebView does not load http resources inside an https
                // page.
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        }
        binding.wvPay.webViewClient = MyWebViewClient()
    }

    inner class MyWebViewClient: WebViewClient() {
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancelling stops any load that has a certificate error.
            handler.cancel()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Switches the WebView to a hardware layer after every finished page.
            binding.wvPay.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            if (request.isForMainFrame) {
            }
        }

        /**
         * The request-based overload delegates to the String version, so both paths share one set
         * of rules.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return shouldOverrideUrlLoading(view, url)
        }

        /**
         * Returning true means the WebView does not load the URL itself, and false lets it load
         * normally.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            var flag = false
            Log.d("Url", url)
            // Opened through ACTION_VIEW. If no app handles the scheme, startActivity throws, and
            // the catch shows a toast and dismisses the progress dialog.
            if (url.startsWith("weixin://")) { //自定义特殊协议处理
                try {
                    // 以下固定写法
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                    toast("该手机没有安装微信")
                    dismissProgressDialog()
                }

                flag = true
            } else if (url.startsWith("http") || url.startsWith("https")) {
                // The payment URL gets "&redirect_url=" plus wx_pay_url appended, so a URL ending
                // in "?a=1" becomes "?a=1&redirect_url=" followed by wx_pay_url.
                if (url.contains("wx.tenpay.com")) {
                    val wx_pay_url = resources.getString(R.string.wx_pay_url)

                    //设置回调到自己平台
                    if ("4.4.3" == Build.VERSION.RELEASE || "4.4.4" == Build.VERSION.RELEASE) {
                        if (firstVisitWXH5PayUrl) {
                            view.loadDataWithBaseURL(wx_pay_url, "<script>window.location.href=\"$url&redirect_url=$wx_pay_url\";</script>"
                                , "text/html", "utf-8", null)
                            firstVisitWXH5PayUrl = false
                        }
                    } else {
                        // On other releases, the rewritten URL is loaded directly with wx_pay_url
                        // as the Referer header, and the original load is suppressed.
                        val extraHeaders: MutableMap<String, String> =
                            HashMap(1)
                        extraHeaders["Referer"] = wx_pay_url
                        view.loadUrl("$url&redirect_url=$wx_pay_url", extraHeaders)
                        flag = true
                    }
                }
            } else { //其他自定义的scheme
                // Any other scheme is swallowed, and nothing loads.
                flag = true
            }
            return flag
        }
    }
}
