/*
 * Loads an HTML page from the API, shows it in a WebView, and opens WebActivity with the apply_url
 * from the same response when the apply button is tapped. initVariables configures the WebView
 * first: JavaScript is on, JS alert and confirm dialogs and geolocation prompts become Material
 * dialogs, and links are routed to the dialer, the SMS app or other apps. fetchData then requests
 * the page, and onSuccess stores content and apply_url before loading the HTML. The progress
 * dialog opened for the request is dismissed both when the request finishes and when page progress
 * passes 70.
 */
package com.velvefen.area.ui.becomeMerchant;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.BecomeMerchantActivityBinding;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.uitls.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BecomeMerchantActivity extends BaseActivity<BecomeMerchantActivityBinding> implements View.OnClickListener {

    /**
     * Both fields stay empty strings until the response arrives, so tapping apply before then
     * passes "" to WebActivity.
     */
    private String content = "";
    private String apply_url = "";

    @Override
    protected BecomeMerchantActivityBinding getViewBinding() {
        return BecomeMerchantActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(this);
        binding.tvApply.setOnClickListener(this);
        binding.rlHead.tvTitle.setText("开通商户版");
    }

    @Override
    protected void initVariables() {
        initWebView();
    }

    @Override
    protected void fetchData() {
        getOpenPage();
    }

    /**
     * 获取商户开通页面
     */
    private void getOpenPage() {
        Disposable disposable = RetrofitWrap.getInstance().getApi().getOpenPage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        content = jsonObject.getString("content");
                        apply_url = jsonObject.getString("apply_url");

                        // With a null base URL the content loads as about:blank, so relative links
                        // in the HTML have no base to resolve against.
                        binding.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    private void initWebView() {
        WebSettings webSettings = binding.webView.getSettings();
        //如果访问的页面中要与Js交互，请前往启用
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //设置适应 Html5 和使用 localStorage
        webSettings.setDatabaseEnabled(true);
        // Geolocation data is stored in the app-private "database" directory.
        webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network, even though the app cache is enabled
        // above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //设置不读取缓存
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
        //Js无法定位，可参考以下配置
        webSettings.setGeolocationEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSaveFormData(false);


        // The appended token shows up in the page's User-Agent header and in navigator.userAgent.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " /APPBT_ANDROID");

        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, HTTP resources inside an HTTPS page are blocked. Older versions
            // keep their default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Chrome remote debugging of WebViews is turned on only when the manifest marks the
            // app as debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setVerticalFadingEdgeEnabled(false);
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setHorizontalScrollBarEnabled(false);

        //设置WebChromeClient类
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress can cross 70 several times per load, so dismissProgressDialog may run
                // more than once.
                if (newProgress > 70) {
                    dismissProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }

            //处理alert弹出框
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true tells the WebView the app shows the alert itself. The JsResult
                // must then be confirmed or cancelled, or the page's script stays blocked. The
                // button confirms it, and back or an outside tap cancels it.
                new MaterialAlertDialogBuilder(BecomeMerchantActivity.this)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(message)
                        .setPositiveButton("确定", (dialog, which) -> {
                            result.confirm();
                            dialog.dismiss();
                        })
                        .setOnCancelListener(dialog -> {
                            result.cancel();
                            dialog.dismiss();
                        })
                        .show();
                return true;
            }

            //处理确认弹出框
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // In page script, confirm() returns true only for the positive button. The
                // negative button and dismissal both return false.
                new MaterialAlertDialogBuilder(BecomeMerchantActivity.this)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(message)
                        .setPositiveButton("确定", (dialog, which) -> {
                            result.confirm();
                            dialog.dismiss();
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            result.cancel();
                            dialog.dismiss();
                        })
                        .setOnCancelListener(dialog -> {
                            result.cancel();
                            dialog.dismiss();
                        })
                        .show();
                return true;
            }

            //处理定位权限请求
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Asks the user before giving geolocation to the origin. The answer is not
                // retained, so the user is asked again on each request.
                new MaterialAlertDialogBuilder(BecomeMerchantActivity.this)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(origin + " 请求获取您的位置")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });

        // 设置WebViewClient类
        binding.webView.setWebViewClient(new WebViewClient() {
            //开始加载网页时要做的工作
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("shouldOverrideUrlLoading", url);
                // ACTION_DIAL only opens the dialer with the number filled in, without placing a
                // call. If no dialer exists, the error is ignored, and true is still returned so
                // the WebView does not try to load the tel: URL.
                if (url.startsWith("tel:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                } else if (url.startsWith("sms:")) {
                    try {
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                        // For "sms:123?body=hi", p is "123" and b is "hi". b is taken after the
                        // first "=" and is not URL-decoded. If "body" appears without a "?",
                        // substring throws, the catch swallows it, and control falls through to
                        // the generic handler below.
                        if (url.contains("body")) {
                            String p = url.substring(url.indexOf(":") + 1, url.indexOf("?"));
                            String b = url.substring(url.indexOf("=") + 1);
                            sendIntent.setData(Uri.parse("smsto:" + p));
                            sendIntent.putExtra("sms_body", b);
                        } else {
                            sendIntent.setData(Uri.parse("smsto:" + url.substring(url.indexOf(":") + 1)));
                        }
                        startActivity(sendIntent);
                        return true;
                    } catch (Exception ignored) {
                    }
                }
                // 非 http(s) 链接交给系统处理
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent2.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent2.setComponent(null);
                        intent2.setSelector(null);
                        startActivity(intent2);
                        return true;
                    } catch (Exception e) {
                        // If no app can open the URL, the default returns false and the WebView
                        // tries to load it itself.
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    // http and https links load inside this WebView.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            //处理网页加载失败时
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply:
                // WebActivity is in this package. apply_url is passed under "url".
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", apply_url);
                startActivity(intent);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

}
