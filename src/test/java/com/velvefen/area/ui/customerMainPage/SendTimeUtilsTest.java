/*
 * Checks the three parallel lists the send-time picker is built from: day labels at index 0, hour
 * labels per day at 1, and minute labels per day and hour at 2, all indexed alike. The first test
 * fixes two opening windows and expects tomorrow's hours and ten-minute marks clipped to them. The
 * second sizes the interval from the current clock so the earliest time falls after midnight.
 */
package com.velvefen.area.ui.customerMainPage;

import static org.junit.Assert.assertEquals;

import com.velvefen.area.model.SendOrderConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SendTimeUtilsTest {

    /**
     * Builds one opening window from "H:mm" strings, which the setters take exactly as given.
     */
    private static SendOrderConfig.OpenTime open(String start, String end) {
        SendOrderConfig.OpenTime openTime = new SendOrderConfig.OpenTime();
        openTime.setStart_time(start);
        openTime.setEnd_time(end);
        return openTime;
    }

    @Test
    public void tomorrowOffersOnlyTheOpeningHoursToTheMinute() {
        SendOrderConfig.ExpectSendBean expect = new SendOrderConfig.ExpectSendBean();
        expect.setInterval_time(30);
        expect.setExpect_send(Arrays.asList("1", "3"));
        ArrayList<ArrayList> lists = SendTimeUtils.getSendTimePickerDialogDate(expect,
                Arrays.asList(open("9:30", "12:00"), open("12:20", "21:30")), "立即送出");

        assertEquals(Arrays.asList("立即送出", "明天"), lists.get(0));
        List<List<String>> hours = lists.get(1);
        List<List<List<String>>> minutes = lists.get(2);
        // Day 0 is the immediate entry, so it carries one blank hour rather than real hours.
        assertEquals(Arrays.asList(""), hours.get(0));
        List<String> tomorrow = hours.get(1);
        // Thirteen hours, 9 through 21, with 12 listed once even though both windows touch it.
        assertEquals(13, tomorrow.size());
        assertEquals("9时", tomorrow.get(0));
        assertEquals("21时", tomorrow.get(12));
        // 9:30 opens in the middle of its hour, 12:00–12:20 is closed, 21:30 closes.
        assertEquals(Arrays.asList("30分", "40分", "50分"), minutes.get(1).get(0));
        // Index 3 is 12时 (9, 10, 11, 12): 12:00 stays because the first window's end is inclusive,
        // 12:10 falls in the gap, and marks resume at 12:20.
        assertEquals(Arrays.asList("00分", "20分", "30分", "40分", "50分"), minutes.get(1).get(3));
        // 21:30 is listed, so a window's end mark is offered.
        assertEquals(Arrays.asList("00分", "10分", "20分", "30分"), minutes.get(1).get(12));
    }

    @Test
    public void anIntervalReachingPastMidnightLeavesTodayOut() {
        Calendar now = Calendar.getInstance();
        SendOrderConfig.ExpectSendBean expect = new SendOrderConfig.ExpectSendBean();
        // The earliest send time is 0:20 tomorrow.
        expect.setInterval_time(24 * 60 - now.get(Calendar.HOUR_OF_DAY) * 60 - now.get(Calendar.MINUTE) + 20);
        expect.setExpect_send(Arrays.asList("2", "3"));
        ArrayList<ArrayList> lists = SendTimeUtils.getSendTimePickerDialogDate(expect,
                Arrays.asList(open("0:00", "23:50")), "立即送出");

        // Neither today nor the label passed in appears, only the tomorrow label.
        assertEquals(Arrays.asList("明天"), lists.get(0));
    }
}
