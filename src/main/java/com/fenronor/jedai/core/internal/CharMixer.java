package com.fenronor.jedai.core.internal;

public final class CharMixer {
    public static void mix(char[] a, char[] b, int round) {
        char primary = (char) 65535;
        char multiplier = (char) 32718;
        char result = (char) (((a[round % 4] * multiplier) + b[(round + 2) % 4]) % primary);
        b[(round + 3) % 4] = (char) (((a[(round + 3) % 4] * multiplier) + b[(round + 2) % 4]) / primary);
        a[(round + 3) % 4] = result;
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static void onEvent(char[] key, char[] state, int round) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static void advance(char[] key, char[] state, int round) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static void mixStep(char[] key, char[] state, int round) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
