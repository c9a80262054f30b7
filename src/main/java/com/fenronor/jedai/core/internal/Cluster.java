package com.fenronor.jedai.core.internal;

import android.provider.BaseColumns;

public final class Cluster implements BaseColumns {
    private static char[] alphabet=null;
    private static char keyChar=0;
    public static final String[] COLUMNS;



    static {
        initTables();
        String[] strArr = new String[1];

        strArr[0]=TextUtils2.combine(decrypt(7, "", (byte) 67).intern(), decrypt(14, "", (byte) 99).intern());

        COLUMNS = strArr;
    }

    // decodes character pairs by their positions in the alphabet grid
    private static String decrypt(int length, String encoded, byte offset) {
        char[] encodedChars = null == encoded ? null : encoded.toCharArray();

        int remaining = length;
        char[] result = new char[remaining];
        if (0 != remaining % 2) {
            remaining--;
            result[remaining] = (char) (encodedChars[remaining] - offset);
        }
        if (remaining > 1) {
            for (int i = 0; i < remaining; i += 2) {
                char first = encodedChars[i];
                char second = encodedChars[i + 1];
                if (first == second) {
                    result[i] = (char) (first - offset);
                    result[i + 1] = (char) (second - offset);
                } else {
                    int firstRow = IntMath.rowOf(first, keyChar);
                    int firstColumn = IntMath.columnOf(first, keyChar);
                    int secondRow = IntMath.rowOf(second, keyChar);
                    int secondColumn = IntMath.columnOf(second, keyChar);
                    if (firstColumn == secondColumn) {
                        int shiftedFirstRow = IntMath.shift(firstRow, keyChar);
                        int shiftedSecondRow = IntMath.shift(secondRow, keyChar);
                        int firstIndex = IntMath.cellIndex(shiftedFirstRow, firstColumn, keyChar);
                        int secondIndex = IntMath.cellIndex(shiftedSecondRow, secondColumn, keyChar);
                        result[i] = alphabet[firstIndex];
                        result[i + 1] = alphabet[secondIndex];
                    } else if (firstRow == secondRow) {
                        int shiftedFirstColumn = IntMath.shift(firstColumn, keyChar);
                        int shiftedSecondColumn = IntMath.shift(secondColumn, keyChar);
                        int firstIndex = IntMath.cellIndex(firstRow, shiftedFirstColumn, keyChar);
                        int secondIndex = IntMath.cellIndex(secondRow, shiftedSecondColumn, keyChar);
                        result[i] = alphabet[firstIndex];
                        result[i + 1] = alphabet[secondIndex];
                    } else {
                        int firstIndex = IntMath.cellIndex(firstRow, secondColumn, keyChar);
                        int secondIndex = IntMath.cellIndex(secondRow, firstColumn, keyChar);
                        result[i] = alphabet[firstIndex];
                        result[i + 1] = alphabet[secondIndex];
                    }
                }
            }
        }

        return new String(result);
    }

    static void initTables() {
        alphabet = new char[]{};

        keyChar = '\u0004';
    }

}
