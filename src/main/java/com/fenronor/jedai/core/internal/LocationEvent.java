/*
 * Represents a log event carrying two float values, layered on BaseEvent's type and time. equals
 * checks the exact class and BaseEvent, then compares both floats with Float.compare. hashCode
 * folds the floats' bit patterns into BaseEvent's hash. toString labels the values with strings
 * from the private decode helper, which unpacks int pairs into chars and passes them through
 * BlockCipher.transform with a copy of a static key. Each method also steps a pair of static
 * counters shared across instances.
 */
package com.fenronor.jedai.core.internal;

public final class LocationEvent extends BaseEvent {

    /**
     * Compared with Float.compare, so NaN equals NaN, while 0.0f and -0.0f count as different
     * values.
     */
    private final float first;
    private final float second;
    private static int[] keyValue;
    private static int lastSequence = 0;
    private static int sequence = 1;

    static {
        keyValue = new int[]{};
    }

    public LocationEvent(long millisSinceBoot, float first, float second) {
        super(LogEventType.VALUE_PAIR, millisSinceBoot);
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this == obj ? 0 : 1) {
            case 0:
                return true;
            default:
                if (obj != null && getClass() == obj.getClass()) {
                    if (!super.equals(obj)) {
                        int next = lastSequence + 35;
                        sequence = next % 128;
                        if (next % 2 == 0) {
                            try {
                                int trap = ((Object[]) null).length;
                                return false;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        return false;
                    }
                    LocationEvent other = (LocationEvent) obj;
                    // first is checked before second, so a mismatch on first returns false without
                    // reading second.
                    switch (Float.compare(other.first, first) != 0 ? 68 : 59) {
                        case 59:
                            {
                                if (Float.compare(other.second, second) == 0) {
                                    int next = lastSequence + 3;
                                    sequence = next % 128;
                                    switch (next % 2 == 0 ? 66 : 20) {
                                        case 66:
                                            return true;
                                        default:
                                            return true;
                                    }
                                }
                                int next = sequence + 113;
                                lastSequence = next % 128;
                                if (next % 2 != 0) {}
                                return false;
                            }
                        default:
                            return false;
                    }
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        int next = lastSequence + 57;
        sequence = next % 128;
        if (next % 2 == 0) {}
        int hashCode = super.hashCode() * 31;
        int firstBits;
        // Both 0.0f and -0.0f compare equal to 0.0F here and contribute 0, so the two share a hash
        // even though equals tells them apart.
        switch (first != 0.0F ? 0 : 1) {
            case 1:
                firstBits = 0;
                break;
            default:
                firstBits = Float.floatToIntBits(first);
                break;
        }
        // Example: base hash 2 with both floats at 0.0f gives (62 + 0) * 31 + 0 = 1922.
        int partial = (hashCode + firstBits) * 31;
        int secondBits;
        if (second != 0.0F) {
            int step = lastSequence + 11;
            sequence = step % 128;
            switch (step % 2 == 0 ? 0 : 1) {
                case 0:
                    secondBits = Float.floatToIntBits(second);
                    try {
                        int trap = ((Object[]) null).length;
                        break;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    secondBits = Float.floatToIntBits(second);
                    break;
            }
            int last = sequence + 99;
            lastSequence = last % 128;
            if (last % 2 != 0) {}
        } else {
            secondBits = 0;
        }
        return partial + secondBits;
    }

    @Override
    public final String toString() {
        // Two decoded labels are each followed by one of the float values, and '}' closes the
        // text.
        String text = new StringBuilder()
                .append(decode(new int[]{}, 27).intern()).append(first)
                .append(decode(new int[]{}, 12).intern()).append(second).append('}').toString();
        int next = lastSequence + 111;
        sequence = next % 128;
        if (next % 2 == 0) {}
        return text;
    }

    // Decodes an obfuscated string constant, two ints (four chars) per block.
    private static String decode(int[] data, int length) {
        int next = lastSequence + 49;
        sequence = next % 128;
        if (next % 2 == 0) {}
        // Each int holds two chars, with the high half first. Each pass consumes two ints, so
        // data.length must be even or data[pos + 1] is out of bounds.
        char[] block = new char[4];
        // The output has room for two chars per input int, and length later trims it to the real
        // text.
        char[] out = new char[data.length << 1];
        // A clone of keyValue is passed on each call, so the static array itself never goes to
        // transform.
        int[] key = keyValue.clone();
        int pos = 0;
        while (true) {
            switch (pos < data.length ? 74 : 58) {
                case 74:
                    {
                        int step = lastSequence + 75;
                        sequence = step % 128;
                        if (step % 2 == 0) {}
                        block[0] = (char) (data[pos] >> 16);
                        block[1] = (char) data[pos];
                        block[2] = (char) (data[pos + 1] >> 16);
                        block[3] = (char) data[pos + 1];
                        // false is passed on every call from this method. The four chars are read
                        // back from block after the call and copied to the output.
                        BlockCipher.transform(block, key, false);
                        out[pos << 1] = block[0];
                        out[(pos << 1) + 1] = block[1];
                        out[(pos << 1) + 2] = block[2];
                        out[(pos << 1) + 3] = block[3];
                        pos += 2;
                        continue;
                    }
                default:
                    // length must not exceed data.length * 2, or the String constructor throws.
                    return new String(out, 0, length);
            }
        }
    }
}
