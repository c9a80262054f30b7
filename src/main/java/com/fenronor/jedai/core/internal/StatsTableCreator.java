/*
 * Creates the stats tables on a given SQLiteDatabase by running one statement decoded at runtime,
 * then each statement in SchemaStatements.STATEMENTS in order. Unlike the schema creator, failures
 * are logged with a decoded message and not rethrown, so callers cannot tell whether every table
 * was created.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.logger.JedAILogger;

public class StatsTableCreator {
    private static final JedAILogger LOGGER;
    private static long xorLong;
    private static int stateA;
    private static int stateB;

    static {
        stateA = 0;
        stateB = 1;
        initKey();
        LOGGER = JedAILogger.getLogger(StatsTableCreator.class);
        int next = stateB + 11;
        stateA = next % 128;
        if (next % 2 != 0) {
            ((StatsTableCreator) null).superHashCode();
        }
    }

    public static void createTables(SQLiteDatabase db) {
        int next = stateA + 107;
        stateB = next % 128;
        try {
            db.execSQL(decrypt("").intern());
            // Statements run in array order, so any that depend on earlier tables must come after
            // them. An exception stops the loop and leaves the later tables uncreated.
            for (String table : SchemaStatements.STATEMENTS) {
                int step = stateB + 113;
                stateA = step % 128;
                db.execSQL(table);
                step = stateA + 115;
                stateB = step % 128;
            }
        } catch (Exception e) {
            LOGGER.error(e, decrypt("").intern());
        }
    }

    static void initKey() {
        // decrypt XORs each output character with this key, and the char cast keeps only the low
        // 16 bits of the result.
        xorLong = -1941107047284058158L;
    }

    /**
     * Decodes an obfuscated string whose first character is the seed.
     */
    private static String decrypt(String c) {
        int next = stateA + 79;
        stateB = next % 128;
        char[] encodedTable = null;
        if (c != null) {
            int step = stateB + 45;
            stateA = step % 128;
            encodedTable = c.toCharArray();
            step = stateB + 3;
            stateA = step % 128;
        }
        // The first character is the seed rather than text, so the result is one character shorter
        // than the input. Position idx is XORed with idx * seed; for example, with seed 3 the
        // character at index 2 is XORed with 6.
        char seed = encodedTable[0];
        char[] decoded = new char[encodedTable.length - 1];
        for (int idx = 1; idx < encodedTable.length; ++idx) {
            decoded[idx - 1] = (char) (encodedTable[idx] ^ idx * seed ^ xorLong);
        }
        String result = new String(decoded);
        int last = stateA + 53;
        stateB = last % 128;
        if (last % 2 == 0) {
            ((StatsTableCreator) null).superHashCode();
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
