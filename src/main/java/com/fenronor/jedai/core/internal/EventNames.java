package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.contracts.ActivityHistoryContract;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class EventNames extends ActivityHistoryContract {
    @NotNull
    @JvmField
    public static final String[] NAMES;

    private static long key;
    private static char[] chars;
    private static int sequenceA = 0;
    private static int sequenceB = 1;

    private EventNames() {
    }

    private static String decodeName(int length, char xor, int offset) {
        int remainder = 2 % 2;
        sequenceA = (sequenceB + 113) % 128;
        if (sequenceA % 2 != 0) {
        }
        char[] output = new char[length];
        for (int i = 0; i < length; i++) {
            output[i] = (char) (chars[offset + i] ^ (i * key) ^ xor);
            remainder = 2 % 2;
        }
        String result = new String(output);
        sequenceB = (sequenceA + 117) % 128;
        if (sequenceB % 2 == 0) {
        }
        return result;
    }

    static void initChars() {
        char[] newChars = new char[]{};
        long newKey = 9186580563920758079L;
        chars = newChars;
        key = newKey;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    static {
        // Initialize the decryption parameters
        initChars();

        // Decode the base name
        String baseName = decodeName(8, '\u5114', 0).intern();
        new EventNames();

        // Build NAMES by combining the base name with each decoded part
        String[] decryptedNames = new String[7];
        decryptedNames[0] = TextUtils2.concat(baseName, decodeName(15, '\u0000', 8).intern());
        decryptedNames[1] = TextUtils2.concat(baseName, decodeName(14, '\u0000', 23).intern());
        decryptedNames[2] = TextUtils2.concat(baseName, decodeName(12, '\u0000', 37).intern());
        decryptedNames[3] = TextUtils2.concat(baseName, decodeName(14, '\u0000', 49).intern());
        decryptedNames[4] = TextUtils2.concat(baseName, decodeName(19, '\u0000', 63).intern());
        decryptedNames[5] = TextUtils2.concat(baseName, decodeName(13, '\u0000', 82).intern());
        decryptedNames[6] = TextUtils2.concat(baseName, decodeName(18, '\u6ae4', 95).intern());
        NAMES = decryptedNames;

        sequenceA = (sequenceB + 9) % 128;
        if (sequenceA % 2 != 0) {
            // Deliberately throws a NullPointerException on this path
            ((EventNames) null).superHashCode();
        }
    }
}
