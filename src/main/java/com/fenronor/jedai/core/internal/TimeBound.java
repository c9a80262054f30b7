package com.fenronor.jedai.core.internal;

import java.util.concurrent.TimeUnit;

/**
 * A bound of the time range a statistic is computed over: the hour it falls in, counted from the epoch (UTC).
 * {@link #value} is the form stored with a statistic and passed to the statistics queries; {@link #time} is the
 * start of that hour in milliseconds.
 */
public final class TimeBound {

    private static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    public final int value;
    public final long time;

    private TimeBound(int value) {
        this.value = value;
        this.time = value * HOUR_MILLIS;
    }

    public static TimeBound of(int value) {
        return new TimeBound(value);
    }

    /** The bound of the hour that holds this time. */
    public static TimeBound fromMillis(long timeMillis) {
        return new TimeBound((int) Math.floorDiv(timeMillis, HOUR_MILLIS));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TimeBound && ((TimeBound) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
