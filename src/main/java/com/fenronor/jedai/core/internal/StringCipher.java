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
}
