package com.fenronor.jedai.core.internal;

public final class StringCipher {
    // 16 rounds of TEA-style decryption on a pair of chars
    public static void transform(char[] input, char k0, char k1, char k2, char k3) {
        char sum = '\ue370';
        char delta = (char) 40503;
        for (int i = 0; i < 16; i++) {
            input[1] -= input[0] + sum ^ (input[0] << 4) + k2 ^ (input[0] >>> 5) + k3;
            input[0] -= input[1] + sum ^ (input[1] << 4) + k0 ^ (input[1] >>> 5) + k1;
            sum = (char) (sum - delta);
        }
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static void decryptBlock(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static void decode(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static void decrypt(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static void decodeBlock(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static void encrypt(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static void decipherPair(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static void decodePair(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static void decipher(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static void step(char[] key, char[] state, int round) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
