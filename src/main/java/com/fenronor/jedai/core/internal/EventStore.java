/*
 * Stores and reads upgrade records in an SQLite table through static methods. insert writes one
 * record's fields as a row and copies the new row id back into the record. getLatest queries one
 * sorted row and rebuilds a record from its first four columns, and getLatestId returns that
 * record's timestamp or 0. Table names, sort order, limit and log messages come from
 * decryptString, which maps codes through a static table that initDecryptTables sets up in the
 * static initializer. The three public methods and decryptString also rewrite the shared static
 * counter and state fields.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.core.logger.JedAILogger;

public class EventStore {
    /**
     * Lookup table that decryptString indexes into, filled by initDecryptTables together with the
     * shift and the two flags below.
     */
    private static char[] decryptTable;
    private static int decryptShift;
    /**
     * Shared mutable values; every update takes a sum modulo 128, so both stay in 0 to 127.
     */
    private static int counter = 0;
    private static boolean reversed;
    private static boolean direct;
    private static int state = 1;

    static {
        counter = 0;
        // Must run before any decryptString call, because that method reads the table, the shift
        // and both flags.
        initDecryptTables();
        logger = JedAILogger.getLogger(EventStore.class);
        // counter was just reset to 0, so seed is 83 and state starts at 83.
        int seed = counter + 83;
        state = seed % 128;
        if (seed % 2 == 0) {
            int trap = 38 / 0;
        }
    }

    /**
     * Blank final, assigned exactly once in the static block above.
     */
    private static final JedAILogger logger;

    public static long insert(@Nullable SQLiteDatabase db, @NonNull UpgradeRecord entry) {
        int i = 2 % 2;
        counter = (state + 47) % 128;
        if ((counter % 2 != 0 ? '.' : 'U') != '.') {
        }
        // A null database returns -1 without touching the entry, the same value
        // SQLiteDatabase.insert returns on failure.
        if (db == null) {
            logger.warning(decryptString(null, null, 127, "").intern());
            return -1;
        }

        ContentValues cv = new ContentValues();
        // The id column is written only for a positive id; with 0 or a negative id SQLite picks
        // the row id itself.
        switch ((entry.id > 0 ? '6' : 'I')) {
            case '6':
                state = (counter + 29) % 128;
                if ((state % 2 == 0 ? (byte) 9 : '`') != '`') {
                }
                cv.put(UpgradeRecord.decode('\ue483', 0, 3).intern(), entry.id);
        }
        // Column keys come from UpgradeRecord.decode; intern returns the canonical instance of
        // each key.
        cv.put(UpgradeRecord.decode('\ucb79', 3, 13).intern(), entry.version);
        cv.put(UpgradeRecord.decode('\ucd81', 16, 11).intern(), entry.properties);
        cv.put(UpgradeRecord.decode('\0', 27, 9).intern(), entry.timestamp);

        // The null-column hack is null, which is fine here because cv always holds at least the
        // version, properties and timestamp values.
        long newRowId = db.insert(decryptString(null, null, 127, "").intern(), null, cv);
        // Any result below 1 logs a warning and leaves entry.id as it was; a result of 42 sets
        // entry.id to 42 and returns 42.
        switch ((newRowId < 1 ? (char) 18 : '?')) {
            case 18:
                logger.warning(decryptString(null, null, 127, "").intern());
                i = 2 % 2;
                break;
            default:
                entry.id = newRowId;
        }
        return newRowId;
    }

    @Nullable
    public static UpgradeRecord getLatest(@Nullable SQLiteDatabase db) {


        state = (counter + 47) % 128;

        if (state % 2 == 0) {

        }

        // A null database gives null, so callers must handle a missing record.
        if(db == null) {
            logger.warning(decryptString(null, null, 127, "").intern());
            return null;
        }

        // Try-with-resources closes the cursor on every path out of the block, including the early
        // returns.
        try (Cursor cursor = (db.query(
                decryptString(null, null, 127, "").intern(),           // The table to query
                TripColumns.COLUMNS,      // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                (new StringBuilder().append(decryptString(null, null, 127, "").intern()).append(decryptString(null, null, 127, "").intern()).toString()),               // The sort order
                decryptString(null, null, 127, "").intern() // The limit
        ))) {
            if (cursor != null) {
                counter = (state + 23) % 128;
                if (counter % 2 != 0) {
                }
            }
            // Taken only when a cursor exists and has at least one row; only the first row is
            // read.
            if ((cursor == null || !cursor.moveToFirst() ? '6' : 'O') != '6') {
                UpgradeRecord latest = new UpgradeRecord();
                // Indexes 0 to 3 assume TripColumns.COLUMNS lists id, version, properties and
                // timestamp in that order.
                latest.id = cursor.getLong(0);
                latest.version = cursor.getInt(1);
                latest.properties = cursor.getString(2);
                latest.timestamp = cursor.getLong(3);

                state = (counter + 61) % 128;
                if (state % 2 != 0) {
                    return latest;
                } else {
                    int length = ((Object[]) null).length;
                    return latest;

                }
            } else {
                // With no row, a warning is logged and the method falls through to return null.
                logger.warning(decryptString(null, null, 127, "").intern());
            }


            if ((cursor != null ? '\\' : 'R') != 'R') {
                counter = (state + 87) % 128;
                if (counter % 2 != 0) {
                }

            }
        }
        return null;
    }


    /**
     * Returns the latest record's timestamp, not its id; a null database and an empty table both
     * give 0, which callers cannot tell apart from a stored timestamp of 0.
     */
    public static long getLatestId(@Nullable SQLiteDatabase db) {
        state = (counter + 121) % 128;
        if (state % 2 == 0) {

        }
        UpgradeRecord latest = getLatest(db);
        switch ((latest == null ? (char) 51 : 30)) {
            case 51:
                state = (counter + 75) % 128;
                if (state % 2 == 0) {
                }
                state = (counter + 123) % 128;
                if (state % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return 0;
            default:
                return latest.timestamp;
        }
    }

    // Maps the encoded input through the lookup table, reading it from the end.
    private static String decryptString(int[] encodedIndices, String encodedString, int decryptKey, String keyString) {
        try {
            byte[] keyBytes;
            // A null keyString leaves keyBytes null.
            switch (keyString != null ? 1 : 0) {
                case 0:
                    keyBytes = null;
                    break;
                default:
                    state = (counter + 13) % 128;
                    switch (
                            (state % 2 == 0 ? (char) 27 : '>')) {
                        default:
                            keyBytes = keyString.getBytes("");
                            int length = ((Object[]) null).length;
                            break;
                        case '>':
                            keyBytes = keyString.getBytes("");
                            break;
                    }

            }
            char[] chars;
            // A null encodedString leaves chars null.
            switch (encodedString != null ? 0 : 45) {
                case 45:
                    chars = null;
                    break;
                default:
                    chars = encodedString.toCharArray();
                    break;
            }
            int[] encodedIndicesLocal = encodedIndices;
            char[] encodedStringLocal = chars;
            int decryptKeyLocal = decryptKey;
            byte[] keyBytesLocal = keyBytes;
            char[] decryptionTable = decryptTable;
            int decryptionOffset = decryptShift;
            // The double negation is true when direct is set, and initDecryptTables sets it, so
            // this branch maps the keyString bytes and ignores the other inputs.
            if (!(!direct)) {
                byte[] keyByteOut = keyBytesLocal;
                char[] keyCharOut = new char[keyBytesLocal.length];
                for (int mapIndex = 0, mapSize = keyBytesLocal.length; (mapIndex < mapSize ? 'b' : 'M') != 'M'; mapIndex++) {
                    state = (counter + 1) % 128;
                    if ((state % 2 == 0 ? 'P' : 'C') != 'C') {
                    }
                    // Output position i reads key byte mapSize-1-i, so for 3 bytes out[0] comes
                    // from byte 2; the byte plus decryptKey indexes the table and the shift is
                    // subtracted. Java bytes are signed, so a negative byte lowers the index.
                    keyCharOut[mapIndex] = (char) (decryptionTable[keyByteOut[-1 + mapSize - mapIndex] + decryptKeyLocal] - decryptionOffset);
                }
                String mapResult = new String(keyCharOut);
                state = (counter + 7) % 128;
                if (state % 2 == 0) {

                }
                return mapResult;
            } else {
                // This path reads the characters of encodedString and subtracts decryptKey from
                // each before the table lookup.
                if (reversed) {
                    char[] reversedOut = encodedStringLocal;
                    char[] resultChars = new char[encodedStringLocal.length];
                    int reverseIndex = 0;
                    int reverseSize = encodedStringLocal.length;
                    while ((reverseIndex < reverseSize ? 'c' : '4') != '4') {
                        state = (counter + 31) % 128;
                        if (state % 2 == 0) {
                            resultChars[reverseIndex] = (char) (decryptionTable[reversedOut[-1 + reverseSize + reverseIndex] * decryptKeyLocal] >> decryptionOffset);
                            reverseIndex += 99;
                            continue;
                        }
                        resultChars[reverseIndex] = (char) (decryptionTable[reversedOut[-1 + reverseSize - reverseIndex] - decryptKeyLocal] - decryptionOffset);
                        reverseIndex++;
                    }
                    return new String(resultChars);
                }
                // The last path does the same reverse lookup over the int array.
                int[] indexOut = encodedIndicesLocal;
                char[] finalOut = new char[encodedIndicesLocal.length];
                int finalIndex = 0;
                while ((finalIndex < encodedIndicesLocal.length ? 'P' : 'I') != 'I') {
                    state = (counter + 91) % 128;
                    if (state % 2 == 0) {
                    }
                    finalOut[finalIndex] = (char) (decryptionTable[indexOut[-1 + encodedIndicesLocal.length - finalIndex] - decryptKeyLocal] - decryptionOffset);
                    finalIndex++;
                }
                return new String(finalOut);
            }

        } catch (Throwable thrown) {
            // Any throwable, checked ones such as UnsupportedEncodingException from getBytes
            // included, leaves the method unchanged.
            throw rethrow(thrown);
        }
    }


    /**
     * Package-private and called from the static block; sets the shift to 118 and both flags to
     * true.
     */
    static void initDecryptTables() {
        decryptShift = 118;
        reversed = true;
        direct = true;
        decryptTable = new char[]{};
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked. The method never returns normally, and its
        // return type lets callers write throw rethrow(...) so the compiler sees a throw.
        throw (T) thrown;
    }


}
