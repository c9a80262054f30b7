/*
 * Inserts an Activity as a row in an SQLite table and writes the generated row id back onto the
 * record. The table name, the removed column keys and the log messages are produced at run time by
 * decode, which maps characters through a static lookup table. The static initializer fills that
 * table and its parameters through initTables before any insert can run. Two static counters,
 * stateQ and stateM, are stepped modulo 128 along most paths.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.core.logger.JedAILogger;

public class JedAI {
    private static final JedAILogger LOG;

    /**
     * Returns the new row id, or -1 when db or activity is null or when ActivityChecker rejects
     * the activity; a failed insert returns whatever id the database gave. ActivityChecker is
     * handed ActivityRecord.class, and the casts below rely on the activity being of that type.
     */
    public static long insertActivity(@Nullable SQLiteDatabase db, @Nullable Activity activity) {
        if (db != null) {
            int step = stateQ + 79;
            stateM = step % 128;
            if (activity != null) {
                if (ActivityChecker.isInvalid(activity, ActivityRecord.class, LOG)) {
                    int rejectStep = stateM + 117;
                    stateQ = rejectStep % 128;
                    if (rejectStep % 2 != 0) {
                        // Parity trap: throws NullPointerException.
                        ((JedAI) null).superHashCode();
                    }
                    return -1;
                }
                // Two keys are dropped from the record's values so that the insert does not set
                // those columns.
                ContentValues values = ((ActivityRecord) activity).toContentValues();
                values.remove(decode(null, null, 127, "").intern());
                values.remove(decode(null, null, 127, "").intern());
                long id = db.insert(decode(null, null, 127, "").intern(), null, values);
                // SQLiteDatabase.insert returns -1 on error; the check for id below 1 also treats
                // 0 as a failure, so only a positive id is copied onto the record.
                if (id < 1) {
                    LOG.warning(decode(null, null, 127, "").intern());
                } else {
                    ((ActivityRecord) activity).id = id;
                }
                int doneStep = stateQ + 9;
                stateM = doneStep % 128;
                if (doneStep % 2 == 0) {
                    // Parity trap: throws NullPointerException.
                    int length = ((Object[]) null).length;
                }
                return id;
            }
        }
        LOG.warning(decode(null, null, 127, "").intern());
        return -1;
    }

    // Decodes an obfuscated string from bytes, chars or codes through the lookup table.
    private static String decode(String text, int[] codes, int shift, String byteText) {
        // The flags pick the source: flagB reads the bytes of byteText, otherwise flagA reads
        // text, otherwise codes is read. Each path walks its input back to front, so for length 3
        // result[0] comes from input[2]. The byte path adds shift before the table lookup and the
        // other two subtract it, then offset is subtracted. Any failure goes through rethrow.
        try {
            byte[] bytes = byteText != null ? byteText.getBytes("") : null;
            char[] chars = null;
            if (text != null) {
                int step = stateM + 17;
                stateQ = step % 128;
                chars = text.toCharArray();
                int nextStep = stateQ + 117;
                stateM = nextStep % 128;
            }
            if (flagB) {
                int step = stateQ + 47;
                stateM = step % 128;
                int length = bytes.length;
                char[] result = new char[length];
                // An even step leaves the first character unset.
                int index = step % 2 == 0 ? 1 : 0;
                for (; index < length; index++) {
                    result[index] = (char) (table[bytes[length - 1 - index] + shift] - offset);
                }
                return new String(result);
            }
            if (flagA) {
                int length = chars.length;
                char[] result = new char[length];
                int index = 0;
                while (index < length) {
                    int charStep = stateM + 59;
                    stateQ = charStep % 128;
                    result[index] = (char) (table[chars[length - 1 - index] - shift] - offset);
                    index++;
                }
                return new String(result);
            }
            int length = codes.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = (char) (table[codes[length - 1 - index] - shift] - offset);
            }
            return new String(result);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static void initTables() {
        offset = 166;
        flagA = true;
        flagB = true;
        table = new char[]{};
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave without a throws clause, and the
     * RuntimeException return type lets callers write throw rethrow(e) so the compiler sees that
     * path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private static int offset;private static boolean flagB;private static boolean flagA;private static int stateQ=0;private static char[] table;private static int stateM=1;
    static {
        // The field initializers above have already set stateQ to 0 and stateM to 1. initTables
        // runs first so the table, offset and flags exist before any decode call.
        initTables();
        LOG = JedAILogger.getLogger(JedAI.class);
        int i = stateM + 61;
        stateQ = i % 128;
    }

}
