/*
 * Fetches the list of agreements from the API and shows their titles in a RecyclerView. Tapping a
 * row opens AgreementActivity with that Agreement as an extra. The agreements list is shared: the
 * request callback appends to it, and the inner Adapter reads it for counts and binding. The
 * request shows a progress dialog while it runs, and its Disposable is added to the base class's
 * composite.
 */
package com.velvefen.area.ui.agreement;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Objects;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.AgreementItemBinding;
import com.velvefen.area.databinding.AgreementListActivityBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.model.Agreement;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AgreementListActivity extends BaseActivity<AgreementListActivityBinding> {

    private List<Agreement> agreements = new ArrayList<>();

    private Adapter adapter;

    @Override
    protected AgreementListActivityBinding getViewBinding() {
        return AgreementListActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Guava's Objects.equal is null-safe, so a null is_customer falls to the second title.
        // Only the exact string "1" picks the first. getUser() must not return null here.
        binding.rlHead.tvTitle.setText(Objects.equal(GlobalVariables.INSTANCE.getUser().getIs_customer(), "1") ? "用户协议" : "商户协议");
        binding.rlHead.btnBack.setOnClickListener(v -> {
          finish();
        });
    }

    @Override
    protected void initVariables() {
        adapter = new Adapter();
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void fetchData() {
        getAgreementList();
    }

    private void getAgreementList() {
        // The request runs on the io scheduler, and its callbacks run on the main thread, so the
        // list and adapter are only changed on the UI thread.
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getAgreementList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<Agreement>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(List<Agreement> agreementList) {
                        // Results are appended, not replacing earlier ones, so a second call to
                        // getAgreementList would show every agreement twice.
                        agreements.addAll(agreementList);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(AgreementItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The item is captured when the row is bound, so each click opens the agreement the
            // row was showing at that moment.
            final Agreement agreement = agreements.get(position);
            holder.binding.tvTitle.setText(agreement.getTitle());
            holder.binding.llAgreement.setOnClickListener(v -> {
                Intent intent = new Intent(AgreementListActivity.this, AgreementActivity.class);
                // AgreementActivity reads this back with getSerializableExtra under the same key.
                intent.putExtra("agreement", agreement);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return agreements.size();
        }

        class ViewHolder extends BaseViewHolder<AgreementItemBinding> {

            ViewHolder(AgreementItemBinding binding) {
                super(binding);
            }
        }
    }


}
