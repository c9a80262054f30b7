package com.fenronor.jedai.core.internal;

import java.util.Calendar;

/** Time-of-day helpers for the stored record times, read on the calendar of {@link DateUtils}. */
public final class TimeUtils {

  private TimeUtils() {
  }

  /** The minute of the day (0 to 1439) of the given time. */
  public static int minutesOf(long timeMillis) {
    Calendar calendar = DateUtils.calendarFor(timeMillis);
    return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
  }
}
