/*
 * Sets up an Android SQLite database: one statement always runs, and when the file at the given
 * path exists, a query runs and a further statement executes only if that query returns exactly
 * one row. All SQL text and the log message come from decrypt, which rebuilds each string from
 * character pairs using the table and key that initTables sets during class loading. Any exception
 * during setup is logged rather than passed to the caller.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;

/**
 * Database setup.
 */
public class DatabaseSetup2 {

    static {
        // Static blocks run in textual order, so the table and key are set before the logger and
        // before any call to decrypt; the fields below have no initializers, so nothing overwrites
        // these values.
        initTables();
    }

    private final static JedAILogger logger = JedAILogger.getLogger(DatabaseSetup2.class);

    /**
     * Every Exception inside the try is caught, so the declared SQLException never reaches callers
     * from these calls.
     */
    public static void setup(SQLiteDatabase db, String databasePath) throws SQLException {
        try {
            db.execSQL(decrypt(284, "", (byte)60).intern());
            // only when the database file exists
            if (new File(databasePath).exists()) {
                Cursor cursor = db.rawQuery(decrypt(76, "", (byte)40).intern(), null);
                // The follow-up statement runs only when the query yields exactly one row; zero or
                // several rows skip it.
                if (cursor.getCount() == 1) {
                    db.execSQL(decrypt(266, "", (byte)38).intern());
                }
                cursor.close();
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, so setup returns normally.
            logger.error( e, decrypt(107, "", (byte)41).intern());
        }
    }

    // Decodes the text two characters at a time using the lookup table and key.
    private static String decrypt(int length, String encoded, byte shift) {

        char[] chars = encoded != null ? encoded.toCharArray() : null;
        int count = length;
        char[] input = chars;
        byte offset = shift;
        char[] table = alphabet;
        int remaining = count;
        char tableKey = key;
        byte delta = offset;
        char[] source = input;
        char[] result = new char[remaining];
        // an odd trailing character is only shifted
        if (remaining % 2 != 0) {
            // The prefix decrement makes the count even before the source index is read; for
            // length 5, remaining becomes 4 and result[4] = source[4] - delta.
            result[--remaining] = (char) (source[remaining] - delta);
        }

        // A length of 0 or 1 leaves no pairs to process.
        if (remaining <= 1) {
            return (new String(result));
        }

        for(int index = 0; index < remaining; index = index + 2) {
            char first = source[index];
            char second = source[index + 1];
            // Identical characters bypass the table and are only shifted by delta.
            if (first == second) {
                result[index] = (char) (first - delta);
                result[index + 1] = (char) (second - delta);
                continue;
            }

            int firstRow = IntMath.rowOf(first, tableKey);
            int firstColumn = IntMath.columnOf(first, tableKey);
            int secondRow = IntMath.rowOf(second, tableKey);
            int secondColumn = IntMath.columnOf(second, tableKey);
            // Same column: each character moves to the next row in its own column.
            if (firstColumn == secondColumn) {
                int shiftedFirstRow = IntMath.nextIndex(firstRow, tableKey);
                int shiftedSecondRow = IntMath.nextIndex(secondRow, tableKey);
                int firstCell = IntMath.cellIndex(shiftedFirstRow, firstColumn, tableKey);
                int secondCell = IntMath.cellIndex(shiftedSecondRow, secondColumn, tableKey);
                result[index] = table[firstCell];
                result[index + 1] = table[secondCell];
            } else if (firstRow == secondRow) {
                int shiftedFirstColumn = IntMath.nextIndex(firstColumn, tableKey);
                int shiftedSecondColumn = IntMath.nextIndex(secondColumn, tableKey);
                int firstCell = IntMath.cellIndex(firstRow, shiftedFirstColumn, tableKey);
                int secondCell = IntMath.cellIndex(secondRow, shiftedSecondColumn, tableKey);
                result[index] = table[firstCell];
                result[index + 1] = table[secondCell];
            } else {
                // Different row and column: each character keeps its row and takes the other's
                // column.
                int firstCell = IntMath.cellIndex(firstRow, secondColumn, tableKey);
                int secondCell = IntMath.cellIndex(secondRow, firstColumn, tableKey);
                result[index] = table[firstCell];
                result[index + 1] = table[secondCell];
            }
        }

        return (new String(result));
    }

    private static char[] alphabet;
    private static char key;

    /**
     * Fills the table and key that decrypt reads.
     */
    static void initTables () {
        DatabaseSetup2.alphabet = new char[]{};
        DatabaseSetup2.key = 8;
    }
}
