package com.velvefen.area.network.observers;

import io.reactivex.observers.DefaultObserver;

/**
 * Observer of one file download (see DownloadUtils). onStart (inherited) runs on subscription,
 * onDownLoadSuccess and onDownLoadFail on the main thread; onProgress runs on the download thread,
 * each time the percentage changes.
 */
public abstract class FileDownLoadObserver<T> extends DefaultObserver<T> {

    @Override
    public void onNext(T t) {
        onDownLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    /**
     * @param progress percent written, 0 to 100
     * @param total    size of the file in bytes
     */
    public abstract void onProgress(int progress, long total);
}
