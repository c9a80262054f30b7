/*
 * Loads per-day statistics rows for a two-value range and turns each day into two RecordKey
 * entries. The query text and column names are decoded from a static char table, so init must fill
 * that table before load runs. Rows are grouped by a day key in a SparseArray. Each group's kind
 * 8, 16 and 32 rows are then folded into a QUALITY record and a COUNT record. Both records hold
 * three numbers joined by the same decoded separator, always in the order 16, 32, 8.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventStatsLoader {
    private static final JedAILogger LOGGER;

    // encoded string table and its key, used by decrypt()
    private static char[] encryptedChars;
    private static long key;

    static {
        // init runs before LOGGER is assigned, so nothing in init can log.
        init();
        LOGGER = JedAILogger.getLogger(EventStatsLoader.class);
    }

    static void init() {
        final char[] a = new char[1840];
        try {
            final byte[] b = "".getBytes("ISO-8859-1");
            // Copies 1840 chars from the decoded bytes, two bytes per char in ByteBuffer's default
            // big-endian order, into the table that decrypt reads.
            ByteBuffer.wrap(b).asCharBuffer().get(a, 0, 1840);
        } catch (final Throwable caught) {
            throw rethrow(caught);
        }
        encryptedChars = a;
        key = 7753366155199145702L;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // The unchecked cast erases to Throwable, so the original exception propagates as-is, even
        // a checked one. The declared return type only lets callers write throw rethrow(...).
        throw (T) t;
    }

    // decodes `length` chars of the string table starting at `start`
    private static String decrypt(final char mask, final int start, final int length) {
        final char[] a = new char[length];
        for (int k = 0; k < length; k++) {
            // Each char is XORed with the low 16 bits of k * key and with the mask, so a zero mask
            // leaves only the position-dependent term.
            a[k] = (char) (encryptedChars[start + k] ^ k * key ^ mask);
        }
        return new String(a);
    }

    @NonNull
    public static List<RecordKey> load(@NonNull final SQLiteDatabase database, @NonNull final Pair<Long, Long> range) {
        // The range's first and second values fill the query's two bound arguments in that order.
        // Try-with-resources closes the cursor on every return path and skips closing when it is
        // null.
        try (Cursor cursor = database.rawQuery(decrypt('\ue51a', 0, 1747).intern(),
                new String[]{String.valueOf(range.first), String.valueOf(range.second)})) {
            //noinspection ConstantConditions
            if (cursor == null) {
                // When the query returns no cursor, load logs and returns an empty immutable list
                // instead of throwing.
                LOGGER.error(decrypt('\0', 1747, 43).intern());
                return Collections.emptyList();
            }

            // entries grouped by calendar day
            final SparseArray<List<StatEntry>> temp = new SparseArray<>();

            while (cursor.moveToNext()) {
                final int year = cursor.getInt(cursor.getColumnIndex(decrypt('\u1d04', 1791, 4).intern()));
                final int month = cursor.getInt(cursor.getColumnIndex(decrypt('\u9749', 1795, 5).intern()));
                final int day = cursor.getInt(cursor.getColumnIndex(decrypt('\u2dda', 1800, 3).intern()));
                final int type = cursor.getInt(cursor.getColumnIndex(decrypt('\0', 1803, 7).intern()));
                final int kind = cursor.getInt(cursor.getColumnIndex(decrypt('\ue861', 1810, 12).intern()));
                final int quality = cursor.getInt(cursor.getColumnIndex(decrypt('\u1f61', 1822, 10).intern()));
                // The column is read with getInt and only then widened to long, so values beyond
                // int range are not preserved.
                final long count = cursor.getInt(cursor.getColumnIndex(decrypt('\0', 1832, 8).intern()));

                // Packs the date into one int key. For example, 2020-03-05 gives (2020*12+3)*31+5
                // = 751538.
                final int localId = (year * 12 + month) * 31 + day;
                List<StatEntry> list = temp.get(localId);
                if (list == null) {
                    list = new ArrayList<>();
                    temp.put(localId, list);
                }
                list.add(new StatEntry(year, month, day, type, kind, quality, count));
            }

            final List<RecordKey> result = new ArrayList<>();
            // SparseArray iterates in ascending key order, so days come out sorted by that packed
            // key.
            for (int q = 0; q < temp.size(); q++) {
                final List<StatEntry> items = temp.valueAt(q);
                int value16 = 0;
                int value32 = 0;
                int value8 = 0;
                long missing16 = 0L;
                long missing32 = 0L;
                long missing8 = 0L;

                // Each group has at least one entry because a list is created only when a row is
                // added. Year, month, day and type are taken from the first row only.
                final StatEntry first = items.get(0);
                final int year = first.year;
                final int month = first.month;
                final int day = first.day;
                final int type = first.type;
                for (final StatEntry entry : items) {
                    // A later row of the same kind overwrites an earlier one. Other kinds are
                    // ignored, and a kind with no row stays 0.
                    switch (entry.kind) {
                        case 8:
                            value8 = entry.qValue;
                            missing8 = entry.missing;
                            break;
                        case 16:
                            value16 = entry.qValue;
                            missing16 = entry.missing;
                            break;
                        case 32:
                            value32 = entry.qValue;
                            missing32 = entry.missing;
                            break;
                        default:
                            break;
                    }
                }

                final String qualities = new StringBuilder().append(value16)
                        .append(decrypt('\u54a0', 1790, 1).intern())
                        .append(value32)
                        .append(decrypt('\u54a0', 1790, 1).intern())
                        .append(value8).toString();
                result.add(new RecordKey(StatType.QUALITY, year, month,
                        DateUtil.getDayValue(DateUtil.getDate(year, month, day)), day, type, qualities, null));

                final String counts = new StringBuilder().append(missing16)
                        .append(decrypt('\u54a0', 1790, 1).intern())
                        .append(missing32)
                        .append(decrypt('\u54a0', 1790, 1).intern())
                        .append(missing8).toString();
                // The COUNT record passes 0 where the QUALITY record passes the DateUtil day
                // value. Otherwise both records share the same date and type fields.
                result.add(new RecordKey(StatType.COUNT, year, month, 0, day, type, counts, null));
            }

            return result;
        }
    }

    /**
     * One raw cursor row. The quality column is stored in qValue and the count column in missing.
     */
    static final class StatEntry {
        private StatEntry(final int keyYear, final int keyMonth, final int keyDay, final int keyType,
                          final int keyColumnKind, final int keyQualitySum, final long keyCount) {
            this.year = keyYear;
            this.month = keyMonth;
            this.day = keyDay;
            this.type = keyType;
            this.kind = keyColumnKind;
            this.qValue = keyQualitySum;
            this.missing = keyCount;
        }

        final int year;
        final int month;
        final int day;
        final int type;
        final int kind;
        final int qValue;
        final long missing;
    }
}
