/*
 * Shows the partner web pages in a WebView and bridges them to the app. fetchData loads the
 * partner index for the user's team, and the chrome client replaces JavaScript alerts, confirms
 * and location prompts with native dialogs. It also starts a file picker whose result
 * onActivityResult hands back to the page. The web client sends dial, SMS, other non-http schemes
 * and off-host links to outside apps, keeping only pages on the partner host inside the view.
 * Scripts can call the WebInterface object to close the screen, save an image to external storage
 * or copy text to the clipboard.
 */
package com.velvefen.area.ui.partner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.velvefen.area.R;
import com.velvefen.area.application.VelvefenApplication;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.PartnerWebActivityBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.network.observers.FileDownLoadObserver;
import com.velvefen.area.network.utils.DownloadUtils;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.LogUtil;

import java.io.File;

public class PartnerWebActivity extends BaseActivity<PartnerWebActivityBinding> {

    /**
     * Callback from the older openFileChooser forms, which take a single Uri; it is held until
     * onActivityResult answers and then cleared.
     */
    private ValueCallback mUploadMessage;
    /**
     * One request code is shared by every chooser launch and checked in onActivityResult.
     */
    public static final int FILECHOOSER_RESULTCODE = 5173;
    /**
     * Folder named after the app under the external storage root, ending in a slash so a file name
     * can be appended; saved images go here.
     */
    private final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/" + VelvefenApplication.getInstance().getString(R.string.app_name) + "/";
    /**
     * Callback from onShowFileChooser, which takes an array of Uris; onActivityResult serves it
     * before mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;


    @Override
    protected PartnerWebActivityBinding getViewBinding() {
        return PartnerWebActivityBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {
    }

    @Override
    protected void initVariables() {
        initWebView();
    }

    @Override
    protected void fetchData() {
        // The dialog opened here is closed by onProgressChanged once loading passes 70 percent.
        showProgressDialog();
        // The URL is the web_prefix resource plus a hash route carrying the current team id, so
        // getUser() and getTeam() must be non-null here.
        binding.webView.loadUrl(getResources().getString(R.string.web_prefix) + "/#/partnerindex?team_id=" + GlobalVariables.INSTANCE.getUser().getTeam().getTeam_id());
    }


    private void initWebView() {
        WebSettings webSettings = binding.webView.getSettings();
        /**
         *  启用或禁用 JavaScript
         */
        webSettings.setJavaScriptEnabled(true);
        /**
         *  告诉 WebView，JavaScript 可以打开窗口
         */
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        /**
         * 设置 WebView 布局算法
         */
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        /**
         * 启用或禁用数据库存储 API
         */
        webSettings.setDatabaseEnabled(true);
        /**
         * WebView宽视图
         */
        webSettings.setUseWideViewPort(true);
        /**
         * 加载概览模式
         */
        webSettings.setLoadWithOverviewMode(true);
        /**
         * 为地理位置 API 设置数据库路径
         */
        webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        /**
         * 启用或禁用应用程序缓存
         */
        webSettings.setAppCacheEnabled(true);
        /**
         * 设置 WebView 的缓存模式
         */
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /**
         * 启用或禁用对 WebView 中的文件访问
         */
        webSettings.setAllowFileAccess(true);
        /**
         * 启用或禁用 DOM 存储 API
         */
        webSettings.setDomStorageEnabled(true);
        /**
         * 启用或禁用网页的地理位置 API
         */
        webSettings.setGeolocationEnabled(true);

        // Pages that declare no charset are read as UTF-8, and form input is not saved.
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSaveFormData(false);

        // 设置自定义 UA
        String userAgent = webSettings.getUserAgentString();
        // Appends a fixed suffix to the default user agent, which page scripts can read to tell
        // they run inside this app.
        String newUserAgent = userAgent + " /APPBT_ANDROID";
        webSettings.setUserAgentString(newUserAgent);


        /**
         * 启用或禁用网页放大功能
         */
        webSettings.setSupportZoom(false);
        /**
         * 启用或禁用内置缩放控件
         */
        webSettings.setBuiltInZoomControls(true);
        /**
         * 允许 HTTPS 页面加载 HTTP 资源
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets HTTPS pages load some HTTP content; the version check skips
            // the call before Lollipop, where the setting does not exist.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //启用 WebView 远程调试
        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging follows the build's debuggable flag, so builds without that flag
            // keep it off.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        /**
         * 设置滚动条风格
         */
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        /**
         * 启用或禁用垂直边缘渐隐效果
         */
        binding.webView.setVerticalFadingEdgeEnabled(false);
        /**
         * 启用或禁用垂直滚动条
         */
        binding.webView.setVerticalScrollBarEnabled(false);
        /**
         * 启用或禁用水平滚动条
         */
        binding.webView.setHorizontalScrollBarEnabled(false);
        /**
         * 设置 Natvie 提供给 Js 调的对象
         */
        binding.webView.addJavascriptInterface(new WebInterface(), "velvefen");
        /**
         * 设置 WebChrome Client 以在 WebView 中处理浏览器事件
         */
        binding.webView.setWebChromeClient(new WebChromeClient() {
            // Progress can pass 70 several times in one load, so dismissProgressDialog may be
            // called more than once.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress > 70) {
                    dismissProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }

            // The three openFileChooser overloads carry no @Override; each stores its callback in
            // mUploadMessage and opens a picker for any file type under FILECHOOSER_RESULTCODE.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            // fileChooserParams is not read, so the picker offers any file type. Returning true
            // tells the WebView the callback will be answered later, in onActivityResultAboveL.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
                return true;
            }

            public ValueCallback<Uri> getValueCallback() {
                return mUploadMessage;
            }

