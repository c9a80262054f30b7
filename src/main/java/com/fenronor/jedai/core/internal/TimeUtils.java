package com.fenronor.jedai.core.internal;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Calendar helpers for the stored record times. Those times are already shifted by the time-zone offset
 * (local time written as UTC millis), so they are read on a UTC calendar.
 */
public final class TimeUtils {

  private TimeUtils() {
  }

  /** A UTC calendar set to the given time. */
  public static Calendar calendarOf(long timeMillis) {
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    calendar.setTimeInMillis(timeMillis);
    return calendar;
  }

  /** The minute of the day (0 to 1439) of the given time. */
  public static int minutesOf(long timeMillis) {
    Calendar calendar = calendarOf(timeMillis);
    return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
  }
}
