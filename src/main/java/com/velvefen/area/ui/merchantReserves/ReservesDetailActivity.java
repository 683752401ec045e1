/*
 * Shows a paged, filterable list of reserve log entries fetched from the API. fetchData and each
 * filter choice call refresh, which cancels the pending request, resets to page 1 and loads again;
 * the scroll listener calls getLogs for later pages. getLogs writes its results into reservesLogs,
 * the list the inner Adapter binds from, and advances mPage only after a page that has entries.
 * isLoading and isNoMore are set by the request callbacks and stop the scroll listener from
 * starting further loads. The chosen type and date range are held in fields and sent with every
 * request.
 */
package com.velvefen.area.ui.merchantReserves;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.ReservesDetailActivityBinding;
import com.velvefen.area.databinding.ReservesDetailItemBinding;
import com.velvefen.area.listener.EndlessRecyclerOnScrollListener;
import com.velvefen.area.model.ReservesLog;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.dialog.FilterDialog;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.LoadMoreWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReservesDetailActivity extends BaseActivity<ReservesDetailActivityBinding> implements View.OnClickListener {

    /**
     * Filter values sent with each request and passed to the dialog so it opens on the current
     * choice; they start as type 0 and empty dates.
     */
    private int type = 0;
    private String startDate = "";
    private String endDate = "";
    private FilterDialog filterDialog;
    /**
     * Next page to request; refresh resets it to 1 and onSuccess increments it only after a page
     * that has entries.
     */
    private int mPage = 1;
    /**
     * True from a request's onStart to its onFinish, so scrolling cannot start a second load while
     * one is running.
     */
    private boolean isLoading = false;
    private boolean isNoMore = false;
    private LoadMoreWrapper adapter;
    /**
     * Shared with Adapter, which binds rows straight from this list and takes its item count from
     * it.
     */
    private List<ReservesLog> reservesLogs = new ArrayList<>();
    private Adapter detailAdapter;
    /**
     * Latest request, kept so refresh can cancel it before starting a new first-page load.
     */
    private Disposable logsDisposable;

    @Override
    protected ReservesDetailActivityBinding getViewBinding() {
        return ReservesDetailActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.tvTitle.setText("储消明细");
        binding.btnBack.setOnClickListener(this);
        binding.llFilter.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        detailAdapter = new Adapter();
        // The RecyclerView gets the wrapper rather than detailAdapter, so the load state and end
        // text can be shown after the rows.
        adapter = new LoadMoreWrapper(detailAdapter);
        adapter.setEndText("没有更多明细了");
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (!isLoading && !isNoMore) {
                    adapter.setLoadState(LoadMoreWrapper.LOADING);
                    getLogs();
                }
            }
        });
    }

    @Override
    protected void fetchData() {
        refresh();
    }

    private void refresh() {
        // Cancelling the earlier request keeps a late reply for an old page or filter from being
        // merged into the new result.
        if (logsDisposable != null) {
            logsDisposable.dispose();
        }
        mPage = 1;
        showProgressDialog();
        getLogs();
    }

    private void getLogs() {
        // Asks for page mPage with 15 entries per page. The end is detected only when a page comes
        // back empty, so a short last page still costs one more request.
        Disposable disposable = RetrofitWrap.getInstance().getApi().getReservesLogs(mPage, 15, type, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<ReservesLog>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        isLoading = true;
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        toast(e.getMessage());
                        adapter.setLoadState(4);
                    }

                    @Override
                    protected void onSuccess(List<ReservesLog> reservesLogList) {
                        // A first-page reply replaces the whole list, so entries from an earlier
                        // filter are dropped.
                        if (mPage == 1) {
                            reservesLogs.clear();
                            adapter.notifyDataSetChanged();
                        }

                        // Example: a filter with no matches returns an empty page 1, so the empty
                        // view is shown and the list is hidden.
                        if (mPage == 1 && reservesLogList.size() == 0) {
                            binding.llNoLogs.setVisibility(View.VISIBLE);
                            isNoMore = true;
                            binding.recyclerView.setVisibility(View.GONE);
                            return;
                        } else {
                            binding.llNoLogs.setVisibility(View.GONE);
                            binding.recyclerView.setVisibility(View.VISIBLE);
                        }

                        // Example: after pages 1 and 2 returned entries, mPage is 3; an empty
                        // reply marks the end and mPage is not advanced.
                        if (reservesLogList.size() == 0) {
                            adapter.setLoadState(LoadMoreWrapper.LOADING_END);
                            isNoMore = true;
                            return;
                        }
                        reservesLogs.addAll(reservesLogList);
                        adapter.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        isNoMore = false;
                        mPage++;
                    }

                    @Override
                    protected void onFinish() {
                        isLoading = false;
                        dismissProgressDialog();
                    }
                });
        // Kept in composite and also in logsDisposable, so refresh can cancel just this request.
        composite.add(disposable);
        logsDisposable = disposable;
    }

    private void filter() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        filterDialog = FilterDialog.newInstance(bundle);
        filterDialog.setIPickTypeAndDate(new FilterDialog.IFilterListener() {
            @Override
            public void onPick(int type, String startDate, String endDate) {
                // Qualified with the activity because the callback parameters shadow these fields.
                ReservesDetailActivity.this.type = type;
                ReservesDetailActivity.this.startDate = startDate;
                ReservesDetailActivity.this.endDate = endDate;

                // refresh restarts from page 1 with the new filter and cancels any load still
                // running.
                refresh();
                filterDialog.dismiss();
            }

            @Override
            public void onDismiss() {
                binding.tvFilter.setTextColor(getResources().getColor(R.color.black_text_main));
                binding.ivFilter.setImageResource(R.drawable.triangle_up_black);
            }
        });
        filterDialog.show(getSupportFragmentManager(), "FilterDialog");

        // The filter header stays highlighted while the dialog is open; onDismiss restores the
        // plain colour and icon.
        binding.tvFilter.setTextColor(getResources().getColor(R.color.blue_text));
        binding.ivFilter.setImageResource(R.drawable.triangle_up_blue);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_filter:
                filter();
                break;
        }
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ReservesDetailItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ReservesLog item = reservesLogs.get(position);
            holder.binding.tvTypeDesc.setText(item.getType_desc());
            holder.binding.tvCreateTime.setText(item.getCreate_time());
            holder.binding.tvBalance.setText("余额：" + item.getBalance());
            holder.binding.tvBackups.setText(item.getBackups());

            holder.binding.tvMoney.setText(CommonUtils.subZeroAndDot(String.valueOf(item.getMoney())));
            // Only positive amounts are green, so a zero amount is shown in red like a negative
            // one.
            holder.binding.tvMoney.setTextColor(item.getMoney() > 0 ? getResources().getColor(R.color.green_text) : getResources().getColor(R.color.red_text));
        }

        @Override
        public int getItemCount() {
            return reservesLogs.size();
        }

        class ViewHolder extends BaseViewHolder<ReservesDetailItemBinding> {

            public ViewHolder(ReservesDetailItemBinding binding) {
                super(binding);
            }
        }
    }
}
