/*
 * Adapter that renders each HistoryAddress as one text row and reports taps by row position to a
 * listener set through setIRecyclerViewItemClick.
 */
package com.velvefen.area.ui.helpBuy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.HistoryBuyAddressItemBinding;
import com.velvefen.area.listener.IRecyclerViewItemClick;
import com.velvefen.area.model.HistoryAddress;

import java.util.List;

public class HistoryAddressAdapter extends RecyclerView.Adapter<HistoryAddressAdapter.ViewHolder> {

    /**
     * Kept by reference, so a caller that changes this list must notify the adapter.
     */
    private List<HistoryAddress> addresses;
    private IRecyclerViewItemClick listener;

    public HistoryAddressAdapter(List<HistoryAddress> addresses) {
        this.addresses = addresses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(HistoryBuyAddressItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryAddress address = addresses.get(position);
        // Row text is the tag address, a space, then the customer address.
        holder.binding.tvAddress.setText(address.getTag_address() + " " + address.getCustomer_address());

        // The listener must be set before any row is tapped, since it is called without a check;
        // the position is fixed at bind time.
        holder.binding.getRoot().setOnClickListener(v -> listener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public void setIRecyclerViewItemClick(IRecyclerViewItemClick listener) {
        this.listener = listener;
    }

    class ViewHolder extends BaseViewHolder<HistoryBuyAddressItemBinding> {

        public ViewHolder(HistoryBuyAddressItemBinding binding) {
            super(binding);
        }
    }
}
