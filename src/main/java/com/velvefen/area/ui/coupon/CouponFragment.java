/*
 * Shows a paged list of coupons for one status, 1, 2 or 3, taken from the fragment arguments.
 * Pages of 15 are requested by getCoupon, first from fetchData and then from the endless-scroll
 * listener. The isLoading and isNoMore flags stop duplicate requests and requests past the end.
 * Results are appended to coupons, which the inner Adapter reads directly. A LoadMoreWrapper
 * around that adapter shows the loading, complete and end footer states.
 */
package com.velvefen.area.ui.coupon;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseFragment;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.CouponFragmentBinding;
import com.velvefen.area.databinding.CouponItemBinding;
import com.velvefen.area.listener.EndlessRecyclerOnScrollListener;
import com.velvefen.area.model.Coupon;
import com.velvefen.area.model.CouponListResult;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.uitls.AnimUtils;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.LoadMoreWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment<CouponFragmentBinding> {
    /**
     * Coupon status sent to the server and used to pick the row's status icon.
     */
    private int status;
    /**
     * Next page to request; it starts at 1 and advances only after a non-empty page.
     */
    private int mPage = 1;
    private boolean isLoading = false;
    /**
     * Set once an empty page comes back and never cleared, so scrolling stops asking for more.
     */
    private boolean isNoMore = false;
    private Adapter couponAdapter;
    private LoadMoreWrapper adapter;
    /**
     * Backing list shared with Adapter; pages are only ever appended.
     */
    private List<Coupon> coupons = new ArrayList<>();

    @Override
    protected CouponFragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return CouponFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        // Needs the fragment to be created with arguments containing "status".
        status = getArguments().getInt("status");
        couponAdapter = new Adapter();
        adapter = new LoadMoreWrapper(couponAdapter);
        adapter.setEndText("没有更多优惠券了");
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Skips the request while one is in flight or after the end has been reached.
                if (!isNoMore && !isLoading) {
                    getCoupon();
                }
            }
        });
    }

    @Override
    protected void fetchData() {
        getCoupon();
    }

    private void getCoupon() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getCouponList(status, mPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<CouponListResult>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        adapter.setLoadState(LoadMoreWrapper.LOADING);
                        isLoading = true;
                    }

                    @Override
                    protected void onFail(NetErrorException e) {
                        toast(e.getMessage());
                        // Keeps isNoMore and mPage unchanged, so a later scroll retries the same
                        // page.
                        adapter.setLoadState(4);
                    }

                    @Override
                    protected void onSuccess(CouponListResult data) {
                        List<Coupon> list = data.getList();

                        // An empty page, whether it is the first page or a later one, shows the
                        // end footer and stops further loading.
                        if (mPage == 1 && list.size() == 0) {
                            adapter.setLoadState(LoadMoreWrapper.LOADING_END);
                            isNoMore = true;
                            return;
                        }
                        if (list.size() == 0) {
                            adapter.setLoadState(LoadMoreWrapper.LOADING_END);
                            isNoMore = true;
                            return;
                        }

                        // Appends the page and advances the counter. For example, a first page of
                        // 15 coupons leaves 15 items and mPage set to 2.
                        coupons.addAll(list);
                        adapter.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        mPage++;
                    }

                    @Override
                    protected void onFinish() {
                        isLoading = false;
                    }
                });
        composite.add(disposable);
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        @NonNull
        @Override
        public Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(CouponItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Adapter.ViewHolder holder, int position) {
            // A threshold of "0" means a coupon with no minimum spend; any other value is shown as
            // the minimum amount.
            Coupon coupon = coupons.get(position);
            if (coupon.getLeast().equals("0")) {
                holder.binding.tvThreshold.setText("直减券");
                holder.binding.tvThresholdValue.setText("无门槛");
            } else {
                holder.binding.tvThreshold.setText("满减券");
                holder.binding.tvThresholdValue.setText("满" + coupon.getLeast() + "可用");
            }
            holder.binding.tvTime.setText(coupon.getStart_time() + "-" + coupon.getEnd_time());
            // Coupon type "1" shows a cash amount in yuan; any other type shows a discount rate.
            // Guava's Objects.equal treats a missing type as not "1".
            if (Objects.equal(coupon.getCoupon_type(), "1")) {
                holder.binding.tvValue.setText(CommonUtils.subZeroAndDot(String.valueOf(coupon.getCoupon_money())));
                holder.binding.tvType.setText("元");
            } else {
                holder.binding.tvValue.setText(CommonUtils.subZeroAndDot(String.valueOf(coupon.getCoupon_rate())));
                holder.binding.tvType.setText("折");
            }
            holder.binding.tvRemainNum.setText("剩余" + coupon.getRemain_num());
            // Picks the status icon from the fragment's tab, not from the coupon: used for 2,
            // expired for 3, and transparent otherwise.
            switch (status) {
                case 2:
                    holder.binding.ivStatus.setImageResource(R.drawable.coupon_used);
                    break;
                case 3:
                    holder.binding.ivStatus.setImageResource(R.drawable.coupon_expired);
                    break;
                default:
                    holder.binding.ivStatus.setImageResource(R.drawable.transparent);
            }
            // Adds each description title to the rules text as a numbered line, e.g. "\n1、title"
            // and then "\n2、title".
            for (int i = 0; i < coupon.getDesc().size(); i++) {
                holder.binding.tvDesc.append("\n" + (i + 1) + "、" + coupon.getDesc().get(i).getTitle());
            }

            // Marks this holder as not recyclable before the expandable layout is set up.
            holder.setIsRecyclable(false);
            holder.binding.expandableLayout.setInRecyclerView(true);
            // Expansion state is kept on the Coupon itself, so binding this row again restores
            // whether its rules were open.
            holder.binding.expandableLayout.setExpanded(coupon.isExpand());
            // Before opening or closing, the listener rotates the arrow between 0 and 180 degrees
            // and records the new state on the coupon.
            holder.binding.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                @Override
                public void onPreOpen() {
                    AnimUtils.createRotateAnimator(holder.binding.ivArrow, 0f, 180f).start();
                    coupon.setExpand(true);
                }

                @Override
                public void onPreClose() {
                    AnimUtils.createRotateAnimator(holder.binding.ivArrow, 180f, 0f).start();
                    coupon.setExpand(false);
                }
            });
            holder.binding.llRules.setOnClickListener((v) -> holder.binding.expandableLayout.toggle());
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }

        class ViewHolder extends BaseViewHolder<CouponItemBinding> {
            public ViewHolder(CouponItemBinding binding) {
                super(binding);
            }
        }
    }
}
