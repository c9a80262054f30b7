/*
 * Static helpers that read and write tables of an Android SQLite database, holding rows built from
 * KeyValueRecord, EventRecord2 and ValueRecord, plus a timestamp table that replaceTimestamp keeps
 * to one row. Each method accepts a possibly null database and reports trouble through LOG and its
 * return value (an empty list, null, false, -1 or 0) rather than by throwing. All SQL text, table
 * and column names and log messages come from decryptString, which reads a character table filled
 * by the static initializer, so that table is ready before any method runs. Every opened cursor is
 * closed in a finally block.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DbOperations {

    /**
     * Shared logger; every failure path writes a warning or info line here before returning its
     * fallback value.
     */
    private static final JedAILogger LOG = JedAILogger.getLogger(DbOperations.class);

    @NonNull
    public static List<String> queryStrings(@Nullable SQLiteDatabase db,
                                            @Nullable String keyPrefix) {
        // Returned even when nothing matches, so callers never receive null.
        List<String> result = new ArrayList<>();

        if (db != null && !TextUtils.isEmpty(keyPrefix)) {
            // keyPrefix is passed as a bound selection argument rather than spliced into the SQL.
            Cursor cursor =
                db.rawQuery(decryptString('\uf6f7', 47, 141), new String[]{keyPrefix});
            if (cursor != null) {
                try {
                    // The column index is looked up once, by the same decoded name that
                    // insertKeyValue and deleteKeyValue use as their table name, then reused for
                    // every row.
                    int index = cursor.getColumnIndex(decryptString('\ud39b', 220, 7));
                    while (cursor.moveToNext()) {
                        result.add(cursor.getString(index));
                    }
                } finally {
                    cursor.close();
                }
            } else {
                LOG.info(decryptString('\0', 188, 32), keyPrefix);
            }
        } else {
            LOG.warning(decryptString('\u440a', 0, 47));
        }

        return result;
    }

    @Nullable
    public static String queryFirstString(@Nullable SQLiteDatabase db,
                                          @Nullable String key) {
        // Returns the first column of the first row, or null when the database is null, the key is
        // empty, the cursor is null or no row matches.
        if (db != null && !TextUtils.isEmpty(key)) {
            Cursor cursor =
                db.rawQuery(decryptString('\0', 270, 41), new String[]{key});

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // Returning from inside the try still runs the finally block, so the
                        // cursor is closed on this path too.
                        return cursor.getString(0);
                    }
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            } else {
                LOG.info(decryptString('\0', 311, 28), key);
            }

        } else {
            LOG.warning(decryptString('\u8e59', 227, 43));
        }

        return null;
    }

    public static boolean insertKeyValue(@Nullable SQLiteDatabase db,
                                         @NonNull KeyValueRecord entry) {
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so any id below 1 is
        // treated as a failed insert.
        long id = -1;

        if (db != null) {
            // The record decides which columns are written; this method only picks the table.
            ContentValues values = entry.toContentValues();
            id = db.insert(decryptString('\ud39b', 220, 7), null, values);
        } else {
            LOG.warning(decryptString('\u5918', 339, 32));
            return false;
        }

        if (id < 1) {
            LOG.warning(decryptString('\u6a42', 371, 41));
        }

        // For example, an insert that yields row id 5 returns true, while -1 logs a warning and
        // returns false.
        return id > 0;
    }

    public static boolean deleteKeyValue(@Nullable SQLiteDatabase db, @Nullable String key) {
        boolean status = false;

        if (db != null && !TextUtils.isEmpty(key)) {
            // The same decoded where clause is used by deleteEvent, with the key as its only bound
            // argument.
            int rowsAffected = db.delete(decryptString('\ud39b', 220, 7),
                decryptString('\0', 460, 9), new String[]{key});
            if (rowsAffected == 0) {
                LOG.warning(decryptString('\u857a', 469, 54), key);
            }
            // True when at least one row was removed; deleting a key that is absent returns false
            // after the warning.
            status = rowsAffected != 0;
        } else {
            LOG.warning(decryptString('\0', 412, 48));
        }

        return status;
    }

    @NonNull
    public static List<EventRecord2> queryEvents(@Nullable SQLiteDatabase db,
                                                 @Nullable String eventName) {
        List<EventRecord2> result = new ArrayList<>();

        if (db != null && !TextUtils.isEmpty(eventName)) {
            Cursor cursor =
                db.rawQuery(decryptString('\0', 523, 63), new String[]{eventName});

            if (cursor != null) {
                try {
                    // Columns are read by position 0, 1 and 2, so they depend on the column order
                    // of the decoded query.
                    while (cursor.moveToNext()) {
                        EventRecord2 record = new EventRecord2();
                        record.key = cursor.getString(0);
                        record.value = cursor.getString(1);
                        record.extra = cursor.getString(2);
                        result.add(record);
                    }
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            } else {
                LOG.info(decryptString('\0', 188, 32), eventName);
            }
        } else {
            LOG.warning(decryptString('\u440a', 0, 47));
        }

        return result;
    }

    public static long queryLong(@Nullable SQLiteDatabase db, @Nullable String key) {
        // Three outcomes: -1 when the database is null, the key is empty or the cursor is null; 0
        // when the query returns no row; otherwise the long in the first column.
        long value = -1;

        if (db != null && !TextUtils.isEmpty(key)) {
            Cursor cursor =
                db.rawQuery(decryptString('\u8012', 586, 52), new String[]{key});

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        value = cursor.getLong(0);
                    } else {
                        value = 0;
                    }
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            } else {
                LOG.info(decryptString('\0', 188, 32), key);
            }
        } else {
            LOG.warning(decryptString('\u440a', 0, 47));
        }

        return value;
    }

    public static boolean insertEvent(@Nullable SQLiteDatabase db,
                                      @NonNull EventRecord2 entry) {
        long id = -1;

        if (db != null) {
            ContentValues values = entry.toContentValues();
            // Events go to a different decoded table from key-value entries; clearAll empties
            // both.
            id = db.insert(decryptString('\ua665', 638, 4), null, values);
        } else {
            LOG.warning(decryptString('\u5918', 339, 32));
            return false;
        }

        if (id < 1) {
            LOG.warning(decryptString('\0', 642, 38));
        }

        return id > 0;
    }

    public static boolean deleteEvent(@Nullable SQLiteDatabase db, @Nullable String eventName) {
        boolean status = false;

        if (db != null && !TextUtils.isEmpty(eventName)) {
            int rowsAffected = db.delete(decryptString('\ua665', 638, 4),
                decryptString('\0', 460, 9), new String[]{eventName});
            if (rowsAffected == 0) {
                LOG.warning(decryptString('\u1e72', 680, 51), eventName);
            }
            status = rowsAffected != 0;
        } else {
            LOG.warning(decryptString('\0', 412, 48));
        }

        return status;
    }

    public static long queryCount(@Nullable SQLiteDatabase db) {
        // Stays 0 on every failure path, so a count of 0 cannot be told apart from a failed query.
        long count = 0;

        if (db != null) {
            Cursor cursor =
                db.rawQuery(decryptString('\0', 758, 48), null);

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // Reads the first column of the single result row as a long.
                        count = cursor.getLong(0);
                    } else {
                        LOG.info(decryptString('\u58d5', 806, 27));
                    }
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            } else {
                LOG.info(decryptString('\u58d5', 806, 27));
            }
        } else {
            LOG.warning(decryptString('\uc90e', 731, 27));
        }

        return count;
    }

    public static boolean replaceTimestamp(@Nullable SQLiteDatabase db, long timestamp) {
        boolean status = false;

        if (db != null) {
            long id;
            ContentValues values = new ContentValues();
            // The timestamp is stored as its decimal string, e.g. 1700 is written as "1700".
            values.put(decryptString('\u8744', 861, 21), String.valueOf(timestamp));
            // Passing a null where clause deletes every row, so after a successful insert the
            // table holds just the new row.
            db.delete(decryptString('\0', 882, 6), null, null);
            id = db.insert(decryptString('\0', 882, 6), null, values);

            // The delete has already run, so a failed insert here leaves the table empty and
            // returns false.
            if (id < 1) {
                LOG.warning(decryptString('\0', 888, 53));
            }

            status = id > 0;
        } else {
            LOG.warning(decryptString('\0', 833, 28));
        }

        return status;
    }

    @NonNull
    public static List<ValueRecord> queryValuesBetween(@Nullable SQLiteDatabase db,
                                                       long start, long stop) {
        List<ValueRecord> records = new ArrayList<>();

        if (db == null) {
            LOG.warning(decryptString('\uc90e', 731, 27));
            return records;
        }

        // Only the difference stop - start is bound, as one string argument; with start 1000 and
        // stop 1600 the query receives "600".
        Cursor cursor =
            db.rawQuery(decryptString('\ubd71', 941, 51),
                new String[]{String.valueOf(stop - start)});

        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ValueRecord record = new ValueRecord();
                    record.key = cursor.getString(0);
                    // Column 1 is read as a long timestamp, column 0 as the key string.
                    record.timestamp = cursor.getLong(1);
                    records.add(record);
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } else {
            LOG.info(decryptString('\0', 992, 49), start, stop);
        }

        return records;
    }

    public static boolean insertValue(@Nullable SQLiteDatabase db, @NonNull ValueRecord entry) {
        long id = -1;

        if (db != null) {
            ContentValues values = entry.toContentValues();
            // Value records use their own decoded table, separate from events and key-value
            // entries.
            id = db.insert(decryptString('\uffd6', 1041, 4), null, values);
        } else {
            LOG.warning(decryptString('\u5918', 339, 32));
            return false;
        }

        if (id < 1) {
            LOG.warning(decryptString('\u2425', 1045, 38));
        }

        return id > 0;
    }

    public static boolean deleteValue(@Nullable SQLiteDatabase db, @Nullable String rowId) {
        if (db != null && !TextUtils.isEmpty(rowId)) {
            int rowsAffected = db.delete(decryptString('\uffd6', 1041, 4),
                decryptString('\u56a0', 1083, 5), new String[]{rowId});
            if (rowsAffected == 0) {
                LOG.warning(decryptString('\0', 1088, 51), rowId);
            }
            return rowsAffected != 0;
        } else {
            LOG.warning(decryptString('\0', 412, 48));
        }

        return false;

    }

    @NonNull
    public static List<String> queryStringsByKey(@Nullable SQLiteDatabase db,
                                                 @Nullable String key) {
        List<String> result = new ArrayList<>();

        if (db != null && !TextUtils.isEmpty(key)) {
            Cursor cursor =
                db.rawQuery(decryptString('\0', 1186, 52), new String[]{String.valueOf(key)});
            if (cursor != null) {
                try {
                    // Rows are read by the column name decoded here, which differs from the one
                    // used in queryStrings.
                    int index = cursor.getColumnIndex(decryptString('\u77fe', 1270, 7));
                    while (cursor.moveToNext()) {
                        result.add(cursor.getString(index));
                    }
                } finally {
                    cursor.close();
                }
            } else {
                LOG.info(decryptString('\ud0cf', 1238, 32), key);
            }
        } else {
            LOG.warning(decryptString('\0', 1139, 47));
        }

        return result;
    }

    public static void clearAll(@Nullable SQLiteDatabase db) {
        if (db != null) {
            // Null where clauses delete all rows from each of the four tables in turn: events,
            // key-value, timestamp, then values.
            db.delete(decryptString('\ua665', 638, 4), null, null);
            db.delete(decryptString('\ud39b', 220, 7), null, null);
            db.delete(decryptString('\0', 882, 6), null, null);
            db.delete(decryptString('\uffd6', 1041, 4), null, null);

        } else {
            LOG.warning(decryptString('\u06e2', 1277, 34));
        }
    }

    /**
     * Returns true only when the decoded statement runs without an SQLException; a null database
     * returns false with a warning.
     */
    public static boolean createSchema(@Nullable SQLiteDatabase db) {
        boolean result = false;

        if (db != null) {
            try {
                db.execSQL(decryptString('\ua7fe', 1337, 7));
                result = true;
            } catch (SQLException e) {
                LOG.warning(decryptString('\0', 1344, 22));
            }
        } else {
            LOG.warning(decryptString('\ue2e4', 1311, 26));
        }

        return result;
    } //createSchema()

    /**
     * Multiplier mixed into each decoded character; set once by loadCharTable.
     */
    private static long KEY;
    /**
     * Holds 1366 characters; every decryptString range must end within it, and the last one used,
     * offset 1344 with length 22, ends exactly at 1366.
     */
    private static char[] ENCRYPTED;

    static { loadCharTable(); }

    // Decodes an obfuscated string from the character table.
    private static String decryptString(char k, int s, int l) {
        // Each output character at position i is the table character at s + i, XORed with i * KEY
        // cut to 16 bits and with k; at i = 0 the product is 0, so only k changes the first
        // character.
        char[] ret = new char[l];
        for (int i = 0; i < l; i++)
            ret[i] = (char)(ENCRYPTED[s + i] ^ i * KEY ^ k);
        // Interning makes repeated calls with the same arguments return the same String instance.
        return new String(ret).intern();
    }

    static void loadCharTable() {
        // Size matches the highest offset plus length requested by any decryptString call.
        char[] eb = new char[1366];
        try {
            // The ISO-8859-1 bytes are read as big-endian chars by the CharBuffer view, two bytes
            // per table character.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(eb, 0, eb.length);
        } catch (Throwable t) {
            // Any failure escapes the static initializer as an unchecked throwable, so the class
            // fails to load.
            throw sneakyThrow(t);
        }
        ENCRYPTED = eb;
        // Assigned after the table, and both before any public method can run, since this runs
        // from the static block.
        KEY = 820469410749776878L;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
