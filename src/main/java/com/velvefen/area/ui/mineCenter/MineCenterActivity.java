/*
 * Shows the signed-in user's profile header and a menu of rows that each open another screen or
 * call a phone number. All the data comes from GlobalVariables.INSTANCE.getUser(), read in
 * loadUserInfo during fetchData. The is_customer value picks either the merchant layout or the
 * personal layout, which hides several rows. The back button and the back key both go through
 * finishActivity, so every exit plays the same slide-out animation.
 */
package com.velvefen.area.ui.mineCenter;

import android.content.Intent;
import android.view.View;

import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.MineCenterActivityBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.image.ImageLoader;
import com.velvefen.area.ui.becomeMerchant.BecomeMerchantActivity;
import com.velvefen.area.ui.coupon.CouponActivity;
import com.velvefen.area.ui.courierManagement.CourierManagementActivity;
import com.velvefen.area.ui.historyOrder.HistoryOrderActivity;
import com.velvefen.area.ui.partner.PartnerWebActivity;
import com.velvefen.area.ui.print.PrintSettingActivity;
import com.velvefen.area.ui.setting.SettingActivity;
import com.velvefen.area.ui.settlement.SettlementActivity;
import com.velvefen.area.ui.thirdOrder.ThirdOrderActivity;
import com.velvefen.area.uitls.CommonUtils;

public class MineCenterActivity extends BaseActivity<MineCenterActivityBinding> implements View.OnClickListener {

    @Override
    protected MineCenterActivityBinding getViewBinding() {
        return MineCenterActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initView() {
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(this);
        binding.llHistoryOrder.setOnClickListener(this);
        binding.llThirdOrder.setOnClickListener(this);
        binding.llPrinterSetting.setOnClickListener(this);
        binding.llSettlement.setOnClickListener(this);
        binding.llCoupon.setOnClickListener(this);
        binding.llPartner.setOnClickListener(this);
        binding.llKf.setOnClickListener(this);
        binding.llCourierBlackList.setOnClickListener(this);
        binding.llSetting.setOnClickListener(this);
        binding.llBecomeMerchant.setOnClickListener(this);
        binding.llSpecialCouriers.setOnClickListener(this);
        binding.tvVersion.setText(String.format("版本号：v%s", CommonUtils.getVerName()));
    }

    @Override
    protected void fetchData() {
        loadUserInfo();
    }

    private void loadUserInfo() {
        try {
            // Masks the middle of the number: "13812345678" becomes "138****5678". A number
            // shorter than seven characters makes substring throw, and the catch then shows the
            // number unmasked.
            binding.tvTel.setText(String.format("%s****%s", GlobalVariables.INSTANCE.getUser().getTel().substring(0,3), GlobalVariables.INSTANCE.getUser().getTel().substring(7)));
        } catch (Exception e) {
            binding.tvTel.setText(GlobalVariables.INSTANCE.getUser().getTel());
        }
        binding.tvName.setText(GlobalVariables.INSTANCE.getUser().getMerchant_name());
        // Only the exact string "0" selects the merchant layout; any other value falls to the
        // personal layout.
        if (GlobalVariables.INSTANCE.getUser().getIs_customer().equals("0")) {
            binding.tvLabel.setBackgroundResource(R.drawable.bg_merchant_label);
            binding.tvLabel.setText("商户版");
            binding.llBecomeMerchant.setVisibility(View.GONE);
            ImageLoader.loadImageFromHttp(this, GlobalVariables.INSTANCE.getUser().getPhoto(), R.drawable.avatar_merchant, binding.ivAvatar);
        } else {
            binding.tvLabel.setBackgroundResource(R.drawable.bg_customer_label);
            binding.tvLabel.setText("个人版");
            // The personal layout hides the name and five merchant-only rows, but keeps the row
            // for becoming a merchant.
            binding.tvName.setVisibility(View.GONE);
            binding.llThirdOrder.setVisibility(View.GONE);
            binding.llPrinterSetting.setVisibility(View.GONE);
            binding.llSettlement.setVisibility(View.GONE);
			binding.llPartner.setVisibility(View.GONE);
            binding.llSpecialCouriers.setVisibility(View.GONE);
            ImageLoader.loadImageFromHttp(this, GlobalVariables.INSTANCE.getUser().getPhoto(), R.drawable.avatar_customer, binding.ivAvatar);
        }

    }

    @Override
    public void onBackPressed() {
        // Uses finishActivity so the back key plays the same exit animation as the back button.
        finishActivity();
    }

    private void finishActivity() {
        finish();
        // Called right after finish, so the transition applies to this activity's exit.
        overridePendingTransition(R.anim.no_anim, R.anim.bottom_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finishActivity();
                break;
            case R.id.ll_history_order:
                startActivity(new Intent(this, HistoryOrderActivity.class));
                break;
            case R.id.ll_third_order:
                startActivity(new Intent(this, ThirdOrderActivity.class));
                break;
            case R.id.ll_printer_setting:
                startActivity(new Intent(this, PrintSettingActivity.class));
                break;
            case R.id.ll_settlement:
                startActivity(new Intent(this, SettlementActivity.class));
                break;
            // This row and ll_special_couriers open the same CourierManagementActivity.
            case R.id.ll_courier_black_list:
                startActivity(new Intent(this, CourierManagementActivity.class));
                break;
            case R.id.ll_coupon:
                startActivity(new Intent(this, CouponActivity.class));
                break;
            case R.id.ll_partner:
                startActivity(new Intent(this, PartnerWebActivity.class));
                break;
            case R.id.ll_kf:
                // Calls the phone number of the user's team.
                CommonUtils.call(this, GlobalVariables.INSTANCE.getUser().getTeam().getTeam_tel());
                break;
            case R.id.ll_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.ll_become_merchant:
                startActivity(new Intent(this, BecomeMerchantActivity.class));
                break;
            case R.id.ll_special_couriers:
                startActivity(new Intent(this, CourierManagementActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing composite ends the subscriptions added to it before the superclass teardown
        // runs.
        if (composite != null) {
            composite.dispose();
        }
        super.onDestroy();
    }
}
