package com.fenronor.jedai.core.internal;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public final class SchemaCreator {
    private static int stateIn = 1;
    private static int stateOut = 0;
    private static char[] table;
    private static char key;

    static {
        table = new char[]{};
        key = '\u0007';
    }

    /**
     * Creates a database schema.
     *
     * @param db the database to create schema objects in
     * @throws SQLException any database error occurred
     */
    public static void createSchema(SQLiteDatabase db) throws SQLException {
        int i3 = stateIn + 99;
        stateOut = i3 % 128;
        switch (i3 % 2 != 0 ? 53 : 92) {
            case 92:
                db.execSQL(decode(26,
                        "",
                        (byte) 81).intern());
                db.execSQL(decode(246,
                        "",
                        (byte) 89).intern());
                break;
            default:
                db.execSQL(decode(21,
                        "",
                        (byte) 60).intern());
                db.execSQL(decode(14859,
                        "",
                        (byte) 55).intern());
                break;
        }
    }

    /**
     * Decodes a string by substituting its characters pairwise through the character table.
     */
    private static String decode(int i, String str, byte b) {
        Object source = str;
        if (source != null) {
            source = ((String) source).toCharArray();
        }
        char[] charArray = (char[]) source;
        char[] grid = table;
        int length = i;
        char c = key;
        char[] cArr = new char[length];
        switch (length % 2 != 0 ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    int counter = stateOut + 15;
                    stateIn = counter % 128;
                    if (counter % 2 == 0) {}
                    length--;
                    cArr[length] = (char) (charArray[length] - b);
                    break;
                }
        }
        if (length > 1) {
            int counter = stateIn + 15;
            stateOut = counter % 128;
            int pos;
            if (counter % 2 != 0) {
                pos = 0;
            } else {
                pos = 0;
            }
            int counter2 = stateIn + 103;
            stateOut = counter2 % 128;
            if (counter2 % 2 != 0) {
                int unused = 2 << 3;
            } else {
            }
            for (; pos < length; pos += 2) {
                int counter3 = stateIn + 81;
                stateOut = counter3 % 128;
                char first;
                char second;
                if (counter3 % 2 != 0) {
                    first = charArray[pos];
                    second = charArray[pos << 1];
                    switch (first == second ? 1 : 0) {
                        case 0:
                            break;
                        default:
                            cArr[pos] = (char) (first - b);
                            cArr[pos + 1] = (char) (second - b);
                            continue;
                    }
                } else {
                    first = charArray[pos];
                    second = charArray[pos + 1];
                    if (first == second) {
                        cArr[pos] = (char) (first - b);
                        cArr[pos + 1] = (char) (second - b);
                        continue;
                    }
                }
                int firstRow = CharGrid.rowOf(first, c);
                int firstColumn = CharGrid.columnOf(first, c);
                int secondRow = CharGrid.rowOf(second, c);
                int secondColumn = CharGrid.columnOf(second, c);
                if (firstColumn == secondColumn) {
                    int shiftedFirst = CharGrid.shift(firstRow, c);
                    int shiftedSecond = CharGrid.shift(secondRow, c);
                    int firstIndex = CharGrid.cellIndex(shiftedFirst, firstColumn, c);
                    int secondIndex = CharGrid.cellIndex(shiftedSecond, secondColumn, c);
                    cArr[pos] = grid[firstIndex];
                    cArr[pos + 1] = grid[secondIndex];
                } else if (firstRow == secondRow) {
                    int shiftedFirst = CharGrid.shift(firstColumn, c);
                    int shiftedSecond = CharGrid.shift(secondColumn, c);
                    int firstIndex = CharGrid.cellIndex(firstRow, shiftedFirst, c);
                    int secondIndex = CharGrid.cellIndex(secondRow, shiftedSecond, c);
                    cArr[pos] = grid[firstIndex];
                    cArr[pos + 1] = grid[secondIndex];
                } else {
                    int firstIndex = CharGrid.cellIndex(firstRow, secondColumn, c);
                    int secondIndex = CharGrid.cellIndex(secondRow, firstColumn, c);
                    cArr[pos] = grid[firstIndex];
                    cArr[pos + 1] = grid[secondIndex];
                }
            }
        }
        String result = new String(cArr);
        int counter = stateIn + 23;
        stateOut = counter % 128;
        if (counter % 2 != 0) {}
        return result;
    }
}
