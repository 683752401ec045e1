package com.velvefen.area.network.observers;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONException;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.uitls.ToastUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Observer of one Api request. It is a Disposable, so the result of subscribeWith can go into a
 * CompositeDisposable. onStart (inherited) runs on subscription, onSuccess gets the unwrapped
 * "data", onFail gets every failure as a NetErrorException, and onFinish runs last after either.
 */
public abstract class ApiSubscriber<T> extends DisposableObserver<T> {

    /** Code of a failure that happened before any server answer could be read. */
    private static final int LOCAL_ERROR = -1;

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(toNetError(e));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    protected abstract void onSuccess(@NonNull T t);

    /**
     * Shows the message by default; overrides that also want the toast call super.
     */
    protected void onFail(NetErrorException e) {
        ToastUtils.INSTANCE.toast(e.getMessage());
    }

    protected void onFinish() {
    }

    /**
     * Server errors pass through; anything else gets a message the user can read.
     */
    private static NetErrorException toNetError(Throwable e) {
        if (e instanceof NetErrorException) {
            return (NetErrorException) e;
        }
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            return new NetErrorException(http.code(), "服务器异常(" + http.code() + ")", errorBody(http));
        }
        if (e instanceof SocketTimeoutException) {
            return new NetErrorException(LOCAL_ERROR, "网络连接超时，请稍后重试", null);
        }
        if (e instanceof IOException) {
            return new NetErrorException(LOCAL_ERROR, "网络连接失败，请检查网络", null);
        }
        if (e instanceof JSONException || e instanceof NumberFormatException || e instanceof ClassCastException) {
            return new NetErrorException(LOCAL_ERROR, "数据解析错误", null);
        }
        return new NetErrorException(LOCAL_ERROR, "请求失败，请稍后重试", null);
    }

    private static String errorBody(HttpException e) {
        try {
            return e.response() == null || e.response().errorBody() == null ? null : e.response().errorBody().string();
        } catch (IOException ignored) {
            return null;
        }
    }
}
