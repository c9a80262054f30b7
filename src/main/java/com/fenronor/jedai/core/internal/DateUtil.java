package com.fenronor.jedai.core.internal;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Calendar helpers for the daily statistics records.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /** The calendar day of that year, month (1 to 12, as the database stores it) and day of the month. */
    public static Calendar getDate(int year, int month, int day) {
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        date.clear();
        date.set(year, month - 1, day);
        return date;
    }

    /** The day of the week of that day, as {@link Calendar#DAY_OF_WEEK} numbers it (1 = Sunday). */
    public static int getDayValue(Calendar date) {
        return date.get(Calendar.DAY_OF_WEEK);
    }
}
