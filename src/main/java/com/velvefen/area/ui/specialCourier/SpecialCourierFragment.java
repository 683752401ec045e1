/*
 * Loads the list of special couriers from the API and shows each one with avatar, name and phone,
 * plus a call button. The fragment's couriers list is the single store the inner adapter reads by
 * position, so results must be added there before the adapter is notified. initVariables must run
 * before the response arrives, because onSuccess calls the adapter. A progress dialog is shown
 * while the request runs, and an error or an empty result hides the list and shows the no-couriers
 * layout instead.
 */
package com.velvefen.area.ui.specialCourier;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.R;
import com.velvefen.area.base.BaseFragment;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.SpecialCourierFragmentBinding;
import com.velvefen.area.databinding.SpecialCourierItemBinding;
import com.velvefen.area.image.ImageLoader;
import com.velvefen.area.model.SpecialCourier;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.uitls.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SpecialCourierFragment extends BaseFragment<SpecialCourierFragmentBinding> {

    /**
     * Backing list for the adapter; it starts empty, so getItemCount returns 0 until the request
     * delivers data.
     */
    private List<SpecialCourier> couriers = new ArrayList<>();
    private CourierAdapter adapter;

    @Override
    protected SpecialCourierFragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return SpecialCourierFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        adapter = new CourierAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void fetchData() {
        getSpecialCouriers();
    }

    private class CourierAdapter extends RecyclerView.Adapter<CourierAdapter.ViewHolder> {

        @NonNull
        @Override
        public SpecialCourierFragment.CourierAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CourierAdapter.ViewHolder(SpecialCourierItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SpecialCourierFragment.CourierAdapter.ViewHolder holder, int position) {
            SpecialCourier courier = couriers.get(position);
            // Passes avatar_courier as the fallback drawable alongside the courier's photo URL.
            ImageLoader.loadImageFromHttp(mActivity, courier.getPhoto(), R.drawable.avatar_courier, holder.binding.ivAvatar);
            holder.binding.tvName.setText(courier.getUser_name());
            holder.binding.tvTel.setText(courier.getTel());
            // The listener is reset on every bind because holders are recycled; capturing this
            // position's courier keeps a reused row from dialing the previous courier's number.
            holder.binding.btnCall.setOnClickListener(view -> CommonUtils.call(mActivity, courier.getTel()));
        }

        @Override
        public int getItemCount() {
            return couriers.size();
        }

        class ViewHolder extends BaseViewHolder<SpecialCourierItemBinding> {
            public ViewHolder(SpecialCourierItemBinding binding) {
                super(binding);
            }
        }
    }

    /**
     * Runs the request on the io scheduler and delivers callbacks on the main thread, so the view
     * changes inside the callbacks need no further thread switch.
     */
    private void getSpecialCouriers() {
        Disposable disposable = RetrofitWrap.getInstance().getApi().getSpecialCouriers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<SpecialCourier>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        super.onFail(e);
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.llNoCouriers.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onSuccess(List<SpecialCourier> data) {
                        // An empty list is shown the same way as a failure: the list is hidden and
                        // the placeholder replaces it.
                        if (data.isEmpty()) {
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.llNoCouriers.setVisibility(View.VISIBLE);
                        } else {
                            // Appends rather than replaces, so a second call would keep the
                            // earlier entries; notifyDataSetChanged then redraws every row.
                            couriers.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        // The subscription is kept in the base class's composite container rather than dropped.
        composite.add(disposable);
    }
}
