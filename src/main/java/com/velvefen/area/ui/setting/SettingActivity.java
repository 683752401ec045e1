/*
 * Settings hub that adapts to the logged-in user's role and routes to sub-screens. When
 * getIs_customer() equals "1", the user is treated as a customer: the agreement entry reads 用户协议
 * and the print and third-party order rows are hidden. Any other value, including null (Guava's
 * Objects.equal is null-safe), shows 商户协议 and both rows. Each navigation method starts one screen
 * and takes a View so it can serve as a click handler, and logout asks for confirmation before
 * clearing the session.
 */
package com.velvefen.area.ui.setting;

import android.content.Intent;
import android.view.View;

import com.google.common.base.Objects;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.SettingActivityBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.push.PushHelper;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.ui.agreement.AgreementListActivity;
import com.velvefen.area.ui.changePassword.ChangePasswordActivity;
import com.velvefen.area.ui.changePhoneNumber.ChangePhoneNumberActivity;
import com.velvefen.area.ui.commonAddress.CommonAddressActivity;
import com.velvefen.area.ui.courierManagement.CourierManagementActivity;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.ui.login.LoginActivity;
import com.velvefen.area.ui.msgRingSetting.MsgRingSettingActivity;
import com.velvefen.area.ui.print.PrintSettingActivity;
import com.velvefen.area.ui.thirdOrder.ThirdOrderActivity;

/**
 * @ClassName: SettingActivity
 * @Description: 设置页面
 */
public class SettingActivity extends BaseActivity<SettingActivityBinding> {

    @Override
    protected SettingActivityBinding getViewBinding() {
        return SettingActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(v-> finish());
        binding.rlHead.tvTitle.setText("设置中心");

        binding.tvAgreement.setText(Objects.equal(GlobalVariables.INSTANCE.getUser().getIs_customer(), "1") ? "用户协议" : "商户协议");

    }

    @Override
    protected void initVariables() {
        // Print and third-party order settings follow one rule: they are visible only for
        // non-customers, so the two rows always appear or hide together.
        binding.llPrintSetting.setVisibility(Objects.equal(GlobalVariables.INSTANCE.getUser().getIs_customer(), "1") ? View.GONE : View.VISIBLE);
        binding.llThirdSetting.setVisibility(!Objects.equal(GlobalVariables.INSTANCE.getUser().getIs_customer(), "1") ?  View.VISIBLE: View.GONE);
    }

    /**
     * Nothing is loaded here; everything shown comes from the user held by GlobalVariables.
     */
    @Override
    protected void fetchData() {

    }

    public void goToCommonAddress(View view){
        Intent intent = new Intent(this, CommonAddressActivity.class);
        startActivity(intent);
    }

    public void changePassword(View view){
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
    }

    public void changePhoneNumber(View view){
        Intent intent = new Intent(this, ChangePhoneNumberActivity.class);
        startActivity(intent);
    }

    public void goToPrintSetting(View view){
        Intent intent = new Intent(this, PrintSettingActivity.class);
        startActivity(intent);
    }

    public void goToThirdSetting(View view){
        Intent intent = new Intent(this, ThirdOrderActivity.class);
        startActivity(intent);
    }

    public void goToAgreementList(View view){
        Intent intent = new Intent(this, AgreementListActivity.class);
        startActivity(intent);
    }

    public void goToMsgRingSetting(View view){
        Intent intent = new Intent(this, MsgRingSettingActivity.class);
        startActivity(intent);
    }

    public void goToCourierManagement(View view){
        Intent intent = new Intent(this, CourierManagementActivity.class);
        startActivity(intent);
    }

    /**
     * On confirm, clears the stored preferences, the global user state and the push registration,
     * then opens the login screen.
     */
    public void logout(View view){
        new SimpleDialog.Builder()
                .setTitle("确认退出登录？")
                .setPositiveButton("确认", dialog -> {
                    SharedPreferenceUtil.logout();
                    GlobalVariables.INSTANCE.logout();
                    PushHelper.INSTANCE.logout();
                    Intent intent = new Intent(this, LoginActivity.class);
                    // CLEAR_TASK, which only takes effect together with NEW_TASK, removes every
                    // activity in the task, so Back cannot return to screens of the logged-out
                    // session.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                })
                .setNegativeButton("取消", dialog -> dialog.dismiss())
                .show(this);

    }
}
