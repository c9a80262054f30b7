/*
 * Holds a table of column names, COLUMNS, built once in the static initializer by joining pairs of
 * strings returned by decode. Each decode call reads key, so initKey must have set key before the
 * table is built.
 */
package com.fenronor.jedai.core.internal;

import android.provider.BaseColumns;

@SuppressWarnings("WeakerAccess")
public final class DatabaseColumns implements BaseColumns {

    public static final String[] COLUMNS;
    private static long key;
    private static int stateA;
    private static int stateB;

    static {
        stateA = 0;
        stateB = 1;
        // Must run before COLUMNS is filled, because decode reads key.
        initKey();
        COLUMNS = new String[]{
                TextUtils2.join(decode("").intern(), decode("").intern()),
                TextUtils2.join(decode("").intern(), decode("").intern()),
                TextUtils2.join(decode("").intern(), decode("").intern())
        };
        // stateB is 1 here, so i is 58 and stateA becomes 58.
        int i = stateB + 57;
        stateA = i % 128;
        if (i % 2 != 0) {
        }
    }

    private static String decode(String str) {
        Object cArr = str;
        if (cArr != null) {
            cArr = str.toCharArray();
        }
        char[] input = (char[]) cArr;
        char[] decoded = CharPermutation.permute(key, input);
        // The first four permuted chars act as a repeating seed. Each later char is XORed with
        // seed char i % 4 and with (i - 4) * key narrowed to a char. Only the chars from index 4
        // onward are returned.
        for (int i = 4; i < decoded.length; i++) {
            char x = decoded[i];
            char c = decoded[i % 4];
            char c2 = (char) ((i - 4) * key);
            decoded[i] = (char) (c2 ^ (x ^ c));
        }
        return new String(decoded, 4, decoded.length - 4);
    }

    static void initKey() {
        key = -7971151970393531036L;
    }

}
