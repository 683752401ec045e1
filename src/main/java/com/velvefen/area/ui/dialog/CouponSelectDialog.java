/*
 * Shows a full-screen picker over a list of coupons passed in the arguments, with a leading "no
 * coupon" row, and reports the confirmed choice to an ISelectCoupon listener. initVariables reads
 * the coupons and the current coupon id, turns that id into a selected row, and attaches
 * CouponAdapter. Tapping a usable row calls selectCoupon, which stores the row and rebinds all
 * rows so only that row shows as checked. When confirm is pressed, onClick maps the stored row
 * back to a coupon, or to null for the first row. Cancel and the empty area close the dialog
 * without calling the listener.
 */
package com.velvefen.area.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseDialogFragment;
import com.velvefen.area.databinding.CouponSelectDialogBinding;
import com.velvefen.area.model.Coupon;
import com.velvefen.area.model.CouponDesc;
import com.velvefen.area.uitls.AnimUtils;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.LogUtil;
import com.velvefen.area.uitls.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券的dialog
 */
public class CouponSelectDialog extends BaseDialogFragment<CouponSelectDialogBinding> implements View.OnClickListener {


    private List<Coupon> coupons = new ArrayList<>();
    /**
     * Id of the coupon already chosen by the caller, read from the arguments. It only serves to
     * set the starting selectPosition.
     */
    private String couponId = "";
    private CouponAdapter adapter;
    /**
     * Holds an adapter position, not a coupon index. 0, the default, selects "no coupon".
     */
    private int selectPosition = 0;

