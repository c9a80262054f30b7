/*
 * Loads record keys from a SQLite database for a numeric range. It runs one raw query that takes
 * the range's first and second values as bind arguments, and it turns each row into a RecordKey
 * marked as coming from the database. The query text, the log message and the column names all
 * come from decrypt, which reads masks that initMasks sets in the static initializer, so the masks
 * are in place before readSegments first runs.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SegmentCursorReader {

    private static final JedAILogger LOGGER = JedAILogger.getLogger(SegmentCursorReader.class);

    private static long longMask;
    private static int intMask;
    private static char charMask;

    static {
        initMasks();
    }

    @NonNull
    public static List<RecordKey> readSegments(
            @NonNull SQLiteDatabase database,
            @NonNull Pair<Long, Long> range) {

        // Try-with-resources closes the cursor on return and on exception; String.valueOf turns a
        // null bound into the text "null" rather than throwing.
        try (Cursor cursor = database.rawQuery(
                decrypt('\u3d78', "", 0, "", "").intern(),
                new String[]{
                        String.valueOf(range.first),
                        String.valueOf(range.second)
                })) {

            ArrayList<RecordKey> records = new ArrayList<>();

            // A null cursor is logged and yields an empty list, so callers never get null back.
            if (cursor == null) {
                LOGGER.error(decrypt('\ub041', "", 0, "", "").intern());
            } else {
                // moveToNext starts before the first row and returns false after the last, so an
                // empty result leaves the list empty.
                while (cursor.moveToNext()) {
                    int state = cursor.getInt(cursor.getColumnIndex(decrypt('\ue259', "", 0, "", "").intern()));
                    int workStartTime = cursor.getInt(cursor.getColumnIndex(decrypt('\u1a17', "", 1369966819, "", "").intern()));
                    int id = cursor.getInt(cursor.getColumnIndex(decrypt('\u7474', "", -1170441784, "", "").intern()));
                    int domainSpecific = cursor.getInt(cursor.getColumnIndex(decrypt('\u05d3', "", 26944754, "", "").intern()));

                    // The hash combines only state, workStartTime and id, so two rows that match
                    // on those three hash alike even when domainSpecific differs.
                    records.add(new RecordKey(RecordSource.DATABASE, state, workStartTime,
                            Objects.hash(state, workStartTime, id), id, 0, null, domainSpecific));
                }
            }

            return records;
        }
    }

    /**
     * Decodes an obfuscated string constant; the key and state arrays are mixed anew for every character.
     */
    private static String decrypt(char key, String keyText, int offset, String data, String stateText) {
        char[] stateChars = stateText != null ? stateText.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;

        // The key and state arrays are cloned so that the per-call tweaks and the mixing never
        // change the caller's arrays.
        char[] rollingKey = keyChars.clone();
        char[] rollingState = stateChars.clone();
        rollingKey[0] ^= key;
        rollingState[2] += (char) offset;

        int length = dataChars.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // ArrayMixer changes both arrays before each character, so output character i depends
            // on every earlier step; index (i+3)%4 takes key slot 3 for i=0, slot 0 for i=1 and
            // slot 1 for i=2.
            ArrayMixer.mix(rollingKey, rollingState, i);
            result[i] = (char) (int) (dataChars[i] ^ rollingKey[(i + 3) % 4] ^ longMask ^ intMask ^ charMask);
        }
        return new String(result);
    }

    static void initMasks() {
        // These three masks are XORed into every decrypted character, and after the (char) cast
        // only the low 16 bits of intMask take effect.
        intMask = -1698803743;
        charMask = '\0';
        longMask = 0L;
    }
}
