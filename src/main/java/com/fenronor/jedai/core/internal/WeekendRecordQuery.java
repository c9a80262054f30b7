/*
 * Runs one SQL query for weekend records and turns each result row into a WEEKEND RecordKey. The
 * query binds an activity-id interval, the weekend bounds held by JedAIWeekData and a caller-given
 * local time range. The query text, its three column names and the error message are all built by
 * decrypt from a static character table. The static initializer fills that table before query can
 * run.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.common.JedAIWeekData;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class WeekendRecordQuery {

    private static final JedAILogger logger = JedAILogger.getLogger(WeekendRecordQuery.class);

    @NonNull
    public static List<RecordKey> query(@NonNull SQLiteDatabase db, @NonNull Pair<Long, Long> activityIdInterval, long localBeginSeconds, long localEndSeconds) {
        String sqlQuery = decrypt('\0', 0, 3925).intern();

        long nextWeekendBegin = JedAIWeekData.getInstance().getSQLiteWeekendBegin();
        long nextWeekendEnd = JedAIWeekData.getInstance().getSQLiteWeekendEnd();

        // Parameters are bound by position, so this order must match the query's placeholders; the
        // interval's second element goes before its first.
        String[] whereArgs = {
                String.valueOf(activityIdInterval.second),
                String.valueOf(activityIdInterval.first),
                String.valueOf(nextWeekendBegin),
                String.valueOf(nextWeekendEnd),
                String.valueOf(localBeginSeconds),
                String.valueOf(localEndSeconds),
        };


        // The try-with-resources closes the cursor on every exit, and it also accepts a null
        // cursor.
        try (Cursor cursor = db.rawQuery(sqlQuery, whereArgs)) {
            List<RecordKey> result = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex(decrypt('\0', 3968, 9).intern());
                    int part1 = cursor.getInt(columnIndex);

                    columnIndex = cursor.getColumnIndex(decrypt('\0', 3977, 6).intern());
                    int part2 = cursor.getInt(columnIndex);

                    columnIndex = cursor.getColumnIndex(decrypt('\0', 3983, 17).intern());
                    Integer part4 = cursor.getInt(columnIndex);

                    // Only the WEEKEND type and three columns are carried; every other field is
                    // zero or null.
                    RecordKey key = new RecordKey(RecordType.WEEKEND, part1, 0, part2, 0, 0, null, part4);

                    result.add(key);
                }
            } else {
                logger.error(decrypt('\ufb5b', 3925, 43).intern());
            }
            // The result is empty when there are no rows or the cursor is null.
            return result;
        }

    }

    // Decodes a string from the encoded character table.
    private static String decrypt(char fence, int fenceOffset, int fenceLength) {
        StringBuilder decrypted = new StringBuilder();
        // The segments 0+3925, 3925+43, 3968+9, 3977+6 and 3983+17 sit end to end and fill all
        // 4000 table entries.
        for (int i = 0; i < fenceLength; i++) {
            // At i = 0 the key term is zero, so with fence '\0' the first character is the table
            // entry itself. The char cast keeps only the low 16 bits.
            decrypted.append((char) (decryptTable[fenceOffset + i] ^ ((decryptKey * i) ^ fence)));
        }
        return decrypted.toString();
    }

    private static char[] decryptTable;
    private static long decryptKey;
    static {
        initDecryptTable();
    }
    static void initDecryptTable() {
        try {
            char[] chars = new char[4000];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 4000);
            decryptTable = chars;
            decryptKey = 4966770905362087625L;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
