/*
 * Checks a remote version description and, when it reports a higher version code, downloads the
 * new APK into the app's files directory, reporting each step to a SplashView. checkUpdate must
 * find a newer version before downloadNewApk is used, because that check stores the download URL
 * that both the download and its failure path read. A failed or unsuccessful check, or one with no
 * newer version, ends in view.launch.
 */
package com.velvefen.area.ui.splash;

import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.application.VelvefenApplication;
import com.velvefen.area.base.BasePresenter;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.network.apis.UpdateApi;
import com.velvefen.area.network.observers.FileDownLoadObserver;
import com.velvefen.area.network.utils.DownloadUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashPresenter extends BasePresenter<SplashView> {

    /**
     * Set only when a newer version is found, and null until then.
     */
    private String latestApkUrl;
    private String fileDir;
    private static GsonConverterFactory gsonConverterFactory;
    private static RxJava2CallAdapterFactory rxJavaCallFactory;
    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;
    /**
     * Each construction rebuilds the shared static Retrofit stack against the base_url resource,
     * with 10-second connect and read timeouts.
     */
    SplashPresenter(SplashView view) {
        super(view);
        fileDir = VelvefenApplication.getInstance().getFilesDir().toString();

        gsonConverterFactory = GsonConverterFactory.create();
        rxJavaCallFactory = RxJava2CallAdapterFactory.create();
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(VelvefenApplication.getInstance().getResources().getString(R.string.base_url))
                .client(okHttpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallFactory)
                .build();
    }

    /**
     * 检测最新版本
     */
     void checkUpdate() {

        retrofit.create(UpdateApi.class).checkVersion(VelvefenApplication.getInstance().getString(R.string.update_url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<JSONObject>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        // OEM "0" responses wrap the version fields in a data object next to a
                        // success flag; for every other OEM the response root holds the fields
                        // directly.
                        JSONObject data = new JSONObject();
                        if (Objects.equal(GlobalVariables.INSTANCE.getOEM(), "0")) {
                            // An unsuccessful response skips the version comparison and continues
                            // startup.
                            if (!result.getBoolean("success")) {
                                view.launch();
                                return;
                            }
                            data = result.getJSONObject("data");
                        }else {
                            data = result;
                        }

                        // data is null when a wrapped response has no data object, and that case
                        // also just launches.
                        if (null != data) {
                            // 189 为当前安装版本号
                            if(data.getIntValue("versionCode")>189)
                            {
                                latestApkUrl = data.getString("downUrl");
                                view.showUpgradeDialog(data.getString("description"));
                            }else{
                                view.launch();
                            }
                        } else {
                            view.launch();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error is treated like "no update" and launches.
                        view.launch();
                    }
                });


    }

    /**
     * 下载最新APK文件
     */
     void downloadNewApk() {
        view. showDownloadDialog();
        // Saves the file under the fixed name velvefenArea.apk in fileDir; success installs it,
        // failure passes the stored URL on for the browser fallback, and each progress value is
        // forwarded unchanged.
        DownloadUtils.downloadFile(latestApkUrl, fileDir, "velvefenArea.apk", new FileDownLoadObserver<File>() {

            @Override
            public void onDownLoadSuccess(File file) {
                view.installApk(file);
            }

            @Override
            public void onDownLoadFail(Throwable throwable) {
                view.downloadFail(latestApkUrl);
            }

            @Override
            public void onProgress(int progress, long total) {
                view.updateDownloadProgress(progress);
            }
        });
    }
}
