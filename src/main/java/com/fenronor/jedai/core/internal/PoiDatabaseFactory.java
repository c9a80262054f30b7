/*
 * Builds a PoiDatabase for Dagger from PoiModule.providePoiDatabase, using the PlaceList from its
 * provider. A null result is rejected with Preconditions.checkNotNull and a message from the local
 * decoder. The decoder runs a key state and a seed state through KeyStreamMixer once per position
 * and XORs each data char with one key char.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PoiDatabaseFactory implements Factory<PoiDatabase> {
    private static final long XOR_LONG = 4595311257737289795L;

    private static final int XOR_INT = 0;

    private static final char XOR_CHAR = '\0';

    private final PoiModule module;

    private final Provider<PlaceList> placesProvider;

    private PoiDatabaseFactory(PoiModule module, Provider<PlaceList> placesProvider) {
        this.module = module;
        this.placesProvider = placesProvider;
    }

    public static PoiDatabaseFactory create(PoiModule module,
                                            Provider<PlaceList> placesProvider) {
        return new PoiDatabaseFactory(module, placesProvider);
    }

    @Override
    public final PoiDatabase get() {
        return Preconditions.checkNotNull(
                module.providePoiDatabase(placesProvider.get()),
                decryptString("", "", "", 0, '\uf1a3').intern());
    }

    // Decodes an obfuscated string literal.
    private static String decryptString(String seed, String key, String data, int offset, char mask) {
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        // The states handed to KeyStreamMixer.mix are copies of the input arrays. The key needs at
        // least four chars, because (i + 3) % 4 reaches index 3, and the seed needs at least three
        // for the offset step.
        char[] keyState = keyChars.clone();
        char[] seedState = seedChars.clone();
        keyState[0] ^= mask;
        seedState[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            KeyStreamMixer.mix(keyState, seedState, i);
            // Position 0 reads keyState[3] and position 1 reads keyState[0]; the cast keeps the
            // low 16 bits.
            result[i] = (char) (int) (dataChars[i] ^ keyState[(i + 3) % 4] ^ XOR_LONG ^ XOR_INT ^ XOR_CHAR);
        }
        return new String(result);
    }
}
