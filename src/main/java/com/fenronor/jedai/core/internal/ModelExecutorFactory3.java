/*
 * Supplies a LocationRequestManager. get takes one LocationUpdateListener from its provider and
 * passes it to the module's provideLocationRequestManager. A null result makes checkNotNull throw
 * with a message from decrypt. decrypt runs chars through LongKeyCipher.transform with the static
 * stringKey, XORs every later char with one of the first four chars and a multiple of the key, and
 * returns only the chars after those four.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelExecutorFactory3 implements Factory<LocationRequestManager> {
    private static long stringKey = -785433277277135873L;
    private static int sequence = 0;
    private static int nextSequence = 1;

    private final LocationModule locationModule;
    private final Provider<LocationUpdateListener> listenerProvider;

    private ModelExecutorFactory3(final LocationModule locationModule,
            final Provider<LocationUpdateListener> listenerProvider) {
        this.locationModule = locationModule;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public final LocationRequestManager get() {
        int counter = sequence + 107;
        nextSequence = counter % 128;
        // The listener is fetched fresh on each get, and the message is decrypted before the null
        // check, whatever the module returns.
        LocationRequestManager manager = Preconditions.checkNotNull(
                locationModule.provideLocationRequestManager(this.listenerProvider.get()),
                decrypt("").intern());
        if (counter % 2 == 0) {
            // Division by zero: this branch always throws ArithmeticException.
            int unused = 56 / 0;
        }
        return manager;
    }

    public static ModelExecutorFactory3 create(final LocationModule locationModule,
            final Provider<LocationUpdateListener> listenerProvider) {
        ModelExecutorFactory3 factory = new ModelExecutorFactory3(locationModule, listenerProvider);
        int counter = nextSequence + 41;
        sequence = counter % 128;
        return factory;
    }

    // Decodes an obfuscated message; the first four decoded chars serve as the XOR key.
    private static String decrypt(final String encoded) {
        char[] chars = null;
        if (encoded != null) {
            int counter = nextSequence + 3;
            sequence = counter % 128;
            chars = encoded.toCharArray();
        }
        char[] decoded = LongKeyCipher.transform(stringKey, chars);
        for (int index = 4; index < decoded.length; index++) {
            // Index 4 mixes in decoded[0] and 0 * stringKey, so only the key char applies; index 5
            // uses decoded[1] and 1 * stringKey. The long XOR result is cast to char, keeping its
            // low 16 bits.
            decoded[index] = (char) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * stringKey);
            int counter = nextSequence + 23;
            sequence = counter % 128;
        }
        // decoded must hold at least four chars: exactly four gives an empty string, and fewer
        // makes the count negative, so String throws an index exception.
        String result = new String(decoded, 4, decoded.length - 4);
        int counter = sequence + 85;
        nextSequence = counter % 128;
        return result;
    }
}
