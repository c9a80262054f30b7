/*
 * Holds the column names and the table expression for trip rows as constants, built once at class
 * load by XORing slices of a shared key table.
 */
package com.fenronor.jedai.core.internal;

import android.provider.BaseColumns;

public final class TripColumns implements BaseColumns {
    private static char[] keyChars;
    private static long key;

    static {
        // Must run before COLUMNS and TABLES, because static initializers run in textual order and
        // decode reads keyChars and key.
        initKeys();
    }

    public static final String[] COLUMNS = {decode('\0', 0, 3).intern(), decode('\0', 3, 13).intern(), decode('\0', 16, 11).intern(), decode('\u9be4', 27, 9).intern()};

    /**
     * Joins two decoded names; the second uses the same arguments as the last COLUMNS entry, so it
     * yields the same string.
     */
    public static final String[] TABLES = {TextUtils2.join(decode('\u71e8', 36, 10).intern(), decode('\u9be4', 27, 9).intern())};

    private static String decode(char initial_key, int keyOffset, int length) {
        char key1 = initial_key;
        char[] decoded = new char[length];
        for (int index = 0; index < length; index++) {
            // The offset selects a slice of keyChars, so strings stored in one table don't
            // overlap.
            decoded[index] = (char) (key1 ^ keyChars[(index + keyOffset)] ^ (index * key));
        }
        return new String(decoded);
    }

    static void initKeys() {
        keyChars = new char[]{};
        key = 1803521381010275433L;
    }
}
