/*
 * Holds three private strings, key, value and extra, as one SQLite row behind the
 * ContentValuesSource interface. toContentValues maps them to column names rebuilt by
 * decodeString, and equals and hashCode both use exactly these three fields, so equal records hash
 * alike. The keys array and the two counters are static and shared by all instances.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;

import androidx.annotation.NonNull;

public final class KeyValueRecord implements ContentValuesSource {
    private String key;
    private String value;
    private String extra;

    public KeyValueRecord(String key, String value, String extra) {
        this.key = key;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Leaves all three fields null, which equals treats as matching another record's nulls.
     */
    public KeyValueRecord() {
    }

    @NonNull
    @Override
    public final ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        // Names are decoded again on each call and then interned, so repeated calls share one
        // String instance per name.
        contentValues.put(KeyValueRecord.decodeString(new int[0], 3).intern(), this.key);
        contentValues.put(KeyValueRecord.decodeString(new int[0], 7).intern(), this.value);
        contentValues.put(KeyValueRecord.decodeString(new int[0], 7).intern(), this.extra);
        int next = lastState + 5;
        state = next % 128;
        return contentValues;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            int next = state + 77;
            lastState = next % 128;
            return true;
        }
        if (object == null) {
            return false;
        }
        if (this.getClass() != object.getClass()) {
            return false;
        }
        KeyValueRecord other = (KeyValueRecord) object;
        // The first field that differs ends the check, in the order key, value, extra, with two
        // nulls counting as a match.
        if (this.key != null ? !this.key.equals(other.key) : other.key != null) {
            int next = state + 55;
            lastState = next % 128;
            if (next % 2 != 0) {
                int fault = 48 / 0;
            }
            return false;
        }
        if (this.value != null ? !this.value.equals(other.value) : other.value != null) {
            return false;
        }
        if (this.extra != null) {
            return this.extra.equals(other.extra);
        }
        if (other.extra == null) {
            int next = state + 57;
            lastState = next % 128;
            if (next % 2 != 0) {
                ((KeyValueRecord) null).superHashCode();
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int next = state + 99;
        lastState = next % 128;
        if (next % 2 != 0) {
            ((KeyValueRecord) null).superHashCode();
        }
        // Example: key null, value "b" and extra "c" give (0 * 31 + 98) * 31 + 99 = 3137.
        int result = this.key != null ? this.key.hashCode() : 0;
        result = result * 31 + (this.value != null ? this.value.hashCode() : 0);
        result *= 31;
        int extraHash;
        if (this.extra != null) {
            int after = lastState + 47;
            state = after % 128;
            extraHash = this.extra.hashCode();
        } else {
            extraHash = 0;
        }
        return result + extraHash;
    }

    // Unpacks pairs of ints into four chars and runs each block through the cipher.
    private static String decodeString(int[] encoded, int length) {
        int next = lastState + 113;
        state = next % 128;
        char[] block = new char[4];
        char[] chars;
        int index;
        // The parity of the shared counter picks the buffer size and start index; from index 0 the
        // buffer holds two chars per int.
        if (next % 2 == 0) {
            chars = new char[encoded.length];
            index = 1;
        } else {
            chars = new char[encoded.length << 1];
            index = 0;
        }
        // The cipher gets a clone, so the shared keys array stays as it was for the next call.
        int[] keyCopy = keys.clone();
        while (index < encoded.length) {
            int step = lastState + 37;
            state = step % 128;
            // Each int gives two chars, its high 16 bits first and then its low 16 bits, so two
            // ints fill one four-char block.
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
            int after = state + 21;
            lastState = after % 128;
        }
        // Only the first length chars are kept, which drops padding from the last block.
        return new String(chars, 0, length);
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private static int[] keys;
    // Rolling counters that pick the branches taken above.
    private static int lastState = 0;
    private static int state = 1;

    static {
        // The key array is set at class load, before any decodeString call can clone it.
        keys = new int[0];
    }
}
