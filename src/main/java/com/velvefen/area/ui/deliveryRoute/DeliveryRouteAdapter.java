/*
 * Binds order log entries to timeline-style rows, each showing a title, name with phone, and time.
 * A row's position decides which connector and marker views it shows: the first row gets the dot
 * markers and no top connector, and the last row loses its line and divider. setData swaps in a
 * whole new list and redraws every row.
 */
package com.velvefen.area.ui.deliveryRoute;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.DeliveryRouteItemBinding;
import com.velvefen.area.model.OrderLog;

import java.util.ArrayList;
import java.util.List;

public class DeliveryRouteAdapter extends RecyclerView.Adapter<DeliveryRouteAdapter.ViewHolder> {
    private List<OrderLog> orderLogs = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DeliveryRouteItemBinding binding = DeliveryRouteItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position 0 hides the connector above and shows both dot views; every other row shows the
        // connector and removes the dots with GONE, so they take no space.
        if (position == 0) {
            holder.binding.viewTop.setVisibility(View.INVISIBLE);
            holder.binding.viewBlueDot.setVisibility(View.VISIBLE);
            holder.binding.viewWhiteDot.setVisibility(View.VISIBLE);

        } else {
            holder.binding.viewTop.setVisibility(View.VISIBLE);
            holder.binding.viewBlueDot.setVisibility(View.GONE);
            holder.binding.viewWhiteDot.setVisibility(View.GONE);
        }
        // Checked separately from the first-row case, so in a one-item list, where position 0 is
        // also getItemCount() - 1, that row gets both treatments: dots, no top connector, no line
        // and a hidden divider.
        if (position == getItemCount() - 1) {
            // 最后一个
            holder.binding.viewLine.setVisibility(View.GONE);
            holder.binding.viewDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.viewLine.setVisibility(View.VISIBLE);
            holder.binding.viewDivider.setVisibility(View.VISIBLE);
        }

        OrderLog orderLog = orderLogs.get(position);
        holder.binding.tvTitle.setText(orderLog.getTitle());
        // String concatenation turns a null name or tel into the literal text "null".
        holder.binding.tvNameTel.setText(orderLog.getName() + " " + orderLog.getTel());
        holder.binding.tvTime.setText(orderLog.getTime());
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up
     * only after another notify.
     */
    public void setData(List<OrderLog> orderLogs) {
        this.orderLogs = orderLogs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orderLogs.size();
    }

    class ViewHolder extends BaseViewHolder<DeliveryRouteItemBinding> {
        public ViewHolder(DeliveryRouteItemBinding binding) {
            super(binding);
        }
    }
}
