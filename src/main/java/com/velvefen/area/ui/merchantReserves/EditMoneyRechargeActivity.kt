package com.velvefen.area.ui.merchantReserves

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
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
import com.velvefen.area.databinding.EditMoneyRechargeActivityBinding
import com.velvefen.area.global.EventAction
import com.velvefen.area.model.Coupon
import com.velvefen.area.model.FundDiscount
import com.velvefen.area.model.MessageEvent
import com.velvefen.area.network.RetrofitWrap
import com.velvefen.area.network.exception.NetErrorException
import com.velvefen.area.network.observers.ApiSubscriber
import com.velvefen.area.ui.dialog.CouponDialog
import com.velvefen.area.uitls.CashierInputFilter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

/**
 * 自定义金额
 */
class EditMoneyRechargeActivity : BaseActivity<EditMoneyRechargeActivityBinding>() {
    private lateinit var adapter: RechargeCouponAdapter
    /**
     * Set only by a successful getRechargeCoupons; recharge reads it, so recharge can only run
     * after a quote has arrived, since reading an unset lateinit throws.
     */
    private lateinit var fundDiscount: FundDiscount
    private var goToPay = false
    /**
     * Stays empty until a pay URL response arrives; getRechargeCoupon sends whatever value it
     * holds.
     */
    private var log_id: String = ""
    /**
     * Bound to the main looper so the delayed post-payment task runs on the UI thread; onDestroy
     * clears it.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Every keystroke in etMoney passes through the single CashierInputFilter.
     */
    private val filters = arrayOf<InputFilter>(CashierInputFilter())

    override fun getViewBinding(): EditMoneyRechargeActivityBinding {
        return EditMoneyRechargeActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor("#386FFF")
            .navigationBarDarkIcon(true).navigationBarColor(R.color.white)
            .fitsSystemWindows(true).init()
        binding.tvTitle.text = "自定义金额"
        binding.btnBack.setOnClickListener { finish() }
        binding.etMoney.filters = filters
        binding.btnConfirm.setOnClickListener { getRechargeCoupons() }
        binding.btnRecharge.setOnClickListener { recharge() }
    }

    override fun initVariables() {
    }

    /**
     * Only configures the WebView; no request is made until the user taps confirm.
     */
    override fun fetchData() {
        initWebView()
    }

