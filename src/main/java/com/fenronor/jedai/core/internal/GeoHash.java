package com.fenronor.jedai.core.internal;

/**
 * Statements of one table of the POI cache database ({@link CacheDatabaseHelper}); the first commit hides them.
 */
public final class GeoHash {
    public static final String[] COLUMNS = decode();

    private GeoHash() {
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    private static String[] decode() {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
