package com.drarivo.wallpaper.logic.share;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Dates of the wallpapers. A publish time is a day written "yyyy-MM-dd" and read in GMT+8, the
 * zone the alarm fields are set in.
 */
public class DateHelper {

    private static final String DAY = "yyyy-MM-dd";
    private static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");

    private static SimpleDateFormat formatter(String pattern) {
        // A fresh instance per call, so no SimpleDateFormat, which is not thread-safe, is shared
        // between threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(ZONE);
        return format;
    }

    /** Date and time, for logs. */
    public static String format(long time) {
        return formatter("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /** The day of time as a publish time, e.g. "2026-12-12". */
    public static String formatTime(long time) {
        return formatter(DAY).format(new Date(time));
    }

    public static String formatDate(long time) {
        return format(time);
    }

    /** The start of that day, or null when the text is not a publish time. */
    public static Date parseDate(String pubTime) {
        try {
            // parse is lenient and ignores trailing text: "2026-02-30" gives the start of
            // 2026-03-02.
            return formatter(DAY).parse(pubTime);
        } catch (ParseException e) {
            return null;
        } catch (NullPointerException e) {
            // parse throws NullPointerException on null text, so a null publish time also gives
            // null.
            return null;
        }
    }

    public static long addDays(Date date, int days) {
        // Adds fixed 24-hour days. GMT+8 has no daylight saving, so a day start stays a day start.
        return date.getTime() + TimeUnit.DAYS.toMillis(days);
    }

    public static boolean isToday(String pubTime) {
        // Compares text, so pubTime must be exactly "yyyy-MM-dd". "2026-1-5" never counts as
        // today.
        return formatTime(System.currentTimeMillis()).equals(pubTime);
    }

    /** The start of the day in ms, the paging "time" of the every-day list; 0 when unreadable. */
    public static long toTimestamp(String pubTime) {
        Date date = parseDate(pubTime);
        return date == null ? 0 : date.getTime();
    }

    /** The publish day, or today when it cannot be read. */
    private static Calendar calendar(String pubTime) {
        Calendar calendar = Calendar.getInstance(ZONE, Locale.US);
        Date date = parseDate(pubTime);
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /** 1 to 12. */
    public static int getMonth(String pubTime) {
        // An unreadable pubTime gives the current month, unlike formatDay, which returns "".
        return calendar(pubTime).get(Calendar.MONTH) + 1;
    }

    /** The day of the month in two digits, e.g. "07". */
    public static String getDayText(String pubTime) {
        return formatter("dd").format(calendar(pubTime).getTime());
    }

    /** The day of the month in two digits, or "" when the text is not a publish time. */
    public static String formatDay(String pubTime) {
        Date date = parseDate(pubTime);
        return date == null ? "" : formatter("dd").format(date);
    }

    /** Index into the week names, 0 for Sunday to 6 for Saturday. */
    public static int getWeekIndex(String pubTime) {
        // Calendar numbers Sunday as 1, so subtracting SUNDAY gives 0 to 6.
        return calendar(pubTime).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }
}
