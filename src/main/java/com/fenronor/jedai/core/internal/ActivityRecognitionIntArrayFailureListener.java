/*
 * Failure callback that logs an error-level message whose text a private decoder produces. The
 * decoder splits each int of its input into a high and a low 16-bit char. It hands each group of
 * four chars to BlockCipher.process with a copy of the static key array and returns the first drop
 * chars of the result.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class ActivityRecognitionIntArrayFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(@NonNull Exception e) {
        int step = offset + 11;
        counter = step % 128;
        // The two branches differ in the length asked of the decoder (32 or 88) and in whether a
        // one-element array holding null is passed.
        if (step % 2 == 0) {
            ActivityRecognitionController.LOG.error(decode(new int[]{}, 32).intern());
        } else {
            ActivityRecognitionController.LOG.error(decode(new int[]{}, 88).intern(), new Object[1]);
        }
        step = counter + 103;
        offset = step % 128;
    }

    private static int offset = 1;
    private static int counter = 0;
    private static int[] keys = new int[]{};

    // Decodes an obfuscated string literal packed as pairs of 16-bit chars per int.
    private static String decode(int[] base, int drop) {
        int step = offset + 119;
        counter = step % 128;

        char[] decoded = new char[4];
        // Each input int yields two chars, so n ints give 2n chars, and drop must not exceed that.
        char[] replacement = new char[base.length << 1];
        // A clone is passed, so the static keys array itself is never handed to
        // BlockCipher.process.
        int[] key = keys.clone();

        int srcIndex = 0;
        // Steps two ints per pass, so base needs an even length; each pass fills four output chars
        // starting at srcIndex * 2, e.g. srcIndex 2 fills positions 4 to 7.
        while (srcIndex < base.length) {
            step = counter + 17;
            offset = step % 128;
            // The >> 16 keeps the high half and the (char) cast keeps the low 16 bits, so
            // 0x00410042 gives 'A' and then 'B'.
            decoded[0] = (char) (base[srcIndex] >> 16);
            decoded[1] = (char) base[srcIndex];
            decoded[2] = (char) (base[srcIndex + 1] >> 16);
            decoded[3] = (char) base[srcIndex + 1];
            BlockCipher.process(decoded, key, false);
            replacement[srcIndex << 1] = decoded[0];
            replacement[(srcIndex << 1) + 1] = decoded[1];
            replacement[(srcIndex << 1) + 2] = decoded[2];
            replacement[(srcIndex << 1) + 3] = decoded[3];
            srcIndex += 2;
            step = counter + 63;
            offset = step % 128;
        }
        return new String(replacement, 0, drop);
    }
}
