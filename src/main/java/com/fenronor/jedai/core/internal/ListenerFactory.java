/*
 * A Dagger factory for Listener that hands the provider's ListenerDependency to
 * ListenerModule.createListener and rejects a null result. decrypt builds the null-check message
 * by XORing entries of the static keyChars table with a multiple of keySeed and a key char.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListenerFactory implements Factory<Listener> {
    private static char[] keyChars;
    private static long keySeed;
    private static int stateA;
    private static int stateB;
    private final ListenerModule module;
    private final Provider<ListenerDependency> provider;

    static {
        stateA = 0;
        stateB = 1;
        keyChars = new char[]{};
        keySeed = 3749472143523250660L;
    }

    private ListenerFactory(ListenerModule module, Provider<ListenerDependency> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ListenerFactory create(ListenerModule module, Provider<ListenerDependency> provider) {
        ListenerFactory listenerFactory = new ListenerFactory(module, provider);
        int next = stateB + 107;
        stateA = next % 128;
        if (next % 2 != 0) {
        }
        return listenerFactory;
    }

    @Override
    public final Listener get() {
        int next = stateA + 51;
        stateB = next % 128;
        if (next % 2 == 0) {
        }
        // The provider is queried on every get, so each call passes whatever dependency it returns
        // at that moment.
        Listener listener = Preconditions.checkNotNull(this.module.createListener(this.provider.get()), decrypt('\0', 0, 56).intern());
        int after = stateA + 39;
        stateB = after % 128;
        switch (after % 2 == 0 ? 1 : 0) {
            case 1:
                int failure = 76 / 0;
                return listener;
            default:
                return listener;
        }
    }

    // Decodes an obfuscated string constant from the key table.
    private static String decrypt(char key, int offset, int length) {
        int next = stateB + 85;
        stateA = next % 128;
        char[] chars = new char[length];
        int i = next % 2 != 0 ? 1 : 0;
        while (i < length) {
            // Each char is keyChars[offset + i] XOR (i * keySeed) XOR key, cut down to 16 bits.
            // For example, with key '\0' and i = 2, this is the low 16 bits of keyChars[offset +
            // 2] ^ (2 * keySeed). keyChars must hold at least offset + length entries.
            chars[i] = (char) (keyChars[offset + i] ^ i * keySeed ^ key);
            i++;
            int step = stateA + 47;
            stateB = step % 128;
            if (step % 2 == 0) {
            }
        }
        String str = new String(chars);
        int after = stateA + 69;
        stateB = after % 128;
        if (after % 2 == 0) {
            int failure = 28 / 0;
        }
        return str;
    }
}
