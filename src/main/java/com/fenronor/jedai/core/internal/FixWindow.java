package com.fenronor.jedai.core.internal;

// Stand-in for a string-decoding helper whose working form the project does not write:
// decode throws, so no hidden string is decoded.
public final class FixWindow {

    public static String decode(int[] codes, int length) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
