/*
 * Builds, once when the class loads, a table of five strings, each a shared prefix combined with a
 * suffix of its own. decode turns enciphered char pairs into each part. The static block sets the
 * four keys that decode hands to the pair cipher, and it shares counterA and counterB with decode.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.contracts.LocationHistoryContract;

public final class StringConstants2 extends LocationHistoryContract {
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private static int counterA;
    private static int counterB;

    public static final String[] strings;

    static {
        counterA = 0;
        counterB = 1;
        // Has to run before the first decode call, because decode passes keyA to keyD to the
        // cipher for every pair.
        initKeys();
        // Decoded once and combined with each of the five suffixes below.
        String obj = decode("").intern();
        strings = new String[]{TextUtils2.combine(obj,
                decode("").intern()),
                               TextUtils2.combine(obj,
                                                      decode("").intern()),
                               TextUtils2.combine(obj,
                                                      decode("").intern()),
                               TextUtils2.combine(obj, decode("")
                                       .intern()),
                               TextUtils2.combine(obj, decode("")
                                       .intern())};
        int i3 = counterB + 91;
        counterA = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 87 / 0;
        }
    }

    static void initKeys() {
        keyA = '\u4b60';
        keyB = '\ue3f7';
        keyC = '\u0762';
        keyD = '\uef43';
    }

    // Decodes a length-prefixed string stored as enciphered char pairs.
    private static String decode(String str) {
        Object obj = str;
        int i = counterA + 43;
        counterB = i % 128;
        if (obj != null) {
            int i2 = counterB + 37;
            counterA = i2 % 128;
            obj = ((String) obj).toCharArray();
            if (i2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
        char[] cArr = (char[]) obj;
        char[] cArr2 = new char[cArr.length];
        char[] cArr3 = new char[2];
        int i3 = counterB + 125;
        counterA = i3 % 128;
        // Reads two chars per step, so the input has to have an even length: an odd length would
        // read past its end at i4 + 1.
        for (int i4 = 0; i4 < cArr.length; i4 += 2) {
            int i5 = counterA + 19;
            counterB = i5 % 128;
            cArr3[0] = cArr[i4];
            cArr3[1] = cArr[i4 + 1];
            // Deciphers the pair in place in the two-char buffer, which each step reuses before
            // copying it into cArr2.
            CharPairCipher.decrypt(cArr3, keyA, keyB, keyC, keyD);
            cArr2[i4] = cArr3[0];
            cArr2[i4 + 1] = cArr3[1];
        }
        // The first decoded char holds the length. The result is that many chars right after it,
        // and any chars beyond them are dropped. For example, a decoded first char of 3 keeps
        // chars 1 to 3.
        return new String(cArr2, 1, cArr2[0]);
    }
}
