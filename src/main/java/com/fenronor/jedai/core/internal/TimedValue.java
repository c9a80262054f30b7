/*
 * A timestamped float sample used as a Matcher: matches tells whether another sample differs from
 * it, and toString builds its text from decoded pieces placed around the timestamp and value. The
 * literal text is rebuilt at call time by decode from the static keys and tables.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

/**
 * holds a float value and the timestamp at which it was generated
 */
public final class TimedValue implements Matcher {

    /**
     * Keys and tables read only by decode; encodedBytes, when non-null, is used instead of
     * encodedShorts.
     */
    private static int lengthKey = 51;
    private static int charKey = -2043524580;
    private static int indexOffset = 1143107386;
    private static byte[] encodedBytes = new byte[]{};
    private static short[] encodedShorts;

    public TimedValue() {
        value = 0;
        timestamp = 0;
    }

    public TimedValue(float value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean matches(Matcher other) {
        // reports a change unless both the timestamp and the value (within 0.0001) are the same
        if (!(other instanceof TimedValue)) throw new IllegalStateException(
                decode((short) 57, -25, (byte) 74, -1143107386, 2043524656).intern());
        // Any other type, including null because instanceof is false for null, throws
        // IllegalStateException instead of returning.
        TimedValue otherValue = (TimedValue) other;
        boolean timestampUpToDate = (timestamp == otherValue.timestamp);
        // Example: with both timestamps at 100, values 1.0 and 1.00005 differ by 0.00005, so the
        // result is false; with timestamps 100 and 101 the result is true whatever the values are.
        if (timestampUpToDate) {
            return !(Math.abs(otherValue.value - value) < 0.0001);
        }
        return true;
    }

    @NonNull
    @Override
    public final String toString() {
        return decode((short) -44, -50, (byte) -4, -1143107361, 2043524671).intern()
                + timestamp
                + decode((short) 62, -49, (byte) -70, -1143107361, 2043524624).intern()
                + value
                + decode((short) 65, -50, (byte) -25, -1143107360, 2043524673).intern();
    }

    // restores a string from the encoded table
    private static String decode(short delta, int lengthCode, byte mask, int index, int firstChar) {
        StringBuilder builder = new StringBuilder();
        // A computed length of exactly -1 means the real length is stored in the table at index; a
        // final length of zero or less gives an empty string.
        int length = lengthCode + lengthKey;
        boolean lengthInTable = length == -1;
        if (lengthInTable) {
            if (encodedBytes != null) {
                length = (byte) (encodedBytes[index + indexOffset] + lengthKey);
            } else {
                length = (short) (encodedShorts[index + indexOffset] + lengthKey);
            }
        }
        if (length > 0) {
            // The loop reads length-1 entries backward, ending at index, or at index+1 when that
            // slot held the length.
            int position = index + length - 2 + indexOffset + (lengthInTable ? 1 : 0);
            // Each later char adds (entry + delta) XOR mask to the previous one, and the compound
            // assignment narrows to char, so the sums wrap modulo 65536.
            char c = (char) (firstChar + charKey);
            builder.append(c);
            for (int i = 1; i < length; i++) {
                if (encodedBytes != null) {
                    c += (byte) (encodedBytes[position--] + delta) ^ mask;
                } else {
                    c += (short) (encodedShorts[position--] + delta) ^ mask;
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public float value;
    public long timestamp;
}
