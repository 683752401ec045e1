/*
 * Checks countdown text made from seconds; under an hour the hour part is left out, and negative
 * seconds show zero.
 */
package com.velvefen.area.uitls;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {

    @Test
    public void countdownsShowHoursOnlyWhenThereAreAny() {
        assertEquals("14分59秒", TimeUtils.secondToTime(899));
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds.
        assertEquals("1小时02分05秒", TimeUtils.secondToTime(3725));
        assertEquals("01:35", TimeUtils.secondToTimeFormat(95));
        assertEquals("01:02:05", TimeUtils.secondToTimeFormat(3725));
        assertEquals("14", TimeUtils.getMin(899));
        assertEquals("59", TimeUtils.getSec(899));
    }

    @Test
    public void anOverdueCountdownShowsZero() {
        assertEquals("0分00秒", TimeUtils.secondToTime(-5));
    }
}
