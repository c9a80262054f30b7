/*
 * Creates a database schema by running a fixed sequence of SQL statements on the given
 * SQLiteDatabase, each statement's text rebuilt at run time from a shared character table. The
 * static initializer fills that table and a 64-bit key once, when the class loads. initialize then
 * asks decryptString for runs of the table by offset and length, and passes the results to execSQL
 * in order.
 */
package com.fenronor.jedai.core.internal;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public final class DatabaseInitializer
{
    /**
     * Holds 788 chars, the whole span the decode calls read: the last run starts at 766 with
     * length 22, ending at 788.
     */
    private static char[] charTable;
    private static long tableKey;
    private static int phaseA = 0;
    private static int phaseB = 1;

    static {
        try {
            char[] chars = new char[788];
            // asCharBuffer reads each pair of bytes as one big-endian char, and ISO-8859-1 turns
            // each source char into one byte.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 788);
            charTable = chars;
            tableKey = 8719651250413251671L;
        } catch (Throwable th) {
            // Any failure leaves the static block unwrapped.
            throw rethrow(th);
        }
    }

    public static void initialize(SQLiteDatabase database) throws SQLException
    {
        decryptString('\0', 0, 8).intern();
        decryptString('\0', 8, 11).intern();
        database.execSQL(decryptString('\0', 19, 322).intern());
        database.execSQL(decryptString('\ubeb2', 341, 42).intern());
        database.execSQL(decryptString('\uaf85', 383, 339).intern());
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and its
        // remove would throw UnsupportedOperationException.
        ArrayList<String> list = new ArrayList<>(Arrays.asList(TableContract.PROJECTION_ALL));
        // Only the first equal entry is removed, and the list is left as it was if there is none.
        list.remove(decryptString('\0', 722, 7).intern());
        String columns = TextUtils.join(decryptString('\u3c2f', 729, 1).intern(), list);
        // The same column string goes in twice, so both column lists match in content and order.
        database.execSQL(decryptString('\u4bc8', 730, 21).intern() + columns + decryptString('\0', 751, 9).intern() + columns + decryptString('\uc667', 760, 6).intern() + decryptString('\0', 8, 11).intern());
        database.execSQL(decryptString('\ue8de', 766, 22).intern());
        int next = phaseB + 29;
        phaseA = next % 128;
        switch (next % 2 != 0 ? 0 : 1) {
            case 0:
                try {
                    int i = 64 / 0;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                return;
        }
    }

    // Decodes a run of the character table, keyed by tableKey and the given mask.
    private static String decryptString(char mask, int index, int len) {
        int next = phaseB + 41;
        phaseA = next % 128;
        if (next % 2 != 0) {}
        char key = mask;
        int offset = index;
        int length = len;
        char[] chars = new char[length];
        int i = 0;
        int next2 = phaseA + 83;
        phaseB = next2 % 128;
        switch (next2 % 2 == 0 ? 11 : 83) {
            case 83:
                {
                    break;
                }
            default:
                {
                    int pad = 2 + 5;
                    break;
                }
        }
        while (true) {
            switch (i < length ? 1 : 0) {
                case 1:
                    {
                        int next3 = phaseA + 85;
                        phaseB = next3 % 128;
                        if (next3 % 2 == 0) {
                            chars[i] = (char) (int) ((charTable[offset >> i] & (i | tableKey)) * key);
                            i += 68;
                            continue;
                        }
                        // The cast keeps the low 16 bits of the mixed long.
                        chars[i] = (char) (int) (charTable[offset + i] ^ i * tableKey ^ key);
                        i++;
                        continue;
                    }
                default:
                    return new String(chars);
            }
        }
    }

    /**
     * T is erased, so the cast does nothing and any Throwable, checked or not, propagates as it
     * is.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
