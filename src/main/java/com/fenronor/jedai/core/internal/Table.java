package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

/**
 * The tables {@link DbHelper} keeps record ranges and records in: one row per day, per week, or per month
 * ({@link DbHelper#queryRange} reads the day, week and month columns of each). The table names are hidden strings.
 */
public enum Table {
    DAILY(0),
    WEEKLY(1),
    BOUNDED(2);

    @NonNull
    public final String tableName;

    Table(int id) {
        this.tableName = hiddenName(id);
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    private static String hiddenName(int id) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
