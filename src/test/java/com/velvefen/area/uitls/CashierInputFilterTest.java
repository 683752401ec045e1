/*
 * Drives CashierInputFilter through the InputFilter contract: null accepts the typed text, ""
 * rejects it, and any other string replaces it. The cases cover two decimal places, leading zeros,
 * an upper limit, a bare point and deletions.
 */
package com.velvefen.area.uitls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CashierInputFilterTest {

    private final CashierInputFilter filter = new CashierInputFilter();

    /** What the filter answers when text is typed at the end of what the field holds. */
    private CharSequence type(String field, String typed) {
        // Start and end both equal the field's length, so the typed text is appended.
        return filter.filter(typed, 0, typed.length(), new SpannableStringBuilder(field), field.length(), field.length());
    }

    @Test
    public void keepsAmountsWithAtMostTwoDecimals() {
        assertNull(type("12", "3"));
        assertNull(type("12.", "5"));
        assertNull(type("12.5", "0"));
        // A third decimal is refused.
        assertEquals("", type("12.50", "1"));
        // A second point is refused.
        assertEquals("", type("12.5", "."));
    }

    @Test
    public void refusesLeadingZerosAndAmountsAboveTheMaximum() {
        assertEquals("", type("0", "5"));
        // A zero may be followed by a point but not by a digit.
        assertNull(type("0", "."));
        // Seven nines is refused.
        assertEquals("", type("999999", "9"));
    }

    @Test
    public void aPointInAnEmptyFieldBecomesZeroPoint() {
        // A point typed first is replaced by a leading zero and point.
        assertEquals("0.", type("", "."));
    }

    @Test
    public void deletionsAlwaysPass() {
        // An empty source over the range 4 to 5 deletes the last character.
        assertNull(filter.filter("", 0, 0, new SpannableStringBuilder("12.34"), 4, 5));
    }
}
