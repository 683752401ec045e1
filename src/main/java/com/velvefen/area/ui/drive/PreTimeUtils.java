/*
 * Builds the cascading date, hour and minute options for booking a drive in advance, and turns a
 * picked label back into a date-time string. getPreTimePickerDialogDate returns three parallel
 * lists: date labels, one hour list per date, and one minute list per hour. Index i at each level
 * belongs to index i of the level above. Slots are 10 minutes apart, and the earliest one is now
 * plus pre_interval minutes.
 */
package com.velvefen.area.ui.drive;

import android.text.TextUtils;

import com.velvefen.area.model.DrivePreTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PreTimeUtils {
    public static ArrayList<ArrayList> getPreTimePickerDialogDate(DrivePreTime drivePreTime) {
        //日期
        ArrayList<String> preDate = new ArrayList<>();
        //小时
        ArrayList<ArrayList<String>> preHour = new ArrayList<>();
        //分钟
        ArrayList<ArrayList<ArrayList<String>>> preMinute = new ArrayList<>();

        //现在时间
        Date nowDate = new Date(System.currentTimeMillis());
        //默认预约时间
        Date preTime = new Date(new Date().getTime() + drivePreTime.getPre_interval() * 60 * 1000L);

        //判断今天是否能预约
        boolean isToday = false;
        // Today is offered only if the earliest time lands before 23:50. The left side is minutes
        // past the current hour plus the interval; the right side is minutes from this hour's
        // start to 23:50. For example, at 23:15 with a 40-minute interval, 55 > 50, so today is
        // dropped.
        if (nowDate.getMinutes() + drivePreTime.getPre_interval() > 60 * (23 - nowDate.getHours()) + 50)
            isToday = false;
        else
            isToday = true;

        // Labels follow the input order and unknown codes are skipped. A repeated code gives a
        // repeated label, which the later loops still mirror one to one.
        for (String pre_date : drivePreTime.getPre_date()) {
            if ("1".equals(pre_date))
                preDate.add("立即前往");
            if ("2".equals(pre_date) && isToday)
                preDate.add("今天");
            if ("3".equals(pre_date))
                preDate.add("明天");
            if ("4".equals(pre_date))
                preDate.add("后天");
        }

        //“立即前往”和今天能预约的 , --->小时数
        for (int dateCount = 0; dateCount < preDate.size(); dateCount++) {
            if (preDate.get(dateCount).equals("立即前往")) {
                ArrayList<String> hourList = new ArrayList<>();
                // The immediate option gets a single empty hour so the columns stay aligned. Empty
                // entries are skipped when units are added later.
                hourList.add("");
                preHour.add(hourList);
            }
            if (preDate.get(dateCount).equals("今天")) {
                ArrayList<String> hourList = new ArrayList<>();
                //判断预约时间是否超过50分钟
                if (preTime.getMinutes() > 50) {
                    // Past minute 50 no 10-minute slot is left in that hour, so hours start at the
                    // next one. An earliest time of 14:55 gives 15 to 23; 14:23 gives 14 to 23.
                    for (int i = preTime.getHours() + 1; i < 24; i++) {
                        hourList.add(String.valueOf(i));
                    }
                } else {
                    for (int i = preTime.getHours(); i < 24; i++) {
                        hourList.add(String.valueOf(i));
                    }
                }
                preHour.add(hourList);
            }
            if (preDate.get(dateCount).equals("明天")) {
                //明天的时间(24小时)
                ArrayList<String> hourList = getAllHours();
                preHour.add(hourList);
            }
            if (preDate.get(dateCount).equals("后天")) {
                //后天的时间(24小时)
                ArrayList<String> hourList = getAllHours();
                preHour.add(hourList);
            }
        }

        //小时数 ,-->分钟数
        for (int dateIndex = 0; dateIndex < preDate.size(); dateIndex++) {
            if (preDate.get(dateIndex).equals("立即前往")) {
                ArrayList<ArrayList<String>> minuteList = new ArrayList<>();
                ArrayList<String> placeholderMinutes = new ArrayList<>();
                placeholderMinutes.add("");
                minuteList.add(placeholderMinutes);
                preMinute.add(minuteList);

            }
            if (preDate.get(dateIndex).equals("今天")) {
                //今天的时间
                ArrayList<ArrayList<String>> minuteList = new ArrayList<>();

                // Must use the same >50 test as the hour list, so each hour gets exactly one
                // minute list.
                if (preTime.getMinutes() > 50) {

                    for (int i = 0; i < preHour.get(dateIndex).size(); i++) {
                        ArrayList<String> hourMinutes = getAllMinutes();
                        minuteList.add(hourMinutes);
                    }
                } else {
                    ArrayList<String> firstHourMinutes = new ArrayList<>();
                    if (preTime.getMinutes() % 10 != 0) {
                        // Rounds the earliest minute up to the next slot: 14:23 gives 30, 40, 50,
                        // while 14:20 keeps 20 through 50.
                        int min = (preTime.getMinutes() / 10) * 10;
                        for (int i = min + 10; i < 60; i += 10) {
                            firstHourMinutes.add(i / 10 + "0");
                        }
                    } else {
                        int min = (preTime.getMinutes() / 10) * 10;
                        for (int i = min; i < 60; i += 10) {
                            firstHourMinutes.add(i / 10 + "0");
                        }
                    }
                    minuteList.add(firstHourMinutes);
                    // The first hour already has its partial list, so only size minus one full
                    // lists follow.
                    for (int i = 0; i < preHour.get(dateIndex).size() - 1; i++) {
                        ArrayList<String> hourMinutes = getAllMinutes();
                        minuteList.add(hourMinutes);
                    }
                }
                preMinute.add(minuteList);
            }
            if (preDate.get(dateIndex).equals("明天")) {
                //明天的时间(24小时)
                ArrayList<ArrayList<String>> minuteList = new ArrayList<>();

                for (int i = 0; i < preHour.get(dateIndex).size(); i++) {
                    ArrayList<String> hourMinutes = getAllMinutes();
                    minuteList.add(hourMinutes);
                }
                preMinute.add(minuteList);
            }
            if (preDate.get(dateIndex).equals("后天")) {
                //后天的时间(24小时)
                ArrayList<ArrayList<String>> minuteList = new ArrayList<>();
                //24小时的minute
                for (int i = 0; i < preHour.get(dateIndex).size(); i++) {
                    ArrayList<String> hourMinutes = getAllMinutes();
                    minuteList.add(hourMinutes);
                }
                preMinute.add(minuteList);
            }
        }

        //添加时，分单位
        for (ArrayList<String> hour : preHour) {
            // Units are appended in place. This stays single-pass only because getAllHours and
            // getAllMinutes return a fresh list for every call, so no list is suffixed twice.
            for (int i = 0; i < hour.size(); i++) {
                if (!TextUtils.isEmpty(hour.get(i)))
                    hour.set(i, hour.get(i) + "时");
            }
        }
        for (ArrayList<ArrayList<String>> minute : preMinute) {
            for (ArrayList<String> hourMinutes : minute) {
                for (int i = 0; i < hourMinutes.size(); i++) {
                    if (!TextUtils.isEmpty(hourMinutes.get(i))) {
                        hourMinutes.set(i, hourMinutes.get(i) + "分");
                    }
                }
            }
        }

        // A raw list holding the three levels in order: date, hour, minute.
        ArrayList<ArrayList> dateTimeList = new ArrayList<>();
        dateTimeList.add(preDate);
        dateTimeList.add(preHour);
        dateTimeList.add(preMinute);

        return dateTimeList;
    }

    /**
     * 转换预约时间
     *
     * @param preTime 今天	20:20
     * @return 2018-12-20 20:20
     */
    public static String getPreTimes(String preTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String finalDate = "";
        // Labels are matched on their first two characters. Any other prefix, such as the
        // immediate option, leaves the date empty, so the result begins with a space.
        switch (preTime.substring(0, 2)) {
            case "今天":
                finalDate = simpleDateFormat.format(new Date());
                break;
            case "明天":
                finalDate = simpleDateFormat.format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000));
                break;
            case "后天":
                // Day offsets are whole 24-hour spans in milliseconds; two days is 172,800,000,
                // which still fits in an int.
                finalDate = simpleDateFormat.format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000 * 2));
                break;
        }

        // The part after the first tab is taken as the time, so a label without a tab throws
        // ArrayIndexOutOfBoundsException.
        return finalDate + " " + preTime.split("\t")[1];
    }

    private static ArrayList<String> getAllMinutes() {
        ArrayList<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i += 10) {
            // i / 10 + "0" yields "00", "10" and so on through "50".
            minutes.add(i / 10 + "0");
        }
        return minutes;
    }

    private static ArrayList<String> getAllHours() {
        ArrayList<String> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourList.add(String.valueOf(i));
        }
        return hourList;
    }
}
