/*
 * Runs six SQL statements against an SQLite database, each decoded at run time from a stored
 * string; two are built by TextUtils2.format from a decoded template and a decoded argument.
 * decrypt decodes the text two chars at a time with a fixed four-char key, and both methods step
 * the shared counters stateA and stateB.
 */
package com.fenronor.jedai.core.internal;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public final class IndexCreator {

    private static char keyA = 0x9EF7;
    private static char keyB = 0x00002C54;
    private static char keyC = 0x00000065;
    private static char keyD = 0x00006A2C;

    /**
     * Both counters are rewritten modulo 128, so they stay in 0 to 127.
     */
    private static int stateA = 0;
    private static int stateB = 1;

    /**
     * Executes the stored SQL statements on the given database.
     */
    public static void createIndexes(SQLiteDatabase db) throws SQLException {
        if (2 % 2 != 0);
        int i = stateB;
        // With stateB at its start value 1, this gives stateA = (1 + 55) % 128 = 56.
        stateA = (i + 55) % 128;
        if (i % 2 == 0);
        // Statements run in this order, and a throwing execSQL stops the rest.
        db.execSQL(decrypt("").intern());
        db.execSQL(decrypt("").intern());
        db.execSQL(TextUtils2.format(decrypt("").intern(), decrypt("").intern()));

        db.execSQL(decrypt("").intern());
        db.execSQL(decrypt("").intern());
        db.execSQL(TextUtils2.format(decrypt("").intern(), decrypt("").intern()));
        int j = stateA;
        stateB = (j + 13) % 128;
        if (j % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private static String decrypt(String encrypted) {
        if (2 % 2 == 0);
        int i = stateA;
        stateB = (i + 3) % 128;
        if (i % 2 == 0);
        // The input must have even length, because each step reads chars i2 and i2 + 1.
        char[] chars = encrypted.toCharArray();
        char[] result = new char[chars.length];
        char[] input = new char[2];
        int i2 = 0;
        int i3 = stateB;
        stateA = (i3 + 113) % 128;
        if (!(i3 % 2 == 0)) {

        }

        while (i2 < chars.length) {
            input[0] = chars[i2];
            input[1] = chars[i2 + 1];
            // The keys go in the order keyC, keyD, keyA, keyB, and the pair is read back from
            // input afterwards.
            TeaCipher.decryptBlock(input, keyC, keyD, keyA, keyB);
            int i4 = 1;
            result[i2] = input[0];
            result[i2 + i4] = input[1];
            i2 += 2;
        }
        // The first decoded char holds the length of the text.
        int resultLength = result[0];
        return new String(result, 1, resultLength);
    }
}
