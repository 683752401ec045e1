/*
 * Lets the user type a prepaid service fee into one price field and hands the text back through
 * IPrepaidServiceFee. A text watcher keeps prepaidServiceFee in step with the field and enables
 * the confirm button only while the text is non-empty. Confirm passes that string to the listener
 * and then dismisses. An earlier value from the "prepaidServiceFee" argument is put into the field
 * after the watcher is attached, so it also enables the button. The listener must be set with
 * setIPrepaidServiceFee before confirm can be tapped.
 */
package com.velvefen.area.ui.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velvefen.area.R;
import com.velvefen.area.base.BaseDialogFragment;
import com.velvefen.area.databinding.PrepaidServiceFeeDialogBinding;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.uitls.CashierInputFilter;
import com.velvefen.area.uitls.CommonUtils;

public class PrepaidServiceFeeDialog extends BaseDialogFragment<PrepaidServiceFeeDialogBinding> {

    /**
     * Holds the field's text as last seen by the watcher, and stays null until the field first
     * changes.
     */
    private String prepaidServiceFee;

    private InputFilter[] filters = {new CashierInputFilter()};

    private IPrepaidServiceFee listener;

    public static PrepaidServiceFeeDialog newInstance(Bundle args) {
        PrepaidServiceFeeDialog fragment = new PrepaidServiceFeeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PrepaidServiceFeeDialogBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return PrepaidServiceFeeDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        // The transparent background, 30dp side padding on the decor view and MATCH_PARENT width
        // together give a card inset 30dp from each screen edge, with its height following the
        // content.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(CommonUtils.dp2px(30), 0, CommonUtils.dp2px(30), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        binding.etPrice.setFilters(filters);
        binding.etPrice.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                prepaidServiceFee = s.toString();
                // Empty text disables confirm, so a cleared field cannot be submitted. Any text at
                // all enables it again.
                if (TextUtils.isEmpty(prepaidServiceFee)) {
                    binding.btnConfirm.setEnabled(false);
                }else{
                    binding.btnConfirm.setEnabled(true);
                }
            }
        });
        binding.btnConfirm.setOnClickListener(v -> confirm());
        binding.btnClose.setOnClickListener(v -> dismiss());

        // This runs after the watcher is added, so appending the earlier fee fires
        // onAfterTextChanged. That fills prepaidServiceFee and enables confirm without extra code.
        // A null or empty argument leaves the field untouched.
        if (getArguments()!= null&&!TextUtils.isEmpty(getArguments().getString("prepaidServiceFee"))){
            binding.etPrice.append(getArguments().getString("prepaidServiceFee"));
        }
    }

    private void confirm() {
        // Sends the raw field text as a string, unparsed, then closes the dialog.
        listener.onPrepaidServiceFee(prepaidServiceFee);
        dismiss();
    }

    @Override
    protected void fetchData() {

    }

    public void setIPrepaidServiceFee(IPrepaidServiceFee listener) {
        this.listener = listener;
    }

    public interface IPrepaidServiceFee {
        void onPrepaidServiceFee(String prepaidServiceFee);
    }
}
