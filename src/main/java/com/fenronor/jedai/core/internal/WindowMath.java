package com.fenronor.jedai.core.internal;

import android.text.format.DateUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.Calendar;

/**
 * Day, week and month boundaries of the record windows, in local time.
 */
public final class WindowMath {

    private WindowMath() {
    }

    public static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The last millisecond of the time's day. */
    public static long endOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(time));
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTimeInMillis() - 1L;
    }

    /** The start of the time's week; the week begins on the locale's first day. */
    public static long startOfWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(time));
        int daysIntoWeek = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DAY_OF_YEAR, -daysIntoWeek);
        return calendar.getTimeInMillis();
    }

    public static long startOfMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(time));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /** The same time one month later. */
    public static long nextMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /** The number of the time's week, counted in local weeks since the epoch. */
    public static int weekIndex(long time) {
        long weekStart = startOfWeek(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(weekStart);
        long localWeekStart = weekStart + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return (int) Math.floorDiv(localWeekStart, DateUtils.WEEK_IN_MILLIS);
    }

    /** The start and end of the period of the given kind that holds the time. */
    @NonNull
    public static Pair<Long, Long> period(@NonNull WindowPeriod window, long time) {
        Calendar calendar = Calendar.getInstance();
        switch (window) {
            case DAY:
                calendar.setTimeInMillis(startOfDay(time));
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                return new Pair<>(startOfDay(time), calendar.getTimeInMillis());
            case WEEK:
                calendar.setTimeInMillis(startOfWeek(time));
                calendar.add(Calendar.DAY_OF_YEAR, 7);
                return new Pair<>(startOfWeek(time), calendar.getTimeInMillis());
            case MONTH:
                return new Pair<>(startOfMonth(time), nextMonth(startOfMonth(time)));
            default:
                throw new IllegalArgumentException(String.valueOf(window));
        }
    }
}
