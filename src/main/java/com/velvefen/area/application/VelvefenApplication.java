package com.velvefen.area.application;

import android.app.Application;

import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.zxy.tiny.Tiny;

import org.litepal.LitePal;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.jpush.android.api.JPushInterface;

/**
 * The application object, reachable from anywhere through getInstance() once onCreate has run.
 * It opens the preferences first, so the saved session and every screen can read them, and then
 * sets up the libraries that need the application context.
 */
public class VelvefenApplication extends Application {
    private static VelvefenApplication instance;

    public static VelvefenApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        SharedPreferenceUtil.init(this);
        // A cold start keeps the login: the token saved at login, register or password reset is
        // put back, so requests carry it before any screen runs. It is "" when nobody is logged in.
        GlobalVariables.INSTANCE.setToken(SharedPreferenceUtil.getString("token"));

        LitePal.initialize(this);
        JPushInterface.init(this);
        Tiny.getInstance().init(this);
        GalleryFinal.init(new CoreConfig.Builder(this).build());
    }
}
