package com.fenronor.jedai.core.internal;

/**
 * The columns of the table that {@link DatabaseInitializer} rebuilds. The code hides their names, so the
 * projection comes from a stand-in.
 */
public final class TableContract {

    public static final String[] PROJECTION_ALL = decodeColumns();

    private TableContract() {
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    private static String[] decodeColumns() {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
