/*
 * Computes, once and in the constructor, a coupon's effect on a string price plus tip, using Arith
 * string arithmetic: the discount amount, the price to charge, the undiscounted total and a label.
 * Type "1" subtracts a fixed sum, and type "2" takes a rate-based cut capped by a maximum. Both
 * types keep the charge at no less than 0.01, and the getters only return the stored results.
 */
package com.velvefen.area.coupon;

import com.google.common.base.Objects;
import com.velvefen.area.model.Coupon;
import com.velvefen.area.uitls.Arith;
import com.velvefen.area.uitls.CommonUtils;

public class CouponCalc {
    private Coupon coupon;
    private String price; //价格
    private String tip;// 小费
    private String oldPrice;// 旧的价格
    private String showPrice;// 应收价格
    private String amount;// 优惠金额
    private String couponDesc;// 优惠文案

    public CouponCalc(Coupon coupon, String price, String tip) {
        this.coupon = coupon;
        this.price = price;
        this.tip = tip;
        this.calc();
    }

    private void calc() {
        //直减
        if (Objects.equal(this.coupon.getCoupon_type(), "1")) {
            // Example: price 20 and coupon_money 5 give 15, with amount 5; price 3 gives -2, which
            // is clamped to 0.01, with amount set to price minus 0.01.
            this.showPrice = Arith.sub(this.price, this.coupon.getCoupon_money());
            double _showPrice = Double.parseDouble(this.showPrice);
            if (_showPrice <= 0.01) {
                this.showPrice = "0.01";
                this.amount = Arith.sub(this.price, this.showPrice);
            } else {
                this.amount = this.coupon.getCoupon_money();
            }
        }
        //百分比
        else if (Objects.equal(this.coupon.getCoupon_type(), "2")) {
            // Example: rate 8 gives 0.8, so rate below is 0.2, and price 50 gives a cut of 10.
            String amountCouponNumber = Arith.mul(this.coupon.getCoupon_rate(), "0.1");
            String rate = Arith.sub("1", amountCouponNumber);
            String amount_ = Arith.mul(this.price, rate);
            double tempAmount = Double.parseDouble(amount_);
            double tempAmountMax = Double.parseDouble(this.coupon.getCoupon_rate_max_money());

            // A maximum of 0 means no cap.
            if (tempAmount >= tempAmountMax && tempAmountMax != 0) {
                this.amount = this.coupon.getCoupon_rate_max_money();
            } else {
                this.amount = amount_;
            }
            this.showPrice = Arith.sub(this.price, this.amount);
            if (Double.parseDouble(this.showPrice) <= 0.01) {
                this.showPrice = "0.01";
            } else {
                this.showPrice = Arith.scale(this.showPrice);
            }
            // Recomputed so the amount matches the clamped or scaled charge.
            this.amount = Arith.sub(this.price, this.showPrice);
        }
        // The tip is added after discounting, so the coupon never reduces it.
        this.showPrice = Arith.add(this.showPrice, this.tip);
        this.oldPrice = Arith.add(this.price, this.tip);
        // A least of "0" means there is no spending threshold, so the label leaves out the
        // threshold prefix.
        if (coupon.getLeast().equals("0")) {
            if (Objects.equal(coupon.getCoupon_type(), "1")) {
                couponDesc = "直减" + CommonUtils.subZeroAndDot(String.valueOf(coupon.getCoupon_money())) + "元";
            } else {
                couponDesc = CommonUtils.subZeroAndDot(String.valueOf(coupon.getCoupon_rate())) + "折";
            }
        } else {
            if (Objects.equal(coupon.getCoupon_type(), "1")) {
                couponDesc = "满" + coupon.getLeast() + "元减" + CommonUtils.subZeroAndDot(String.valueOf(coupon.getCoupon_money())) + "元";
            } else {
                couponDesc = "满" + coupon.getLeast() + "元" + CommonUtils.subZeroAndDot(String.valueOf(coupon.getCoupon_rate())) + "折";
            }
        }


    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public String getAmount() {
        return amount;
    }

    public String getCouponDesc() {
        return couponDesc;
    }
}
