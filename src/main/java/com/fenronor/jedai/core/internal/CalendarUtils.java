package com.fenronor.jedai.core.internal;

import java.util.Calendar;

public final class CalendarUtils {

    /**
     * Returns a calendar of the default time zone set to the given time.
     */
    public static Calendar toCalendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    private CalendarUtils() {
    }
}
