/*
 * Holds columns, a static array of eleven strings built once when the class loads. initTables
 * fills the char table and key, and then decode rebuilds each entry from a slice of that table.
 * Implementing BaseColumns exposes its _ID and _COUNT constants through this type.
 */
package com.fenronor.jedai.core.internal;

import android.provider.BaseColumns;

// encoded table of strings
public final class StringTable implements BaseColumns {

    static final String[] columns;
    private static char[] encoded;
    private static long key;
    private static int stateA = 0;
    private static int stateB;
    static {
        stateB = 1;
        // Must run before the columns array is built, because decode reads both encoded and key.
        initTables();
        // Slices are contiguous: each start equals the previous start plus its length, e.g. 0 + 3
        // = 3, 3 + 3 = 6, 6 + 8 = 14.
        columns = new String[]{
                decode((char)10420,0,3).intern(),
                decode((char)0,3,3).intern(),
                decode((char)0,6,8).intern(),
                decode((char)3238,14,17).intern(),
                decode((char)33351,31,10).intern(),
                decode((char)12535,41,8).intern(),
                decode((char)50616,49,7).intern(),
                decode((char)0,56,9).intern(),
                decode((char)0,65,8).intern(),
                decode((char)0,73,8).intern(),
                decode((char)43968,81,7).intern(),
        };
        int i = stateA + 99;
        stateB = i % 128;
        if (i % 2 == 0) {
        }
    }
    private static String decode(char seed, int start, int length) {
        int aux = 2 % 2;
        stateA = (stateB + 61) % 128;
        if ((stateB + 61) % 2 != 0) {
        }
        char[] buffer = new char[length];
        for (int i = 0; i < buffer.length; i++) {
            // Each char is the table char XOR i*key XOR seed, narrowed to 16 bits. For i = 0 the
            // key term is 0, so the first char is encoded[start] XOR seed.
            buffer[i] = (char) (encoded[start + i] ^ (i * key) ^ seed);
            aux = 2 % 2;
        }
        String str = new String(buffer);
        stateB = (stateA + 113) % 128;
        if ((stateA + 113) % 2 == 0) {
        }
        return str;
    }

    // fills the encoded table and the key
    static void initTables() {
        encoded = new char[]{
        };
        // The key is scaled by the position in decode, so each position in a slice gets a
        // different mask.
        key = 7995773571731377320L;
    }


}
