package com.selralia.kd.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date text as the server sends it (yyyy-MM-dd HH:mm:ss) and as the screens show it.
 */
public class DateUtil {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * How many days the booking-time picker offers, today first.
     */
    private static final int BOOKING_DAYS = 7;

    /**
     * Step of the booking-time picker's minute wheel.
     */
    private static final int MINUTE_STEP = 10;

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Reformats a server date ("yyyy-MM-dd HH:mm:ss", or without seconds, or a day alone) to
     * pattern. Text that is none of these comes back unchanged.
     */
    public static String StringToString(String date, String pattern) {
        if (StringUtil.isEmpty(date)) {
            return "";
        }
        for (String p : new String[]{SERVER_PATTERN, "yyyy-MM-dd HH:mm", DAY_PATTERN}) {
            try {
                return new SimpleDateFormat(pattern).format(new SimpleDateFormat(p).parse(date));
            } catch (ParseException e) {
            }
        }
        return date;
    }

    public static String longToString(long time, String pattern) {
        return dateToString(new Date(time), pattern);
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * The day after day, both yyyy-MM-dd.
     */
    public static String getNextDay(String day) {
        return addDays(day, 1);
    }

    /**
     * The day before day, both yyyy-MM-dd.
     */
    public static String getPreDay(String day) {
        return addDays(day, -1);
    }

    private static String addDays(String day, int days) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(day));
        } catch (ParseException e) {
            return day;
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    /**
     * The bookable days as shown, e.g. "07月05日 周五", today first.
     */
    public static List<String> getMonthDayWeek() {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < BOOKING_DAYS; i++) {
            list.add(dateToString(calendar.getTime(), "MM月dd日") + " " + WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * The same days as getMonthDayWeek, index for index, as yyyy-MM-dd.
     */
    public static List<String> getMonthDayWeek2() {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < BOOKING_DAYS; i++) {
            list.add(dateToString(calendar.getTime(), DAY_PATTERN));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * Today's hours from the current one on, e.g. "14点".
     */
    public static List<String> getTodayHourList() {
        return hours(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Every hour of a later day, "00点" to "23点".
     */
    public static List<String> getTodayAfterHourList() {
        return hours(0);
    }

    /**
     * The minutes still ahead in the current hour, e.g. "30分"; empty near the end of the hour.
     */
    public static List<String> getCurrentHourMinList() {
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        List<String> list = new ArrayList<>();
        for (int m = 0; m < 60; m += MINUTE_STEP) {
            if (m > minute) {
                list.add(String.format("%02d分", m));
            }
        }
        return list;
    }

    /**
     * Every minute step of a later hour, "00分" to "50分".
     */
    public static List<String> getHourAfterMinList() {
        List<String> list = new ArrayList<>();
        for (int m = 0; m < 60; m += MINUTE_STEP) {
            list.add(String.format("%02d分", m));
        }
        return list;
    }

    private static List<String> hours(int from) {
        List<String> list = new ArrayList<>();
        for (int h = from; h < 24; h++) {
            list.add(String.format("%02d点", h));
        }
        return list;
    }

}
