/*
 * Shows a read-only list of withholding merchants that the caller passes in through the
 * "merchants" intent extra. The list is read once in initVariables and bound by the inner adapter,
 * which puts each merchant's photo, name and phone into one item row. Nothing is fetched from the
 * network, so fetchData stays empty and the list does not change while the screen is open.
 */
package com.velvefen.area.ui.merchantReserves;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.DeductMerchantItemBinding;
import com.velvefen.area.databinding.DeductMerchantListActivityBinding;
import com.velvefen.area.image.ImageLoader;
import com.velvefen.area.model.DeductInfo;

import java.util.ArrayList;
import java.util.List;

public class DeductMerchantListActivity extends BaseActivity<DeductMerchantListActivityBinding> {

    /**
     * Replaced as a whole by the intent extra in initVariables. The adapter reads this field
     * directly, so getItemCount and onBindViewHolder see whatever list was passed in.
     */
    private List<DeductInfo.DecuctMerchantList> merchants = new ArrayList<>();
    private Adapter adapter;

    @Override
    protected DeductMerchantListActivityBinding getViewBinding() {
        return DeductMerchantListActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.tvTitle.setText("代扣商户");
        binding.rlHead.btnBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initVariables() {
        // MerchantReservesActivity fills this key with its deduct merchant list. The adapter is
        // attached only after this assignment, so its first layout pass counts the passed list.
        merchants = getIntent().getParcelableArrayListExtra("merchants");
        adapter = new Adapter();
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void fetchData() {

    }

    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(DeductMerchantItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            DeductInfo.DecuctMerchantList merchant = merchants.get(position);
            // Shows the loading drawable as a placeholder while the photo URL is fetched.
            ImageLoader.loadImageFromHttp(DeductMerchantListActivity.this, merchant.getPhoto(), R.drawable.ic_loading, holder.binding.ivPhoto);
            holder.binding.tvName.setText(merchant.getMerchant_name());
            holder.binding.tvTel.setText(merchant.getTel());
        }

        @Override
        public int getItemCount() {
            return merchants.size();
        }

        class ViewHolder extends BaseViewHolder<DeductMerchantItemBinding> {
            public ViewHolder(@NonNull DeductMerchantItemBinding binding) {
                super(binding);
            }
        }
    }
}
