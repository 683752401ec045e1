/*
 * Popup that lists the dates a caller passes in, colours the selected index and reports taps by
 * position through IHistoryDate. The caller owns the selection: it must call setDates, which fills
 * the list and records the highlight, before showing the popup, and setDates again to move the
 * highlight.
 */
package com.velvefen.area.ui.historyOrder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.R;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.HistoryDateItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class HistoryDatePopup extends BasePopupWindow {

    private RecyclerView recyclerView;

    private DateAdapter dateAdapter;
    /**
     * Index drawn in the highlight colour; only setDates changes it, so a tap alone does not move
     * the highlight.
     */
    private int selectPosition;

    /**
     * Month-and-day label format, matching the one HistoryOrderActivity uses for its own date
     * label.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");

    private IHistoryDate listener;

    public HistoryDatePopup(Context context) {
        super(context);
        // The layout is inflated here, and recyclerView and dateAdapter are assigned in
        // onViewCreated; setDates depends on both.
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.history_date_popup);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        recyclerView = contentView.findViewById(R.id.recycler_view);

        dateAdapter = new DateAdapter();

        // A transparent background leaves only the layout's own content visible.
        setBackground(R.drawable.transparent);
    }

    public void setDates(List<Date> dates, int selectPosition) {
        this.selectPosition = selectPosition;
        // The list is kept by reference, and the adapter is attached again on each call so the
        // rows are rebuilt with the new selection.
        dateAdapter.setDates(dates);
        recyclerView.setAdapter(dateAdapter);
    }

    public void setIHistoryDate(IHistoryDate listener) {
        this.listener = listener;
    }

    private class DateAdapter extends RecyclerView.Adapter<DateAdapter.ViewHolder> {

        private List<Date> dates = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(HistoryDateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Date date = dates.get(position);
            holder.binding.tvDate.setText(simpleDateFormat.format(date));
            // Index 0 gets the yesterday suffix, which fits the list HistoryOrderActivity builds,
            // where index 0 is one day ago.
            if (position == 0)
                holder.binding.tvDate.append("（昨天）");

            // Each row sets its colour in both branches so recycled rows lose a stale highlight.
            if (selectPosition == position) {
                holder.binding.tvDate.setTextColor(Color.parseColor("#338FFF"));
            } else
                holder.binding.tvDate.setTextColor(Color.parseColor("#929292"));

            // Only the position is reported; the listener must be set before a tap, since it is
            // called without a check.
            holder.binding.tvDate.setOnClickListener(v -> listener.onSelect(position));
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }

        public void setDates(List<Date> dates) {
            this.dates = dates;
            notifyDataSetChanged();
        }

        class ViewHolder extends BaseViewHolder<HistoryDateItemBinding> {

            public ViewHolder(HistoryDateItemBinding binding) {
                super(binding);
            }
        }
    }

    /**
     * Callback through which the caller receives the tapped index and decides what to do with it.
     */
    public interface IHistoryDate {
        void onSelect(int position);
    }
}
