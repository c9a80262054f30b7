/*
 * Collects record keys for a time range from a SQLite database by running up to three queries,
 * tagging each query's rows with a different RecordLayer and joining the lists in primary,
 * secondary, device order. Query text, column names and log messages are rebuilt at run time by
 * XOR-decoding slices of one static character table. The static initializer must fill that table
 * and KEY before any query runs. Device rows are queried only when a device id is given.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

//------------------------------------------------------------------------------
public final class SegmentDao
{
    private static final JedAILogger LOGGER;
    /**
     * Shared decode table and multiplier; written only by initEncodedChars and read by every
     * decryptString call.
     */
    private static char[] ENCODED_CHARS;
    private static long KEY;

    static
    {
        // The table is filled before LOGGER is created, and anything thrown while filling it
        // propagates out of class initialization.
        initEncodedChars();
        LOGGER = JedAILogger.getLogger(SegmentDao.class);
    }

    //------------------------------------------------------------------------------
    @NonNull
    public static List<RecordKey> query(@NonNull SQLiteDatabase db, @NonNull Pair<Long, Long> range, @Nullable String deviceId)
    {
        // Both queries are bound with the same two-element array, so each must hold exactly two
        // placeholders, filled with range.first then range.second as decimal strings.
        String qTra = decryptString('\u65c5', 0, 372).intern();
        String qLoc = decryptString('\0', 372, 372).intern();

        String time[] = new String[]{String.valueOf(range.first), String.valueOf(range.second)};

        List<RecordKey> tras = queryRecords(db, RecordLayer.PRIMARY, qTra, time);
        List<RecordKey> locs = queryRecords(db, RecordLayer.SECONDARY, qLoc, time);
        // This list is empty when deviceId is null, so the result then holds only primary and
        // secondary keys.
        List<RecordKey> raws = queryExtra(db, range, deviceId);

        ArrayList<RecordKey> records = new ArrayList<>(tras);
        records.addAll(locs);
        records.addAll(raws);
        return records;
    }


    //------------------------------------------------------------------------------
    @NonNull
    private static List<RecordKey> queryRecords(@NonNull SQLiteDatabase db,
                                                @NonNull RecordLayer layer,
                                                @NonNull String query,
                                                @NonNull String[] time
    )
    {
        List<RecordKey> records = new ArrayList<>();
        // The cursor is closed by try-with-resources even if reading a row throws; a null cursor
        // is logged and yields an empty list.
        try (Cursor cursor = db.rawQuery(query, time))
        {
            if (cursor != null)
            {
                while (cursor.moveToNext())
                {
                    int deviceInfoId = cursor.getInt(cursor.getColumnIndex(decryptString('\u4b02', 795, 4).intern()));
                    int stime = cursor.getInt(cursor.getColumnIndex(decryptString('\0', 799, 5).intern()));
                    Integer provInfo = cursor.getInt(cursor.getColumnIndex(decryptString('\u38fe', 804, 5).intern()));
                    // Each row becomes one key from the three column values, with zeros and null
                    // for the fields this query does not read.
                    RecordKey record = new RecordKey(layer, deviceInfoId, stime, 0, 0, 0, null, provInfo);
                    records.add(record);
                }
            }
            else
            {
                LOGGER.error(decryptString('\0', 744, 51).intern());
            }
        }

        return records;
    }

    //------------------------------------------------------------------------------
    @NonNull
    private static List<RecordKey> queryExtra(@NonNull SQLiteDatabase db, @NonNull Pair<Long, Long> range, @Nullable String deviceId)
    {
        String qRaw = decryptString('\0', 809, 2334).intern();
        List<RecordKey> records = new ArrayList<>();
        if (deviceId != null)
        {
            // The device id is bound third, after the two time bounds, so the decoded query must
            // take its placeholders in that order.
            String time[] = new String[]{String.valueOf(range.first),
                    String.valueOf(range.second),
                    deviceId
            };
            try (Cursor cursor = db.rawQuery(qRaw, time))
            {
                if (cursor != null)
                {
                    while (cursor.moveToNext())
                    {
                        int deviceInfoId = cursor.getInt(cursor.getColumnIndex(decryptString('\0', 3143, 4).intern()));
                        int stime = cursor.getInt(cursor.getColumnIndex(decryptString('\u31a4', 3147, 5).intern()));
                        Integer provInfo = cursor.getInt(cursor.getColumnIndex(decryptString('\u04c4', 3152, 4).intern()));
                        RecordKey record = new RecordKey(RecordLayer.DEVICE, deviceInfoId, stime, 0, 0, 0, null, provInfo);
                        records.add(record);
                    }
                }
                else
                {
                    // This decodes the same slice as the error in queryRecords, so both paths log
                    // identical text.
                    LOGGER.error(decryptString('\0', 744, 51).intern());
                }
            }
        }

        return records;
    }

    //------------------------------------------------------------------------------
    // Decodes a slice of the encoded character table with the given per-string key.
    private static String decryptString(char key, int offset, int length)
    {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++)
        {
            // The long product i * KEY is XORed with the table char and key, and the char cast
            // keeps only the low 16 bits; for i = 0 the result is just ENCODED_CHARS[offset] ^
            // key, and a key of '\0' leaves only the table and KEY in effect.
            chars[i] = (char) (ENCODED_CHARS[offset + i] ^ i * KEY ^ key);
        }
        return new String(chars);
    }

    //------------------------------------------------------------------------------
    static void initEncodedChars()
    {
        try
        {
            // 3156 equals the end of the highest slice decoded above, offset 3152 plus length 4.
            char[] chars = new char[3156];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 3156);
            ENCODED_CHARS = chars;
            KEY = -6464076420380604681L;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    //------------------------------------------------------------------------------
    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked, so the throwable escapes unchanged, and the RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
