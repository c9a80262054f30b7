/*
 * Answers time queries from the device clock. Wall time comes from System.currentTimeMillis and
 * monotonic time from SystemClock.elapsedRealtime. getCalendar, currentDayStart and
 * getCurrentTimezoneOffset all build on currentTimeMillis, so a subclass that overrides it shifts
 * all three.
 */
package com.fenronor.jedai.core.internal;

import android.os.SystemClock;

import com.fenronor.jedai.core.common.SystemTime;

import java.util.Calendar;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The device clock. {@link TimeSource} extends it with the replayed time of playback mode.
 */
@Singleton
public class FileUtils implements SystemTime {

    @Inject
    public FileUtils() {
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long elapsedRealtime() {
        // Counts from boot, including deep sleep, and is not moved by wall-clock changes.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis());
        return calendar;
    }

    @Override
    public long currentDayStart() {
        // Local midnight of the current day; at 14:35:20.500 it returns the millis of 00:00:00.000
        // that day.
        Calendar calendar = getCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public long getCurrentTimezoneOffset() {
        Calendar calendar = getCalendar();
        // The raw zone offset plus daylight saving; a +1 h zone in summer gives 3600000 + 3600000
        // = 7200000 ms.
        return calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
    }
}
