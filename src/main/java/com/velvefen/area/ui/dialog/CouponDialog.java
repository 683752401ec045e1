/*
 * Shows a dialog with a horizontal pager of coupon pages, one page per group added through
 * addCoupons, with each page listing its coupons in an inner list. Callers fill the parallel lists
 * couponList and couponTypes through addCoupons. The pager adapter reads both lists at the same
 * index to pick the page background, text colour and list size, and the inner CouponAdapter
 * renders each coupon. initVariables sizes the window, attaches the pager and wires the close
 * button, while fetchData and the page-change callback redraw the dot indicator through
 * setIndicator.
 */
package com.velvefen.area.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseDialogFragment;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.CouponDialogBinding;
import com.velvefen.area.databinding.CouponDialogItemBinding;
import com.velvefen.area.databinding.LayoutCouponDialogBinding;
import com.velvefen.area.model.Coupon;
import com.velvefen.area.ui.coupon.CouponActivity;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.view.IndicatorOffView;
import com.velvefen.area.view.IndicatorOnView;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog extends BaseDialogFragment<CouponDialogBinding> {

    /**
     * Real display width in pixels, including system bars; it is only used to size each page's
     * coupon list.
     */
    private int windowWidth;//窗口大小

    /**
     * One coupon list per pager page. Index i pairs with index i of couponTypes, so both lists
     * must grow together, which addCoupons keeps.
     */
    private List<List<Coupon>> couponList = new ArrayList<>();

    /**
     * Type of each page, one of the constants below, used as an index into bgs.
     */
    private List<Integer> couponTypes = new ArrayList<>();

    public static CouponDialog newInstance(Bundle bundle) {
        CouponDialog couponDialog = new CouponDialog();
        couponDialog.setArguments(bundle);
        return couponDialog;
    }

    private VPAdapter vpAdapter;

    /**
     * Page types. Their values are the indices of the matching backgrounds in bgs, so reordering
     * either one breaks the pairing.
     */
    public final int NEW_CUSTOMER = 0;
    public final int TEAM = 1;
    public final int RECHARGE = 2;
    public final int SEND_ORDER = 3;

    private int[] bgs = new int[]{
            R.drawable.bg_coupon_new_customer,
            R.drawable.bg_coupon_team,
            R.drawable.bg_coupon_recharge,
            R.drawable.bg_coupon_send_order
    };

    @Override
    protected CouponDialogBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return CouponDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) mActivity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getRealMetrics(displayMetrics);

        windowWidth = displayMetrics.widthPixels;

        // The transparent background and zero horizontal decor padding let the MATCH_PARENT width
        // reach the screen edges, while the height wraps the content.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(CommonUtils.dp2px(0), 0, CommonUtils.dp2px(0), 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // The adapter reads couponList and couponTypes directly, and addCoupons does not notify
        // it.
        vpAdapter = new VPAdapter();
        binding.viewPager.setAdapter(vpAdapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Rebuilds every dot so that only the newly selected page is marked.
                setIndicator(couponList.size(), position);
            }
        });

        binding.btnClose.setOnClickListener(v -> {
            dismiss();
        });


    }

    /**
     * 设置优惠券列表
     *
     * @param mCoupons
     */
    public void addCoupons(List<Coupon> mCoupons, int type) {

        // Each call adds one page, and both lists are appended together so they keep the same
        // length.
        couponList.add(mCoupons);
        couponTypes.add(type);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void fetchData() {
        // Draws the indicator for the first page before any page change is reported.
        setIndicator(couponList.size(), 0);
    }

    private static class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponDialogViewHolder> {

        private List<Coupon> coupons;

        public CouponAdapter(List<Coupon> coupons) {
            this.coupons = coupons;
        }

        @NonNull
        @Override
        public CouponDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


            return new CouponDialogViewHolder(CouponDialogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CouponDialogViewHolder holder, int position) {
            holder.bind(coupons.get(position));
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }

        static class CouponDialogViewHolder extends BaseViewHolder<CouponDialogItemBinding> {

            public CouponDialogViewHolder(CouponDialogItemBinding binding) {
                super(binding);
            }

            @SuppressLint("SetTextI18n")
            void bind(Coupon coupon) {

                // A least of "0" means no threshold. Any other value is shown as the minimum
                // spend; for example, "100" gives 满100可用.
                if (coupon.getLeast().equals("0")) {
                    binding.tvThreshold.setText("直减券");
                    binding.tvThresholdValue.setText("无门槛");
                } else {
                    binding.tvThreshold.setText("满减券");
                    binding.tvThresholdValue.setText("满" + coupon.getLeast() + "可用");
                }

                binding.tvTime.setText(coupon.getStart_time() + "-" + coupon.getEnd_time());

                // Type "1" shows the money amount with 元. Anything else, including null, shows the
                // rate with 折.
                if (Objects.equal(coupon.getCoupon_type(), "1"))
                {
                    binding.tvValue.setText(CommonUtils.subZeroAndDot(String.valueOf(coupon.getCoupon_money())));
                    binding.tvType.setText("元");
                } else {
                    binding.tvValue.setText(CommonUtils.subZeroAndDot(String.valueOf(coupon.getCoupon_rate())));
                    binding.tvType.setText("折");
                }
            }
        }
    }

    /**
     * With exactly one page the indicator is hidden. Otherwise it is cleared and refilled with
     * total dots, the one at position using the on style. Example: total 3 and position 1 give
     * off, on, off. With total 0 the loop adds nothing and the row is left empty.
     */
    private void setIndicator(int total, int position) {
        if (total == 1) {
            binding.llIndicator.setVisibility(View.GONE);
        } else {
            binding.llIndicator.removeAllViews();
            for (int i = 0; i < total; i++) {
                if (i == position) {
                    binding.llIndicator.addView(new IndicatorOnView(mActivity));
                } else {
                    binding.llIndicator.addView(new IndicatorOffView(mActivity));
                }
            }
        }
    }

    private class VPAdapter extends RecyclerView.Adapter<VPAdapter.VPViewHolder> {

        @NonNull
        @Override
        public VPViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VPViewHolder(LayoutCouponDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VPViewHolder holder, int position) {

            // The page type picks the background from bgs, so a type outside 0 to 3 falls outside
            // the array and throws.
            holder.binding.rlRoot.setBackgroundResource(bgs[couponTypes.get(position)]);
            holder.binding.rvCoupon.setAdapter(new CouponAdapter(couponList.get(position)));

            // TEAM pages get a tinted colour for the tips and the check link; every other type
            // uses white.
            if (couponTypes.get(position) == TEAM) {
                holder.binding.tvTips.setTextColor(Color.parseColor("#E6BA8D"));
                holder.binding.tvCheckCoupons.setTextColor(Color.parseColor("#E6BA8D"));
            } else {
                holder.binding.tvTips.setTextColor(Color.WHITE);
                holder.binding.tvCheckCoupons.setTextColor(Color.WHITE);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.binding.rvCoupon.getLayoutParams();

            // RECHARGE pages use a shorter list placed lower on the page (186dp tall, 190dp from
            // the top) than other types (240dp tall, 137dp from the top).
            if (couponTypes.get(position) == RECHARGE){
                layoutParams.height = CommonUtils.dp2px(186);
                layoutParams.topMargin = CommonUtils.dp2px(190);
            }else{
                layoutParams.height = CommonUtils.dp2px(240);
                layoutParams.topMargin = CommonUtils.dp2px(137);
            }

            // The width is a fixed share of the screen. On a 1080 px display, 1080 × 0.6933333 ≈
            // 748.8, which is truncated to 748 px. requestLayout applies the params edited in
            // place.
            layoutParams.width = (int) (windowWidth * 0.6933333f);
            holder.binding.rvCoupon.requestLayout();

            // Opens the full coupon screen; this listener does not dismiss the dialog.
            holder.binding.tvCheckCoupons.setOnClickListener(v->{
                Intent intent = new Intent(mActivity, CouponActivity.class);
                mActivity.startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return couponList.size();
        }

        class VPViewHolder extends BaseViewHolder<LayoutCouponDialogBinding> {

            public VPViewHolder(LayoutCouponDialogBinding binding) {
                super(binding);
            }
        }
    }


}
