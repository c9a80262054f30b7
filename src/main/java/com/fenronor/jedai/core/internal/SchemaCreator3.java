/*
 * Creates a database schema by running four SQL statements whose text is decoded at run time from
 * a character table, which the static initializer fills once before any decoding. If a statement
 * fails, a decoded message is logged and the exception is passed on to the caller.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;

public class SchemaCreator3 {

    private static final JedAILogger logger;
    private static char[] chars;
    private static long xorKey;
    private static int branchCounter = 0;
    private static int branchState;

    static {
        branchState = 1;
        // Must run before anything calls decryptString, since chars and xorKey are only set here.
        initStrings();
        logger = JedAILogger.getLogger(SchemaCreator3.class);
        int next = branchCounter + 23;
        branchState = next % 128;
        if (next % 2 == 0) {}
    }

    public static void createSchema(SQLiteDatabase db) {
        int next = branchCounter + 65;
        branchState = next % 128;
        if (next % 2 == 0) {}
        try {
            // Slices are contiguous: each offset is the previous offset plus its length, for
            // example 26 + 27 = 53.
            db.execSQL(decryptString('\u43c4', 0, 26).intern());
            db.execSQL(decryptString('\u2008', 26, 27).intern());
            db.execSQL(decryptString('\0', 53, 233).intern());
            db.execSQL(decryptString('\0', 286, 302).intern());
        } catch (Exception e) {
            // Uses the last slice, 588 + 29 = 617. Statements that already ran are not undone
            // before rethrowing.
            logger.error(e, decryptString('\0', 588, 29).intern());
            throw e;
        }
        int after = branchState + 111;
        branchCounter = after % 128;
        if (after % 2 != 0) {}
    }

    /**
     * Decodes a slice of the embedded character table by XOR with the given key,
     * the slice position and the table key.
     */
    private static String decryptString(char key, int offset, int length) {
        char[] result = new char[length];
        int index = 0;
        int next = branchCounter + 31;
        branchState = next % 128;
        if (next % 2 == 0) {
            int filler = 4 * 5;
        } else {
        }
        while (index < length) {
            int step = branchState + 3;
            branchCounter = step % 128;
            if (step % 2 != 0) {}
            // The term index * xorKey binds before both XORs and is narrowed to its low 16 bits.
            // At index 0 it is zero, so the first char is the table char XOR key.
            result[index] = (char) (chars[offset + index] ^ index * xorKey ^ key);
            index++;
        }
        return new String(result);
    }

    static void initStrings() {
        try {
            char[] table = new char[617];
            // ByteBuffer reads big-endian, two bytes per char.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 617);
            chars = table;
            xorKey = 7403264503846697375L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Lets checked exceptions escape without being declared. The call never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
