/*
 * Holds a single stat value of a given type and loads it from a cursor. readFrom finds the value
 * column by a name built by decrypt and stores the value in the one field that matches the type's
 * data type.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.stats.Stats;

public final class StatsValue {

    final Stats.Type type;
    String stringValue;
    double doubleValue;
    int intValue;

    /**
     * Leaves the value fields at null or zero until readFrom fills one of them.
     */
    public StatsValue(@NonNull Stats.Type type) {
        this.type = type;
    }

    public StatsValue(Stats.Type type, String stringValue, double doubleValue, int intValue) {
        this.type = type;
        this.stringValue = stringValue;
        this.doubleValue = doubleValue;
        this.intValue = intValue;
    }

    public void readFrom(Cursor cursor) {
        // Only the field matching the data type is set; the other two keep their earlier values.
        // Any other data type changes nothing.
        switch ((type.getDataType())) {
            case STRING:
                stringValue = cursor.getString(cursor.getColumnIndex(decrypt('\ucacb', 0, 5).intern()));
                return;
            case INTEGER:
                intValue = cursor.getInt(cursor.getColumnIndex(decrypt('\ucacb', 0, 5).intern()));
                return;
            case DECIMAL:
                doubleValue = cursor.getDouble(cursor.getColumnIndex(decrypt('\ucacb', 0, 5).intern()));
                return;
            default:
        }
    }

    private static char[] keyChars = new char[]{};
    private static long keySeed = 6673596676005066001L;

    // Decodes a string from the obfuscated character table.
    private static String decrypt(char c, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int index = offset + i;
            // Same scheme as StatsRecord.decrypt, but with this class's own table and seed.
            char decryptedChar = (char) (keyChars[index] ^ (i * keySeed) ^ c);
            chars[i] = decryptedChar;
        }
        return new String(chars);
    }
}
