/*
 * Shows a list of past customer addresses in a RecyclerView, one row per HistoryAddress, and
 * reports the tapped row's position to the listener set through setIRecyclerViewItemClick. The
 * adapter reads the owner's list directly, so the owner must call a notify method after changing
 * that list.
 */
package com.velvefen.area.ui.getCustomerInfo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.HistoryAddressItemBinding;
import com.velvefen.area.listener.IRecyclerViewItemClick;
import com.velvefen.area.model.HistoryAddress;

import java.util.List;

public class HistoryAddressAdapter extends RecyclerView.Adapter<HistoryAddressAdapter.ViewHolder>{

    private IRecyclerViewItemClick listener;

    /**
     * Holds the caller's list by reference, not a copy, so items the owner adds later appear once
     * it calls notifyDataSetChanged.
     */
    private List<HistoryAddress> addresses;

    public HistoryAddressAdapter(List<HistoryAddress> addresses) {
        this.addresses = addresses;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(HistoryAddressItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryAddress address = addresses.get(position);
        // Each row line joins two fields with one space; for example, a tag address "A" and detail
        // "B" show as "A B".
        holder.binding.tvAddress.setText(address.getTag_address() + " " + address.getCustomer_address());
        holder.binding.tvNameTel.setText(address.getCustomer_name() + " " + address.getCustomer_tel());
        // Only the bound position is passed, and the owner uses it to index its own list. The
        // listener must be set before any row is tapped.
        holder.binding.getRoot().setOnClickListener(v -> listener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    static class ViewHolder extends BaseViewHolder<HistoryAddressItemBinding> {
        ViewHolder(HistoryAddressItemBinding binding) {
            super(binding);
        }
    }

    public void setIRecyclerViewItemClick(IRecyclerViewItemClick listener) {
        this.listener = listener;
    }
}
