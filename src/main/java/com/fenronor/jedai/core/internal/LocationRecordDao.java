/*
 * Reads rows from a SQLite database into RecordKey objects, taking the SQL text, column names and
 * join separator as slices of one shared char table. The static initializer fills that table and
 * its numeric key when the class loads, before any decode call. queryRecords binds the pair's two
 * values as query arguments, passes the cursor to readRecords, and closes the cursor on both the
 * normal and the failing path.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class LocationRecordDao {

    private static final JedAILogger LOGGER;
    /**
     * Table that decode reads by offset and length; the slices used here end exactly at its 5295th
     * char.
     */
    private static char[] encodedChars;
    private static long charKey;

    static {
        loadEncodedChars();
        LOGGER = JedAILogger.getLogger(LocationRecordDao.class);
    }

    /**
     * Runs the stored query with the pair's two values as arguments and maps every row to a record.
     */
    @NonNull
    public static List<RecordKey> queryRecords(@NonNull SQLiteDatabase database, @NonNull Pair<Long, Long> pair) {
        String query = decode('\0', 0, 5150).intern();
        String[] args = new String[2];
        // Casting to Object selects String.valueOf(Object), so a null element becomes the text
        // "null" instead of throwing.
        args[0] = String.valueOf((Object) pair.first);
        args[1] = String.valueOf((Object) pair.second);
        Cursor cursor = database.rawQuery(query, args);
        try {
            List<RecordKey> records = new ArrayList<>();
            // A null cursor is logged and yields an empty list.
            if (cursor != null) {
                readRecords(cursor, records);
            } else {
                LOGGER.error(decode('\0', 5150, 43).intern());
            }
            if (cursor != null) {
                cursor.close();
            }
            return records;
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
    }

    private static void readRecords(@NonNull Cursor cursor, @NonNull List<RecordKey> list) {
        while (cursor.moveToNext()) {
            // Each row supplies four int columns kept directly and six further int columns joined
            // below.
            int firstColumn = cursor.getInt(cursor.getColumnIndex(decode('\u0f7e', 5193, 4).intern()));
            int secondColumn = cursor.getInt(cursor.getColumnIndex(decode('\u4b74', 5197, 5).intern()));
            int thirdColumn = cursor.getInt(cursor.getColumnIndex(decode('\0', 5202, 3).intern()));
            int fourthColumn = cursor.getInt(cursor.getColumnIndex(decode('\0', 5205, 7).intern()));
            int segment1 = cursor.getInt(cursor.getColumnIndex(decode('\u7b16', 5212, 13).intern()));
            int segment2 = cursor.getInt(cursor.getColumnIndex(decode('\0', 5225, 12).intern()));
            int segment3 = cursor.getInt(cursor.getColumnIndex(decode('\0', 5237, 13).intern()));
            int segment4 = cursor.getInt(cursor.getColumnIndex(decode('\u7ba1', 5250, 12).intern()));
            int segment5 = cursor.getInt(cursor.getColumnIndex(decode('\ued9a', 5262, 16).intern()));
            int segment6 = cursor.getInt(cursor.getColumnIndex(decode('\0', 5278, 16).intern()));
            // Segment values 1 through 6 become one string of those six numbers separated by the
            // decoded one-char separator.
            String joinedSegments = TextUtils.join(decode('\u61f1', 5294, 1).intern(),
                    new String[]{String.valueOf(segment1), String.valueOf(segment2), String.valueOf(segment3),
                            String.valueOf(segment4), String.valueOf(segment5), String.valueOf(segment6)});
            list.add(new RecordKey(RecordSource.DATABASE, firstColumn, secondColumn, 0, thirdColumn, fourthColumn,
                    joinedSegments, null));
        }
    }

    // XOR-decodes a slice of the encoded char table.
    private static String decode(char key, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // At i = 0 the product is zero, so the first char is XORed with the slice key alone;
            // later chars also take the low 16 bits of i times charKey.
            chars[i] = (char) (encodedChars[offset + i] ^ i * charKey ^ key);
        }
        return new String(chars);
    }

    static void loadEncodedChars() {
        try {
            char[] chars = new char[5295];
            // ByteBuffer reads chars as big-endian byte pairs, so 5295 chars need 10590 bytes.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 5295);
            encodedChars = chars;
            charKey = -831836855819528293L;
        } catch (Throwable th) {
            // Running inside the static initializer, a failure here surfaces as
            // ExceptionInInitializerError.
            throw rethrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass without a throws clause; the return
        // type lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
