/*
 * Shows a full-screen list of fee detail items that arrive in the arguments bundle under
 * "payFeeDetails", handing them to a PayFeeDetailsAdapter inside a RecyclerView. Tapping the empty
 * area or the cancel button closes the dialog. The rules button forwards to the ICalcRule
 * callback, so the caller must register one with setICalcRule before that button can be tapped.
 */
package com.velvefen.area.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velvefen.area.R;
import com.velvefen.area.base.BaseDialogFragment;
import com.velvefen.area.databinding.PayFeeDetailsDialogBinding;
import com.velvefen.area.model.PayFeeDetail;
import com.velvefen.area.ui.adapters.PayFeeDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 支付费用明细
 */
public class PayFeeDetailsDialog extends BaseDialogFragment<PayFeeDetailsDialogBinding> implements View.OnClickListener {

    private PayFeeDetailsAdapter adapter;
    /**
     * Starts empty, but initVariables replaces it with the list taken from the arguments.
     */
    private List<PayFeeDetail> payFeeDetails = new ArrayList<>();

    private ICalcRule listener;

    public static PayFeeDetailsDialog newInstance(Bundle args) {
        PayFeeDetailsDialog fragment = new PayFeeDetailsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog window is built, for the full-screen
        // style to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    protected PayFeeDetailsDialogBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return PayFeeDetailsDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        binding.viewEmpty.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.btnRules.setOnClickListener(this);
        // getArguments is used directly, so the dialog must come from newInstance with a bundle
        // that holds a parcelable list under "payFeeDetails".
        payFeeDetails = getArguments().getParcelableArrayList("payFeeDetails");
        adapter = new PayFeeDetailsAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setPayFeeDetails(payFeeDetails);
    }

    @Override
    protected void fetchData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_rules:
                goToRules();
                break;
            // The empty view and the cancel button share one branch, so both just dismiss.
            case R.id.view_empty:
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    private void goToRules() {
        listener.onShowCalcRule();
    }

    public void setICalcRule(ICalcRule listener) {
        this.listener = listener;
    }

    /**
     * Lets the host screen decide how the calculation rules are shown; the dialog stays open when
     * it is called.
     */
    public interface ICalcRule {
        void onShowCalcRule();
    }
}
