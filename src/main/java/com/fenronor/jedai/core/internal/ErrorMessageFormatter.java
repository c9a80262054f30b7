/*
 * Builds an English-locale error message from a status code and an optional error body. The code
 * chooses a reason text, and a format string then combines the reason with the body. Every text
 * comes from decrypt, which rebuilds a string from stored char pairs.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.Nullable;

import java.util.Locale;

public final class ErrorMessageFormatter {
    public static String formatErrorMessage(int errorCode, @Nullable String errorBody) {
        String reason;
        // Codes 404, 409, 412 and 428 each get their own reason. Any other code, including every
        // 5xx, falls to the default branch.
        switch (errorCode) {
            case 404:
                reason = decrypt("").intern();
                break;
            case 409:
                reason = decrypt("").intern();
                break;
            case 412:
                reason = decrypt("").intern();
                break;
            case 428:
                reason = decrypt("").intern();
                break;
            default:
                reason = decrypt("").intern();
                break;
        }
        return String.format(Locale.ENGLISH, decrypt("").intern(), reason, errorBody);
    }

    private static char key1 = '\u7a20';
    private static char key2 = '\ubcfe';
    private static char key3 = '\ub6bb';
    private static char key4 = '\uc330';
    private static String decrypt(String message) {
        char[] data = (null == message) ? null : message.toCharArray();
        // The message must be non-null and even in length, because each loop step reads data[idx]
        // and data[idx + 1].
        char[] raw = new char[data.length];
        char[] block = new char[2];

        for (int idx = 0; idx < data.length; idx += 2) {
            block[0] = data[idx]; block[1] = data[1 + idx];
            // Each pair is passed to TeaCipher.decipher with the four static key chars, and the
            // pair is changed in place.
            TeaCipher.decipher(block, key1, key2, key3, key4);
            raw[idx] = block[0]; raw[1 + idx] = block[1];
        }
        // The first decoded char holds the length of the text that follows it.
        return new String(raw, 1, raw[0]);
    }
}
