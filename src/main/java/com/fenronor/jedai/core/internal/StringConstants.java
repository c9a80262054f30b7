/*
 * Holds a table of column names that decrypt builds once, when the class initializes, using the
 * per-char key set by initKey. The array field is package-visible and final, though its elements
 * can still be replaced. Implementing BaseColumns also brings in the standard _ID and _COUNT
 * names.
 */
package com.fenronor.jedai.core.internal;

import android.provider.BaseColumns;

public final class StringConstants implements BaseColumns {
    private static int offset = 0;
    private static int key;
    static final String[] REQUEST_COLUMNS;

    private static int state = 1;

    // Decodes an obfuscated string: shifts each char, optionally rotates and reverses the result.
    private static String decrypt(int count, int addend, int rotation, String str, boolean isTransparent) {
        char[] charArray = str != null ? str.toCharArray() : null;
        int length = count;
        int shift = rotation;
        int add = addend;
        char[] source = charArray;
        boolean reverse = isTransparent;
        int size = length;
        char[] result = new char[length];
        int pos = 0;
        // offset is never reassigned, so branch is always 17 and the odd arm runs. Each char
        // becomes source + addend - key; for example, addend 146 with key 46 adds 100. str must
        // hold at least count chars.
        while (pos < size) {
            int branch = offset + 17;
            state = branch % 128;
            if (branch % 2 == 0) {
                result[pos] = (char) (add % source[pos]);
                result[pos] = (char) (result[pos] / key);
                pos += 75;
            } else {
                result[pos] = (char) (add + source[pos]);
                result[pos] = (char) (result[pos] - key);
                pos++;
            }
        }
        switch (shift > 0 ? 1 : 0) {
            case 1:
                int next = offset + 67;
                state = next % 128;
                // Rotates left by shift. For size 5 and shift 2, abcde becomes cdeab: the first
                // two chars land at the end and the rest move to the front.
                int start = size - shift;
                char[] copy = new char[size];
                System.arraycopy(result, 0, copy, 0, size);
                System.arraycopy(copy, 0, result, start, shift);
                System.arraycopy(copy, shift, result, 0, size - shift);
        }

        if (reverse) {
            char[] reversed = new char[size];
            for (int index = 0; index < size; index++) {
                reversed[index] = result[(size - index) - 1];
            }
            result = reversed;
        }
        return new String(result);
    }

    static void initKey() {
        key = 46;
    }

    static {
        // key must be set before the array is built, since every decrypt call subtracts it.
        initKey();
        REQUEST_COLUMNS = new String[]{decrypt(3, 146, 2, "", false).intern(), decrypt(6, 147, 5, "", true).intern(), decrypt(3, 148, 2, "", true).intern(), decrypt(5, 152, 5, "", false).intern(), decrypt(7, 146, 4, "", true).intern(), decrypt(4, 145, 2, "", false).intern(), decrypt(7, 147, 5, "", false).intern()};
        int next = offset + 39;
        state = next % 128;
        if (next % 2 == 0) {
        }
    }
}
