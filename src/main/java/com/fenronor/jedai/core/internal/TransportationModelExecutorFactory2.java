/*
 * Supplies the driving-transportation executor to Dagger. Each get takes an instance from
 * implProvider and passes it to ServiceModule.provideDrivingTransportation. It returns the result
 * through Preconditions.checkNotNull, whose message text comes from decode. The
 * TransportationModelExecutor type here is the one imported from the
 * activity.driving.transportation package, not the same-named class in this package. The xor and
 * flow fields are static, so every factory instance and every call reads and writes the same
 * values; decode mixes the three xor values into each output character.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.activity.driving.transportation.TransportationModelExecutor;
import com.fenronor.jedai.core.activity.driving.transportation.TransportationModelExecutorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransportationModelExecutorFactory2 implements Factory<TransportationModelExecutor> {
    private final ServiceModule module;
    private final Provider<TransportationModelExecutorImpl> implProvider;

    // Values mixed into every decoded character
    private static long xorLong;
    private static int xorInt;
    private static char xorChar;
    // Control-flow counters that pick between equivalent and throwing branches
    private static int flowMark = 0;
    private static int flowState = 1;

    static {
        xorInt = 0;
        xorChar = '\ufec0';
        xorLong = 0L;
    }

    private TransportationModelExecutorFactory2(ServiceModule module, Provider<TransportationModelExecutorImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    /**
     * The constructor is private, so this is the only way to build the factory; it stores the two
     * arguments and makes no provision yet.
     */
    public static TransportationModelExecutorFactory2 create(ServiceModule module, Provider<TransportationModelExecutorImpl> implProvider) {
        TransportationModelExecutorFactory2 factory = new TransportationModelExecutorFactory2(module, implProvider);
        int step = flowMark + 19;
        flowState = step % 128;
        return factory;
    }

    @Override
    public final TransportationModelExecutor get() {
        int step = flowMark + 121;
        flowState = step % 128;
        TransportationModelExecutor executor;
        // Both branches make the same provision call; they differ only in the last argument decode
        // gets for the null-check message.
        if (step % 2 == 0) {
            executor = Preconditions.checkNotNull(this.module.provideDrivingTransportation(this.implProvider.get()), decode("", "", "", '\u23c9', 1).intern());
        } else {
            executor = Preconditions.checkNotNull(this.module.provideDrivingTransportation(this.implProvider.get()), decode("", "", "", '\u23c9', 0).intern());
        }
        step = flowState + 39;
        flowMark = step % 128;
        if (step % 2 != 0) {
            int quotient = 30 / 0;
        }
        return executor;
    }

    // Decodes an obfuscated message by XOR-ing the data with a rolling key
    private static String decode(String key, String state, String data, char keyMask, int offset) {
        int step = flowState + 61;
        flowMark = step % 128;
        if (step % 2 != 0) {
            int nullLength = ((Object[]) null).length;
        }
        char[] dataChars = null;
        if (data != null) {
            dataChars = data.toCharArray();
            step = flowState + 119;
            flowMark = step % 128;
        }
        char[] stateChars = null;
        if (state != null) {
            stateChars = state.toCharArray();
        }
        char[] keyChars = null;
        if (key != null) {
            keyChars = key.toCharArray();
            step = flowMark + 11;
            flowState = step % 128;
        }
        // decode works on clones, so the mixing never changes the arrays taken from the arguments;
        // key needs at least one character and state at least three for the next two steps.
        char[] keyCopy = keyChars.clone();
        char[] stateCopy = stateChars.clone();
        keyCopy[0] ^= keyMask;
        stateCopy[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            step = flowState + 57;
            flowMark = step % 128;
            CharMixer.mix(keyCopy, stateCopy, i);
            // The key index cycles 3, 0, 1, 2, 3 as i goes 0, 1, 2, 3, 4, so key must hold at
            // least four characters whenever data is non-empty; the result has exactly data's
            // length.
            result[i] = (char) (int) (dataChars[i] ^ keyCopy[(i + 3) % 4] ^ xorLong ^ xorInt ^ xorChar);
        }
        return new String(result);
    }
}
