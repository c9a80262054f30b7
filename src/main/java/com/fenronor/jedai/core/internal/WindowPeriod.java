package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

/**
 * The period a record window spans, also the table {@link DbHelper} keeps the records of that period in: one row per
 * day, per week, or per month ({@link DbHelper#queryRange} reads the day, week and month columns of each). The table
 * names are hidden strings.
 */
public enum WindowPeriod {
    DAY(0),
    WEEK(1),
    MONTH(2);

    @NonNull
    public final String tableName;

    WindowPeriod(int id) {
        this.tableName = hiddenName(id);
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    private static String hiddenName(int id) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
