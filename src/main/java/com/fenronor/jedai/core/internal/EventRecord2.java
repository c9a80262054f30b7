/*
 * Holds three strings, key, value and extra, as one SQLite row: toContentValues maps them to
 * column names built by decodeKey, and equals and hashCode use exactly the same three fields, so
 * equal records hash alike. The fields are package-private, so other classes in this package can
 * read and set them directly, and the no-argument constructor leaves all three null. The mask and
 * the two counters are static and shared by every instance.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;

import androidx.annotation.NonNull;

public final class EventRecord2 implements ContentValuesSource {
    String key;
    String value;
    String extra;

    public EventRecord2(String key, String value, String extra) {
        this.key = key;
        this.value = value;
        this.extra = extra;
    }

    public EventRecord2() {

    }

    @Override
    @NonNull
    public final ContentValues toContentValues() {
        // Each field goes under its own decoded column name, and a null field is stored by
        // ContentValues as a null entry that becomes a SQL NULL on insert.
        ContentValues values = new ContentValues();
        values.put(decodeKey("").intern(), this.key);
        values.put(decodeKey("").intern(), this.value);
        values.put(decodeKey("").intern(), this.extra);
        int next = lastState + 73;
        state = next % 128;
        switch (next % 2 == 0 ? 1 : 0) {
            case 0: {
                return values;
            }
            default: {
                int length = ((Object[]) null).length;
                return values;
            }
        }
    }

    /**
     * The string returned is always the value field; the counter updates around it only move the
     * shared state.
     */
    public final String getValue() {
        int zero = 2 % 2;
        int next = state + 51;
        lastState = next % 128;
        String string;
        switch (next % 2 != 0 ? 68 : 13) {
            case 68: {
                string = this.value;
                try {
                    zero = 43 / 0;
                }
                catch (Throwable throwable) {
                    throw throwable;
                }
                break;
            }
            default: {
                string = this.value;
                break;
            }
        }
        int after = state + 19;
        lastState = after % 128;
        return string;
    }

    @Override
    public final boolean equals(Object object) {
        // The same reference counts as equal at once, before any field is read.
        if (this == object) {
            int next = state + 119;
            lastState = next % 128;
            return true;
        }
        switch (object != null ? 75 : 88) {
            case 75: {
                // Objects of any other class are unequal; since this class is final, this matches
                // an instanceof check apart from null, which is handled above.
                if (this.getClass() != object.getClass()) {
                    break;
                }
                EventRecord2 oldRecord = (EventRecord2) object;
                // Fields are compared in the order key, value, extra, each null-safely: two nulls
                // match, a null against a non-null does not, otherwise String.equals decides.
                if (this.key != null ? !this.key.equals(oldRecord.key) : oldRecord.key != null) {
                    return false;
                }
                if (this.value != null) {
                    int next = state + 43;
                    lastState = next % 128;
                    if (!this.value.equals(oldRecord.value)) {
                        return false;
                    }
                } else {
                    switch (oldRecord.value != null ? 98 : 71) {
                        case 98: {
                            return false;
                        }
                        default: {
                            break;
                        }
                    }
                }
                if (this.extra != null) {
                    boolean extraEqual = this.extra.equals(oldRecord.extra);
                    int next = lastState + 75;
                    state = next % 128;
                    switch (next % 2 == 0 ? 22 : 40) {
                        case 40: {
                            return extraEqual;
                        }
                        default: {
                            int length = ((Object[]) null).length;
                            return extraEqual;
                        }
                    }
                }
                // When this extra is null, the records match only if the other extra is null as
                // well.
                return oldRecord.extra == null;
            }
            default: {
                break;
            }
        }
        int next = state + 23;
        lastState = next % 128;
        if (next % 2 != 0) {
            ((EventRecord2) null).superHashCode();
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme, with each null field adding 0; key "a" with value
        // and extra null gives (97 * 31 + 0) * 31 + 0 = 93217.
        int result = this.key != null ? this.key.hashCode() : 0;
        result *= 31;
        int valueHash;
        switch (this.value != null ? 40 : 9) {
            case 9: {
                valueHash = 0;
                int next = state + 9;
                lastState = next % 128;
                break;
            }
            default: {
                int next = state + 19;
                lastState = next % 128;
                valueHash = this.value.hashCode();
                break;
            }
        }
        result = (result + valueHash) * 31;
        int extraHash;
        switch (this.extra != null ? 28 : 70) {
            case 70: {
                extraHash = 0;
                break;
            }
            default: {
                extraHash = this.extra.hashCode();
                break;
            }
        }
        return result + extraHash;
    }

    // The first character of the input is the key for the remaining ones.
    private static String decodeKey(String string) {
        Object object = string;
        switch (object != null ? 81 : 93) {
            case 81: {
                int next = state + 109;
                lastState = next % 128;
                object = ((String) object).toCharArray();
                int after = state + 45;
                lastState = after % 128;
                break;
            }
            default: {
                break;
            }
        }
        char[] chars = (char[]) object;
        char c = chars[0];
        // The key char is dropped from the output, so a five-char input yields four chars, and on
        // the path below the char at position i lands at i - 1.
        char[] decoded = new char[chars.length - 1];
        int i = 1;
        while (i < chars.length) {
            int next = state + 93;
            lastState = next % 128;
            if (next % 2 != 0) {
                decoded[i >>> 1] = (char) (int) (chars[i] & i % c & mask);
                i += 105;
                continue;
            }
            // The long product and the mask are XORed in, and the casts to int and then char keep
            // only the low 16 bits of the result.
            decoded[i - 1] = (char) (int) (chars[i] ^ i * c ^ mask);
            ++i;
        }
        String result = new String(decoded);
        int after = lastState + 81;
        state = after % 128;
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private static long mask;
    // Rolling counters that pick the branches taken above.
    private static int lastState = 0;
    private static int state;

    static {
        state = 1;
        // The mask is set in the static initializer, which runs at class load and so before
        // decodeKey can be reached through toContentValues.
        mask = -6386434240789678906L;
    }
}
