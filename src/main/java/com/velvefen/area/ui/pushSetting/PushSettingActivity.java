package com.velvefen.area.ui.pushSetting;

import android.os.Build;

import androidx.viewbinding.ViewBinding;

import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.ActivityPhonesetupHuaweiBinding;
import com.velvefen.area.databinding.ActivityPhonesetupMeizuBinding;
import com.velvefen.area.databinding.ActivityPhonesetupSansungBinding;
import com.velvefen.area.databinding.ActivityPhonesetupVivoBinding;
import com.velvefen.area.databinding.ActivityPhonesetupXiaomiBinding;
import com.velvefen.area.databinding.ActivityPhontsetupOppoBinding;

import java.util.Locale;

/**
 * 推送设置: shows how to keep the app running in the background on this phone's brand, so that
 * order pushes keep arriving. The guide is picked by Build.MANUFACTURER; Huawei, Honor and any
 * brand without a guide of its own get the Huawei one.
 */
public class PushSettingActivity extends BaseActivity<ViewBinding> {

    @Override
    protected ViewBinding getViewBinding() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        switch (manufacturer) {
            case "xiaomi":
                return ActivityPhonesetupXiaomiBinding.inflate(getLayoutInflater());
            case "vivo":
                return ActivityPhonesetupVivoBinding.inflate(getLayoutInflater());
            case "oppo":
                return ActivityPhontsetupOppoBinding.inflate(getLayoutInflater());
            case "meizu":
                return ActivityPhonesetupMeizuBinding.inflate(getLayoutInflater());
            case "samsung":
                return ActivityPhonesetupSansungBinding.inflate(getLayoutInflater());
            default:
                return ActivityPhonesetupHuaweiBinding.inflate(getLayoutInflater());
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void fetchData() {

    }
}
