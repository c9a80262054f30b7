package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.contracts.TripContract;
import com.fenronor.jedai.core.logger.JedAILogger;

public class TripQueries {

    private static final JedAILogger logger;
    private static char[] keyChars;
    private static char keyChar;

    static {
        initKeys();
        logger = JedAILogger.getLogger(TripQueries.class);
    }

    @Nullable
    public static Cursor queryTrips(@Nullable SQLiteDatabase database, long fromTime, long toTime) {
        Cursor res;
        if (database != null) {
            String table = decode(4, "", (byte) 62).intern();
            String inputOutputSelection = decode(39, "", (byte) 59).intern();
            String[] selectionArgs = {String.valueOf(fromTime), String.valueOf(toTime)};
            res = database.query(table, TripContract.PROJECTION_ALL, inputOutputSelection, selectionArgs, null, null, null);
        } else {
            logger.warning(decode(27, "", (byte) 45).intern());
            res = null;
        }
        return res;
    }

    static void initKeys() {
        keyChars = new char[]{};
        keyChar = '\u0006';
    }

    // Decodes character pairs through a grid of the key table; pairs of equal
    // characters and an odd trailing character are only shifted back by the key byte.
    private static String decode(int length, String s, byte keyByte) {
        char[] chars = s != null ? s.toCharArray() : null;
        char[] table = keyChars;
        char gridKey = keyChar;
        char[] decoded = new char[length];
        int count = length;
        if (count % 2 != 0) {
            count--;
            decoded[count] = (char) (chars[count] - keyByte);
        }
        if (count > 1) {
            for (int i = 0; i < count; i += 2) {
                char first = chars[i];
                char second = chars[i + 1];
                if (first == second) {
                    decoded[i] = (char) (first - keyByte);
                    decoded[i + 1] = (char) (second - keyByte);
                } else {
                    int row1 = CharGrid.rowOf(first, gridKey);
                    int column1 = CharGrid.columnOf(first, gridKey);
                    int row2 = CharGrid.rowOf(second, gridKey);
                    int column2 = CharGrid.columnOf(second, gridKey);
                    if (column1 == column2) {
                        int shiftedRow1 = CharGrid.next(row1, gridKey);
                        int shiftedRow2 = CharGrid.next(row2, gridKey);
                        decoded[i] = table[CharGrid.cellIndex(shiftedRow1, column1, gridKey)];
                        decoded[i + 1] = table[CharGrid.cellIndex(shiftedRow2, column2, gridKey)];
                    } else if (row1 != row2) {
                        decoded[i] = table[CharGrid.cellIndex(row1, column2, gridKey)];
                        decoded[i + 1] = table[CharGrid.cellIndex(row2, column1, gridKey)];
                    } else {
                        int shiftedColumn1 = CharGrid.next(column1, gridKey);
                        int shiftedColumn2 = CharGrid.next(column2, gridKey);
                        decoded[i] = table[CharGrid.cellIndex(row1, shiftedColumn1, gridKey)];
                        decoded[i + 1] = table[CharGrid.cellIndex(row2, shiftedColumn2, gridKey)];
                    }
                }
            }
        }
        return new String(decoded);
    }
}
