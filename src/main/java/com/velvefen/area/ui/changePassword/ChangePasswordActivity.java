/*
 * Runs a three-step password change inside fl_content. Step one sends an SMS code, step two
 * verifies it, and step three sets the new password. Each fragment's callback replaces the current
 * fragment with the next one using a slide animation. fetchData relies on fm and
 * changePasswordFragment1 having already been set in initVariables. After the password is saved, a
 * dialog logs the user out and restarts the app at the login screen.
 */
package com.velvefen.area.ui.changePassword;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.ChangePasswordActivityBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.push.PushHelper;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.ui.login.LoginActivity;

public class ChangePasswordActivity extends BaseActivity<ChangePasswordActivityBinding> {

    private FragmentManager fm;
    private ChangePasswordFragment1 changePasswordFragment1;
    private ChangePasswordFragment2 changePasswordFragment2;
    private ChangePasswordFragment3 changePasswordFragment3;

    @Override
    protected ChangePasswordActivityBinding getViewBinding() {
        return ChangePasswordActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(view -> finish());
        binding.rlHead.tvTitle.setText("修改密码");
    }

    @Override
    protected void fetchData() {
        // Adds the first step only when the container is empty. After recreation, the restored
        // fragment stays and a second fragment is not stacked on top of it.
        if (fm.findFragmentById(R.id.fl_content) == null) {
            fm.beginTransaction()
                    .add(R.id.fl_content, changePasswordFragment1)
                    .commit();
        }
    }

    @Override
    protected void initVariables() {
        fm = getSupportFragmentManager();
        // A restored fragment is reused so that its callback is attached to the instance actually
        // on screen. The other steps are created fresh.
        Fragment restored = fm.findFragmentById(R.id.fl_content);
        changePasswordFragment1 = restored instanceof ChangePasswordFragment1
                ? (ChangePasswordFragment1) restored : new ChangePasswordFragment1();
        // No back stack entry is added, so the back button leaves the whole flow instead of
        // returning to an earlier step.
        changePasswordFragment1.setOnNext(() -> fm.beginTransaction()
                .setCustomAnimations(R.anim.right_in, R.anim.left_out)
                .replace(R.id.fl_content, changePasswordFragment2)
                .commit());
        changePasswordFragment2 = restored instanceof ChangePasswordFragment2
                ? (ChangePasswordFragment2) restored : new ChangePasswordFragment2();
        changePasswordFragment2.setOnNext(() -> fm.beginTransaction()
                .setCustomAnimations(R.anim.right_in, R.anim.left_out)
                .replace(R.id.fl_content, changePasswordFragment3)
                .commit());

        changePasswordFragment3 = restored instanceof ChangePasswordFragment3
                ? (ChangePasswordFragment3) restored : new ChangePasswordFragment3();
        // The dialog cannot be cancelled, so the only way out is the re-login button.
        changePasswordFragment3.setOnConfirm(
                () -> new SimpleDialog.Builder()
                        .setTitle("修改成功")
                        .setMessage("已成功修改密码，需重新登录")
                        .setPositiveButton("重新登录", f -> {
                            // Clears the session from preferences, from the in-memory user and
                            // from push registration before going to login.
                            SharedPreferenceUtil.logout();
                            GlobalVariables.INSTANCE.logout();
                            PushHelper.INSTANCE.logout();

                            Intent intent = new Intent(this, LoginActivity.class);
                            // CLEAR_TASK with NEW_TASK removes every existing activity, this one
                            // included, so back cannot return to logged-in screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        })
                        .setCancelable(false)
                        .show(ChangePasswordActivity.this));
    }
}
