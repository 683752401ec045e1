/*
 * downloadFile builds a fresh OkHttp client and Retrofit instance on every call, with no token
 * interceptor and no converter factory, so the raw ResponseBody reaches saveFile. saveFile makes
 * the folder, copies the body in 8 KB chunks and calls onProgress whenever the whole percentage
 * changes. An exception from the request or from writing ends in onDownLoadFail.
 */
package com.velvefen.area.network.utils;

import com.velvefen.area.R;
import com.velvefen.area.application.VelvefenApplication;
import com.velvefen.area.network.apis.UpdateApi;
import com.velvefen.area.network.observers.FileDownLoadObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Downloads a file from a full URL into destDir/fileName through UpdateApi.downloadFile. The body
 * is streamed to disk on an io thread; the observer gets the saved File on the main thread.
 */
public class DownloadUtils {

    public static void downloadFile(String url, String destDir, String fileName, FileDownLoadObserver<File> observer) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // The @Url of downloadFile replaces this base, which Retrofit still requires.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(VelvefenApplication.getInstance().getString(R.string.base_url))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The second observeOn(io) keeps map on an io thread, so the onProgress calls made from
        // saveFile never run on the main thread.
        retrofit.create(UpdateApi.class).downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(body -> saveFile(body, destDir, fileName, observer))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * FileOutputStream opens the file from the start, so an existing file of that name is
     * overwritten.
     */
    private static File saveFile(ResponseBody body, String destDir, String fileName, FileDownLoadObserver<File> observer) throws IOException {
        File dir = new File(destDir);
        // A folder that cannot be made aborts with an IOException, which reaches onDownLoadFail.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        File file = new File(dir, fileName);
        long total = body.contentLength();
        long written = 0;
        // Starting at -1 makes the first chunk always report. Example: with total 20000, reads
        // ending at 8192, 16384 and 20000 report 40, 81 and 100.
        int percent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                // Without a Content-Length there is no percentage to report.
                if (total > 0 && (int) (written * 100 / total) != percent) {
                    percent = (int) (written * 100 / total);
                    observer.onProgress(percent, total);
                }
            }
        } finally {
            // Releases the body whether the copy finishes or throws.
            body.close();
        }
        return file;
    }
}
