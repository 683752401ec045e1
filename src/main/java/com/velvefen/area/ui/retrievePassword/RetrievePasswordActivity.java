/*
 * Runs a two-step password recovery inside one container, fl_content: step one verifies the phone
 * by SMS code, and step two sets a new password, after which the activity finishes. initVariables
 * builds or reuses both step fragments and wires their callbacks. fetchData then shows step one
 * unless a step was restored. The header title tracks which step is shown.
 */
package com.velvefen.area.ui.retrievePassword;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.RetrievePasswordActivityBinding;

public class RetrievePasswordActivity extends BaseActivity<RetrievePasswordActivityBinding> {

    private FragmentManager fragmentManager;
    private RetrievePasswordFragment1 retrievePasswordFragment1;
    private RetrievePasswordFragment2 retrievePasswordFragment2;

    @Override
    protected RetrievePasswordActivityBinding getViewBinding() {
        return RetrievePasswordActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initVariables() {

        fragmentManager = getSupportFragmentManager();

        // After recreation the manager already holds the shown step. Reusing that instance keeps
        // the callbacks below on the fragment actually on screen, while the other step is built
        // fresh.
        Fragment restored = fragmentManager.findFragmentById(R.id.fl_content);
        retrievePasswordFragment1 = restored instanceof RetrievePasswordFragment1
                ? (RetrievePasswordFragment1) restored : new RetrievePasswordFragment1();
        retrievePasswordFragment2 = restored instanceof RetrievePasswordFragment2
                ? (RetrievePasswordFragment2) restored : new RetrievePasswordFragment2();

        // Step one calls this only after its recovery login succeeds. Step two then replaces it
        // with a slide animation, and the title switches to the second step.
        retrievePasswordFragment1.setOnNext(() -> {

            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.right_in,R.anim.left_out)
                    .replace(R.id.fl_content, retrievePasswordFragment2)
                    .commit();
            binding.rlHead.tvTitle.setText("修改密码（2/2）");
        });

        retrievePasswordFragment2.setOnConfirm(this::finish);

    }

    @Override
    protected void initView() {

        binding.rlHead.btnBack.setOnClickListener(v -> finish());

    }

    @Override
    protected void fetchData() {

        // Step one is added here and step two only ever replaces it, so one step at a time fills
        // fl_content. A step restored by the system stays, with its title.
        if (fragmentManager.findFragmentById(R.id.fl_content) == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.fl_content, retrievePasswordFragment1)
                    .commit();
        }
        binding.rlHead.tvTitle.setText(retrievePasswordFragment2.isAdded() ? "修改密码（2/2）" : "身份验证（1/2）");
    }

}
