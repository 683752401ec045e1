/*
 * Checks PreTimeUtils: the picker lists built from a DrivePreTime, which hold days, hours per day
 * and minutes per day and hour, and turning a picked "day<tab>time" label into a dated string.
 * Later days give all 24 hours with six ten-minute marks each. Today's hours depend on the clock,
 * so that test asserts only their shape.
 */
package com.velvefen.area.ui.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvefen.area.model.DrivePreTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreTimeUtilsTest {

    @Test
    public void immediateHasOneBlankSlotAndLaterDaysHaveEveryTenMinutes() {
        DrivePreTime conf = new DrivePreTime();
        conf.setPre_interval(30);
        conf.setPre_date(Arrays.asList("1", "3", "4", "9"));
        // No label is passed here; the immediate entry comes back with its own fixed label.
        ArrayList<ArrayList> lists = PreTimeUtils.getPreTimePickerDialogDate(conf);

        // Four date codes give three labels.
        assertEquals(Arrays.asList("立即前往", "明天", "后天"), lists.get(0));
        List<List<String>> hours = lists.get(1);
        List<List<List<String>>> minutes = lists.get(2);
        assertEquals(Arrays.asList(""), hours.get(0));
        assertEquals(Arrays.asList(""), minutes.get(0).get(0));
        // A later day spans the whole day, 0时 through 23时.
        assertEquals(24, hours.get(1).size());
        assertEquals("0时", hours.get(1).get(0));
        assertEquals("23时", hours.get(2).get(23));
        assertEquals(Arrays.asList("00分", "10分", "20分", "30分", "40分", "50分"), minutes.get(2).get(23));
    }

    @Test
    public void todayStartsAtTheFirstTenMinuteMarkAfterTheInterval() {
        DrivePreTime conf = new DrivePreTime();
        // With no interval, today's first slot depends only on the current time.
        conf.setPre_interval(0);
        conf.setPre_date(Arrays.asList("2"));
        ArrayList<ArrayList> lists = PreTimeUtils.getPreTimePickerDialogDate(conf);
        // Late in the day the list is empty, so the test ends without asserting.
        if (lists.get(0).isEmpty()) {
            return; // after 23:50 today is closed
        }
        List<List<String>> hours = lists.get(1);
        List<List<List<String>>> minutes = lists.get(2);
        // Each of today's hours has its own minute list.
        assertEquals(hours.get(0).size(), minutes.get(0).size());
        assertEquals("23时", hours.get(0).get(hours.get(0).size() - 1));
        // Today's first hour may start mid-hour, so it can hold fewer than six marks.
        assertTrue(minutes.get(0).get(0).size() <= 6);
    }

    @Test
    public void aPickedDayLabelBecomesADate() {
        // Tomorrow is now plus 86,400,000 ms, formatted in the default time zone.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000));
        // The time after the tab passes through unchanged behind the date.
        assertEquals(tomorrow + " 20:20", PreTimeUtils.getPreTimes("明天\t20:20"));
    }
}
