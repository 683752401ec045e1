/*
 * Hosts a two-step registration flow in fl_content. RegisterFragment1 verifies the phone number by
 * SMS code and logs in. RegisterFragment2 then sets a password. The activity links the steps by
 * giving fragment1 an OnNext callback that slides fragment2 in, and fragment2 an OnConfirm
 * callback that closes the activity.
 */
package com.velvefen.area.ui.register;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.RegisterActivityBinding;

public class RegisterActivity extends BaseActivity<RegisterActivityBinding> {

    private FragmentManager fm;
    private RegisterFragment1 registerFragment1;
    private RegisterFragment2 registerFragment2;

    @Override
    protected RegisterActivityBinding getViewBinding() {
        return RegisterActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(v -> finish());
        binding.rlHead.tvTitle.setText("注册");
    }

    @Override
    protected void initVariables() {
        fm = getSupportFragmentManager();
        // After recreation the container already holds a restored fragment. Reusing it when its
        // type matches attaches the callbacks below to the instance actually on screen, while the
        // other step is created fresh.
        Fragment restored = fm.findFragmentById(R.id.fl_content);
        registerFragment1 = restored instanceof RegisterFragment1
                ? (RegisterFragment1) restored : new RegisterFragment1();
        registerFragment2 = restored instanceof RegisterFragment2
                ? (RegisterFragment2) restored : new RegisterFragment2();
        // replace removes fragment1 from the container. No back stack entry is recorded, so Back
        // leaves the activity rather than returning to step one.
        registerFragment1.setOnNext(() -> fm.beginTransaction()
                .setCustomAnimations(R.anim.right_in, R.anim.left_out)
                .replace(R.id.fl_content, registerFragment2)
                .commit());
        registerFragment2.setOnConfirm(this::finish);
    }

    @Override
    protected void fetchData() {
        // Uses fm from initVariables, so that must already have run. Adding only into an empty
        // container stops a restored step from getting a second fragment stacked over it.
        if (fm.findFragmentById(R.id.fl_content) == null) {
            fm.beginTransaction().add(R.id.fl_content, registerFragment1).commit();
        }
    }

}
