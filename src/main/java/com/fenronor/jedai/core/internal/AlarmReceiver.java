/*
 * Dagger factory that supplies a ReadableDatabase. On each get call it takes a DatabaseHelper from
 * the provider and passes it to DatabaseModule.provideReadableDatabase; a null result is rejected
 * with a message built by decrypt. decrypt copies its key and step texts, applies the seed to the
 * first key char and the shift to the third step char, and then decodes each char using the mixed
 * key state.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmReceiver implements Factory<ReadableDatabase> {
    private final Provider<DatabaseHelper> helperProvider;
    private final DatabaseModule module;
    /**
     * mask, key and seq are XORed into every decoded char; this class never reassigns them.
     */
    private static char mask=0;
    private static long key=-634285485811102764L;
    private static int seq=0;

    private AlarmReceiver(DatabaseModule databaseModule, Provider<DatabaseHelper> helperProvider) {
        module = databaseModule;
        this.helperProvider = helperProvider;
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static AlarmReceiver create(DatabaseModule databaseModule, Provider<DatabaseHelper> helperProvider) {
        return new AlarmReceiver(databaseModule, helperProvider);
    }

    @Override
    public final ReadableDatabase get() {
        // If the module returns null, Preconditions.checkNotNull throws a NullPointerException
        // with the decoded message.
        return Preconditions.checkNotNull(module.provideReadableDatabase(helperProvider.get()), decrypt('\u159d', "", 0, "", "").intern());
    }
    private static String decrypt(char seed, String keyText, int shift, String encoded, String stepText) {
        char[] stepChars = null == stepText ? null : stepText.toCharArray();
        char[] encodedChars = null == encoded ? null : encoded.toCharArray();
        char[] keyChars = null == keyText ? null : keyText.toCharArray();
        char[] mixedKey = keyChars.clone();
        char[] steps = stepChars.clone();
        // Only the first key char and the third step char are changed here; the rest stay as
        // given.
        mixedKey[0] = (char)(mixedKey[0] ^ seed);
        steps[2] = (char)(steps[2] + (char) shift);
        char[] result = new char[encodedChars.length];

        for (int i = 0; i < encodedChars.length; ++i) {
            // advances the key state before each character is decoded
            CharMixer.mix(mixedKey, steps, i);
            // (i + 3) % 4 takes key chars 3, 0, 1, 2 in turn; the long result is cut to its low 16
            // bits.
            result[i] = (char)(encodedChars[i] ^ mixedKey[(i + 3) % 4] ^ key ^ seq ^ mask);
        }

        return new String(result);
    }
}
