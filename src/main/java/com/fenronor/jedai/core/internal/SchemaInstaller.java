/*
 * Runs a database schema script whose SQL text is kept as a static char table. The static
 * initializer fills encodedData and key once. createSchema then decodes chars 0 to 2207 as the
 * script and char 2208 as the separator, splits on it, and executes each piece in order.
 */
package com.fenronor.jedai.core.internal;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.nio.ByteBuffer;

public final class SchemaInstaller {
    private static char[] encodedData;
    private static long key;
    private static int stepA = 0;
    private static int stepB = 1;

    static {
        try {
            // 2209 chars means 2208 for the script plus one separator char; each pair of bytes
            // becomes one big-endian char.
            char[] cs = new char[2209];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 2209);
            encodedData = cs;
            key = 4212162381871087042L;
        } catch (Throwable thrown) {
            // Rethrows the checked encoding exception unchanged, so class loading fails.
            throw sneakyThrow(thrown);
        }
    }

    public static void createSchema(SQLiteDatabase database) throws SQLException {
        // split treats the decoded separator as a regular expression.
        for (String sql : decrypt('\0', 0, 2208).intern().split(decrypt('\uddd0', 2208, 1).intern())) {
            int next = stepA + 65;
            stepB = next % 128;
            if (next % 2 == 0) {
            }
            // A failing statement throws SQLException and ends the loop, so later statements are
            // not run.
            database.execSQL(sql);
        }
        int next = stepB + 7;
        stepA = next % 128;
        if (next % 2 != 0) {
        }
    }

    // Decodes a slice of encodedData, XOR-ing each char with a position-dependent key and the given mask.
    private static String decrypt(char mask, int offset, int count) {
        int next = stepA + 37;
        stepB = next % 128;
        char maskChar;
        int start;
        int length;
        char[] result;
        int index;
        switch (next % 2 == 0 ? 61 : 9) {
            case 9:
                maskChar = mask;
                start = offset;
                length = count;
                result = new char[length];
                index = 0;
                break;
            default:
                maskChar = mask;
                start = offset;
                length = count;
                result = new char[length];
                index = 0;
                break;
        }
        while (index < length) {
            result[index] = (char) (int) (encodedData[start + index] ^ index * key ^ maskChar);
            index++;
            int step = stepA + 59;
            stepB = step % 128;
            switch (step % 2 == 0 ? 63 : 70) {
                case 63:
                    {
                        int unused = 3 + 5;
                        continue;
                    }
                default:
                    {
                        continue;
                    }
            }
        }
        return new String(result);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure lets the cast pass, so the original Throwable escapes undeclared.
        throw (T) thrown;
    }
}
