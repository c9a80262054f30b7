package com.fenronor.jedai.core.internal;

// Stand-in for a string-decoding helper whose working form the project does not write:
// every member throws, so no hidden string is decoded.
public final class PairCipher {
    public static int rowOf(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int columnOf(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int shift(int index, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int cellAt(int row, int column, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static void decode(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static void decrypt(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
