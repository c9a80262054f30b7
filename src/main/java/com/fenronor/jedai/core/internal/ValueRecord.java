/*
 * A row holding a string key and a long timestamp that can turn itself into ContentValues for a
 * database write. Column names come from decryptString, using keys set in the static block. The
 * equals and hashCode methods compare both fields, so equal records always hash the same.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;

import androidx.annotation.NonNull;

public final class ValueRecord implements ContentValuesSource {
    String key;
    long timestamp;

    /**
     * Leaves key null and timestamp 0. The fields are package-private and can be set directly.
     */
    public ValueRecord() {
    }

    public final String getKey() {
        return this.key;
    }

    public ValueRecord(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    @NonNull
    public final ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        // Keys are decoded on each call. Nothing is cached.
        contentValues.put(decryptString("").intern(), this.key);
        contentValues.put(decryptString("").intern(), Long.valueOf(this.timestamp));
        return contentValues;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ValueRecord valueRecord = (ValueRecord) obj;
        // Timestamps are compared first, then keys, where two null keys count as equal.
        if (this.timestamp != valueRecord.timestamp) {
            return false;
        }
        String str = this.key;
        if (str != null) {
            return str.equals(valueRecord.key);
        }
        return valueRecord.key == null;
    }

    @Override
    public final int hashCode() {
        String str = this.key;
        int hashCode = str != null ? str.hashCode() : 0;
        long timestamp = this.timestamp;
        // Folds the long into an int. For timestamp 0x100000002: XOR with 0x1 gives 0x100000003,
        // and the cast keeps 3. A null key contributes 0.
        return (hashCode * 31) + ((int) (timestamp ^ (timestamp >>> 32)));
    }

    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    static {
        // Plain assignments in a static block, so their order does not matter.
        keyC = '\u0bed';
        keyD = '\u480c';
        keyA = '\u016c';
        keyB = '\u0850';
    }

    private static String decryptString(String encrypted) {
        char[] chars = ((encrypted == null) ? null : encrypted.toCharArray());

        char[] result = new char[chars.length];

        char[] block = new char[2];

        int i = 0;

        while (i < chars.length) {
            block[0] = chars[i];
            block[1] = chars[i + 1];

            TeaCipher.transform(block, keyA, keyB, keyC, keyD);

            result[i] = block[0];
            result[i + 1] = block[1];

            i += 2;
        }

        int last = result[0];
        return new String(result, 1, last);
    }
}
