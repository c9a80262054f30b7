/*
 * Configures the SQLite helper of a cache database. The static block loads the character table and
 * the key, then builds the logger and the one-entry arrays of create statements and schema names.
 * The constructor passes a decoded database name, schema version 1, the statements joined by
 * TextUtils2.build and the schema names to DatabaseHelper. Every text comes from decode, which
 * reads a run of charTable characters and xors each one with values derived from key, the index
 * and a mask. onUpgrade logs the old and new versions and alters no table.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.logger.JedAILogger;

public class CacheDatabase extends com.fenronor.jedai.core.storage.database.DatabaseHelper {

    private static final JedAILogger logger;
    private static final String[] CREATE_SQL;
    private static final String[] SCHEMA_NAMES;
    private static char[] charTable;
    private static long key;
    private static int flowCounter = 0;
    private static int flowState;

    static {
        flowState = 1;
        // This must run before the decode calls below, because decode reads charTable and key.
        loadTable();
        logger = JedAILogger.getLogger(CacheDatabase.class);
        CREATE_SQL = new String[]{decode('\0', 63, 204).intern()};
        SCHEMA_NAMES = new String[]{decode('\0', 63, 204).intern()};
        flowState = (flowCounter + 75) % 128;
    }

    public CacheDatabase(Context context) {
        super(context, decode('\u2aeb', 0, 27).intern(), 1, TextUtils2.build(new String[][]{CREATE_SQL}), SCHEMA_NAMES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        flowState = (flowCounter + 45) % 128;

        logger.info(decode('\ub6c7', 27, 36).intern(), oldVersion, newVersion);

        flowState = (flowCounter + 75) % 128;
        switch (flowState % 2) {
            case 1:
                return;
        }

        // Unreachable in practice; fails with a NullPointerException if taken
        try {
            ((CacheDatabase) null).superHashCode();
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    // Decodes a string from the character table, starting at offset, xor-ed with the key and mask
    private static String decode(char mask, int offset, int length) {
        char[] result = new char[length];
        int index = 0;
        flowState = (flowCounter + 7) % 128;
        while (index < length) {
            // Which branch runs depends on the parity of flowState plus 91. flowState is set once
            // before the loop and is not changed inside it, so every character of one call takes
            // the same branch.
            int step = flowState + 91;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                result[index] = (char) (int) (charTable[offset >>> index] ^ (index | key) | mask);
                index += 114;
                continue;
            }
            result[index] = (char) (int) (charTable[offset + index] ^ index * key ^ mask);
            index++;
        }
        return new String(result);
    }

    static void loadTable() {
        charTable = new char[]{};
        key = 4439713759226319885L;
    }

    private int superHashCode() {
        return super.hashCode();
    }

}
