/*
 * Static string helpers: a formatter that builds a name from a package and a class name, routines
 * that join String arrays in order, and two-string joins and formatting fixed to Locale.ENGLISH.
 * formatTableName gets its pattern and a regex from the private decrypt routine. That routine
 * copies a slice of the static char table and reshapes it in up to four steps chosen by its
 * arguments. Several methods shift two static counters kept within 0 to 127. In formatTableName,
 * concat and decrypt the parity of a counter picks a branch, so their results can depend on the
 * order of earlier calls.
 */
package com.fenronor.jedai.core.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class TextUtils2 {
    /**
     * Source chars for decrypt; each call reads the slice given by its offset and length.
     */
    private static char[] charTable;
    private static int stateA = 0;
    private static int stateB = 1;

    static {
        charTable = new char[]{};
    }

    public static String formatTableName(String packageName, String className) {
        int offset = stateA + 53;
        stateB = offset % 128;
        // The pattern receives four arguments in this order: the package, the class name with
        // every regex match removed, the package again and the unchanged class name.
        String result = String.format(Locale.ENGLISH, decrypt("", new int[]{}, false).intern(), packageName,
                className.replaceAll(decrypt("", new int[]{}, false).intern(), ""), packageName, className);
        int offset2 = stateA + 101;
        stateB = offset2 % 128;
        // With stateA at 0 the sum is 101, which is odd, so the throwing branch is skipped.
        if (offset2 % 2 == 0) {
            // Dereferences null on purpose and always throws a NullPointerException.
            ((TextUtils2) null).hashCode();
        }
        return result;
    }

    /**
     * Appends each inner array's elements in order, so {{a, b}, {c}} gives {a, b, c}; a null inner
     * array makes Arrays.asList throw.
     */
    public static String[] flatten(String[][] twoDimensionalArray) {
        List<String> list = new ArrayList<>();
        int length = twoDimensionalArray.length;
        int index = 0;
        int offset = stateA + 11;
        stateB = offset % 128;
        while (index < length) {
            int offset2 = stateA + 93;
            stateB = offset2 % 128;
            list.addAll(Arrays.asList(twoDimensionalArray[index]));
            index++;
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * stateB does not change inside the loop, so every pass takes the same branch. With stateB at
     * 1 the sum 60 is even and all arrays are added in order; with an odd sum only arrays 0, 22,
     * 44 and so on are added.
     */
    public static String[] concat(String[]... arrays) {
        List<String> list = new ArrayList<>();
        int length = arrays.length;
        int index = 0;
        int offset = stateB + 27;
        stateA = offset % 128;
        while (index < length) {
            int offset2 = stateB + 59;
            stateA = offset2 % 128;
            if (offset2 % 2 != 0) {
                list.addAll(Arrays.asList(arrays[index]));
                index += 22;
            } else {
                list.addAll(Arrays.asList(arrays[index]));
                index++;
            }
        }
        return list.toArray(new String[list.size()]);
    }

    // Puts the given arrays one after another, in order.
    public static String[] build(String[]... parts) {
        List<String> list = new ArrayList<>();
        for (String[] part : parts) {
            list.addAll(Arrays.asList(part));
        }
        return list.toArray(new String[0]);
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static String[] decodeArray(String[][] encoded) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static String combine(String first, String second) {
        // Java string concatenation writes a null argument as the text null.
        return first + second;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String format(String pattern, String argument) {
        // Locale.ENGLISH keeps the formatted output the same whatever the device locale.
        return String.format(Locale.ENGLISH, pattern, argument);
    }

    /**
     * Decodes a slice of the character table: optional bit expansion driven by the
     * given bytes, rotation, optional reversal and a final per-character delta.
     */
    private static String decrypt(String str, int[] array, boolean z) {
        // Any failure, including the checked UnsupportedEncodingException from getBytes, leaves
        // unchanged through rethrow.
        try {
            byte[] bArr = null;
            if (str != null) {
                int offset0 = stateB + 103;
                stateA = offset0 % 128;
                // ISO-8859-1 gives one byte per char, so bArr[index] lines up with char index, and
                // str must be at least length chars long.
                bArr = str.getBytes("ISO-8859-1");
            }
            // The array holds offset, length, delta and rotation in that order; fewer than four
            // entries throws.
            int offset = array[0];
            int length = array[1];
            int delta = array[2];
            int rotation = array[3];
            char[] tempChars = new char[length];
            // offset + length must not exceed the table length.
            System.arraycopy(charTable, offset, tempChars, 0, length);
            if (bArr != null) {
                char[] newChars = new char[length];
                char prev = 0;
                int index = 0;
                while (index < length) {
                    int offset2 = stateA + 15;
                    stateB = offset2 % 128;
                    if (bArr[index] == 1) {
                        // Each char is doubled, plus one when its byte is 1, minus the previous
                        // output char; for example char 5 with byte 1 and previous 3 gives 10 + 1
                        // - 3 = 8.
                        newChars[index] = (char) ((tempChars[index] << 1) + 1 - prev);
                    } else {
                        newChars[index] = (char) ((tempChars[index] << 1) - prev);
                    }
                    prev = newChars[index];
                    index++;
                }
                tempChars = newChars;
            }
            // Rotates left by rotation chars, so abcde with rotation 2 becomes cdeab; rotation
            // must not exceed length.
            if (rotation > 0) {
                char[] newChars2 = new char[length];
                System.arraycopy(tempChars, 0, newChars2, 0, length);
                System.arraycopy(newChars2, 0, tempChars, length - rotation, rotation);
                System.arraycopy(newChars2, rotation, tempChars, 0, length - rotation);
            }
            if (z) {
                char[] newChars3 = new char[length];
                for (int index2 = 0; index2 < length; index2++) {
                    int offset3 = stateA + 75;
                    stateB = offset3 % 128;
                    newChars3[index2] = tempChars[length - index2 - 1];
                }
                tempChars = newChars3;
            }
            // stateB does not change in this loop, so one branch covers all chars. With stateB + 1
            // even, delta is subtracted from every char; with it odd, only every 67th char is
            // multiplied by delta.
            if (delta > 0) {
                int index3 = 0;
                while (index3 < length) {
                    int offset4 = stateB + 1;
                    stateA = offset4 % 128;
                    if (offset4 % 2 != 0) {
                        tempChars[index3] = (char) (tempChars[index3] * array[2]);
                        index3 += 67;
                    } else {
                        tempChars[index3] = (char) (tempChars[index3] - array[2]);
                        index3++;
                    }
                }
            }
            return new String(tempChars);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
