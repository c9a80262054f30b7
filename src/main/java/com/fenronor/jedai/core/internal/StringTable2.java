/*
 * Builds, once when the class loads, a one-entry strings table from two decoded parts combined.
 * decode permutes the payload with key, unmasks every char from index 4 on, and then drops the
 * first four chars. initKey has to run first, because decode reads key.
 */
package com.fenronor.jedai.core.internal;

public final class StringTable2 {

    private static int counter = 0;

    private static int state = 1;

    private static long key;

    public static final String[] strings;

    static {
        initKey();
        String[] pairA = new String[]{decode("").intern(), decode("").intern()};
        strings = new String[]{TextUtils2.combine(decode("").intern(), decode("").intern())};
        int c = state + 27;
        counter = c % 128;
        if (c % 2 != 0) {
        }
    }

    /**
     * Decode an encrypted string from the table.
     */
    private static String decode(String payload) {
        char[] a = payload != null ? payload.toCharArray() : null;
        char[] b = CharPermutation.permute(key, a);

        int i = 4;
        while (i < b.length) {
            // Char i is XORed with seed char i mod 4 and with (i - 4) times key, keeping the low
            // 16 bits. At i = 4 the product is zero, so only seed char 0 applies.
            b[i] = (char) ((int) ((long) (b[i] ^ b[i % 4]) ^ (((long) (i - 4)) * key)));
            int c1 = state + 57;
            counter = c1 % 128;
            if (c1 % 2 != 0) {
            }
            i++;
        }

        // The result is four chars shorter than the permuted array.
        String sanitized = new String(b, 4, b.length - 4);
        int c2 = counter + 69;
        state = c2 % 128;
        boolean z = c2 % 2 == 0;
        char c3 = z ? (char) 10 : (char) 35;
        switch (c3) {
            case '#':
                return sanitized;
            default:
                try {
                    int[] iArr = null;
                    int i2 = iArr.length;
                    return sanitized;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    static void initKey() {
        key = 5222331276925233908L;
    }
}
