/*
 * Dagger factory that returns the VisitActivityProcessor built by ConfigStoreModule from an
 * injected implementation. get asks the provider for a fresh implementation, hands it to the
 * module, and rejects a null result with a message decoded at runtime. The static counter and seed
 * fields are shared by all callers and choose which set of decode parameters is used. decrypt
 * shifts each char by an offset and the static key, rotates the array left, and optionally
 * reverses it.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VisitActivityProcessorFactory implements Factory<VisitActivityProcessor> {
    private final Provider<VisitActivityProcessorImpl> implProvider;
    private final ConfigStoreModule module;
    /**
     * Subtracted from each char in decrypt's main branch, with char arithmetic wrapping modulo
     * 65536.
     */
    private static int key = 124;
    private static int counter = 0;
    private static int seed = 1;

    private VisitActivityProcessorFactory(ConfigStoreModule module,
                                          Provider<VisitActivityProcessorImpl> implProvider) {
        super();
        this.module = module;
        this.implProvider = implProvider;
    }

    public static VisitActivityProcessorFactory create(
            ConfigStoreModule module, Provider<VisitActivityProcessorImpl> implProvider) {
        VisitActivityProcessorFactory processorFactory = new VisitActivityProcessorFactory(module, implProvider);
        int next = seed + 71;
        counter = next % 128;
        switch (next % 2 != 0 ? 20 : 70) {
            case 20:
                int length = ((Object[]) null).length;
                return processorFactory;
            default:
                return processorFactory;
        }
    }

    @Override
    public final VisitActivityProcessor get() {
        VisitActivityProcessor result;
        int next = counter + 27;
        seed = next % 128;
        if (next % 2 == 0) {
            // Both branches build the processor the same way and differ only in the parameters
            // used to decode the null-check message. Preconditions.checkNotNull throws a
            // NullPointerException carrying that message if the module returns null.
            result = Preconditions.checkNotNull(module.provideProcessor(implProvider.get()),
                    decrypt(83, 30481, 58, "", false).intern());
        } else {
            result = Preconditions.checkNotNull(module.provideProcessor(implProvider.get()),
                    decrypt(56, 218, 45, "", true).intern());
        }
        next = counter + 25;
        seed = next % 128;
        return result;
    }

    // Decodes a string: shifts each char by the offset and key, rotates it and optionally reverses it.
    private static String decrypt(int length, int offset, int rotation, String encoded, boolean reverse) {
        // Precondition: encoded must hold at least length chars, or reading chars[index] throws
        // ArrayIndexOutOfBoundsException.
        Object source = encoded;
        int next = seed + 25;
        counter = next % 128;
        if (source != null) {
            source = ((String) source).toCharArray();
        }
        char[] chars = (char[]) source;
        char[] result = new char[length];
        int index = 0;
        while (index < length) {
            next = seed + 11;
            counter = next % 128;
            if (next % 2 != 0) {
                result[index] = (char) (offset - chars[index]);
                result[index] += key;
                index += 39;
            } else {
                // For example, offset 10 and input char 5 give 15, and subtracting a key of 124
                // wraps to 65427.
                result[index] = (char) (offset + chars[index]);
                result[index] -= key;
                index++;
            }
        }
        // Rotates left by rotation places; rotation must not exceed length, or arraycopy throws.
        // For example, length 5 and rotation 2 turn abcde into cdeab.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - rotation, rotation);
            System.arraycopy(copy, rotation, result, 0, length - rotation);
            next = counter + 115;
            seed = next % 128;
        }
        // Reversal runs after rotation, so the example above becomes baedc.
        if (reverse) {
            char[] reversed = new char[length];
            next = seed + 83;
            counter = next % 128;
            int position = 0;
            while (position < length) {
                reversed[position] = result[length - position - 1];
                position++;
            }
            result = reversed;
        }
        return new String(result);
    }
}
