/*
 * An activity that inflates its bound layout and nothing more; its variable, view and data hooks
 * are all left empty.
 */
package com.velvefen.area.ui.bindPhoneNumber;

import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.BindPhoneNumberActivityBinding;

public class BindPhoneNumberActivity extends BaseActivity<BindPhoneNumberActivityBinding> {
    @Override
    protected BindPhoneNumberActivityBinding getViewBinding() {
        return BindPhoneNumberActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void fetchData() {

    }
}
