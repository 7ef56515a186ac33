package com.selralia.kd.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具 of the older screens: times are milliseconds since the epoch, shown in the device's
 * time zone.
 */
public class TimeUtils {

    /**
     * "yyyy-MM-dd HH:mm", e.g. 2018-07-09 08:30.
     */
    public static String getCurrentTimeMillisecond(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * The time given as a string of milliseconds, as "yyyy-MM-dd HH:mm".
     */
    public static String getSimpleTime(String time) {
        return getCurrentTimeMillisecond(Long.parseLong(time));
    }

    /**
     * "HH:mm", e.g. 08:30.
     */
    public static String getTimeHM(long time) throws ParseException {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * The day of time seen from now: 今天, 明天, 后天, else "MM月dd日".
     */
    public static String getTimeDDMMAfterToday(long time, long now) {
        int days = (int) ((startOfDay(time) - startOfDay(now)) / (24 * 60 * 60 * 1000L));
        switch (days) {
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
                return "后天";
            default:
                return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(time));
        }
    }

    /**
     * A day "yyyy-MM-dd" as "MM月dd日"; the text itself when it is no such day.
     */
    public static String getTimeMMdd(String day) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day);
            return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return day;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm" in milliseconds; 0 when the text is no such time.
     */
    public static long parseTimeMillisecond(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Milliseconds from time to now: negative while time is still to come.
     */
    public static long getTimeInterval(long time) {
        return System.currentTimeMillis() - time;
    }

    /**
     * Whole seconds from start to end.
     */
    public static long getTimeSecInterval(long start, long end) {
        return (end - start) / 1000;
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from an hour on.
     */
    public static String secToTime(int time) {
        if (time < 0) {
            time = 0;
        }
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    public static int getTimeHour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getTimeMinute(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.MINUTE);
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
