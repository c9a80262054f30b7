/*
 * Wraps one SQLite table of statistics records behind static calls that replace a record, look one
 * up, map a statistic's records by index, fetch many across names and time ranges, and delete
 * every type at once. Each call takes an already open SQLiteDatabase and, when it is null, logs a
 * warning and returns null, -1 or false instead of touching the database. Table names, SQL
 * fragments and log messages all come from decrypt, which reads slices of a character table that
 * the static initializer fills once before any method can run.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.contracts.StatsContract;
import com.fenronor.jedai.common.stats.DataType;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.common.stats.TimeRange;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatsDatabase {

    private static final JedAILogger logger = JedAILogger.getLogger(StatsDatabase.class);

    // DB actions

    /**
     * Inserts a new {@link StatsRecord}, replacing any existing one with the same name, indexes and time range
     *
     * @param database sqlite access object
     * @param stats    {@link StatsRecord} object to write to database
     */
    public static long insert(@Nullable SQLiteDatabase database, @Nullable Stats stats) {
        // A null database, a null record or an empty name skips all database work and falls
        // through to the -1 result.
        if (database != null && stats != null && !TextUtils.isEmpty(stats.getName())) {
            String statsName = stats.getName();
            String index1 = stats.getIndex1();
            String index2 = stats.getIndex2();
            // getTimeRange() must be non-null here, or this line throws before any delete happens.
            String timeRange = stats.getTimeRange().getValue();
            // Each index gets one of two fragments, a fixed one when it is null and one wrapping
            // its value otherwise, so null indexes and set indexes match different rows.
            String where = decrypt('\0', 60, 6) + statsName + decrypt('\u368e', 66, 6)
                    + decrypt('\0', 72, 6) + (index1 == null ? decrypt('\u2f81', 78, 8) : decrypt('\0', 86, 3) + index1 + decrypt('\0', 89, 1))
                    + decrypt('\0', 90, 5)
                    + decrypt('\0', 95, 6) + (index2 == null ? decrypt('\u2f81', 78, 8) : decrypt('\0', 86, 3) + index2 + decrypt('\0', 89, 1))
                    + decrypt('\0', 90, 5)
                    + decrypt('\u3e71', 101, 9) + decrypt('\uc299', 110, 2) + timeRange + decrypt('\0', 89, 1);
            // Deleting the matching row before inserting gives the replace behaviour, so at most
            // one row stays per name, index pair and time range.
            database.delete(decrypt('\u207d', 55, 5), where, null);

            long row;
            // The record must really be a StatsRecord, since the cast fails on any other Stats;
            // SQLiteDatabase.insert returns -1 on failure, which the check below 1 catches.
            if ((row = database.insert(decrypt('\u207d', 55, 5), null, ((StatsRecord) stats).toContentValues())) < 1) {
                logger.warning(decrypt('\u9f00', 112, 35));
            }
            return row;
        }
        logger.warning(decrypt('\ud8b5', 0, 55));
        return -1;
    }

    /**
     * @param database  sqlite access object
     * @param type      one of statistics {@link DataType types}
     * @param statsName statistics name
     * @param index1    index1 value
     * @param index2    index2 value
     * @param range     collecting period of statistics
     * @return a wrapper on expected {@link StatsRecord}
     */
    @Nullable
    public static StatsRecord query(@Nullable SQLiteDatabase database, DataType type, @NonNull String statsName, @Nullable String index1, @Nullable String index2, @NonNull TimeRange range) {
        if (database == null) {
            logger.warning(decrypt('\0', 147, 27));
            return null;
        }

        // An index2 without an index1 cannot be expressed by the clauses below, so it is rejected
        // early.
        if (index1 == null && index2 != null) {
            logger.warning(decrypt('\0', 174, 69));
            return null;
        }

        String timeRange = range.getValue();
        // Clauses are appended in the order name, time range, index1, index2, which the argument
        // arrays below must follow exactly.
        String selection = decrypt('\u27dc', 243, 22);
        if (index1 != null) {
            selection += decrypt('\0', 265, 13);
            if (index2 != null) {
                selection += decrypt('\u2e2d', 278, 13);
            }
        } else {
            selection += decrypt('\0', 291, 19);
        }
        String[] selectionArgs;
        if (index1 != null) {
            if (index2 != null) {
                selectionArgs = new String[]{statsName, timeRange, index1, index2};
            } else {
                selectionArgs = new String[]{statsName, timeRange, index1};
            }
        } else {
            selectionArgs = new String[]{statsName, timeRange};
        }
        // try-with-resources closes the cursor on every return path, including the early null for
        // duplicates.
        try (Cursor c = database.query(decrypt('\u207d', 55, 5), StatsContract.PROJECTION_ALL, selection, selectionArgs, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                // More than one matching row makes the result ambiguous, so none is returned
                // rather than picking the first.
                if (c.getCount() > 1) {
                    logger.warning(decrypt('\0', 310, 42), statsName);
                    return null;
                }

                StatsRecord record = new StatsRecord(type);
                record.readCursor(c);
                return record;
            }
        }
        return null;
    }

    /**
     * @param database  sqlite access object
     * @param type      one of statistics {@link DataType types}
     * @param statsName statistics name
     * @param range     collecting period of statistics
     * @return a wrapper on expected {@link StatsRecord StatsRecords}. Key to the {@link Map} is the record's index1, joined with its index2 when present
     */
    @Nullable
    public static Map<String, StatsRecord> queryMap(@Nullable SQLiteDatabase database, DataType type, @NonNull String statsName, @NonNull TimeRange range) {
        if (database == null) {
            logger.warning(decrypt('\0', 147, 27));
            return null;
        }

        String timeRange = range.getValue();
        // Only name and time range filter here, so every index combination of the statistic is
        // returned.
        String selection = decrypt('\0', 352, 45);
        String[] selectionArgs = new String[]{statsName, timeRange};
        try (Cursor c = database.query(decrypt('\u207d', 55, 5), StatsContract.PROJECTION_ALL, selection, selectionArgs, null, null, null)) {
            if (c != null && c.moveToFirst()) {

                Map<String, StatsRecord> map = new HashMap<>();
                do {
                    StatsRecord record = new StatsRecord(type);
                    record.readCursor(c);
                    StringBuilder key = new StringBuilder();
                    String index1 = record.getIndex1();
                    String index2 = record.getIndex2();
                    // A null index1 is appended by StringBuilder as the text null; index2 is
                    // joined with a separator only when present, e.g. a and b give a, separator,
                    // b.
                    key.append(index1);
                    if (index2 != null) {
                        key.append(decrypt('\0', 397, 1)).append(index2);
                    }
                    // Rows producing the same key overwrite earlier ones, so the map keeps the
                    // last row read.
                    map.put(key.toString(), record);
                } while (c.moveToNext());

                return map;
            }
        }
        // No matching rows yields null, not an empty map.
        return null;
    }

    /**
     * @param database sqlite access object
     * @param map      {@link Map} containing names of particular statistics
     * @return a wrapper on expected {@link List list} of {@link StatsRecord StatsRecords}.
     */
    @Nullable
    public static List<StatsRecord> queryList(@Nullable SQLiteDatabase database, @NonNull Map<String, Pair<Stats.Type, Collection<TimeRange>>> map) {
        if (database == null) {
            logger.warning(decrypt('\0', 147, 27));
            return null;
        }

        StringBuilder selection = new StringBuilder();
        List<String> selectionArgs = new ArrayList<>();
        // Each name contributes one clause per time range, with two arguments per clause, e.g. two
        // names with three ranges each give six clauses and twelve arguments.
        for (Map.Entry<String, Pair<Stats.Type, Collection<TimeRange>>> entry : map.entrySet()) {
            String name = entry.getKey();
            for (TimeRange range : entry.getValue().second) {
                // A separator goes only between clauses, never before the first.
                if (selection.length() > 0) {
                    selection.append(decrypt('\u49e6', 398, 4));
                }
                selection.append(decrypt('\0', 402, 1)).append(decrypt('\0', 403, 4))
                        .append(decrypt('\0', 407, 7)).append(decrypt('\u3e71', 101, 9)).append(decrypt('\u5ce7', 414, 3));
                selectionArgs.add(name);
                selectionArgs.add(range.getValue());
            }
        }

        String[] selectionArr = new String[selectionArgs.size()];
        selectionArr = selectionArgs.toArray(selectionArr);

        // With an empty map no clause or argument is built at all.
        try (Cursor c = database.query(decrypt('\u207d', 55, 5), StatsContract.PROJECTION_ALL, selection.toString(), selectionArr, null, null, null)) {
            if (c == null) {
                return null;
            }
            // Unlike queryMap, no matches give an empty list here; null comes back only when the
            // cursor itself is null.
            List<StatsRecord> list = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                // Column 0 of PROJECTION_ALL is read as the statistic name and used to look up the
                // record type.
                String statsName = c.getString(0);

                // Rows whose name is not a key of the map are logged and skipped, which also
                // covers any rows the filter lets through beyond the requested names.
                if (!map.containsKey(statsName)) {
                    logger.warning(decrypt('\0', 417, 37), statsName);
                    continue;
                }

                // The Stats.Type kept in the Pair chooses the DataType the record is read with.
                Stats.Type type = map.get(statsName).first;
                StatsRecord record = new StatsRecord(type.getDataType());
                record.readCursor(c);
                list.add(record);
            }
            return list;
        }
    }

    /**
     * Deletes all records related to any statistic
     *
     * @param database sqlite access object
     * @return <b>true</b> - if operation succeeded, <b>false</b> otherwise
     */
    public static boolean deleteAll(@Nullable SQLiteDatabase database) {
        if (database == null) {
            logger.warning(decrypt('\0', 454, 36));
            return false;
        }

        try {
            // One argument is created per Stats.Type value, so the list covers every type known at
            // run time.
            int count = Stats.Type.values().length;
            StringBuilder selection = new StringBuilder(decrypt('\0', 403, 4));
            String[] selectionArgs = new String[count];
            selection.append(decrypt('\ud67e', 490, 5));
            // Each pass appends one fragment and fills the matching argument slot, keeping the
            // count of fragments equal to the count of arguments.
            for (int i = 0; i < count; ++i) {
                selection.append(decrypt('\0', 495, 3));
                selectionArgs[i] = Stats.Type.values()[i].getValue();
            }
            // drop the trailing separator before closing the list
            selection.setLength(selection.length() - 2);
            selection.append(decrypt('\0', 498, 1));
            // The row count from delete is ignored; only a thrown SQLException turns the result
            // into false.
            database.delete(decrypt('\u207d', 55, 5), selection.toString(), selectionArgs);
        } catch (SQLException ex) {
            logger.warning(decrypt('\u3644', 499, 40));
            return false;
        }
        return true;
    }

    /**
     * Holds every character that decrypt slices; it is written once by initTable and only read
     * afterwards.
     */
    private static char[] table;
    /**
     * Mixed into each character by decrypt together with that character's position.
     */
    private static long key;

    static {
        // Runs during class initialization, so table and key are set before any static method can
        // call decrypt.
        initTable();
    }

    // Decodes an obfuscated string stored in the character table
    private static String decrypt(char xor, int pos, int len) {
        // Each output character is the table entry at pos plus i, XORed with i times key and with
        // the xor argument; the long result is cast to char, keeping only its low 16 bits.
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // For i equal to 0 the key term is 0, so with xor '\0' the first character is the
            // table entry unchanged.
            chars[i] = (char) (table[pos + i] ^ i * key ^ xor);
        }
        return new String(chars);
    }

    static void initTable() {
        // The table holds 539 characters, so every pos plus len passed to decrypt must stay within
        // 539.
        char[] chars = new char[539];
        // The string's ISO-8859-1 bytes are read through a CharBuffer view, which pairs bytes
        // big-endian into chars and fills all 539 slots.
        ByteBuffer.wrap("".getBytes(StandardCharsets.ISO_8859_1))
                .asCharBuffer()
                .get(chars, 0, 539);
        table = chars;
        key = 2088647810107836969L;
    }
}
