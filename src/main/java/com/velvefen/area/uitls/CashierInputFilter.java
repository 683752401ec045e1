package com.velvefen.area.uitls;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Keeps a money field valid while typing: digits with at most one decimal point and at most two
 * decimals, no leading zeros ("05"), and no amount above MAX_VALUE. An insertion that would break
 * this is refused as a whole; deletions always pass. A point typed into an empty field becomes
 * "0.".
 */
public class CashierInputFilter implements InputFilter {
    /**
     * The largest amount the field takes.
     */
    private static final BigDecimal MAX_VALUE = new BigDecimal("999999.99");

    /**
     * "", "0", "12", "12.", "12.5", "0.05"; not "05", ".5" or "1.234".
     */
    private static final Pattern MONEY = Pattern.compile("(0|[1-9][0-9]*)?(\\.[0-9]{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            // A deletion.
            return null;
        }
        String inserted = source.subSequence(start, end).toString();
        if (dest.length() == 0 && inserted.equals(".")) {
            return "0.";
        }
        String result = dest.subSequence(0, dstart) + inserted + dest.subSequence(dend, dest.length());
        if (!MONEY.matcher(result).matches() || result.startsWith(".")) {
            return "";
        }
        String number = result.endsWith(".") ? result.substring(0, result.length() - 1) : result;
        if (new BigDecimal(number).compareTo(MAX_VALUE) > 0) {
            return "";
        }
        return null;
    }
}
