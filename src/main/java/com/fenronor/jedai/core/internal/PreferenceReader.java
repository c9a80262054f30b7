/*
 * Wraps one SharedPreferences file, fetched once in the constructor from
 * SharedPreferencesFactoryImpl under a name built by decryptString. It offers a membership test
 * and a remove-if-present on that file. removeIfPresent reuses containsKey, so both work on the
 * same preferences instance. The static initializer calls initTables before anything can reach
 * decryptString, and the counters are shared by all instances and calls.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class PreferenceReader {
    /**
     * Always TRUE once the class is initialized.
     */
    final static Boolean enabled;
    SharedPreferences preferences;
    private static int keyOffset;
    private static int counterA;
    private static int counterB;
    private static int shift;
    private static int addend;
    private static byte[] byteTable;
    private static short[] shortTable;

    static {
        counterA = 0;
        counterB = 1;
        // This call must come first, because decryptString reads shift, addend, keyOffset and the
        // tables, and the constructor depends on it.
        initTables();
        enabled = Boolean.TRUE;
        int i = counterB + 89;
        counterA = i % 128;
        int i2 = i % 2;
    }

    @Inject
    public PreferenceReader(Context context, SharedPreferencesFactoryImpl preferencesFactory) {
        this.preferences = preferencesFactory.getPreferences(context, decryptString((short) 0, -32, (byte) 106, -1890178021, 1733027353).intern());
    }

    public final boolean containsKey(String key) {
        int i1 = counterB + 11;
        counterA = i1 % 128;
        int i4 = i1 % 2;
        // SharedPreferences.apply updates the in-memory map at once, so a key just removed by
        // removeIfPresent already reads as absent here.
        boolean contains = this.preferences.contains(key);
        int i2 = counterB + 95;
        counterA = i2 % 128;
        int i3 = i2 % 2;
        return contains;
    }

    public final boolean removeIfPresent(String key) {
        boolean z2;
        int i2 = counterA + 73;
        counterB = i2 % 128;
        switch (i2 % 2 == 0 ? 'V' : ')') {
            case ')':
                // Checking first lets the return value report whether anything was actually
                // removed.
                if (containsKey(key)) {
                    // apply commits to memory immediately and writes to disk in the background, so
                    // this call does not block on I/O.
                    this.preferences.edit().remove(key).apply();
                    return true;
                }
                break;
            default:
                boolean contains = containsKey(key);
                try {
                    int i3 = 49 / 0;
                    z2 = !contains;
                } catch (Throwable th) {
                    throw th;
                }
                if (!z2) {
                    this.preferences.edit().remove(key).apply();
                    return true;
                }
                break;
        }
        int i4 = counterB + 85;
        counterA = i4 % 128;
        int i5 = i4 % 2;
        return false;
    }

    // Decodes an encrypted string constant from the lookup tables.
    private static String decryptString(short s, int i2, byte b, int i3, int i4) {
        StringBuilder sb = new StringBuilder();
        // length becomes the number of output characters; it is read from a table only when i2 +
        // shift equals -1.
        int length = i2 + shift;
        boolean z = length == -1;
        if (!z) {
            int i6 = counterB + 73;
            counterA = i6 % 128;
            int i7 = i6 % 2;
        } else if (byteTable != null) {
            int i6 = counterB + 59;
            counterA = i6 % 128;
            if (i6 % 2 != 0) {
                length = (byte) (byteTable[i3 >> keyOffset] % shift);
            } else {
                length = (byte) (byteTable[i3 + keyOffset] + shift);
            }
        } else {
            length = (short) (shortTable[i3 + keyOffset] + shift);
        }
        if (length > 0) {
            // Table reads walk backwards from index, consuming one entry for each character after
            // the first.
            int index = i3 + length - 2 + keyOffset + (z ? 1 : 0);
            // The first character is i4 plus addend alone; each later character adds a table
            // entry, offset by s and XORed with b, to the previous character.
            char c = (char) (i4 + addend);
            sb.append(c);
            for (int i8 = 1; i8 < length; i8++) {
                int i9 = counterB + 85;
                counterA = i9 % 128;
                if (i9 % 2 != 0) {
                    try {
                        int i10 = 1 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                if (byteTable != null) {
                    c += (byte) (byteTable[index--] + s) ^ b;
                } else {
                    c += (short) (shortTable[index--] + s) ^ b;
                    int i11 = counterB + 51;
                    counterA = i11 % 128;
                    int i12 = i11 % 2;
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Sets every parameter decryptString reads; it runs from the static initializer before any
     * instance exists.
     */
    static void initTables() {
        shift = 31;
        byteTable = new byte[]{};
        addend = -1733027239;
        keyOffset = 1890178021;
    }
}
