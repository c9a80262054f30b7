/*
 * Reads the first row of stats for one stats type and returns it as a one-element list of
 * BrandStat, or null when no row comes back. StatsTypeMapper supplies the table name, data type
 * and key for the type. The SQL text is built from character ranges decoded by decryptField, with
 * the table name and data type value joined in. Date, key and the descriptor key go in as bound
 * arguments rather than as text.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.stats.DataType;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * StatsRecordQuery reads a single stats record of a given type from the database.
 */
@Singleton
public final class StatsRecordQuery implements StatsQuery {

    // Encoded string data and the key used by decryptField
    private static char[] keyChars = new char[]{};
    /**
     * Each character index is multiplied by this value and XORed into the decoded character, so
     * changing it changes every decoded string.
     */
    private static long keyLong = 2210736465027563417L;

    private static final JedAILogger LOG = JedAILogger.getLogger(StatsRecordQuery.class);

    /**
     * Picks which of two three-character decoded fragments, at offset 0 or offset 3, is used as
     * allStats in both the query and the log messages.
     */
    private final boolean flag;

    @Inject
    public StatsRecordQuery(boolean flag) {
        this.flag = flag;
    }

    @Nullable
    @Override
    public final List<BrandStat> query(@NonNull SQLiteDatabase readableDatabase, Stats.Type type, TimeBound range, TimeBound subRange) {
        boolean aggregated = StatsTypeMapper.forType(type).schema.isAggregated();
        String allStats = flag ? decryptField('\0', 0, 3).intern() : decryptField('\u0346', 3, 3).intern();
        TypeEntry descriptor = StatsTypeMapper.forType(type);
        String tableName = descriptor.schema.table.name;
        DataType dataType = descriptor.dataType;
        String colDate = descriptor.key;
        // The last piece depends on whether the type's schema is aggregated, choosing between two
        // 11-character fragments at offsets 99 and 110.
        String query = decryptField('\u6460', 6, 7).intern() +
                allStats + decryptField('\0', 13, 2).intern() + dataType.getValue() + decryptField('\u8625', 15, 5).intern() +
                decryptField('\0', 20, 5).intern() + decryptField('\0', 25, 8).intern() + dataType.getValue() +
                decryptField('\0', 33, 7).intern() + tableName + decryptField('\u4278', 40, 59).intern() +
                (aggregated ? decryptField('\udebe', 99, 11).intern() : decryptField('\0', 110, 11).intern());
        String date = String.valueOf((range).value);
        String key = String.valueOf(subRange.value);

        // Arguments bind in array order: range value, then subRange value, then descriptor key.
        // Try-with-resources closes the cursor on every return path.
        try (Cursor cursor = readableDatabase.rawQuery(query, new String[]{date, key, colDate})) {
            if (cursor == null || !cursor.moveToFirst()) {
                LOG.warning(decryptField('\u72ca', 121, 25).intern() + allStats +
                        decryptField('\0', 146, 100).intern(), dataType.getValue(), colDate, tableName, date, key);
                return null;
            }
            if (!cursor.moveToFirst()) {
                LOG.fine(decryptField('\0', 246, 34).intern() + allStats +
                        decryptField('\0', 146, 100).intern(), dataType.getValue(), colDate, tableName, date, key);
                return null;
            }
            StatsValue statsValue = new StatsValue(type);

            // A nonzero value in column 1 triggers readFrom. Otherwise StatsValue keeps the state
            // it was built with, and a list is still returned.
            if (cursor.getInt(1) != 0) {
                statsValue.readFrom(cursor);
            } else {
                LOG.fine(decryptField('\ucb40', 280, 120).intern(), dataType.getValue(), colDate, tableName, date, key);
            }

            return Collections.singletonList(new BrandStat(null, statsValue));
        }
    }

    /**
     * offset + length must not exceed keyChars.length, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decryptField(char key, int offset, int length) {
        char[] decryptedChars = new char[length];
        for (int i = 0; i < length; i++) {
            char encryptedChar = keyChars[offset + i];
            long noise = (long) i * keyLong;
            // At i = 0 the noise is 0, so the output is keyChars[offset] ^ key. With key '\0' the
            // stored character comes back unchanged. The char cast keeps only the low 16 bits of
            // the long.
            decryptedChars[i] = (char) (encryptedChar ^ noise ^ key);
        }
        return new String(decryptedChars);
    }

}
