/*
 * Lists offline collection entries in a RecyclerView whose inner adapter is wrapped in
 * LoadMoreWrapper, set to its end state. Tapping a row opens PaymentDetailActivity. The row count
 * is fixed and no data is bound, so every row opens the same detail screen with no extras.
 */
package com.velvefen.area.ui.paymentOffline;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.PaymentOfflineActivityBinding;
import com.velvefen.area.databinding.PaymentOfflineItemBinding;
import com.velvefen.area.uitls.LoadMoreWrapper;

public class PaymentOfflineActivity extends BaseActivity<PaymentOfflineActivityBinding> {

    private LoadMoreWrapper adapter;
    private Adapter recordAdapter;

    @Override
    protected PaymentOfflineActivityBinding getViewBinding() {
        return PaymentOfflineActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(v -> finish());
        binding.rlHead.tvTitle.setText("线下代收款");
    }

    @Override
    protected void initVariables() {
        recordAdapter = new Adapter();
        adapter = new LoadMoreWrapper(recordAdapter);
        // The end state is set before the adapter is attached, so the footer shows the end text
        // from the first layout.
        adapter.setLoadState(LoadMoreWrapper.LOADING_END);
        adapter.setEndText("已经全部加载完毕");
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void fetchData() {

    }

    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(PaymentOfflineItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // A new listener is set on each bind and replaces the one from the holder's earlier
            // position. It captures no position or item, so all rows act the same.
            holder.itemView.setOnClickListener(v -> {
                // Started with no extras and no result expected. This screen stays in the back
                // stack under the detail screen.
                startActivity(new Intent(PaymentOfflineActivity.this, PaymentDetailActivity.class));
            });
        }

        @Override
        public int getItemCount() {
            // A fixed 14 rows, independent of any data.
            return 14;
        }

        class ViewHolder extends BaseViewHolder<PaymentOfflineItemBinding> {

            public ViewHolder(PaymentOfflineItemBinding binding) {
                super(binding);
            }
        }
    }

}
