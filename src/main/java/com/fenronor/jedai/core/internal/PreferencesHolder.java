/*
 * Holds one lazily opened SharedPreferences, created through SharedPreferencesFactoryImpl on first
 * use and reused afterwards. The preferences name comes from decrypt, which rebuilds characters
 * from a static char table filled once in the static initializer. The LocationDao is kept
 * package-visible for other classes in this package.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class PreferencesHolder {

    private final Context context;
    private final SharedPreferencesFactoryImpl preferencesFactory;
    final LocationDao locationDao;

    private SharedPreferences preferences = null;

    @Inject
    public PreferencesHolder(Context context, SharedPreferencesFactoryImpl preferencesFactory, LocationDao locationDao) {
        this.context = context;
        this.preferencesFactory = preferencesFactory;
        this.locationDao = locationDao;
    }

    final SharedPreferences getPreferences() {
        // The first call builds the name from table entries 0 to 94 and interns it; later calls
        // return the cached object without touching the factory.
        if (preferences == null) {
            preferences = preferencesFactory.getPreferences(context, decrypt(0, 95, '\0').intern());
        }
        return preferences;
    }

    // Decodes a string from the obfuscated character table.
    static String decrypt(int offset, int length, char mask) {
        char[] decryptedSymbols = new char[length];

        for (int i = 0; i < length; ++i) {
            // Each output char is table[offset + i] XOR (key * i) XOR mask, truncated to 16 bits;
            // at i = 0 the key term is zero, so the first char is just the table entry XOR mask.
            // offset + length must not exceed the table size, or the array index throws.
            decryptedSymbols[i] = (char) (strings[offset + i] ^ key * i ^ mask);
        }

        return new String(decryptedSymbols);
    }
    private static char[] strings;
    private static long key = -1399262562374245111L;

    static {
        char[] chars = new char[546];
        // Each table char is formed from two consecutive ISO-8859-1 bytes, high byte first,
        // because ByteBuffer defaults to big-endian order.
        ByteBuffer.wrap("".getBytes(StandardCharsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 546);
        strings = chars;
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static String decryptString(String encoded) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
