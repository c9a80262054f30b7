/*
 * Opens one SharedPreferences file through the injected factory when constructed and reads a
 * single boolean from it. The file name and the key both come from the static decode method, which
 * takes the first char of its input as a seed and mixes every later char with its position, that
 * seed and a static long. Two static counters, shared by all callers and kept within 0 to 127,
 * change on each call, and decode tests the parity of one of them to pick its branch.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferenceStore {
    /**
     * Set once in the constructor; isFlagSet reads from it.
     */
    public SharedPreferences preferences;
    /**
     * Set only by the static initializer and mixed into every char the even branch of decode
     * writes.
     */
    private static long xorKey;
    /**
     * Each update adds a constant to the other counter and takes the result modulo 128, so both
     * stay within 0 to 127.
     */
    private static int stateA = 0;
    private static int stateB = 1;

    static {
        xorKey = -228718851358545254L;
    }

    @Inject
    public PreferenceStore(Context context, SharedPreferencesFactoryImpl sharedPreferencesFactoryImpl) {
        this.preferences = sharedPreferencesFactoryImpl.getPreferences(context, decode("").intern());
    }

    public final boolean isFlagSet() {
        int offset = stateA + 117;
        stateB = offset % 128;
        // Returns false when the key is absent from the file.
        boolean flagSet = this.preferences.getBoolean(decode("").intern(), false);
        int offset2 = stateA + 31;
        stateB = offset2 % 128;
        return flagSet;
    }

    /**
     * The output is one char shorter than the input; in the even branch input char i becomes
     * output char i - 1, so four input chars fill output slots 0 to 2.
     */
    public static String decode(String str) {
        char[] charArray = null;
        int offset = stateB + 65;
        stateA = offset % 128;
        if (offset % 2 != 0) {
            // Dereferences null on purpose and always throws a NullPointerException.
            int length = ((Object[]) null).length;
        }
        // A null input leaves charArray null, so reading the seed below throws a
        // NullPointerException.
        if (str != null) {
            int offset2 = stateB + 55;
            stateA = offset2 % 128;
            charArray = str.toCharArray();
        }
        char seed = charArray[0];
        char[] cArr = new char[charArray.length - 1];
        int index = 1;
        while (index < charArray.length) {
            int offset3 = stateB + 75;
            stateA = offset3 % 128;
            // Neither stateB nor the constant changes inside the loop, so every pass takes the
            // same branch.
            if (offset3 % 2 != 0) {
                cArr[index << 1] = (char) (int) ((charArray[index] & index - seed) / xorKey);
                index += 126;
            } else {
                // The XOR runs in long arithmetic, and the casts keep only its low 16 bits.
                cArr[index - 1] = (char) (int) (charArray[index] ^ index * seed ^ xorKey);
                index++;
            }
            int offset4 = stateA + 123;
            stateB = offset4 % 128;
        }
        return new String(cArr);
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static String decode(int offset, int length, char mask) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static String decodeKey(int offset, int length, char mask) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
