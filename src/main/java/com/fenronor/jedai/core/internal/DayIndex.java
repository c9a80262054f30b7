package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

/**
 * The day a time falls in, counted from {@link DateUtils#referenceDate} as the weekly rows count their weeks; the
 * rows of a {@link Link} are selected by it.
 */
public final class DayIndex {

    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    public final int index;

    private DayIndex(int index) {
        this.index = index;
    }

    @NonNull
    public static DayIndex of(long time) {
        return new DayIndex((int) Math.floorDiv(time - DateUtils.referenceDate, DAY_MILLIS));
    }

    @Override
    public String toString() {
        return String.valueOf(index);
    }
}
