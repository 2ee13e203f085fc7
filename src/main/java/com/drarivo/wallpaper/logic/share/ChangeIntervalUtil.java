package com.drarivo.wallpaper.logic.share;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * When the wallpaper changes by itself: daily at 08:00 (the device's time, as AlarmScheduler sets its fields),
 * and after a failed change, again some hours later.
 */
public class ChangeIntervalUtil {

    private static final int HOUR = 8;
    private static final int MINUTE = 0;

    public static int getHour() {
        return HOUR;
    }

    public static int getMinute() {
        return MINUTE;
    }

    /** The hour of the retry after count failed tries: count + 1 hours from now, at most 23. */
    public static int getRetryHour(int count) {
        // Read in the device's default zone.
        int hour = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.HOUR_OF_DAY);
        // Clamped to the same day. At 22:00 with count 3 this gives min(23, 26) = 23. The minute
        // comes from getRetryMinute.
        return Math.min(23, hour + count + 1);
    }

    /** The minute of a retry. */
    public static int getRetryMinute() {
        return MINUTE;
    }
}
