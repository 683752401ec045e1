/*
 * Unit tests of CouponCalc, which takes a coupon, a price and a third amount and yields the price
 * to pay, the price before the discount, the amount taken off and the coupon's text. The discount
 * applies only to the price, and the third amount is added on top undiscounted. Type "1" coupons
 * take off a fixed sum, type "2" coupons take a share.
 */
package com.velvefen.area.coupon;

import static org.junit.Assert.assertEquals;

import com.velvefen.area.model.Coupon;

import org.junit.Test;

public class CouponCalcTest {

    /**
     * Every coupon field is a string; fields a coupon type does not use are left null.
     */
    private static Coupon coupon(String type, String money, String rate, String rateMax, String least) {
        Coupon coupon = new Coupon();
        coupon.setCoupon_type(type);
        coupon.setCoupon_money(money);
        coupon.setCoupon_rate(rate);
        coupon.setCoupon_rate_max_money(rateMax);
        coupon.setLeast(least);
        return coupon;
    }

    @Test
    public void directCouponTakesItsMoneyOffAndTheTipStaysWhole() {
        CouponCalc calc = new CouponCalc(coupon("1", "5", null, null, "0"), "20", "3");
        assertEquals("18", calc.getShowPrice());
        assertEquals("23", calc.getOldPrice());
        assertEquals("5", calc.getAmount());
        assertEquals("直减5元", calc.getCouponDesc());
    }

    @Test
    public void directCouponLargerThanThePriceLeavesOneCent() {
        // Worked: 30 would take 20 below zero, so the price stops at 0.01 and only 20 − 0.01 =
        // 19.99 counts as taken off; a least of 10 adds the "满10元" prefix.
        CouponCalc calc = new CouponCalc(coupon("1", "30", null, null, "10"), "20", "0");
        assertEquals("0.01", calc.getShowPrice());
        assertEquals("19.99", calc.getAmount());
        assertEquals("满10元减30元", calc.getCouponDesc());
    }

    @Test
    public void rateCouponIsCappedByItsMaxMoneyAndRoundedToCents() {
        // 8折 on 50 would take 10 off; the cap is 6.
        CouponCalc capped = new CouponCalc(coupon("2", null, "8", "6", "0"), "50", "0");
        // Rate results come with two decimals, while the direct coupon above gives plain "18".
        assertEquals("44.00", capped.getShowPrice());
        assertEquals("6.00", capped.getAmount());
        assertEquals("8折", capped.getCouponDesc());

        // No cap (0): 8.5折 on 33.33 takes 4.9995, shown as 28.33 paid and 5.00 off.
        CouponCalc uncapped = new CouponCalc(coupon("2", null, "8.5", "0", "20"), "33.33", "1");
        // Worked: the off amount rounds 4.9995 to 5.00, the price drops to 28.33, and the third
        // amount 1 is added after that, giving 29.33.
        assertEquals("29.33", uncapped.getShowPrice());
        assertEquals("5.00", uncapped.getAmount());
        assertEquals("满20元8.5折", uncapped.getCouponDesc());
    }
}
