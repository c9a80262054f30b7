/*
 * Mutable holder for one trip's metrics (distance, duration, average and max speed, moving and
 * stopped flags, a count and an id), with query methods and a toString that joins decoded labels
 * with field values. Every method steps the two static counters modulo 128. The counters are
 * shared by all instances, so one call's parity results depend on earlier calls on any instance.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

public final class TripSummary {

    public float distance = 0;
    public float duration = 0;
    public float averageSpeed = 0;
    public float maxSpeed = 0;
    public boolean moving = false;
    boolean stopped = false;
    /**
     * The binary literal is 4, so a fresh summary reports neither isEmpty nor isSingle.
     */
    int count = 0b100;
    public int id = 0;

    // Subtracted from every character while decoding the toString labels
    private static int charOffset;
    // Control-flow counters that pick between equivalent and throwing branches
    private static int flowMark = 0;
    private static int flowState = 1;

    static {
        charOffset = 56;
    }

    /**
     * Returns the moving field; the second counter update overwrites the first, leaving flowMark
     * at (flowState + 87) % 128.
     */
    public final boolean isMoving() {
        int step = flowState + 107;
        flowMark = step % 128;
        boolean result = moving;
        step = flowState + 87;
        flowMark = step % 128;
        if (step % 2 != 0) {
            int nullLength = ((Object[]) null).length;
        }
        return result;
    }

    /**
     * Returns the stopped field; flowState ends as (flowMark + 99) % 128.
     */
    public final boolean isStopped() {
        int step = flowMark + 57;
        flowState = step % 128;
        boolean result = stopped;
        step = flowMark + 99;
        flowState = step % 128;
        if (step % 2 == 0) {
            ((TripSummary) null).baseHashCode();
        }
        return result;
    }

    /**
     * A zero count returns true only when flowState + 51 is even, for example flowState 1 gives 52
     * and true; any nonzero count returns false.
     */
    public final boolean isEmpty() {
        if (this.count == 0) {
            int step = flowState + 51;
            flowMark = step % 128;
            return step % 2 == 0;
        }
        int step = flowMark + 15;
        flowState = step % 128;
        if (step % 2 == 0) {
            int quotient = 39 / 0;
        }
        return false;
    }

    /**
     * The count treated as single depends on the parity of flowMark + 111: an even step accepts
     * count 0 and an odd step accepts count 1. For example, flowMark 0 gives 111, which is odd, so
     * only a count of 1 returns true.
     */
    public final boolean isSingle() {
        int step = flowMark + 111;
        flowState = step % 128;
        if (step % 2 == 0) {
            if (this.count == 0) {
                return true;
            }
        } else {
            if (this.count == 1) {
                return true;
            }
        }
        step = flowState + 9;
        flowMark = step % 128;
        return false;
    }

    @NonNull
    @Override
    public final String toString() {
        // Each decoded label is followed by one field's value, in declaration order, and a closing
        // brace ends the text.
        String result = new StringBuilder().append(decode(35, 25, true, 155, "").intern()).append(distance).append(decode(16, 2, false, 149, "").intern()).append(duration).append(decode(14, 1, true, 145, "").intern()).append(averageSpeed).append(decode(28, 10, false, 150, "").intern()).append(maxSpeed).append(decode(26, 15, true, 150, "").intern()).append(moving).append(decode(20, 9, true, 146, "").intern()).append(stopped).append(decode(22, 19, true, 152, "").intern()).append(count).append(decode(16, 1, false, 150, "").intern()).append(id).append('}').toString();
        int step = flowState + 113;
        flowMark = step % 128;
        return result;
    }

    // Decodes an obfuscated label: shifts each character, rotates and optionally reverses the result
    private static String decode(int length, int rotation, boolean reverse, int base, String source) {
        int step = flowMark + 55;
        flowState = step % 128;
        char[] encoded = null;
        if (source != null) {
            step = flowState + 85;
            flowMark = step % 128;
            encoded = source.toCharArray();
            step = flowState + 93;
            flowMark = step % 128;
        }
        // Each output char is base plus the source char, minus charOffset.
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            step = flowState + 47;
            flowMark = step % 128;
            decoded[i] = (char) (base + encoded[i]);
            decoded[i] -= charOffset;
            step = flowMark + 73;
            flowState = step % 128;
        }
        // Left rotation by rotation places: length 5 and rotation 2 turn ABCDE into CDEAB. The
        // snapshot is needed because both copies read the order from before the rotation. rotation
        // must not exceed length, or arraycopy throws IndexOutOfBoundsException.
        if (rotation > 0) {
            char[] snapshot = new char[length];
            System.arraycopy(decoded, 0, snapshot, 0, length);
            System.arraycopy(snapshot, 0, decoded, length - rotation, rotation);
            System.arraycopy(snapshot, rotation, decoded, 0, length - rotation);
        }
        if (reverse) {
            step = flowState + 109;
            flowMark = step % 128;
            char[] reversed = new char[length];
            int start = step % 2 != 0 ? 1 : 0;
            for (int i = start; i < length; i++) {
                reversed[i] = decoded[length - i - 1];
            }
            decoded = reversed;
        }
        String result = new String(decoded);
        step = flowState + 89;
        flowMark = step % 128;
        if (step % 2 != 0) {
            ((TripSummary) null).baseHashCode();
        }
        return result;
    }

    /**
     * Returns Object's identity-based hash code, because TripSummary declares no hashCode of its
     * own.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
