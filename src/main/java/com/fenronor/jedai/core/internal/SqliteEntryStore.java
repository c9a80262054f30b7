/*
 * Builds one raw SQL query for a given stats type, runs it with bound arguments, and turns each
 * returned row into a BrandStat. The table name and every fixed piece of query and log text come
 * from decrypt, which reads a static character table that the static initializer sets through
 * initKeys. A null cursor or an empty result gives null, logged at warning or fine level. Any
 * other result gives one entry per row, and the cursor is closed on every path.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.stats.DataType;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Queries Stat records from a SQLite database.
 */
@Singleton
public final class SqliteEntryStore implements StatsQuery {

    /**
     * Fixed at construction; chooses which of two table names every query reads.
     */
    private final boolean enabled;

    @Inject
    public SqliteEntryStore(boolean enabled) {
        this.enabled = enabled;
    }

    private static final JedAILogger logger = JedAILogger.getLogger(SqliteEntryStore.class);

    @Override
    @Nullable
    public final List<BrandStat> query(@NonNull SQLiteDatabase db, Stats.Type type,
                                            TimeBound connectionTimeRange,
                                            TimeBound speedTimeRange) {
        // Chooses which of two clause fragments is spliced in near the end of the query.
        final boolean isBrandSupported = StatsTypeMapper.forType(type).schema.isAggregated();

        final String table = enabled ? decrypt('\0', 0, 3).intern() : decrypt('\0', 3, 3).intern();

        final DataType adapterType = StatsTypeMapper.forType(type).dataType;
        final String targetBrand = StatsTypeMapper.forType(type).key;
        // The adapter type value goes into the SQL text twice, while the time values and brand are
        // bound separately.
        String queryString =
                decrypt('\u6375', 6, 7).intern() + table
                + decrypt('\0', 13, 2).intern() + adapterType.getValue()
                + decrypt('\ue3b1', 15, 5).intern()
                + decrypt('\uf38c', 20, 5).intern()
                + decrypt('\0', 25, 8).intern() + adapterType.getValue()
                + decrypt('\0', 33, 91).intern()
                + (isBrandSupported ? decrypt('\0', 124, 16).intern() : decrypt('\0', 140, 16).intern())
                + decrypt('\u05f5', 156, 16).intern();

        // rawQuery binds these to the query's placeholders in array order, so this order must
        // match the query text.
        Cursor cursor = db.rawQuery(queryString, new String[]{
                String.valueOf(connectionTimeRange.value),
                String.valueOf(speedTimeRange.value),
                targetBrand,
        });

        try {
            // A null cursor logs a warning and returns null, the same result as an empty one.
            if (cursor == null) {
                logger.warning(decrypt('\u1282', 172, 25).intern() + table + decrypt('\0', 197, 85).intern(),
                        adapterType.getValue(), targetBrand, decrypt('\u729e', 282, 16).intern(), connectionTimeRange.time);
                return null;
            }

            if (cursor.getCount() == 0) {
                logger.fine(decrypt('\ua207', 298, 34).intern() + table + decrypt('\0', 197, 85).intern(),
                        adapterType.getValue(), targetBrand, decrypt('\u729e', 282, 16).intern(), connectionTimeRange.time);
                return null;
            }

            // Only reached when the cursor has at least one row.
            final List<BrandStat> results = new ArrayList<>();
            while(true) {
                if (!cursor.moveToNext()) {
                    break;
                }

                // The brand label comes from an integer column looked up by name and mapped
                // through DateUtils.getLabel.
                String brand = DateUtils.getLabel(cursor.getInt(cursor.getColumnIndex(decrypt('\0', 332, 7).intern())));
                final StatsValue statsValue = new StatsValue(type);
                // Column 1 is read by position; only a nonzero value lets statsValue read the row.
                if (cursor.getInt(1) != 0) {
                    statsValue.readFrom(cursor);
                } else {
                    // the row is logged and still added, without its values being read
                    logger.fine(decrypt('\0', 339, 105).intern(), adapterType.getValue(), targetBrand,
                            decrypt('\u729e', 282, 16).intern(), connectionTimeRange.time);
                }
                // Each row adds exactly one BrandStat, so the list size equals the row count.
                results.add(new BrandStat(brand, statsValue));
            }
            return results;
        } finally {
            // Also runs on the null returns above.
            if (cursor != null)
                cursor.close();
        }
    }

	/**
	 * Shared by every decrypt call; set only in initKeys.
	 */
	private static char[] keyChars;
	private static long key;

    static {
        initKeys();
    }

    // Decodes the obfuscated string of the given length that starts at offset in keyChars.
    private static String decrypt(char c, int offset, int length) {
        char[] cArr = new char[length];
        for (int i = 0; i < length; i++) {
            // For i = 0 the key term is 0, so the char is keyChars[offset] ^ c; the cast keeps the
            // low 16 bits of the long result.
            cArr[i] = (char) (keyChars[offset + i] ^ i * key ^ c);
        }
        return new String(cArr);
    }

    /**
     * Package-private; calling it again resets both fields.
     */
    static void initKeys() {
        keyChars = new char[]{};
        key = -1266192365771590845L;
    }
}
