/*
 * Shows a small, wrap-content popup that describes one coupon passed in through the "coupon"
 * argument. initVariables styles the window, wires the close icon and reads the coupon. fetchData
 * then fills in the threshold label, the validity period, and either the money amount or the rate,
 * based on the coupon's type.
 */
package com.velvefen.area.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseDialogFragment;
import com.velvefen.area.databinding.LoginCouponDialogBinding;
import com.velvefen.area.model.Coupon;
import com.velvefen.area.uitls.CommonUtils;

public class LoginCouponDialog extends BaseDialogFragment<LoginCouponDialogBinding> {

    /**
     * Filled only in initVariables, so fetchData relies on initVariables having run first.
     */
    private Coupon coupon;

    /** For the fragment manager, which recreates the dialog after a rotation or a process restore. */
    public LoginCouponDialog() {
    }

    /** The coupon is kept in the arguments, so a recreated dialog shows it again. */
    public LoginCouponDialog(Coupon coupon) {
        Bundle args = new Bundle();
        args.putParcelable("coupon", coupon);
        setArguments(args);
    }

    @Override
    protected LoginCouponDialogBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return LoginCouponDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
        binding.ivClose.setOnClickListener(view -> dismiss());
        coupon = getArguments().getParcelable("coupon");
    }

    @Override
    protected void fetchData() {
        // A least value of exactly "0" selects the no-threshold labels. Any other value is placed
        // between the fixed prefix and suffix to show the minimum spend.
        if (coupon.getLeast().equals("0")) {
            binding.tvThreshold.setText("直减券");
            binding.tvThresholdValue.setText("无门槛");
        } else {
            binding.tvThreshold.setText("满减券");
            binding.tvThresholdValue.setText("满" + coupon.getLeast() + "可用");
        }
        // The validity period is shown as the start and end strings joined by a hyphen.
        binding.tvTime.setText(coupon.getStart_time() + "-" + coupon.getEnd_time());
        // Objects.equal treats a null coupon type as different from "1". Type "1" shows
        // coupon_money with the money unit; any other type shows coupon_rate with the discount
        // unit.
        if (Objects.equal(coupon.getCoupon_type(), "1")) {
            binding.tvValue.setText(CommonUtils.subZeroAndDot(String.valueOf(coupon.getCoupon_money())));
            binding.tvType.setText("元");
        } else {
            binding.tvValue.setText(CommonUtils.subZeroAndDot(String.valueOf(coupon.getCoupon_rate())));
            binding.tvType.setText("折");
        }
    }
}
