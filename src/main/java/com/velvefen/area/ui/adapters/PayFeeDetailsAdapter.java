/*
 * Shows fee line items in a RecyclerView, one row per PayFeeDetail with its type name, value and
 * amount. The adapter owns its list: setPayFeeDetails copies the caller's items into it and
 * redraws every row.
 */
package com.velvefen.area.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.PayFeeDetailItemBinding;
import com.velvefen.area.model.PayFeeDetail;

import java.util.ArrayList;
import java.util.List;

public class PayFeeDetailsAdapter extends RecyclerView.Adapter<PayFeeDetailsAdapter.ViewHolder> {
    private List<PayFeeDetail> payFeeDetails;

    public PayFeeDetailsAdapter() {
        payFeeDetails = new ArrayList<PayFeeDetail>();
    }

    @NonNull
    @Override
    public PayFeeDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PayFeeDetailsAdapter.ViewHolder(PayFeeDetailItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        ));
    }

    @Override
    public void onBindViewHolder(@NonNull PayFeeDetailsAdapter.ViewHolder holder, int position) {
        PayFeeDetail payFeeDetail = payFeeDetails.get(position);

        holder.binding.tvName.setText(payFeeDetail.getType_name());
        holder.binding.tvValue.setText(payFeeDetail.getValue());
        // Appends the yuan suffix to the amount, so a money value of 12.5 shows as "12.5元".
        holder.binding.tvMoney.setText(payFeeDetail.getMoney() + "元");
    }

    @Override
    public int getItemCount() {
        return payFeeDetails.size();
    }

    class ViewHolder extends BaseViewHolder<PayFeeDetailItemBinding> {

        public ViewHolder(@NonNull PayFeeDetailItemBinding binding) {
            super(binding);
        }
    }

    /**
     * Copies the elements instead of keeping the caller's list, so later edits to that list show
     * only after another call. notifyDataSetChanged rebinds all rows.
     */
    public void setPayFeeDetails(List<PayFeeDetail> payFeeDetails) {
        this.payFeeDetails.clear();
        this.payFeeDetails.addAll(payFeeDetails);
        notifyDataSetChanged();
    }
}
