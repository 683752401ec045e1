package com.velvefen.area.uitls;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list adapter and adds one footer row after its items that shows the paging state. The
 * wrapped items keep their positions, so notifyItemChanged(pos) on the wrapper reaches them.
 * setLoadState and setEndText refresh the whole list, so callers append their data first and then
 * set the state.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A page is being loaded: spinner and "加载中...".
     */
    public static final int LOADING = 1;
    /**
     * The page arrived: the footer keeps its room but shows nothing, ready for the next load.
     */
    public static final int LOADING_COMPLETE = 2;
    /**
     * No more pages: the footer shows the end text.
     */
    public static final int LOADING_END = 3;
    /**
     * The footer is left out altogether, e.g. after an empty result or a failure.
     */
    private static final int LOADING_COMPLETE_HIDE = 4;

    private static final int TYPE_FOOTER = Integer.MAX_VALUE;

    private final RecyclerView.Adapter adapter;
    private int loadState = LOADING_COMPLETE;
    private String endText = "没有更多了";

    /**
     * adapter may hold any kind of view holder.
     */
    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * One of 1 LOADING, 2 LOADING_COMPLETE, 3 LOADING_END or 4 (no footer).
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    /**
     * The text shown in state LOADING_END.
     */
    public void setEndText(String endText) {
        this.endText = endText;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + (loadState == LOADING_COMPLETE_HIDE ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == adapter.getItemCount()) {
            return TYPE_FOOTER;
        }
        return adapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(parent.getContext());
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(loadState, endText);
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    /**
     * The footer row, built in code: a small spinner and a text, centred.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progressBar;
        private final TextView textView;

        FooterViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            int padding = CommonUtils.dp2px(12);
            layout.setPadding(0, padding, 0, padding);

            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            layout.addView(progressBar);

            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(Color.parseColor("#999999"));
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = CommonUtils.dp2px(8);
            layout.addView(textView, textParams);
        }

        void bind(int loadState, String endText) {
            switch (loadState) {
                case LOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("加载中...");
                    break;
                case LOADING_END:
                    progressBar.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(endText);
                    break;
                default:
                    progressBar.setVisibility(View.INVISIBLE);
                    textView.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
