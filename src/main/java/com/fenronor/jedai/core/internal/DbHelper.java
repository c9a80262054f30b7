/*
 * Static helpers that read and write event rows in SQLite tables chosen through WindowPeriod. Each
 * takes a nullable database and checks it first; when it is absent, the method logs a warning and
 * returns a neutral value (-1, false, 0 or null). Writes go through SQLiteDatabase.insert or
 * execSQL with bind arguments. Queries turn cursor rows into millisecond times through readTime,
 * readTimeB and readBound, which delegate to DateUtils. Fixed SQL fragments, column names and log
 * messages come from decode, which reads the static charTable and xorKey that the static
 * initializer fills before any method runs.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

public class DbHelper {
    // The string table has to be loaded before anything is decoded.
    static {
        initTable();
    }

    private static final com.fenronor.jedai.core.logger.JedAILogger LOGGER = com.fenronor.jedai.core.logger.JedAILogger.getLogger(DbHelper.class);

    /**
     * Callers get -1 both for a missing database and for a failed insert, because
     * SQLiteDatabase.insert itself reports failure as -1. A result below 1 is logged but still
     * returned unchanged.
     */
    public static long insert(@Nullable SQLiteDatabase db, @NonNull WindowPeriod table, @NonNull ContentValuesSource source) {
        if (db == null) {
            LOGGER.warning(decode('\0', 0, 32).intern());
            return -1;
        }
        ContentValues values = source.toContentValues();
        long res = db.insert(table.tableName, null, values);
        if (res < 1) {
            LOGGER.warning(decode('\0', 32, 45).intern());
        }
        return res;
    }

    /**
     * The loop does not stop at a table that reports zero deleted rows, so every table is still
     * emptied. A table that was already empty also reports zero, so calling this twice in a row
     * yields false the second time.
     */
    public static boolean clearAll(@Nullable SQLiteDatabase db) {
        if (db == null) {
            LOGGER.warning(decode('\ucdec', 77, 31).intern());
            return false;
        }
        boolean cleared = true;
        for(WindowPeriod table: WindowPeriod.values()){
            int count = db.delete(table.tableName,null,null);
            if(count==0){
                LOGGER.warning(decode('\ua8f2', 108, 37).intern(),table.tableName);
                cleared = false;
            }
        }
        return cleared;
    }

    /**
     * Rows are collected into a HashSet, so repeated values collapse to one entry. A cursor with
     * no rows gives an empty set, while a null database or a null cursor gives null.
     */
    @Nullable
    public static Set<String> queryColumn(@Nullable SQLiteDatabase db, @NonNull WindowPeriod table) {
        if (db == null) {
            LOGGER.warning(decode('\u7a92', 145, 30).intern());
            return null;
        }
        Set<String> keys = new HashSet<>();
        // Try-with-resources closes the cursor on every path, including the early return from
        // inside the block.
        try (Cursor cursor = db.query(table.tableName, new String[]{decode('\0', 175, 24).intern()}, null, null, decode('\0', 199, 22).intern(), null, decode('\u0966', 221, 4).intern())) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        keys.add(cursor.getString(0));
                    } while (cursor.moveToNext());
                }
                return keys;
            } else {
                LOGGER.warning(decode('\ua896', 225, 17).intern());
            }
        }
        return null;
    }

    /**
     * Only the first row of the ordered, limited query is read, and its three date columns are
     * turned into milliseconds by readTime. The projection uses the same three decoded column
     * names that readTime looks up with getColumnIndex. A result of 0 means there was no database
     * or no row.
     */
    public static long count(@Nullable SQLiteDatabase db) {
        if (db == null) {
            LOGGER.warning(decode('\0', 242, 27).intern());
            return 0;
        }
        try (Cursor cursor = db.query(decode('\0', 269, 16).intern(), new String[]{decode('\u0966', 221, 4).intern(), decode('\0', 285, 5).intern(), decode('\uc005', 290, 3).intern()}, null, null, null, null, decode('\0', 293, 13).intern(), decode('\u8cd3', 306, 1).intern())) {
            if (cursor != null && cursor.moveToFirst()) {
                return readTime(cursor);
            }
            LOGGER.warning(decode('\0', 307, 19).intern());
            return 0;
        }
    }

    public static boolean insertPair(@Nullable SQLiteDatabase db, @NonNull Pair<Long, Long> range, @NonNull Link link) {
        if (db == null) {
            LOGGER.warning(decode('\u11ff', 326, 36).intern());
            return false;
        }
        // Side.START.value and the table name are concatenated into the SQL text, not bound as
        // arguments.
        String stmt = decode('\ub1a1', 362, 7).intern() + link.table.tableName + decode('\0', 369, 14).intern()+ Side.START.value + decode('\u233e', 383, 140).intern();
        // The bind arguments are, in order, the day index of the range start, the day index of the
        // range end, and the link key. DayIndex.of converts each millisecond bound into an index.
        String[] newBindArgs = new String[]{String.valueOf(DayIndex.of(range.first).index),String.valueOf(DayIndex.of(range.second).index),link.key};
        try {
            db.execSQL(stmt,newBindArgs);
        } catch (SQLException e) {
            // The warning logs the raw millisecond bounds, not the day indexes that were bound.
            LOGGER.warning(decode('\0', 523, 78).intern(), link.name(), range.first, range.second);
            return false;
        }
        return true;
    }

    public static boolean insertPairWithSides(@Nullable SQLiteDatabase db, @NonNull Pair<Long, Long> range, @NonNull Link link, @NonNull Side ladderStart, @NonNull Side ladderEnd) {
        if (db == null) {
            LOGGER.warning(decode('\u6b6b', 601, 38).intern());
            return false;
        }
        String stmt = decode('\ub1a1', 362, 7).intern() + link.table.tableName + decode('\0', 639, 95).intern();
        // The order must match the placeholders in the decoded statement: ladderEnd comes before
        // ladderStart, followed by the two day indexes and the key.
        String[] newBindArgs = new String[]{String.valueOf(ladderEnd.value), String.valueOf(ladderStart.value), String.valueOf(DayIndex.of(range.first).index),String.valueOf(DayIndex.of(range.second).index),link.key};
        try {
            db.execSQL(stmt,newBindArgs);
        } catch (SQLException e) {
            LOGGER.warning(decode('\0', 523, 78).intern(), link.name(), range.first, range.second);
            return false;
        }
        return true;
    }

    public static boolean insertRecord(@Nullable SQLiteDatabase db, @NonNull com.fenronor.jedai.core.internal.RecordParams recordParams) {
        if (db == null) {
            LOGGER.warning(decode('\uec77', 734, 35).intern());
            return false;
        }
        String stmt = null;
        String[] newBindArgs = null;
        // A null assetId binds SQL NULL rather than the string "null".
        String key = recordParams.assetId == null ? null : recordParams.assetId.toString();
        WindowPeriod table = recordParams.eventType.link.table;
        String tableName = table.tableName;
        String tag = recordParams.tag;
        // The table comes from the event type's link. DAY binds seven arguments, ending with
        // extra. WEEK binds weekValue in place of value. MONTH binds six arguments. Every case
        // binds an explicit null in second position.
        switch (table){
            case DAY:
                stmt = decode('\ub1a1', 362, 7).intern() + tableName + decode('\0', 769, 115).intern();
                newBindArgs = new String[]{key,null,tag,recordParams.eventType.key,String.valueOf(recordParams.index),String.valueOf(recordParams.value),String.valueOf(recordParams.extra)};
                break;
            case WEEK:
                stmt = decode('\ub1a1', 362, 7).intern() + tableName + decode('\u2a89', 884, 101).intern();
                newBindArgs = new String[]{key,null,tag,recordParams.eventType.key,String.valueOf(recordParams.index),String.valueOf(recordParams.weekValue)};
                break;
            case MONTH:
                stmt = decode('\ub1a1', 362, 7).intern() + tableName + decode('\0', 985, 102).intern();
                newBindArgs = new String[]{key,null,tag,recordParams.eventType.key,String.valueOf(recordParams.index),String.valueOf(recordParams.value)};
                break;
            default:
                break;
        }
        try {
            db.execSQL(stmt,newBindArgs);
        } catch (SQLException e) {
            LOGGER.warning(decode('\0', 1087, 46).intern(),recordParams.eventType.name());
            return false;
        }
        return true;
    }

    @Nullable
    public static Pair<Long, Long> queryRange(@Nullable SQLiteDatabase db, long now, @NonNull Link link) {
        if (db == null) {
            LOGGER.warning(decode('\u0631', 1133, 40).intern());
            return null;
        }
        LOGGER.fine(decode('\0', 1173, 68).intern(), link, now);
        // The selection binds the day index of now and the link key, with Side values spliced into
        // the text. The first and last rows of the ordered cursor give the lower and upper bounds.
        try (Cursor cursor = db.query(link.table.tableName, null, decode('\0', 1241, 56).intern() + Side.START.value + decode('\u08e9', 1297, 4).intern() + decode('\u9c6f', 1301, 6).intern() + decode('\0', 1307, 4).intern() + Side.END.value + decode('\0', 1311, 2).intern(), new String[]{String.valueOf(DayIndex.of(now).index), link.key}, null, null, decode('\uaa8a', 1313, 8).intern())) {
            // Checking getCount first keeps moveToFirst and moveToLast off an empty cursor, and an
            // empty result takes the logged null path.
            if (cursor != null && cursor.getCount() != 0) {
                long min = 0;
                long max = 0;
                switch (link.table) {
                    case DAY:
                        cursor.moveToFirst();
                        min = readTime(cursor);
                        cursor.moveToLast();
                        // Adding 86,400,000 ms (24 h) makes the bound cover the whole last day.
                        // For example, a last row at time T gives max = T + 86,400,000.
                        max = readTime(cursor) + 86400000L;
                        break;
                    case MONTH:
                        cursor.moveToFirst();
                        min = readBound(cursor, true);
                        cursor.moveToLast();
                        max = readBound(cursor, false);
                        break;
                    case WEEK:
                        cursor.moveToFirst();
                        min = readTimeB(cursor);
                        cursor.moveToLast();
                        // Adding 604,800,000 ms (7 × 86,400,000) extends max past the last week's
                        // start to the end of that week.
                        max = readTimeB(cursor) + 604800000L;
                        break;
                }
                Pair<Long,Long> pair = new Pair<>(min, max);
                return pair;
            }
            LOGGER.warning(decode('\0', 1321, 83).intern(),link.key);
            return null;
        }
    }

    public static boolean exists(@Nullable SQLiteDatabase db, TypeEntry eventType, LegPair bounds) {
        if (db == null) {
            LOGGER.warning(decode('\u3a49', 1404, 59).intern());
            return false;
        }
        LOGGER.fine(decode('\ub097', 1463, 80).intern(), eventType, bounds.start, bounds.end);
        // The table name here comes from eventType.schema.table.name, not from a WindowPeriod
        // tableName. The bind arguments are the start value, the end value and the event key.
        try (Cursor cursor = db.query(eventType.schema.table.name, null, decode('\0', 1543, 82).intern(), new String[]{String.valueOf(bounds.start.value), String.valueOf(bounds.end.value), eventType.key}, decode('\u9c6f', 1301, 6).intern(), null, null)) {
            // True when nothing matched (or no cursor came back), false when rows were found.
            if (cursor != null) {
                if (cursor.getCount() == 0) {
                    return true;
                }
            } else {
                return true;
            }
            return false;
        }
    }

    private static long readTime(Cursor cursor) {
        // The three integer columns are located by name and passed to DateUtils.dateMillis in the
        // same order as the count projection.
        return DateUtils.dateMillis(cursor.getInt(cursor.getColumnIndex(decode('\u0966', 221, 4).intern())), cursor.getInt(cursor.getColumnIndex(decode('\0', 285, 5).intern())), cursor.getInt(cursor.getColumnIndex(decode('\uc005', 290, 3).intern())));
    }

    private static long readTimeB(Cursor cursor) {
        // The week number is multiplied by the long literal, so the product is computed in long
        // and cannot overflow int. For example, week 3 gives referenceDate + 1,814,400,000.
        return DateUtils.referenceDate + cursor.getInt(cursor.getColumnIndex(decode('\u9834', 1625, 4).intern())) * 604800000L;
    }

    private static long readBound(Cursor cursor, boolean first) {
        // Passing first = true or false selects which month boundary DateUtils.monthMillis
        // returns; queryRange uses true for min and false for max.
        return DateUtils.monthMillis(cursor.getInt(cursor.getColumnIndex(decode('\u0966', 221, 4).intern())), cursor.getInt(cursor.getColumnIndex(decode('\0', 285, 5).intern())), first);
    }

    // Decodes a slice of the character table with the given key.
    private static String decode(char key, int offset, int length) {
        char[] chars=new char[length];
        for (int i=0;i<length;i++) {
            // Each character is the table character XOR (i × xorKey) XOR key, cut to its low 16
            // bits by the char cast. offset + length must stay within the 1629-element table; the
            // largest call, offset 1625 with length 4, ends exactly at 1629.
            chars[i]=(char)(charTable[offset+i]^i*xorKey^key);
        }
        return new String(chars);
    }


    static void initTable() {
        try {
            // The size 1629 must cover every offset + length passed to decode.
            char[] chars = new char[1629];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, chars.length);
            charTable = chars;
            xorKey = -5029962081812754989L;
        } catch (Throwable th) {
            // getBytes declares a checked UnsupportedEncodingException; rethrow lets it, and any
            // other Throwable, propagate unchanged without a throws clause.
            throw rethrow(th);
        }
    }


    /**
     * The unchecked cast to T makes the compiler treat any Throwable as unchecked. The
     * RuntimeException return type only lets callers write throw rethrow(th), since the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }


    /**
     * These declarations have no initializers, so when class initialization reaches them it does
     * not overwrite the values initTable already set from the static block above.
     */
    private static char[] charTable;
    private static long xorKey;

    
}
