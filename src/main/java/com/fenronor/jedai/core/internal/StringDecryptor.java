package com.fenronor.jedai.core.internal;

public final class StringDecryptor extends StringTableBase {
    public static final String[] names;
    private static char[] keys;
    private static long key;
    private static int stateA;
    private static int stateB;

    static {
        String[] strArr;
        stateA = 0;
        stateB = 1;
        initKeys();
        String intern = decode('\u0000', 87, 17).intern();
        strArr = new String[]{decode('\u0000', 0, 6).intern(), decode('\u0000', 6, 16).intern(), decode('\u0000', 22, 9).intern(), decode('\u0000', 31, 7).intern(), decode('\u0000', 38, 11).intern(), decode('\u0000', 49, 12).intern(), decode('\u0000', 61, 12).intern(), decode('\u0000', 73, 6).intern(), decode('\u0000', 79, 4).intern(), decode('\u0000', 83, 4).intern()};
        names = new String[]{TextUtils2.combine(intern, decode('\u0000', 0, 6).intern()), TextUtils2.combine(intern, decode('\u0000', 6, 16).intern()), TextUtils2.combine(intern, decode('\u0000', 22, 9).intern()), TextUtils2.combine(intern, decode('\u0000', 31, 7).intern()), TextUtils2.combine(intern, decode('\u0000', 49, 12).intern()), TextUtils2.combine(intern, decode('\u0000', 61, 12).intern()), TextUtils2.combine(intern, decode('\u0000', 73, 6).intern()), TextUtils2.combine(intern, decode((char) 25271, 104, 9).intern())};
        int i = stateB + 21;
        stateA = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    // Builds a string of the given length from the key table, starting at offset and mixed with seed.
    private static String decode(char seed, int offset, int length) {
        int counter = stateA + 97;
        stateB = counter % 128;
        char[] chars = new char[length];
        int pos = 0;
        counter = stateB + 55;
        stateA = counter % 128;
        while (pos < length) {
            counter = stateA + 7;
            stateB = counter % 128;
            if (counter % 2 == 0) {
                chars[pos] = (char) (keys[offset >> pos] * (pos + key) ^ seed);
                pos += 111;
            } else {
                chars[pos] = (char) (keys[offset + pos] ^ (pos * key) ^ seed);
                pos++;
            }
        }
        String str = new String(chars);
        counter = stateA + 15;
        stateB = counter % 128;
        return str;
    }

    static void initKeys() {
        keys = new char[]{};
        key = -166550117341377948L;
    }
}
