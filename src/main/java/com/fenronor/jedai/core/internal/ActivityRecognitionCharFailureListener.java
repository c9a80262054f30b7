/*
 * Failure callback that writes an error-level log message whose text a private routine decodes at
 * call time. The routine passes the source chars two at a time to Engine.data together with four
 * static char keys set in the static initializer. It then reads the first resulting char as a
 * length and returns the chars that follow it.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class ActivityRecognitionCharFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(@NonNull Exception e) {
        int step = counter + 19;
        offset = step % 128;
        // Both branches log the same decoded text; the even branch also passes a one-element
        // argument array whose only element is null.
        if (step % 2 == 0) {
            ActivityRecognitionController.LOG.error(decode("").intern(), new Object[1]);
        } else {
            ActivityRecognitionController.LOG.error(decode("").intern());
        }

        step = counter + 59;
        offset = step % 128;
    }

    private static int offset = 1;
    private static int counter;
    static {
        counter = 0;
        // The four keys are assigned once, at class load, and passed to Engine.data in A, B, C, D
        // order.
        keyC = '\u58b4';
        keyD = '\ua21a';
        keyA = '\ue692';
        keyB = '\u82d7';
    }

    private static char keyC;
    private static char keyD;
    private static char keyA;
    private static char keyB;

    // Decodes an obfuscated string literal; the first decoded char holds the length.
    private static String decode(String input) {
        char[] chars = null;
        if (input != null) {
            int step = counter + 117;
            offset = step % 128;
            chars = input.toCharArray();
            if (step % 2 == 0) {
                // Alternating state; on even steps the call ends in an ArithmeticException.
                int failure = 38 / 0;
            }
        }

        char[] result = new char[chars.length];

        int i = 0;
        char[] keys = new char[2];

        // Input must have an even length, because each pass reads both chars[i] and chars[i + 1].
        while (i < chars.length) {
            int step = offset + 115;
            counter = step % 128;
            keys[0] = chars[i];
            keys[1] = chars[i + 1];
            // result takes whatever the two keys slots hold after Engine.data returns, at the same
            // two positions.
            Engine.data(keys, keyA, keyB, keyC, keyD);
            result[i] = keys[0];
            result[i + 1] = keys[1];
            i += 2;
        }

        // The first decoded char is a length prefix: if it is 5, the text is result[1] through
        // result[5]. A prefix above result.length - 1 makes the String constructor throw.
        int previousLength = result[0];
        return new String(result, 1, previousLength);
    }
}
