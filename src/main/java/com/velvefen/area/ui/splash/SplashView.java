/*
 * Contract the splash presenter drives: upgrade prompt, download dialog and progress, failure
 * fallback, APK install, and moving on to the next screen.
 */
package com.velvefen.area.ui.splash;

import com.velvefen.area.base.BaseView;

import java.io.File;

public interface SplashView extends BaseView {
    void showUpgradeDialog(String message);

    void showDownloadDialog();

    void updateDownloadProgress(int progress);

    void downloadFail(String downloadUrl);

    void installApk(File file);

    void launch();
}
