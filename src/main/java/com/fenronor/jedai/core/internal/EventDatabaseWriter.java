/*
 * Inserts one EncodedText record into SQLite, taking the table and column names from strings
 * decoded at run time instead of literals. insertEvent copies the record's id, text and label into
 * ContentValues, inserts them and logs the outcome, while decodeString rebuilds text with the key
 * array that the static block fills through initKeys before any call. The static counters are
 * shared by all calls and shift on each one.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.fenronor.jedai.core.logger.JedAILogger;

public class EventDatabaseWriter {

    private static final JedAILogger logger;
    private static int[] keys;
    // Rolling counters that pick the branches taken below.
    private static int state;
    private static int nextState;

    static {
        state = 0;
        nextState = 1;
        initKeys();
        logger = JedAILogger.getLogger(EventDatabaseWriter.class);
        int next = state + 101;
        nextState = next % 128;
        if (next % 2 == 0) {
            ((EventDatabaseWriter) null).superHashCode();
        }
    }

    /**
     * Returns the new row id, or -1 when either argument is null, or whatever insert returned when
     * that is below 1; SQLiteDatabase.insert reports a failure as -1.
     */
    public static long insertEvent(@Nullable SQLiteDatabase database, @Nullable EncodedText record) {
        int next = state + 9;
        nextState = next % 128;
        if (next % 2 == 0) {
            int fault = 7 / 0;
        }
        if (database != null && record != null) {
            String tableName = EventDatabaseWriter.decodeString(new int[0], 21).intern();
            ContentValues values = new ContentValues();
            values.put(EncodedText.decode("", new int[0], true).intern(), record.id);
            values.put(EncodedText.decode("", new int[0], false).intern(), record.text);
            values.put(EncodedText.decode(null, new int[0], true).intern(), record.label);
            long id = database.insert(tableName, null, values);
            // Any id below 1 is logged as a failed insert together with the record id, and the
            // value is still handed back to the caller.
            if (id < 1L) {
                logger.warning(EventDatabaseWriter.decodeString(new int[0], 40).intern(), record.id);
                int after = nextState + 77;
                state = after % 128;
                return id;
            }
            // On success the log line carries both the record id and the new row id, so the two
            // can be matched.
            logger.fine(EventDatabaseWriter.decodeString(new int[0], 84).intern(), record.id, id);
            return id;
        }
        int after = nextState + 1;
        state = after % 128;
        if (after % 2 != 0) {
            logger.warning(EventDatabaseWriter.decodeString(new int[0], 10).intern());
            return -1L;
        }
        logger.warning(EventDatabaseWriter.decodeString(new int[0], 36).intern());
        return -1L;
    }

    // Unpacks pairs of ints into four chars and runs each block through the cipher.
    private static String decodeString(int[] encoded, int length) {
        int zero = 2 % 2;
        char[] block = new char[4];
        char[] chars = new char[encoded.length << 1];
        // The cipher receives a clone, so whatever transform does to its key array leaves the
        // shared keys unchanged for later calls.
        int[] keyCopy = keys.clone();
        int index = 0;
        while (index < encoded.length) {
            int next = nextState + 113;
            state = next % 128;
            // Each pass splits two ints into their high and low 16 bits in order, giving four
            // chars, so four ints give eight chars.
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            block[2] = (char) (encoded[index + 1] >> 16);
            block[3] = (char) encoded[index + 1];
            BlockCipher.transform(block, keyCopy, false);
            chars[index << 1] = block[0];
            chars[(index << 1) + 1] = block[1];
            chars[(index << 1) + 2] = block[2];
            chars[(index << 1) + 3] = block[3];
            index += 2;
        }
        // Only the first length chars become the string, which drops padding from the last block:
        // eight decoded chars with length 7 keep seven.
        String string = new String(chars, 0, length);
        int after = state + 43;
        nextState = after % 128;
        if (after % 2 == 0) {
            try {
                zero = 3 / 0;
                return string;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }
        return string;
    }

    static void initKeys() {
        keys = new int[]{};
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
