/*
 * Runs one SQL query bounded by a pair of timestamps and turns each result row into a RecordKey.
 * The query text, column names, log message and separator all come from decrypt(), which reads a
 * static character table that the static initializer fills through init() before any method runs.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RecordLoader {

    private static final JedAILogger logger = JedAILogger.getLogger(RecordLoader.class);

    /**
     * Returns an empty list if the cursor is null, else one RecordKey per row in cursor order; the
     * pair's first and second values are bound as the query's two string parameters.
     */
    @NonNull
    public static List<RecordKey> loadRecords(@NonNull final SQLiteDatabase db, @NonNull final Pair<Long, Long> startEndTimestamps) {

        final String query = decrypt('\0', 0, 719).intern();
        // try-with-resources closes the cursor on every exit, including the early return and
        // exceptions.
        try (Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(startEndTimestamps.first), String.valueOf(startEndTimestamps.second)})) {
            final List<RecordKey> records = new ArrayList<>();

            if (cursor == null) {
                logger.error(decrypt('\uc038', 719, 42).intern());
                return records;
            }

            while (cursor.moveToNext()) {
                // Column indexes are looked up again on every row.
                final int tableIdIndex = cursor.getColumnIndex(decrypt('\0', 761, 4).intern());
                final int tableId = cursor.getInt(tableIdIndex);

                final int sourceIdIndex = cursor.getColumnIndex(decrypt('\ud7a9', 765, 5).intern());
                final int sourceId = cursor.getInt(sourceIdIndex);

                final int rawDataIdIndex = cursor.getColumnIndex(decrypt('\0', 770, 3).intern());
                final int rawDataId = cursor.getInt(rawDataIdIndex);

                final int privacyLevelIndex = cursor.getColumnIndex(decrypt('\u96bc', 773, 7).intern());
                final int privacyLevel = cursor.getInt(privacyLevelIndex);

                final long intTimestamp = cursor.getLong(cursor.getColumnIndex(decrypt('\0', 780, 11).intern()));
                final double lat = cursor.getDouble(cursor.getColumnIndex(decrypt('\uc340', 791, 15).intern()));
                final long lon = cursor.getLong(cursor.getColumnIndex(decrypt('\0', 806, 13).intern()));
                final double alt = cursor.getDouble(cursor.getColumnIndex(decrypt('\0', 819, 15).intern()));
                // The four values are joined in order, so timestamp 5, lat 1.5, lon 2 and alt 0.0
                // give "5", "1.5", "2", "0.0" separated by one decoded character.
                final String data = TextUtils.join(decrypt('\0', 834, 1).intern(), new String[]{String.valueOf(intTimestamp), String.valueOf(lat), String.valueOf(lon), String.valueOf(alt)});
                // Objects.hash over ids 1, 2, 3 gives ((31+1)*31+2)*31+3 = 30817.
                records.add(new RecordKey(RecordDefaults.recordType, tableId, sourceId,
                        Objects.hash(tableId, sourceId, rawDataId),
                        rawDataId, privacyLevel, data, null));
            }

            return records;
        }
    }

    // Loads the packed character table used by decrypt().
    private static void init() {
        try {
            final char[] chars = new char[835];
            // ISO-8859-1 maps each char to one byte, and the buffer reads byte pairs as big-endian
            // chars; 835 covers every decrypt span, the last being offset 834, length 1.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 835);
            table = chars;
            key = -7214188964183021529L;
        } catch (UnsupportedEncodingException e) {
            throw rethrow(e);
        }
    }

    // Decodes a string of the given length from the character table, starting at offset.
    private static String decrypt(char ch, int offset, int length) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is the table char XORed with the low 16 bits of key*i and with ch; at i =
            // 0 the key term is zero.
            buf[i] = (char) (table[i + offset] ^ key * i ^ ch);
        }
        return new String(buf);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original Throwable unchanged, so a checked exception escapes
        // without a throws clause.
        throw (T) thrown;
    }

    /**
     * Set once by init() and read only by decrypt().
     */
    private static char[] table;
    private static long key;

    static {
        init();
    }
}
