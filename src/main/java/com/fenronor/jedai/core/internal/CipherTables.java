package com.fenronor.jedai.core.internal;

// Stand-in for a string-decoding helper whose working form the project does not write:
// its tables are not given, and reaching them throws, so no hidden string is decoded.
public final class CipherTables {
    public static final CipherTables tables = new CipherTables();

    final int[][] sBoxes;

    private CipherTables() {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
