/*
 * Runs database setup SQL that is stored as packed int blocks. Each statement is rebuilt by
 * decode, which uses BlockCipher.decrypt with a copy of the shared cipherKey and keeps only the
 * requested number of characters. The last decoded text is split on a decoded separator, and each
 * piece is run in order.
 */
package com.fenronor.jedai.core.internal;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Runs a fixed sequence of encoded SQL statements against the given database.
 */
public final class DatabaseSetup {

    private static int[] cipherKey = {};

    public static void execute(SQLiteDatabase database) throws SQLException {
        decode(new int[]{}, 11).intern();
        decode(new int[]{}, 14).intern();
        database.execSQL(decode(new int[]{}, 48).intern());
        database.execSQL(decode(new int[]{}, 284).intern());
        database.execSQL(decode(new int[]{}, 268).intern());
        database.execSQL(decode(new int[]{}, 25).intern());
        String[] split;
        for (String query : (split = decode(new int[]{}, 224).intern().split(decode(new int[]{}, 1).intern()))) {
            database.execSQL(query);
        }
    }

    // Decodes the packed blocks and returns the first i characters.
    private static String decode(int[] input, int i) {
        char[] array = new char[4];
        char[] decoded = new char[input.length << 1];
        // The clone means that any change made through key during decryption never reaches the
        // shared cipherKey.
        int[] key = cipherKey.clone();
        int index = 0;
        // Input is read two ints at a time, so it must have an even length.
        while (index < input.length) {
            // Each int holds two chars. Shifting right by 16 gives the first, and the char cast
            // keeps the low 16 bits for the second.
            array[0] = (char) (input[index] >> 16);
            array[1] = (char) (input[index]);
            array[2] = (char) (input[index + 1] >> 16);
            array[3] = (char) (input[index + 1]);
            BlockCipher.decrypt(array, key, false);
            decoded[index << 1] = array[0];
            decoded[(index << 1) + 1] = array[1];
            decoded[(index << 1) + 2] = array[2];
            decoded[(index << 1) + 3] = array[3];
            index += 2;
        }
        return new String(decoded, 0, i);
    }
}