    public static CouponSelectDialog newInstance(Bundle bundle) {
        CouponSelectDialog coupon = new CouponSelectDialog();
        coupon.setArguments(bundle);
        return coupon;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before the dialog is created, so that the full-screen theme
        // applies.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    protected CouponSelectDialogBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return CouponSelectDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        binding.viewEmpty.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
        // The arguments carry the current id under "couponId" and the coupon list under "coupons".
        couponId = getArguments().getString("couponId");
        LogUtil.d("initVariables",couponId);
        coupons.addAll(getArguments().getParcelableArrayList("coupons"));


        // Row 0 is the no-coupon row, so a match at list index i becomes row i + 1; for example, a
        // match at index 2 selects row 3. If several ids match, the last one wins. If none
        // matches, row 0 stays selected.
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).getId().equals(couponId)) {
                selectPosition = i + 1;
            }
        }

        adapter = new CouponAdapter();
        binding.recyclerView.setAdapter(adapter);

    }

    /**
     * notifyDataSetChanged rebinds every row, so the previous selection loses its check mark and
     * the new one gains it.
     */
    private void selectCoupon(int position) {
        selectPosition = position;
        adapter.notifyDataSetChanged();
    }

    /**
     * Everything is loaded from the arguments in initVariables, so there is nothing to fetch here.
     */
    @Override
    protected void fetchData() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.view_empty || id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // Row 0 reports null as the choice, and other rows shift back by one to index coupons.
            // selectListener has to be set through setISelectCoupon before confirm is tapped.
            if (selectPosition == 0) {
                selectListener.onSelect(null);
            } else {
                selectListener.onSelect(coupons.get(selectPosition - 1));
                LogUtil.d("confirm", coupons.get(selectPosition - 1).getId());
            }
            dismiss();
        }
    }


    /**
     * Adds one leading row to the coupon list. Position 0 is the no-coupon row and position p
     * shows coupons.get(p - 1), so 3 coupons give 4 rows.
     */
    private class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int TYPE_NO_SELECT = 0;
        private final int TYPE_COUPON = 1;


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View v;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder;
            if (viewType == TYPE_NO_SELECT) {
                v = inflater.inflate(R.layout.no_select_coupon, parent, false);
                holder = new NoSelectHolder(v);
            } else {
                v = inflater.inflate(R.layout.coupon_select_item, parent, false);
                holder = new CouponHolder(v);
            }

            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_NO_SELECT;
            }

            return TYPE_COUPON;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof NoSelectHolder) {
                ((NoSelectHolder) holder).bindData();
            } else if (holder instanceof CouponHolder) {
                ((CouponHolder) holder).bindData(coupons.get(position - 1));
            }
        }

        @Override
        public int getItemCount() {
            return coupons.size() + 1;
        }

        class CouponHolder extends RecyclerView.ViewHolder {
            TextView tvValue;
            TextView tvType;
            TextView tvThreshold;
            TextView tvTime;
            TextView tvThresholdValue;
            ImageView ivArrow;
            LinearLayout llRules;
            LinearLayout llMainInfo;
            TextView tvDesc;
            ExpandableLinearLayout expandableLayout;
            ImageView ivSelect;
            RelativeLayout rlItem;
            ImageView ivUnable;
            TextView tvRemainNum;

            public CouponHolder(View v) {
                super(v);
                ivUnable = v.findViewById(R.id.iv_unable);
                tvValue = v.findViewById(R.id.tv_value);
                tvType = v.findViewById(R.id.tv_type);
                tvThreshold = v.findViewById(R.id.tv_threshold);
                tvTime = v.findViewById(R.id.tv_time);
                tvThresholdValue = v.findViewById(R.id.tv_threshold_value);
                ivArrow = v.findViewById(R.id.iv_arrow);
                llRules = v.findViewById(R.id.ll_rules);
                llMainInfo = v.findViewById(R.id.ll_main_info);
                tvDesc = v.findViewById(R.id.tv_desc);
                expandableLayout = v.findViewById(R.id.expandable_layout);
                ivSelect = v.findViewById(R.id.iv_select);
                rlItem = v.findViewById(R.id.rl_item);
                tvRemainNum = v.findViewById(R.id.tv_remain_num);

            }

            @SuppressLint("SetTextI18n")
            void bindData(Coupon coupon) {
                if (coupon.getLeast().equals("0")) {
                    tvThreshold.setText("直减券");
                    tvThresholdValue.setText("无门槛");
                } else {
                    tvThreshold.setText("满减券");
                    tvThresholdValue.setText("满" + coupon.getLeast() + "可用");
                }

                tvTime.setText(coupon.getStart_time() + "-" + coupon.getEnd_time());

                if (Objects.equal(coupon.getCoupon_type(), "1")) {
                    tvValue.setText(CommonUtils.subZeroAndDot(String.valueOf(coupon.getCoupon_money())));
                    tvType.setText("元");
                } else {
                    tvValue.setText(CommonUtils.subZeroAndDot(String.valueOf(coupon.getCoupon_rate())));
                    tvType.setText("折");
                }

                tvRemainNum.setText("剩余" + coupon.getRemain_num());

                // Keeps this holder out of the recycle pool. The expanded state is restored from
                // the coupon itself rather than kept in the view.
                setIsRecyclable(false);
                expandableLayout.setInRecyclerView(true);
                expandableLayout.setExpanded(coupon.isExpand());

                // Before each animation, rotates the arrow and records the new state on the
                // coupon, so a later bind shows the same state.
                expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                    @Override
                    public void onPreOpen() {
                        AnimUtils.createRotateAnimator(ivArrow, 0f, 180f).start();
                        coupon.setExpand(true);
                    }

                    @Override
                    public void onPreClose() {
                        AnimUtils.createRotateAnimator(ivArrow, 180f, 0f).start();
                        coupon.setExpand(false);
                    }
                });

                // Tapping the rules header opens or closes the rule list, which fires the pre-open
                // or pre-close callback above.
                llRules.setOnClickListener(v -> expandableLayout.toggle());


                // An is_use value of 1 marks a usable coupon. Its rules are appended plainly to
                // tvDesc, and tapping the row selects it.
                if (coupon.getIs_use() == 1) {

                    rlItem.setAlpha(1f);
                    for (int j = 0; j < coupon.getDesc().size(); j++) {
                        tvDesc.append("\n" + (j + 1) + "、" + coupon.getDesc().get(j).getTitle());
                    }
                    rlItem.setOnClickListener(view -> selectCoupon(getAdapterPosition()));
                    ivSelect.setVisibility(View.VISIBLE);
                } else {

                    rlItem.setAlpha(0.7f);
                    // Unusable coupons list the same numbered rules, each on its own line; for
                    // example, titles A and B give "\n1、A\n2、B".
                    StringBuilder desc = new StringBuilder();
                    for (int j = 0; j < coupon.getDesc().size(); j++) {
                        desc.append("\n" + (j + 1) + "、" + coupon.getDesc().get(j).getTitle());
                    }
                    SpannableString span = new SpannableString(desc.toString());

                    // highlight the rules that are not met
                    for (int j = 0; j < coupon.getDesc().size(); j++) {
                        // A rule with status "0" is coloured red. Its range is found with indexOf
                        // on the same "n、title" text: in "\n1、A\n2、B", rule 2 starts at index 5
                        // and ends at 5 + 3 = 8.
                        if (coupon.getDesc().get(j).getStatus().equals("0")) {
                            // The span only changes drawing: red text with no underline or shadow.
                            // Its click does nothing.
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(Color.parseColor("#FE1F0C"));
                                    ds.setUnderlineText(false);
                                    ds.clearShadowLayer();
                                }

                                @Override
                                public void onClick(@NonNull View widget) {
                                }
                            };
                            span.setSpan(clickableSpan,
                                    desc.indexOf((j + 1) + "、" + coupon.getDesc().get(j).getTitle()),
                                    desc.indexOf((j + 1) + "、" + coupon.getDesc().get(j).getTitle()) + ((j + 1) + "、" + coupon.getDesc().get(j).getTitle()).length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                        }
                    }


                    // LinkMovementMethod routes taps to the spans, and the transparent highlight
                    // colour hides the press highlight that those taps would otherwise show.
                    tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
                    tvDesc.setHighlightColor(getResources().getColor(android.R.color.transparent));
                    tvDesc.setText(span);
                    ivSelect.setVisibility(View.GONE);
                    // Unusable rows cannot be selected; tapping one shows a toast instead.
                    rlItem.setOnClickListener(view -> ToastUtils.INSTANCE.toast("优惠券不可用"));
                }

                // A row is marked selected when its adapter position equals selectPosition.
                // Unusable rows hide the marker image but still get the selected border if they
                // match.
                ivSelect.setImageResource(getAdapterPosition() == selectPosition ? R.drawable.pay_checked : R.drawable.circle_grey);
                rlItem.setBackgroundResource(getAdapterPosition() == selectPosition ? R.drawable.bg_corner_8dp_stroke_main : R.drawable.bg_corner_8dp_stroke_grey_light);

            }
        }

        class NoSelectHolder extends RecyclerView.ViewHolder {

            ImageView ivSelect;
            LinearLayout llItem;

            public NoSelectHolder(View v) {
                super(v);
                ivSelect = v.findViewById(R.id.iv_select);
                llItem = v.findViewById(R.id.ll_item);
            }

            @SuppressLint("NotifyDataSetChanged")
            void bindData() {
                // Uses the same marker rule as the coupon rows, so at position 0 this row is
                // checked whenever no coupon is chosen.
                ivSelect.setImageResource(getAdapterPosition() == selectPosition ? R.drawable.pay_checked : R.drawable.circle_grey);

                llItem.setBackgroundResource(getAdapterPosition() == selectPosition ? R.drawable.bg_corner_8dp_stroke_main : R.drawable.bg_corner_8dp_stroke_grey_light);
                // Selecting this row sets selectPosition to 0, which confirm turns into a null
                // choice.
                llItem.setOnClickListener(view -> selectCoupon(getAdapterPosition()));
            }
        }
    }


    private ISelectCoupon selectListener;

    public void setISelectCoupon(ISelectCoupon selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * onSelect receives null when the no-coupon row is confirmed.
     */
    public interface ISelectCoupon {
        void onSelect(Coupon coupon);
    }


}
