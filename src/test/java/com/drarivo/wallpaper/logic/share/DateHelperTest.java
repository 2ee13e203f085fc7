/*
 * Checks the helpers for day strings: turning a day into a timestamp at midnight GMT+8 and back,
 * the check for today, the week index, the month, the two-digit day text and adding days. It also
 * checks what each gives for input it cannot read.
 */
package com.drarivo.wallpaper.logic.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateHelperTest {

    @Test
    public void publishDaysAreGmtPlus8Days() {
        // 2026-12-12 00:00 GMT+8 is 2026-12-11 16:00 UTC.
        assertEquals(1797004800000L, DateHelper.toTimestamp("2026-12-12"));
        assertEquals("2026-12-12", DateHelper.formatTime(1797004800000L));
        // Formatting the current time and checking it must give today.
        assertTrue(DateHelper.isToday(DateHelper.formatTime(System.currentTimeMillis())));
        assertFalse(DateHelper.isToday("2000-01-01"));
    }

    @Test
    public void datePartsOfAPublishDay() {
        // Index 6 on one day and 0 on the next, so the index runs 0 to 6 and then wraps.
        assertEquals(0, DateHelper.getWeekIndex("2026-12-13"));
        assertEquals(6, DateHelper.getWeekIndex("2026-12-12"));
        assertEquals(12, DateHelper.getMonth("2026-12-07"));
        assertEquals("07", DateHelper.getDayText("2026-12-07"));
        // Adding 7 days to a parsed day equals the timestamp of the day seven days later.
        assertEquals(DateHelper.toTimestamp("2026-12-19"), DateHelper.addDays(DateHelper.parseDate("2026-12-12"), 7));
    }

    @Test
    public void unreadableDays() {
        assertNull(DateHelper.parseDate("12/12/2026"));
        // Unreadable input gives neutral values: null gives 0, an empty day gives "", and the day
        // text is still two characters long.
        assertEquals(0, DateHelper.toTimestamp(null));
        assertEquals("", DateHelper.formatDay(""));
        assertEquals(2, DateHelper.getDayText("").length());
    }
}
