/*
 * Pairs a geofence visit with a numeric score and renders both in toString. The fixed text around
 * the values comes from decode, which maps characters through a static lookup table that the
 * static initializer sets up. Two static counters, stateQ and stateM, are stepped modulo 128 while
 * decoding and printing.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.geofence.GeofenceVisit;

public final class VisitScore {
    public final GeofenceVisit visit;
    public final double score;

    public VisitScore(@NonNull GeofenceVisit visit, double score) {
        this.visit = visit;
        this.score = score;
    }

    /**
     * Joins a decoded prefix, the visit, a second decoded fragment, the score and a closing brace.
     */
    @Override
    @NonNull
    public final String toString() {
        String str = decode(null, null, 127, "");
        StringBuilder stringBuilder = new StringBuilder(str.intern());
        stringBuilder.append(this.visit);
        str = decode(null, null, 127, "");
        stringBuilder.append(str.intern());
        stringBuilder.append(this.score);
        stringBuilder.append('}');
        String result = stringBuilder.toString();
        // Parity trap: an even step throws ArithmeticException.
        int step = stateQ + 25;
        stateM = step % 128;
        if (step % 2 == 0) {
            int trap = 99 / 0;
        }
        return result;
    }

    // Decodes an obfuscated string from bytes, chars or codes through the lookup table.
    private static String decode(int[] codes, String text, int shift, String byteText) {
        // flagA is checked first and selects the byte path; otherwise a false flagB selects codes,
        // and a true flagB selects text. In the byte path, an even counter step reads bytes back
        // to front and then subtracts offset, while an odd step reads from the middle shifted
        // right by shift, adds offset and jumps 92 positions. The codes and text paths always read
        // back to front. Any failure goes through rethrow.
        try {
            byte[] bytes = byteText != null ? byteText.getBytes("") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            if (flagA) {
                int step = stateQ + 29;
                stateM = step % 128;
                int length = bytes.length;
                char[] result = new char[length];
                int index = 0;
                while (index < length) {
                    int charStep = stateM + 65;
                    stateQ = charStep % 128;
                    if (charStep % 2 != 0) {
                        result[index] = (char) (table[bytes[(length >>> 1) + index] >>> shift] + offset);
                        index += 92;
                    } else {
                        result[index] = (char) (table[bytes[length - 1 - index] + shift] - offset);
                        index++;
                    }
                }
                return new String(result);
            }
            if (!flagB) {
                int length = codes.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    result[index] = (char) (table[codes[length - 1 - index] - shift] - offset);
                }
                return new String(result);
            }
            int length = chars.length;
            char[] result = new char[length];
            int index = 0;
            while (index < length) {
                int charStep = stateM + 13;
                stateQ = charStep % 128;
                result[index] = (char) (table[chars[length - 1 - index] - shift] - offset);
                index++;
                int nextStep = stateQ + 87;
                stateM = nextStep % 128;
            }
            return new String(result);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable escape without a throws clause, and callers use
     * throw rethrow(e) so the compiler treats that path as ended.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static int offset;private static boolean flagB;private static boolean flagA;private static int stateQ=0;private static char[] table;private static int stateM=1;
    static {
        // Both flags are set to true, so decode always takes its byte path.
        offset = 251;
        flagB = true;
        flagA = true;
        table = new char[]{};
    }
}
