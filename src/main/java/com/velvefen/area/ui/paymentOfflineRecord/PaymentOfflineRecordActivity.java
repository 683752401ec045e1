/*
 * Lists offline settlement records. It reuses PaymentOfflineActivity's layout binding and changes
 * only the title and the end text. The RecyclerView gets record rows through a LoadMoreWrapper set
 * to its end state.
 */
package com.velvefen.area.ui.paymentOfflineRecord;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.PaymentOfflineActivityBinding;
import com.velvefen.area.databinding.PaymentOfflineRecordItemBinding;
import com.velvefen.area.uitls.LoadMoreWrapper;

public class PaymentOfflineRecordActivity extends BaseActivity<PaymentOfflineActivityBinding> {

    private LoadMoreWrapper adapter;
    private Adapter recordAdapter;

    @Override
    protected PaymentOfflineActivityBinding getViewBinding() {
        // Same binding class as PaymentOfflineActivity, so rlHead and recyclerView come from that
        // shared layout.
        return PaymentOfflineActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(v -> finish());
        binding.rlHead.tvTitle.setText("线下结算记录");
    }

    @Override
    protected void initVariables() {
        recordAdapter = new Adapter();
        adapter = new LoadMoreWrapper(recordAdapter);
        adapter.setLoadState(LoadMoreWrapper.LOADING_END);
        // The end text differs from the other offline list; the wrapper shows it because the state
        // is LOADING_END.
        adapter.setEndText("暂无记录");
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void fetchData() {

    }

    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false, so the parent gives layout params and RecyclerView attaches
            // the row itself.
            return new ViewHolder(PaymentOfflineRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }

        @Override
        public int getItemCount() {
            // A fixed 14 rows; onBindViewHolder below binds nothing into them.
            return 14;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        }

        class ViewHolder extends BaseViewHolder<PaymentOfflineRecordItemBinding>{

            public ViewHolder(PaymentOfflineRecordItemBinding binding) {
                super(binding);
            }
        }
    }

}
