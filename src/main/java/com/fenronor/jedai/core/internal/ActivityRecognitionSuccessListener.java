/*
 * Success callback that logs a fine-level message whose text a private decoder produces. The
 * decoder passes the source chars and a static long key to CharPermutation.permute. It then XORs
 * each char from index 4 on with one of the first four chars and with a key-derived term, and
 * returns everything after those four chars.
 */
package com.fenronor.jedai.core.internal;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ActivityRecognitionSuccessListener implements OnSuccessListener<Void> {

    @Override
    public final void onSuccess(Void unused) {
        // Alternating state; on odd steps the call ends in an ArithmeticException.
        int step = offset + 87;
        counter = step % 128;
        if (step % 2 != 0) {
            ActivityRecognitionController.LOG.fine(decode("").intern());
            int failure = 37 / 0;
        } else {
            ActivityRecognitionController.LOG.fine(decode("").intern());
        }
    }

    private static int counter = 0;
    private static int offset = 1;
    static {
        // Assigned once, at class load, and used both as the permute key and inside the per-char
        // XOR.
        key = -6431330448924820062L;
    }

    private static long key;

    // Decodes an obfuscated string literal.
    private static String decode(String string) {
        char[] source = null;
        if (string != null) {
            int step = counter + 105;
            offset = step % 128;
            source = string.toCharArray();
        }
        char[] apply = CharPermutation.permute(key, source);
        int i = 4;
        while (i < apply.length) {
            int step = offset + 51;
            counter = step % 128;
            // The i % 4 term cycles through the four leading chars, so index 4 uses apply[0] and
            // index 9 uses apply[1]; (i - 4) * key is a long product, and the cast keeps only its
            // low 16 bits.
            apply[i] = (char) ((apply[i] ^ apply[i % 4]) ^ (i - 4) * key);
            ++i;
            step = offset + 45;
            counter = step % 128;
        }
        // The four leading chars are dropped, so a permuted array of length 10 yields a 6-char
        // string.
        return new String(apply, 4, apply.length - 4);
    }
}