            // alert 返回
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true makes the page wait on result; both the button and a back-out
                // settle it, which the script needs before it continues.
                new MaterialAlertDialogBuilder(PartnerWebActivity.this)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(message)
                        .setPositiveButton("确定", ((dialog, which) -> {
                            result.confirm();
                            dialog.dismiss();
                        }))
                        .setOnCancelListener(dialog -> {
                            result.cancel();
                            dialog.dismiss();
                        })
                        .show();
                return true;
            }

            // confirm 返回
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // The positive button confirms, while the negative button and a back-out cancel,
                // so the page's confirm() gets true or false.
                new MaterialAlertDialogBuilder(PartnerWebActivity.this)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(message)
                        .setPositiveButton("确定", ((dialog, which) -> {
                            result.confirm();
                            dialog.dismiss();
                        }))
                        .setNegativeButton("取消", ((dialog, which) -> {
                            result.cancel();
                            dialog.dismiss();
                        }))
                        .setOnCancelListener(dialog -> {
                            result.cancel();
                            dialog.dismiss();
                        })
                        .show();
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Every exit answers the callback exactly once, with retain set to false so the
                // page must ask again next time.
                new MaterialAlertDialogBuilder(PartnerWebActivity.this)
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

            // Checks run in order: tel: opens the dialer, sms: opens a messaging app, other
            // non-http schemes go to a matching app, web links on another host open outside, and
            // the rest load here. Returning true stops the WebView from loading the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("shouldOverrideUrlLoading", url);
                if (url.startsWith("tel:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                    // Returned even when no dialer exists, so a tel: link never loads in the view.
                    return true;
                }
                // If building or starting the SMS intent throws, for instance a body with no "?",
                // the exception is swallowed and the URL falls through to the generic-scheme
                // branch below.
                if (url.startsWith("sms:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        if (url.contains("body")) {
                            // For sms:123?body=Hi%20there the phone is the text between the colon
                            // and "?" ("123"), and the body is everything after the first "=",
                            // decoded to "Hi there".
                            String phone = url.substring(url.indexOf(":") + 1, url.indexOf("?"));
                            String sms_body = Uri.decode(url.substring(url.indexOf("=") + 1));
                            intent.setData(Uri.parse("smsto:" + phone));
                            intent.putExtra("sms_body", sms_body);
                        } else {
                            String phone = url.substring(url.indexOf(":") + 1);
                            intent.setData(Uri.parse("smsto:" + phone));
                        }
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                    }
                }
                // startsWith("http") already covers https, so this branch takes every scheme that
                // does not begin with http; if no app accepts it, the default handling is used.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // With component and selector cleared and the browsable category added,
                        // the system resolves the intent only by action, data and category.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
                // http(s) links whose host differs from the web_prefix host open in an outside app
                // while the view stays on the current page; matching hosts fall through and load
                // here.
                if (!isPartnerUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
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


    /**
     * Hosts compare case-insensitively and must match exactly: "Web.Host" matches "web.host", but
     * "sub.web.host" does not, and a missing host on either side never matches.
     */
    private boolean isPartnerUrl(String url) {
        String host = Uri.parse(getResources().getString(R.string.web_prefix)).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Returns to the page whichever chooser callback is pending, and the array form takes
     * priority. A cancel or empty pick passes null so the page's picker is released.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            // Single Uri for the older callback; null when the picker was cancelled or returned no
            // intent.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }

        }
    }


    /**
     * Builds the Uri array for the onShowFileChooser callback. Multiple picks are read from
     * ClipData, but a non-null data string replaces them with that one Uri. A cancel or missing
     * intent gives null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // The WebView expects each onShowFileChooser callback to be answered once, even with null,
        // before the page can open the chooser again; clearing the field keeps a later result from
        // reusing it.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    public class WebInterface {

        @JavascriptInterface
        public void popViewController() {
            finish();
        }

        @JavascriptInterface
        public void downloadImage(String imageUrl) {
            // Forwards to the activity's private downloadImage on the UI thread, where the
            // progress dialog is shown.
            runOnUiThread(() -> PartnerWebActivity.this.downloadImage(imageUrl));
        }

        @JavascriptInterface
        public void copyUrlLink(String link) {
            // Runs on the bridge thread; a missing clipboard service is reported as a failed copy.
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", link);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
                CommonUtils.toast("复制成功");
            } else {
                CommonUtils.toast("复制失败");
            }
        }
    }

    private void downloadImage(String imageUrl) {
        // The file name is the current time in milliseconds plus ".jpg", so successive saves get
        // distinct names in ALBUM_PATH.
        String path = System.currentTimeMillis() + ".jpg";
        DownloadUtils.downloadFile(imageUrl, ALBUM_PATH, path, new FileDownLoadObserver<File>() {
            @Override
            protected void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onDownLoadSuccess(File file) {
                dismissProgressDialog();
                // The media scan registers the new file so gallery apps list it. Its callback
                // arrives off the UI thread, so the toast is posted back with runOnUiThread.
                MediaScannerConnection.scanFile(PartnerWebActivity.this, new String[]{ALBUM_PATH + path}, new String[]{"image/jpeg"}, (path1, uri) -> {
                    runOnUiThread(() -> CommonUtils.toast("已存入文件管理-" + VelvefenApplication.getInstance().getString(R.string.app_name) + "图片文件夹！"));
                });
            }

            @Override
            public void onProgress(int progress, long total) {

            }

            @Override
            public void onDownLoadFail(Throwable e) {
                dismissProgressDialog();
                toast("图片保存失败");
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history, and the activity handles it normally
        // only when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // Child views are removed and the WebView destroyed before super.onDestroy, while the
        // binding still refers to it.
        binding.webView.removeAllViews();
        binding.webView.destroy();
        super.onDestroy();
    }
}
