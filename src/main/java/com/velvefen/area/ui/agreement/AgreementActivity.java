/*
 * Shows one agreement's title and full text, taken from the Agreement passed in the intent under
 * "agreement". No network request is made, so fetchData is left empty.
 */
package com.velvefen.area.ui.agreement;

import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.AgreementActivityBinding;
import com.velvefen.area.model.Agreement;

public class AgreementActivity extends BaseActivity<AgreementActivityBinding> {

    private Agreement agreement;

    @Override
    protected AgreementActivityBinding getViewBinding() {
        return AgreementActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initVariables() {
        // The extra is set by AgreementListActivity, and the result is used without a null check.
        agreement = (Agreement) getIntent().getSerializableExtra("agreement");
        binding.rlHead.tvTitle.setText(agreement.getTitle());
        binding.tvContent.setText(agreement.getContent());
    }

    @Override
    protected void fetchData() {

    }
}
