package com.fenronor.jedai.core.internal;

import java.util.Calendar;

/**
 * The slot of the day a time falls in: its hour of the day, 0 to 23, in the default time zone.
 */
public final class TimeSlot {

    public final int index;

    private TimeSlot(int index) {
        this.index = index;
    }

    public static TimeSlot fromTime(long timeMillis) {
        return new TimeSlot(CalendarUtils.toCalendar(timeMillis).get(Calendar.HOUR_OF_DAY));
    }
}
