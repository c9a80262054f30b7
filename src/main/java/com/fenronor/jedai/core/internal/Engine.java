package com.fenronor.jedai.core.internal;

// Stand-in for a string-decoding helper whose working form the project does not write:
// every member throws, so no hidden string is decoded.
public final class Engine {
    public static void data(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
