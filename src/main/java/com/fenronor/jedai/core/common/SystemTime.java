package com.fenronor.jedai.core.common;

import java.util.Calendar;

/**
 * The clock of the SDK. The device clock ({@code internal.FileUtils}) is used normally; in playback mode the
 * replayed time ({@code internal.TimeSource}) is used instead.
 */
public interface SystemTime {

    /** The current time in milliseconds since the epoch (UTC). */
    long currentTimeMillis();

    /** Milliseconds since boot, including time spent in sleep. */
    long elapsedRealtime();

    /** A calendar set to the current time. */
    Calendar getCalendar();

    /** The start (local midnight) of the current day, in milliseconds since the epoch. */
    long currentDayStart();

    /** The offset of the local time zone from UTC at the current time, in milliseconds (daylight saving included). */
    long getCurrentTimezoneOffset();
}
