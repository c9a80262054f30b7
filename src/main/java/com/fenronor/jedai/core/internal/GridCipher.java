/*
 * Each static method takes a char key and throws UnsupportedOperationException whatever its
 * arguments are, so none returns a value.
 */
package com.fenronor.jedai.core.internal;

// Stand-in for a string-decoding helper whose working form the project does not write:
// every member throws, so no hidden string is decoded.
public final class GridCipher {
    /**
     * Throws for any c and key; a caller gets no column.
     */
    public static int columnOf(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    /**
     * Throws for any c and key; a caller gets no row.
     */
    public static int rowOf(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int column(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int row(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    /**
     * Throws for any index and key, so no next index is ever returned.
     */
    public static int nextIndex(int index, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int next(int index, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int advance(int index, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    /**
     * Throws for any row, column and key; no cell is returned.
     */
    public static int cellAt(int row, int column, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int index(int row, int column, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int cell(int row, int column, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
