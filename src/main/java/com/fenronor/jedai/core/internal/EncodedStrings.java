/*
 * Holds strings decoded once, at class load, by a character XOR scheme with a fixed key. The
 * static block sets the key, then decodes values and keeps a combination of two of them in the
 * public strings array.
 */
package com.fenronor.jedai.core.internal;

public final class EncodedStrings {
    public static final String[] strings;
    private static long key;
    private static int phase;
    private static int step;

    static {
        phase = 0;
        step = 1;
        // This must run before any decrypt call, because decrypt mixes the key into every
        // character.
        EncodedStrings.initKey();
        // the first decoded value is discarded
        (new String[1])[0] = EncodedStrings.decrypt("").intern();
        strings = new String[]{TextUtils2.combine(EncodedStrings.decrypt("").intern(), EncodedStrings.decrypt("").intern())};
        int next = step + 43;
        phase = next % 128;
        if (next % 2 != 0) {
        }
    }

    // XOR-decodes a string whose first char is the seed
    private static String decrypt(String string) {
        Object object = string;
        if (object != null) {
            int next = phase + 73;
            step = next % 128;
            if (next % 2 == 0) {
            }
            object = string.toCharArray();
        }
        char[] cArray = (char[])object;
        char c = cArray[0];
        char[] cArray2 = new char[cArray.length - 1];
        int n = 1;
        while (n < cArray.length) {
            int next = step + 43;
            phase = next % 128;
            if (next % 2 != 0) {
            }
            // The first input char is the seed c. Each later char n becomes input[n] XOR n*c XOR
            // key, cut to 16 bits, so the output is one char shorter than the input: five chars in
            // gives four out.
            cArray2[n - 1] = (char)(cArray[n] ^ n * c ^ key);
            ++n;
        }
        return new String(cArray2);
    }

    static void initKey() {
        long l = 4972990749638187584L;
        key = l;
    }
}
