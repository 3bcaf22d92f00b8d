/*
 * Formats epoch times with a fresh SimpleDateFormat on each call, in the Chinese locale and the
 * device's default time zone, and reads the current time. The public methods are independent and
 * share only the private format helper.
 */
package com.example.millennium_student.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for the screens. Methods that take a long take milliseconds; the backend's timestamps are
 * seconds, so callers add "000" to them, except timeStamp2Date and getCurTimeLong, which work in
 * the backend's seconds.
 */
public class DateUtil {
    /**
     * A new formatter is made per call because SimpleDateFormat keeps mutable state and cannot be
     * shared between threads.
     */
    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String getDateToString(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    public static String getDateToDay(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * The month label of the timetable, e.g. "2026年12月".
     */
    public static String getDateToMonth(long millis) {
        return format("yyyy年MM月", millis);
    }

    /**
     * The day's column in a week that starts on Sunday: 0 for Sunday up to 6 for Saturday.
     */
    public static int getWeekOfDate3(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar numbers Sunday 1 through Saturday 7, so subtracting one gives Sunday 0 and
        // Saturday 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * A backend timestamp in seconds as "yyyy-MM-dd HH:mm".
     */
    public static String timeStamp2Date(String seconds) {
        if (seconds == null || seconds.isEmpty()) return "";
        // A non-numeric string throws NumberFormatException; only null and empty return the empty
        // string. Multiplying by 1000 turns seconds into the milliseconds Date expects.
        return format("yyyy-MM-dd HH:mm", Long.parseLong(seconds) * 1000);
    }

    /**
     * Now in seconds, the backend's unit.
     */
    public static long getCurTimeLong() {
        // Integer division drops the leftover milliseconds, so 1999 ms counts as 1 second.
        return System.currentTimeMillis() / 1000;
    }

    public static String getCurDate() {
        // Gives eight digits with no separators.
        return format("yyyyMMdd", System.currentTimeMillis());
    }
}
