/*
 * Decodes SQL text from a block of characters loaded once at class initialization, splits it into
 * statements and executes each on the given database. The decode method XORs a slice of that block
 * with a per-position mask and a key character, and runScript calls it twice, once for the script
 * and once for the separator. The static counters stateIn and stateOut are shared by both methods:
 * each step sets one from the other, and the parity of the sum picks the branch taken.
 */
package com.fenronor.jedai.core.internal;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.nio.ByteBuffer;

public final class ScriptRunner {
    private static int stateIn = 1;
    private static int stateOut = 0;
    private static char[] encoded;
    private static long mask;

    static {
        try {
            char[] cArr = new char[603];
            // ByteBuffer reads big-endian by default, so each pair of bytes becomes one char, and
            // ISO-8859-1 gives one byte per character; fewer than 1206 bytes makes get throw, and
            // that throwable is rethrown as it is.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cArr, 0, 603);
            encoded = cArr;
            mask = -3067605747505266413L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Splits the decoded script into statements and executes each of them.
     *
     * @param db the database to run the script on
     * @throws SQLException any database error occurred
     */
    public static void runScript(SQLiteDatabase db) throws SQLException {
        int i2 = stateOut + 59;
        stateIn = i2 % 128;
        String[] split;
        int length;
        int index;
        switch (i2 % 2 == 0 ? 0 : 1) {
            case 0:
                // String.split treats the decoded separator as a regular expression and drops
                // trailing empty strings.
                length = (split = decode('\0', 1, 5410).intern().split(decode('\u529b', 13250, 1).intern())).length;
                index = 0;
                break;
            default:
                // Offset 0 with count 602 and offset 602 with count 1 together cover all 603
                // loaded characters.
                length = (split = decode('\0', 0, 602).intern().split(decode('\u529b', 602, 1).intern())).length;
                index = 0;
                break;
        }
        for (; index < length; index++) {
            int i5 = stateOut + 61;
            stateIn = i5 % 128;
            if (i5 % 2 == 0) {}
            // Statements run in split order; an SQLException stops the loop, and nothing here
            // rolls back the earlier statements.
            db.execSQL(split[index]);
        }
        int i7 = stateOut + 41;
        stateIn = i7 % 128;
        switch (i7 % 2 == 0 ? 0 : 1) {
            case 1:
                return;
            default:
                try {
                    int unused = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    private static String decode(char c, int i, int i2) {
        int counter = stateIn + 35;
        stateOut = counter % 128;
        if (counter % 2 != 0) {}
        char key = c;
        int offset = i;
        int count = i2;
        // count must not be negative, and offset plus count must not exceed 603.
        char[] cArr = new char[count];
        int pos = 0;
        int counter2 = stateIn + 55;
        stateOut = counter2 % 128;
        if (counter2 % 2 != 0) {}
        while (true) {
            switch (pos < count ? 0 : 1) {
                case 0:
                    {
                        int counter3 = stateOut + 107;
                        stateIn = counter3 % 128;
                        if (counter3 % 2 == 0) {}
                        // At pos 0 the mask term is zero, so with key '\0' the first output char
                        // equals encoded[offset]; the long result keeps only its low 16 bits after
                        // the casts.
                        cArr[pos] = (char) (int) (encoded[offset + pos] ^ pos * mask ^ key);
                        pos++;
                        continue;
                    }
                default:
                    {
                        String str = new String(cArr);
                        int counter3 = stateIn + 101;
                        stateOut = counter3 % 128;
                        switch (counter3 % 2 != 0 ? 1 : 0) {
                            case 0:
                                return str;
                            default:
                                try {
                                    int unused = ((Object[]) null).length;
                                    return str;
                                } catch (Throwable e) {
                                    throw e;
                                }
                        }
                    }
            }
        }
    }

    /**
     * Throws the given throwable without requiring it to be declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable is thrown, and the
        // return type lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
