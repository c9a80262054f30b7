/*
 * Runs one raw SQL query on a table chosen by stats type, bounded by two time values and a type
 * key. It adds up three counters split out of a single text column across all rows and returns
 * four BrandStat entries: the three totals followed by their sum. It returns null when the cursor
 * is null or holds no rows. The query text, column name, separator, labels and log messages all
 * come from decode(), which reads slices of one shared char table.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class StatsCursorReader implements StatsQuery {

    private static final JedAILogger LOG;

    private static char[] encodedChars;
    /**
     * Mixed into every decoded char together with its position, so the same encoded char decodes
     * differently at each index.
     */
    private static long charKey;
    static {
        initKeys();
        LOG = JedAILogger.getLogger(StatsCursorReader.class);
    }

    @Inject
    public StatsCursorReader() {}

    @Override
    public @Nullable List<BrandStat> query(
            @NonNull SQLiteDatabase database,
            Stats.Type type,
            TimeBound before,
            TimeBound after) {
        String table = StatsTypeMapper.forType(type).schema.table.name;
        // The order of these arguments must match the placeholders in the selection: before, then
        // after, then the type key.
        String[] args = new String[] {
                String.valueOf(before.value),
                String.valueOf(after.value),
                StatsTypeMapper.forType(type).key };
        String selection = decode('\uaf88', 0, 28).intern();
        Cursor cursor = database.rawQuery(decode('\u23bf', 28, 59).intern()
                + table
                + decode('\0', 87, 62).intern()
                + selection
                + decode('\u9883', 149, 28).intern(), args
        );

        // try-with-resources closes the cursor on every return path; a null cursor is simply not
        // closed.
        try (Cursor c = cursor) {
            if (c == null) {
                LOG.error(decode('\0', 177, 61).intern());
                return null;
            } else if (c.getCount() == 0) {
                LOG.fine(decode('\0', 238, 67).intern(), TextUtils.join(decode('\u20c1', 305, 1).intern(), args));
                return null;
            }

            int copy = 0, delete = 0, insert = 0;

            // Each row's text must split into at least three integer parts; parts after the third
            // are ignored.
            while (c.moveToNext()) {
                String[] values = c
                        .getString(c.getColumnIndex(decode('\0', 306, 5).intern()))
                        .split(decode('\u20c1', 305, 1).intern());
                copy += Integer.valueOf(values[0]);
                delete += Integer.valueOf(values[1]);
                insert += Integer.valueOf(values[2]);
            }

            // Example: rows splitting into 1,2,3 and 4,0,1 give copy 5, delete 2, insert 4 and all
            // 11.
            int all =  copy + delete + insert;

            // Each value carries the query type, a null second argument, 0d and the summed count.
            StatsValue copyValues = new StatsValue(type, null, 0d, copy);
            StatsValue deleteValues = new StatsValue(type, null, 0d, delete);
            StatsValue insertValues = new StatsValue(type, null, 0d, insert);
            StatsValue allValues = new StatsValue(type, null, 0d, all);

            // List order is fixed as copy, delete, insert, then total, so callers can read entries
            // by position.
            List<BrandStat> results = new ArrayList<>();
            results.add(new BrandStat(decode('\0', 311, 7).intern(), copyValues));
            results.add(new BrandStat(decode('\0', 318, 7).intern(), deleteValues));
            results.add(new BrandStat(decode('\0', 325, 7).intern(), insertValues));
            results.add(new BrandStat(decode('\ud6b0', 332, 5).intern(), allValues));
            return results;
        }
    }

    // Decodes a slice of the encoded table with the given per-string key.
    private static String decode(char key, int offset, int length) {
        char[] chars = new char[length];
        // Char i is the encoded char XOR (i * charKey) XOR key; the cast keeps only the low 16
        // bits.
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ i * charKey ^ key);
        }
        return new String(chars);
    }

    static void initKeys() {
        encodedChars = new char[] {};
        charKey = 519132647065948708L;
    }

}
