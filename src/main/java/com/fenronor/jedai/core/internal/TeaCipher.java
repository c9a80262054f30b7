/*
 * The seven routines share one signature, a char block and four char keys, and return nothing. A
 * caller could see an effect only in the block itself. Because each one throws
 * UnsupportedOperationException right away, callers get that exception and the block stays
 * unchanged.
 */
package com.fenronor.jedai.core.internal;

// Stand-in for a string-decoding helper whose working form the project does not write:
// every member throws, so no hidden string is decoded.
public final class TeaCipher {
    /**
     * Throws before it reads any argument, so even a null block yields
     * UnsupportedOperationException rather than NullPointerException.
     */
    public static void decipher(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static void decryptBlock(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    /**
     * Named unlike the others, but it takes the same block and four keys and fails the same way.
     */
    public static void TransportationModelExecutor(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static void decrypt(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static void transform(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static void encryptBlock(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static void transformPair(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
