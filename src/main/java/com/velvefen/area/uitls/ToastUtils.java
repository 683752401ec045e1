package com.velvefen.area.uitls;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.velvefen.area.application.VelvefenApplication;
import com.velvefen.area.databinding.ToastLayoutBinding;

/**
 * Single enum constant, so every screen shares one toast: a new message replaces the one on
 * screen instead of queueing behind it.
 */
public enum ToastUtils {
    INSTANCE;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Toast current;

    /**
     * Shows msg for a short time in the app's own toast layout. It may be called from any thread;
     * an empty message shows nothing.
     */
    public void toast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> toast(msg));
            return;
        }
        if (current != null) {
            current.cancel();
        }
        VelvefenApplication app = VelvefenApplication.getInstance();
        ToastLayoutBinding toastBinding = ToastLayoutBinding.inflate(LayoutInflater.from(app));
        toastBinding.textView.setText(msg);
        current = new Toast(app);
        current.setView(toastBinding.getRoot());
        current.setDuration(Toast.LENGTH_SHORT);
        current.show();
    }
}
