/*
 * Builds the three parallel columns of a day, hour and minute picker for choosing a delivery time.
 * Days come from the configured expect_send codes, each day gets an hour list, and each hour gets
 * minute labels in 10-minute steps. Index i of day matches hour.get(i) and minute.get(i), and
 * hour.get(i).get(j) matches minute.get(i).get(j). checkOpenTime then strips hours and minutes
 * outside the open ranges. Only after that are the 时 and 分 suffixes appended, so the comparisons
 * work on bare numbers.
 */
package com.velvefen.area.ui.customerMainPage;

import android.text.TextUtils;

import com.velvefen.area.model.SendOrderConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SendTimeUtils {


    /**
     * Returns [day, hour, minute]. The nowTime label is the immediate option; its hour list and
     * its minute list each hold a single empty string.
     */
    public static ArrayList<ArrayList> getSendTimePickerDialogDate(SendOrderConfig.ExpectSendBean expectSendBean, List<SendOrderConfig.OpenTime> openTimeList, String nowTime) {
        ArrayList<ArrayList> result = new ArrayList<>();
        ArrayList<String> day = new ArrayList<>();
        ArrayList<ArrayList<String>> hour = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> minute = new ArrayList<>();
        Date realNow = new Date();
        // Earliest bookable moment, shifted by interval_time minutes. For example, an interval of
        // 30 at 21:40 gives 22:10.
        Date now = new Date(realNow.getTime() + 60 * expectSendBean.getInterval_time() * 1000L);
        // The last open range's end_time is taken as closing time, so openTimeList must be
        // non-empty and ordered, with "HH:mm" strings.
        int lastHour = Integer.valueOf(openTimeList.get(openTimeList.size() - 1).getEnd_time().split(":")[0]);
        int lastMin = Integer.valueOf(openTimeList.get(openTimeList.size() - 1).getEnd_time().split(":")[1]);
        // Today is offered only while the shifted time is not past closing. With a closing time of
        // 22:00 and a shifted time of 22:10, the hours match and 10 > 0, so today becomes false.
        boolean today = now.getHours() <= lastHour;
        if (now.getHours() == lastHour && now.getMinutes() > lastMin) {
            today = false;
        }
        // If the shift crossed midnight, today is no longer bookable.
        if (now.getDate() != realNow.getDate()) {
            today = false;
        }
        // The order of the codes sets the order of the days, and unknown codes add nothing.
        for (String code : expectSendBean.getExpect_send()) {
            if ("1".equals(code)) {
                day.add(nowTime);
            }
            if ("2".equals(code) && today) {
                day.add("今天");
            }
            if ("3".equals(code)) {
                day.add("明天");
            }
            if ("4".equals(code)) {
                day.add("后天");
            }
        }
        for (int i = 0; i < day.size(); i++) {
            if (day.get(i).equals(nowTime)) {
                ArrayList<String> hourDay = new ArrayList<>();
                hourDay.add("");
                hour.add(hourDay);
            }
            if (day.get(i).equals("今天")) {
                ArrayList<String> hourDay = new ArrayList<>();
                // After minute 50 the current hour has no 10-minute slot left, so the list starts
                // at the next hour. For example, 14:55 gives hours 15 to 23, and 23:55 gives an
                // empty list.
                if (now.getMinutes() > 50) {
                    for (int j = now.getHours() + 1; j < 24; j++) {
                        hourDay.add(String.valueOf(j));
                    }
                } else {
                    for (int j = now.getHours(); j < 24; j++) {
                        hourDay.add(String.valueOf(j));
                    }
                }
                hour.add(hourDay);
            }
            if (day.get(i).equals("明天")) {
                hour.add(getAllHours());
            }
            if (day.get(i).equals("后天")) {
                hour.add(getAllHours());
            }
        }
        for (int i = 0; i < day.size(); i++) {
            if (day.get(i).equals(nowTime)) {
                ArrayList<String> minuteDay = new ArrayList<>();
                minuteDay.add("");
                ArrayList<ArrayList<String>> allMinuteDay = new ArrayList<>();
                allMinuteDay.add(minuteDay);
                minute.add(allMinuteDay);
            }
            if (day.get(i).equals("今天")) {
                ArrayList<ArrayList<String>> allMinuteDay = new ArrayList<>();
                if (now.getMinutes() > 50) {
                    for (int j = 0; j < hour.get(i).size(); j++) {
                        allMinuteDay.add(getAllMinutes());
                    }
                } else {
                    ArrayList<String> minuteDay = new ArrayList<>();
                    // Rounds up to the next multiple of 10. For example, 14:23 yields 30, 40 and
                    // 50, and 14:30 keeps 30. The label is j/10 followed by "0", so 30 becomes
                    // "30" and 0 becomes "00".
                    if (now.getMinutes() % 10 != 0) {
                        for (int j = now.getMinutes() / 10 * 10 + 10; j < 60; j += 10) {
                            minuteDay.add(j / 10 + "0");
                        }
                    } else {
                        for (int j = now.getMinutes() / 10 * 10; j < 60; j += 10) {
                            minuteDay.add(j / 10 + "0");
                        }
                    }
                    allMinuteDay.add(minuteDay);
                    // Only the first hour gets the partial list; the remaining hours get all six
                    // slots.
                    for (int j = 0; j < hour.get(i).size() - 1; j++) {
                        allMinuteDay.add(getAllMinutes());
                    }
                }
                minute.add(allMinuteDay);
            }
            if (day.get(i).equals("明天")) {
                ArrayList<ArrayList<String>> allMinuteDay = new ArrayList<>();
                for (int j = 0; j < hour.get(i).size(); j++) {
                    allMinuteDay.add(getAllMinutes());
                }
                minute.add(allMinuteDay);
            }
            if (day.get(i).equals("后天")) {
                ArrayList<ArrayList<String>> allMinuteDay = new ArrayList<>();
                for (int j = 0; j < hour.get(i).size(); j++) {
                    allMinuteDay.add(getAllMinutes());
                }
                minute.add(allMinuteDay);
            }
        }

        // Must run before the suffixes are added, because it compares labels with String.valueOf
        // hours and parses minutes with Integer.valueOf.
        checkOpenTime(day, hour, minute, openTimeList);

        // Empty placeholder labels for the immediate option get no suffix, so they stay blank in
        // the picker.
        for (ArrayList<String> h : hour
        ) {
            for (int i = 0; i < h.size(); i++) {
                if (!TextUtils.isEmpty(h.get(i))) {
                    h.set(i, h.get(i) + "时");
                }
            }
        }
        for (ArrayList<ArrayList<String>> dayMinutes : minute
        ) {
            for (ArrayList<String> hourMinutes : dayMinutes) {
                for (int i = 0; i < hourMinutes.size(); i++) {
                    if (!TextUtils.isEmpty(hourMinutes.get(i))) {
                        hourMinutes.set(i, hourMinutes.get(i) + "分");
                    }
                }
            }
        }
        result.add(day);
        result.add(hour);
        result.add(minute);
        return result;
    }

    /**
     * Edits the three lists in place in three passes: it drops closed hours, then trims minutes
     * before each start time, then trims minutes after each end time.
     */
    private static void checkOpenTime(ArrayList<String> day, ArrayList<ArrayList<String>> hour, ArrayList<ArrayList<ArrayList<String>>> minute, List<SendOrderConfig.OpenTime> openTimeList) {
        ArrayList<String> close = new ArrayList<>();
        // Starts from all 24 hours and removes each range's start hour through its end hour
        // inclusive. For example, a single range 9:30 to 21:00 leaves 0 to 8, 22 and 23 as closed.
        for (int i = 0; i < 24; i++) {
            close.add(String.valueOf(i));
        }
        for (SendOrderConfig.OpenTime openTime : openTimeList
        ) {
            for (int i = Integer.valueOf(openTime.getStart_time().split(":")[0]); i <= Integer.valueOf(openTime.getEnd_time().split(":")[0]); i++) {
                close.remove(String.valueOf(i));
            }
        }

        for (String closedHour : close
        ) {
            int dayIndex = -1;
            for (ArrayList<String> dayHours : hour) {
                dayIndex++;
                int hourIndex = -1;
                Iterator<String> it = dayHours.iterator();
                while (it.hasNext()) {
                    hourIndex++;
                    String hourLabel = it.next();
                    if (hourLabel.equals(closedHour)) {
                        // Removes the hour and the minute list at the same index so both stay
                        // aligned. An hour appears once per day, so each list loses at most one
                        // entry per closedHour.
                        it.remove();
                        minute.get(dayIndex).remove(hourIndex);
                    }
                }
            }
        }

        // In a range's start hour, minutes before the start are removed. When the previous range
        // ends in that same hour, only the minutes strictly between that end and this start are
        // removed. For example, with ranges 8:00 to 12:20 and 12:40 to 18:00, hour 12 loses only
        // slot 30.
        for (int i = 0; i < openTimeList.size(); i++) {
            String openHour = openTimeList.get(i).getStart_time().split(":")[0];
            String openMinute = openTimeList.get(i).getStart_time().split(":")[1];
            int dayIndex = -1;
            for (ArrayList<String> dayHours : hour) {
                dayIndex++;
                int hourIndex = -1;
                for (String hourLabel : dayHours) {
                    hourIndex++;
                    if (hourLabel.equals(openHour)) {
                        Iterator<String> it = minute.get(dayIndex).get(hourIndex).iterator();
                        while (it.hasNext()) {
                            String minuteLabel = it.next();
                            if (i != 0 && openHour.equals(openTimeList.get(i - 1).getEnd_time().split(":")[0])) {
                                String prevEndMinute = openTimeList.get(i - 1).getEnd_time().split(":")[1];
                                if (Integer.valueOf(minuteLabel) < Integer.valueOf(openMinute) && Integer.valueOf(minuteLabel) > Integer.valueOf(prevEndMinute)) {
                                    it.remove();
                                }
                            } else {
                                if (Integer.valueOf(minuteLabel) < Integer.valueOf(openMinute)) {
                                    it.remove();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Mirrors the start pass for end hours. Continuing the example, the range ending at 12:20
        // removes slot 30 again in hour 12 because the next range starts in that hour. The 18:00
        // end leaves hour 18 with only 00.
        for (int i = 0; i < openTimeList.size(); i++) {
            String endHour = openTimeList.get(i).getEnd_time().split(":")[0];
            String endMinute = openTimeList.get(i).getEnd_time().split(":")[1];
            int dayIndex = -1;
            for (ArrayList<String> dayHours : hour) {
                dayIndex++;
                int hourIndex = -1;
                for (String hourLabel : dayHours) {
                    hourIndex++;
                    if (hourLabel.equals(endHour)) {
                        Iterator<String> it = minute.get(dayIndex).get(hourIndex).iterator();
                        while (it.hasNext()) {
                            String minuteLabel = it.next();
                            if (i != openTimeList.size() - 1 && endHour.equals(openTimeList.get(i + 1).getStart_time().split(":")[0])) {
                                String nextStartMinute = openTimeList.get(i + 1).getStart_time().split(":")[1];
                                if (Integer.valueOf(minuteLabel) > Integer.valueOf(endMinute) && Integer.valueOf(minuteLabel) < Integer.valueOf(nextStartMinute)) {
                                    it.remove();
                                }
                            } else {
                                if (Integer.valueOf(minuteLabel) > Integer.valueOf(endMinute)) {
                                    it.remove();
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Six labels, "00" through "50", that Integer.valueOf parses back to 0 to 50.
     */
    private static ArrayList<String> getAllMinutes() {
        ArrayList<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i += 10) {
            minutes.add((i / 10) + "0");
        }
        return minutes;
    }

    /**
     * Unpadded "0" through "23", matching the String.valueOf labels used when removing closed
     * hours.
     */
    private static ArrayList<String> getAllHours() {
        ArrayList<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(String.valueOf(i));
        }
        return hours;
    }
}
