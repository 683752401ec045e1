/*
 * Shows a collection detail list. A RecyclerView holds an inner adapter wrapped in
 * LoadMoreWrapper, and the wrapper is put in its end state with an end text before it is attached.
 * Rows come from a fixed count and get no data bound into them.
 */
package com.velvefen.area.ui.paymentOffline;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.PaymentDetailActivityBinding;
import com.velvefen.area.databinding.PaymentDetailItemBinding;
import com.velvefen.area.uitls.LoadMoreWrapper;

public class PaymentDetailActivity extends BaseActivity<PaymentDetailActivityBinding> {

    private Adapter detailAdapter;
    private LoadMoreWrapper adapter;

    @Override
    protected PaymentDetailActivityBinding getViewBinding() {
        return PaymentDetailActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(v -> finish());
        binding.rlHead.tvTitle.setText("收款详情");
    }

    @Override
    protected void initVariables() {
        detailAdapter = new Adapter();
        // The RecyclerView sees the wrapper, and detailAdapter supplies the rows inside it.
        adapter = new LoadMoreWrapper(detailAdapter);
        // The end state and end text are set before the adapter is attached. The first layout
        // therefore already shows them.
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
            // attachToRoot is false, so RecyclerView adds the row itself while parent still
            // supplies its layout params.
            return new ViewHolder(PaymentDetailItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // Always 14 rows, each inflated from the item layout. onBindViewHolder fills nothing,
            // so all rows look alike.
            return 14;
        }

        class ViewHolder extends BaseViewHolder<PaymentDetailItemBinding> {

            public ViewHolder(PaymentDetailItemBinding binding) {
                super(binding);
            }
        }
    }
}
