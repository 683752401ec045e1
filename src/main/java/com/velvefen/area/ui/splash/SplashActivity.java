/*
 * Splash screen that asks SplashPresenter whether a newer build exists, then either shows an
 * upgrade prompt or moves on to login or main. The presenter calls back through SplashView: the
 * upgrade dialog leads to a horizontal download dialog and progress updates, then either an
 * install request or a fallback that offers the browser. Download progress is routed through a
 * main-looper Handler so the dialog is updated on the UI thread. Startup also deletes cached
 * LogEvent rows from earlier days.
 */
package com.velvefen.area.ui.splash;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.SplashActivityBinding;
import com.velvefen.area.model.LogEvent;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.ui.login.LoginActivity;
import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.uitls.CommonUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

import org.litepal.LitePal;

public class SplashActivity extends BaseActivity<SplashActivityBinding> implements SplashView {

    private SplashPresenter presenter;

    private ProgressDialog progressDialog;
    private final int UPDATE_PROGRESS = 1;
    /**
     * Bound to the main looper, so progressDialog.setProgress runs on the UI thread even when
     * updateDownloadProgress is called from another thread; messages with any other what value are
     * ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_PROGRESS) {
                progressDialog.setProgress(msg.arg1);
            }
        }
    };

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void toast(String msg) {
        super.toast(msg);
    }

    @Override
    protected SplashActivityBinding getViewBinding() {
        return SplashActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .titleBar(R.id.top_view)
                .init();
    }

    @Override
    protected void initVariables() {
        // checkUpdate in fetchData needs this presenter, so it must be created before fetchData
        // runs.
        presenter = new SplashPresenter(this);
        // Built once on a 0 to 100 scale and not cancellable by back or by outside touches, so it
        // stays up until installApk or downloadFail dismisses it.
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("app升级下载");
        progressDialog.setProgress(-progressDialog.getProgress());
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("下载中，请稍后...");
    }

    @Override
    protected void fetchData() {
        presenter.checkUpdate();
        //logEvent 缓存数据清理
        try {
            // Keeps only the LogEvent rows whose date equals today's CommonUtils.getDate() value;
            // a failure is printed and swallowed so startup still goes on.
            LitePal.deleteAll(LogEvent.class, "date != ?", CommonUtils.getDate());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 升级提示框
     *
     * @param message 弹窗内容
     */
    @Override
    public void showUpgradeDialog(String message) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setTitle("检测到新版本");
        // A message containing the stop-maintenance text makes the prompt mandatory: it cannot be
        // cancelled, and its only choice besides upgrading closes the splash screen. Any other
        // message, including null or empty, lets the user cancel or decline and continue into
        // launch.
        if (!TextUtils.isEmpty(message) && message.contains("您当前使用的版本过低，已停止维护，请更新到最新应用。")) {
            builder.setCancelable(false);
            //二级维保弹窗
            builder.setNegativeButton("退出应用", dialog -> finish());
        } else {
            //一级维保弹窗
            builder.setNegativeButton("取消", dialog -> launch());
            builder.setOnCancelListener(dialog -> launch());
        }
        // Upgrading relies on the presenter having stored the download URL before it showed this
        // dialog.
        builder.setPositiveButton("升级", dialog -> presenter.downloadNewApk());
        builder.setMessage(message);
        builder.show(this);
    }

    /**
     * 显示下载进度框
     */
    @Override
    public void showDownloadDialog() {
        progressDialog.show();
    }

    /**
     * 更新下载进度
     *
     * @param progress 进度
     */
    @Override
    public void updateDownloadProgress(int progress) {
        // Carries progress in arg1 unchanged, so the value must already be on the dialog's 0 to
        // 100 scale.
        Message message = new Message();
        message.what = UPDATE_PROGRESS;
        message.arg1 = progress;
        handler.sendMessage(message);
    }

    /**
     * 下载失败
     *
     * @param downloadUrl 升级链接
     */
    @Override
    public void downloadFail(String downloadUrl) {
        progressDialog.dismiss();
        new MaterialAlertDialogBuilder(this)
                .setTitle("应用下载失败")
                .setMessage("是否打开浏览器下载并更新APP")
                .setPositiveButton("确认", (dialog, which) -> {
                    // Confirming hands the URL to the browser but does not call launch, so the
                    // splash screen stays open; only Cancel continues into the app.
                    Uri uri = Uri.parse(downloadUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                })
                .setNegativeButton("取消", (dialog, which) -> launch())
                .show();
    }

    @Override
    public void installApk(File file) {
        progressDialog.dismiss();
        AndPermission.with(this).install().file(file).start();
    }

    @Override
    public void launch() {
        // An empty or missing stored token means there is no session, so the user goes to login;
        // otherwise straight to main.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getString("token"))) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing takes the splash screen out of the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

}
