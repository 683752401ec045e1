/*
 * Shows a web page, whose address arrives as the "url" intent extra, in a configured WebView and
 * links it to the app. initVariables reads the address and applies the settings and clients.
 * fetchData then shows a progress dialog and loads the page, and the chrome client hides that
 * dialog once loading passes 70 percent. Page alerts, confirms and location requests become native
 * dialogs, links that are not web addresses go to other apps, and page script can close the screen
 * or copy text through the object named velvefen. The back key walks the page history before
 * leaving, and onDestroy frees the WebView.
 */
package com.velvefen.area.ui.becomeMerchant;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.WebActivityBinding;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.LogUtil;

public class WebActivity extends BaseActivity<WebActivityBinding> {

    /**
     * Address to load; it is null if the starting intent carried no "url" extra.
     */
    private String url;

    @Override
    protected WebActivityBinding getViewBinding() {
        return WebActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initVariables() {
        url = getIntent().getStringExtra("url");
        // The WebView is configured here, so the later loadUrl in fetchData runs with these
        // settings and callbacks.
        initWebView();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void fetchData() {
        // This dialog is closed by onProgressChanged once progress is above 70, not when the page
        // finishes loading.
        showProgressDialog();
        binding.webView.loadUrl(url);
    }

    private void initWebView() {
        WebSettings webSettings = binding.webView.getSettings();
        // 使能js脚本
        webSettings.setJavaScriptEnabled(true);
        // Lets page script call window.open without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // 开启数据库并设置定位数据库路径
        webSettings.setDatabaseEnabled(true);
        // Location permission data is stored under the app's private "database" directory.
        webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        // 开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 开启DOM
        webSettings.setDomStorageEnabled(true);
        // 开启定位
        webSettings.setGeolocationEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSaveFormData(false); // 不保存表单数据
        //告诉js监听这个
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + "/APPBT_ANDROID");
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        // 禁止混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // Remote inspection of the page is on only when the application flags mark the build
            // as debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        //设置滚动条不显示
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setVerticalFadingEdgeEnabled(false);
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        // Exposes a WebInterface instance to page script as the global object velvefen, so the
        // page calls for example velvefen.popViewController().
        binding.webView.addJavascriptInterface(new WebInterface(), "velvefen");
        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The test is strictly greater than 70, so 71 is the first value that hides the
                // dialog, and every later update calls dismissProgressDialog again.
                if (newProgress > 70) {
                    dismissProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                // Returning true means the app owns the alert, so each exit path must settle the
                // JsResult: the button confirms and dismissing by cancel cancels, and until then
                // the page's script stays blocked.
                new MaterialAlertDialogBuilder(WebActivity.this)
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

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // Works like onJsAlert, but the page gets true only from the positive button; the
                // negative button and cancelling both give false.
                new MaterialAlertDialogBuilder(WebActivity.this)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(message)
                        .setPositiveButton("确定", (dialog, which) -> {
                                    result.confirm();
                                    dialog.dismiss();
                                }
                        )
                        .setNegativeButton("取消", (dialog, which) -> {
                                    result.cancel();
                                    dialog.dismiss();
                                }
                        )
                        .setOnCancelListener(dialog -> {
                            result.cancel();
                            dialog.dismiss();
                        }).show();
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The third argument false means the answer is not kept, so the same origin is
                // asked again on its next request; cancelling the dialog counts as a refusal.
                new MaterialAlertDialogBuilder(WebActivity.this)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(origin + " 请求获取您的位置")
                        .setPositiveButton("确定", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("取消", (dialog, which) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .show();
            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("shouldOverrideUrlLoading", url);
                // 如果是拨打电话
                if (url.startsWith("tel:")) {
                    // Opens the dialer with the number filled in rather than placing the call. If
                    // no dialer exists, the link is still consumed and nothing happens.
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                } else if (url.startsWith("sms:")) {
                    //短信
                    try {
                        // Any exception in this block, such as a body link without '?' or no
                        // messaging app, leaves the sms branch without returning, so the link
                        // drops to the generic handling below.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        if (url.contains("body")) {
                            // Example: "sms:10086?body=hi%20there" gives the number "10086", taken
                            // between the first ':' and the first '?', and the body "hi there",
                            // taken after the first '=' and URL-decoded.
                            String smsTo = url.substring(url.indexOf(":") + 1, url.indexOf("?"));
                            String smsBody = Uri.decode(url.substring(url.indexOf("=") + 1));
                            Uri data = Uri.parse("smsto:" + smsTo);
                            intent.setData(data);
                            intent.putExtra("sms_body", smsBody);
                        } else {
                            // Without a body, everything after ':' becomes the recipient, so
                            // "sms:10086" becomes "smsto:10086".
                            Uri data = Uri.parse("smsto:" + url.substring(url.indexOf(":") + 1));
                            intent.setData(data);
                        }
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {

                    }
                }
                // Every address starting with "http", which includes "https", stays in the
                // WebView: the base method returns false, so the page loads in place.
                if (url.startsWith("http") || url.startsWith("https")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    try {
                        // Other schemes go to an external app. The BROWSABLE category and the
                        // cleared component and selector limit the match to activities that accept
                        // links from a browser. If none can start, the WebView is left to try the
                        // URL itself.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    public class WebInterface {
        @JavascriptInterface
        public void popViewController() {
            // Lets the page close this screen.
            finish();
        }

        @JavascriptInterface
        public void copyUrlLink(String url) {
            // Copies the given text as plain text and reports by toast; if the clipboard service
            // is null, the failure toast shows instead.
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", url);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
                CommonUtils.toast("复制成功");
            } else {
                CommonUtils.toast("复制失败");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Only when there is no earlier page does the key
        // reach the default handling, which leaves the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN
                && binding.webView.canGoBack()) {
            binding.webView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);//退出H5界面
    }


    @Override
    protected void onDestroy() {
        // Detaches child views and frees the WebView before the activity itself is destroyed.
        binding.webView.removeAllViews();
        binding.webView.destroy();
        super.onDestroy();
    }


}
