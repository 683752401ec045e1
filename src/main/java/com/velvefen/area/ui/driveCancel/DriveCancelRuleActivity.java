/*
 * Static screen that only sets its header title to the cancellation-rules heading and closes
 * itself when the back button is tapped. It reads nothing from the intent and loads no data.
 */
package com.velvefen.area.ui.driveCancel;

import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.DriveCancelRuleActivityBinding;

public class DriveCancelRuleActivity extends BaseActivity<DriveCancelRuleActivityBinding> {

    @Override
    protected DriveCancelRuleActivityBinding getViewBinding() {
        return DriveCancelRuleActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.tvTitle.setText("取消规则");
        binding.rlHead.btnBack.setOnClickListener(v -> finish());
    }

    /**
     * Both remaining hooks stay empty because there are no extras to read and nothing to fetch.
     */
    @Override
    protected void initVariables() {

    }

    @Override
    protected void fetchData() {

    }
}
