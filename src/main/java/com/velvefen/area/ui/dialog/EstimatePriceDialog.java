/*
 * Lets the user type an amount, optionally prefilled from the "price" argument, and hands it to a
 * listener on confirm. The field's watcher keeps price in step with the text and enables confirm
 * only while the text is non-empty. Input passes through a CashierInputFilter set on the field.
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
import com.velvefen.area.databinding.EstimatePriceDialogBinding;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.uitls.CashierInputFilter;
import com.velvefen.area.uitls.CommonUtils;

/**
 * 预估费用弹窗
 */
public class EstimatePriceDialog extends BaseDialogFragment<EstimatePriceDialogBinding> {

    private IEstimatePrice listener;

    /**
     * Null until the field's text first changes; it then holds the text exactly as typed.
     */
    private String price;
    private InputFilter[] filters = {new CashierInputFilter()};

    public static EstimatePriceDialog newInstance(Bundle bundle) {
        EstimatePriceDialog dialog = new EstimatePriceDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected EstimatePriceDialogBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return EstimatePriceDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(CommonUtils.dp2px(30), 0, CommonUtils.dp2px(30), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        binding.etPrice.setFilters(filters);

        binding.etPrice.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged( Editable s) {
                price=s.toString();
                if(TextUtils.isEmpty(price)){
                    binding.btnConfirm.setEnabled(false);
                }else {
                    binding.btnConfirm.setEnabled(true);
                }
            }
        });

        binding.btnConfirm.setOnClickListener(v -> confirm());
        binding.btnClose.setOnClickListener(v -> dismiss());

        // Runs after the watcher is added, so the prefill also sets price and enables confirm. A
        // missing or empty argument leaves the button in its layout state.
        if(getArguments()!=null&&!TextUtils.isEmpty(getArguments().getString("price"))){
            binding.etPrice.setText(getArguments().getString("price"));
        }
    }

    @Override
    protected void fetchData() {

    }

    /**
     * Passes the latest text recorded by the watcher and then closes; the listener must be set
     * before confirm can be tapped.
     */
    private void confirm(){
        listener.onEstimatePrice(price);
        dismiss();
    }

    public void setIEstimatePrice(IEstimatePrice listener){
        this.listener=listener;
    }

    public interface IEstimatePrice{
        void onEstimatePrice(String price);
    }
}
