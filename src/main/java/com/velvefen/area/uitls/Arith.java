package com.velvefen.area.uitls;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact arithmetic on money kept as decimal strings, so that no binary floating-point error
 * appears in prices: "0.1" + "0.2" is "0.3". Results are plain decimal strings (never exponent
 * notation) and keep the scale BigDecimal gives them, e.g. "12.50" + "0" is "12.50"; callers trim
 * them with CommonUtils.subZeroAndDot for display.
 */
public class Arith {

    public static String add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).toPlainString();
    }

    public static String sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).toPlainString();
    }

    /**
     * Not rounded: "33.33" x "0.2" is "6.666". Use scale for money.
     */
    public static String mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).toPlainString();
    }

    /**
     * Rounds to two decimals, halves up: "6.665" gives "6.67", "26" gives "26.00".
     */
    public static String scale(String v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