    override fun onResume() {
        super.onResume()
        if (goToPay) {
            // The flag is cleared before scheduling, so one payment triggers the check once even
            // if the activity resumes again.
            goToPay = false
            // Waits 2000 ms after returning before querying coupons and notifying listeners of the
            // recharge.
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    getRechargeCoupon()
                    EventBus.getDefault().post(MessageEvent<Any>(EventAction.RECHARGE_RESERVES))
                }
            }, 2000)
        }
    }

    override fun onDestroy() {
        // Drops the pending runnable so it cannot touch views or send requests after the activity
        // is gone.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun getRechargeCoupons() {
        // Only emptiness is checked here; the characters allowed are left to the input filter.
        if (TextUtils.isEmpty(binding.etMoney.text.toString())) {
            toast("请输入金额")
            return
        }
        // Focus is cleared and the keyboard hidden before the request, so the results below are
        // not covered.
        binding.etMoney.clearFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(binding.etMoney.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // Runs on the io scheduler and calls back on the main thread; the progress dialog is shown
        // in onStart and dismissed in onFinish, on success or failure.
        val observer =
            RetrofitWrap.getInstance().api.getRechargeCoupons(binding.etMoney.text.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<FundDiscount>() {
                    override fun onStart() {
                        super.onStart()
                        showProgressDialog()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        dismissProgressDialog()
                    }

                    override fun onSuccess(t: FundDiscount) {
                        fundDiscount = t
                        binding.llContent.visibility = View.VISIBLE
                        // A new adapter replaces the old one on every quote, so the list shows
                        // only the coupons for the latest amount.
                        adapter = RechargeCouponAdapter(fundDiscount.coupons)
                        binding.rvCoupon.adapter = adapter
                        // For example, value 5 and money 100 show "5元" and a button reading "充值
                        // ¥100".
                        binding.tvValue.text = fundDiscount.value.toString() + "元"
                        binding.btnRecharge.text = "充值 ¥" + fundDiscount.money
                    }
                })
        composite.add(observer)
    }

    private fun recharge() {
        // Pays fundDiscount.money, not the current text, so editing the amount without confirming
        // again still pays the last quoted sum.
        val observer = RetrofitWrap.getInstance().api.getAppPayUrl(fundDiscount.money)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<JSONObject>() {
                override fun onStart() {
                    super.onStart()
                    showProgressDialog()
                }

                // This subscriber dismisses the dialog itself in onFail and onSuccess, not in
                // onFinish.
                override fun onFail(error: NetErrorException) {
                    toast(error.message)
                    dismissProgressDialog()
                }

                override fun onSuccess(data: JSONObject) {
                    dismissProgressDialog()
                    // Reset for each payment, so on 4.4.3 and 4.4.4 the redirect page is injected
                    // once per new pay URL.
                    firstVisitWXH5PayUrl = true
                    // Once this is set, the next resume schedules the coupon check and the
                    // reserves event.
                    goToPay = true
                    binding.wvPay.loadUrl(data.getString("pay_url"))
                    // log_id comes from the same response as pay_url and is what the resume check
                    // later queries.
                    log_id = data.getString("log_id")
                }
            })
        composite.add(observer)
    }

    private fun getRechargeCoupon() {
        val observer = RetrofitWrap.getInstance().api.getRechargeCoupon(log_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<List<Coupon>>() {
                override fun onSuccess(coupons: List<Coupon>) {
                    // An empty list shows nothing, and onFail is left empty, so the user sees no
                    // coupon dialog either way.
                    if (coupons.isEmpty()) {
                        return
                    }
                    val couponDialog = CouponDialog.newInstance(null)
                    // The dialog is filled with the coupons in its RECHARGE mode before being
                    // shown.
                    couponDialog.addCoupons(coupons, couponDialog.RECHARGE)
                    couponDialog.show(supportFragmentManager, "CouponDialog")
                }

                override fun onFail(error: NetErrorException) {}
            })
        composite.add(observer)
    }

    private fun initWebView() {
        binding.wvPay.settings.loadWithOverviewMode = true
        binding.wvPay.let {
            it.settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                allowContentAccess = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                if (Build.VERSION.SDK_INT >= 21) {
                    // On API 21 and above, http sub-resources on an https payment page are
                    // blocked.
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                }
            }
        }

        binding.wvPay.webViewClient = MyWebViewClient()
    }

    /**
     * 关键对应H5
     */
    var firstVisitWXH5PayUrl = true

    inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.d("Url", url)
            if (url.startsWith("weixin://")) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    toast("该手机没有安装微信")
                    dismissProgressDialog()
                }
                return true
            }

            // http or https
            if (url.startsWith("http") || url.startsWith("https")) {
                // 判断是否是微信支付的链接
                if (url.contains("wx.tenpay.com")) {
                    // The redirect is appended with "&", e.g. "...?prepay_id=x" becomes
                    // "...?prepay_id=x&redirect_url=" followed by this string.
                    val redirectUrl = resources.getString(R.string.wx_pay_url)
                    if ("4.4.3" == Build.VERSION.RELEASE || "4.4.4" == Build.VERSION.RELEASE) {
                        if (firstVisitWXH5PayUrl) {
                            // Loads a one-line page whose script moves to the rewritten URL, with
                            // the redirect URL as its base URL.
                            view.loadDataWithBaseURL(
                                redirectUrl,
                                "<script>window.location.href=\"$url&redirect_url=$redirectUrl\";</script>",
                                "text/html",
                                "utf-8",
                                null
                            )
                            firstVisitWXH5PayUrl = false
                        }
                        // Returns false on these releases, so the WebView also goes on loading the
                        // URL as given.
                        return false
                    } else {
                        val extraHeaders = HashMap<String, String>(1)
                        extraHeaders["Referer"] = redirectUrl
                        // On other releases the rewritten URL is loaded with the redirect URL as
                        // Referer, and true stops the original load.
                        view.loadUrl("$url&redirect_url=$redirectUrl", extraHeaders)
                        return true
                    }
                }
                return false
            }
            return true
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val requestUrl = request.url.toString()
            // Sends newer-API requests through the string overload, so both paths follow the same
            // routing.
            return shouldOverrideUrlLoading(view, requestUrl)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Switches the WebView to a hardware layer after every page that finishes loading.
            binding.wvPay.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            if (Build.VERSION.SDK_INT >= 23) {
            }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            request.isForMainFrame
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Any certificate error cancels the load, so the page is not shown.
            handler.cancel()
        }
    }
}
