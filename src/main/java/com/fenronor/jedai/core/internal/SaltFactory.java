/*
 * Dagger factory that produces a PlaceDetectorFactory by passing the provided Context to
 * PayloadModule.provideSalt. Preconditions.checkNotNull rejects a null result, with a message
 * string built by decryptWithKey. Every get asks the module for a new value, and create and get
 * both step the shared static counters.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaltFactory implements Factory<PlaceDetectorFactory> {
    private final Provider<Context> contextProvider;
    private final PayloadModule module;
    private static long seedLong;
    private static int seedInt;
    private static char seedChar;
    private static int counter = 0;
    private static int seed = 1;

    static {
        seedInt = 0;
        seedChar = (char) 37700;
        seedLong = 0L;
    }

    private SaltFactory(PayloadModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SaltFactory create(PayloadModule module, Provider<Context> contextProvider) {
        SaltFactory factory = new SaltFactory(module, contextProvider);
        int j = counter + 81;
        seed = j % 128;
        return factory;
    }

    @Override // javax.inject.Provider
    public final PlaceDetectorFactory get() {
        int j = seed + 31;
        counter = j % 128;
        // If provideSalt returns null, checkNotNull throws NullPointerException with the message;
        // otherwise it returns the value unchanged.
        PlaceDetectorFactory salt = Preconditions.checkNotNull(this.module.provideSalt(this.contextProvider.get()),
                decryptWithKey('\u89a9', "", 0, "", "").intern());
        int k = counter + 107;
        seed = k % 128;
        if (k % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return salt;
    }

    /**
     * Works on copies of the key and state arrays. It XORs key[0] with keyChar, adds shift to
     * state[2], then for each data char calls CharMixer.mix and XORs the char with a key entry and
     * the static seed values. The key must have at least one char and the state at least three.
     */
    private static String decryptWithKey(char keyChar, String keyText, int shift, String dataText, String stateText) {
        char[] stateChars = stateText == null ? null : stateText.toCharArray();
        char[] data = null;
        if (dataText != null) {
            data = dataText.toCharArray();
            int j = counter + 117;
            seed = j % 128;
        }
        char[] keyChars = null;
        if (keyText != null) {
            int j = seed + 115;
            counter = j % 128;
            keyChars = keyText.toCharArray();
            int k = seed + 25;
            counter = k % 128;
        }
        // Cloning keeps CharMixer.mix from changing the arrays taken from the input strings.
        char[] key = keyChars.clone();
        char[] state = stateChars.clone();
        key[0] = (char) (key[0] ^ keyChar);
        state[2] = (char) (state[2] + shift);
        char[] out = new char[data.length];
        int i = 0;
        while (i < data.length) {
            int j = seed + 29;
            counter = j % 128;
            if (j % 2 != 0) {
                CharMixer.mix(key, state, i);
                out[i] = (char) (int) ((data[i] & key[(i - 2) / 2]) + seedLong + seedInt ^ seedChar);
                i += 13;
            } else {
                CharMixer.mix(key, state, i);
                out[i] = (char) (int) (data[i] ^ key[(i + 3) % 4] ^ seedLong ^ seedInt ^ seedChar);
                i++;
            }
        }
        String result = new String(out);
        int j = counter + 27;
        seed = j % 128;
        if (j % 2 == 0) {
            int trap = 95 / 0;
        }
        return result;
    }
}
