package com.fenronor.jedai.core.internal;

// Stand-in for a string-decoding helper whose working form the project does not write:
// every member throws, so no hidden string is decoded.
public final class PowerSetMath {
    public static char[] Mean(long key, char[] chars) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
