/*
 * String map that starts with two entries whose keys and values are built by decrypt. decrypt runs
 * CharCipher.transform with the class key, XORs each char from index 4 on with one of the first
 * four chars and key*(i-4), and drops those four.
 */
package com.fenronor.jedai.core.internal;

import java.util.HashMap;

final class BaseRequestMap extends HashMap<String, String> {
    private final static long key = 271627296282794471L;

    BaseRequestMap() {
        // HashMap.put replaces the value for a key already present, so keys that decode equal
        // leave one entry.
        put(decrypt("").intern(),
                decrypt("").intern());
        put(decrypt("").intern(),
                decrypt("").intern());
    }


    private static String decrypt(String encoded) {
        char[] encodedChars = null == encoded ? null : encoded.toCharArray();
        char[] chars = CharCipher.transform(key, encodedChars);
        // the first four characters seed the XOR mask for the rest
        int i = 4;
        while (i < chars.length) {
            chars[i] = (char)(chars[i] ^ chars[i % 4] ^ key * (long)(i - 4));
            i++;
        }

        return new String(chars, 4, chars.length - 4);
    }
}
