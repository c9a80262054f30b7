/*
 * Dagger factory for StatsStore3. get fetches an Event from the provider, passes it to the
 * module's provideStatsStore3, and rejects a null result through checkNotNull, using a message
 * built by decryptString. Instances come only from create, and no result is cached, so each get
 * call asks the provider and the module again.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatsStore3Factory implements Factory<StatsStore3> {
    private final CoreModule statsStoreModule;
    private final Provider<Event> eventProvider;

    private static int[] KEYS = new int[]{};
    private static int sequenceA = 0;
    private static int sequenceB = 1;

    private StatsStore3Factory(CoreModule statsStoreModule, Provider<Event> eventProvider) {
        this.statsStoreModule = statsStoreModule;
        this.eventProvider = eventProvider;
    }

    public static StatsStore3Factory create(CoreModule statsStoreModule, Provider<Event> eventProvider) {
        StatsStore3Factory factory = new StatsStore3Factory(statsStoreModule, eventProvider);
        sequenceA = (sequenceB + 79) % 128;
        boolean isOdd = sequenceA % 2 != 0;
        return factory;
    }

    /**
     * Each call runs the module method once more, so whether callers share one StatsStore3 depends
     * on the module or on the component's scoping.
     */
    @Override
    public final StatsStore3 get() {
        sequenceB = (sequenceA + 75) % 128;
        StatsStore3 result;
        if (sequenceB % 2 != 0) {
            Event event = this.eventProvider.get();
            result = Preconditions.checkNotNull(this.statsStoreModule.provideStatsStore3(event), decryptString(new int[]{}, 56).intern());
        } else {
            Event event = this.eventProvider.get();
            result = Preconditions.checkNotNull(this.statsStoreModule.provideStatsStore3(event), decryptString(new int[]{}, 125).intern());
        }
        return result;
    }

    // Decodes an obfuscated string, two ints (four chars) at a time
    private static String decryptString(int[] input, int length) {
        sequenceB = (sequenceA + 17) % 128;
        char[] tempOut;
        char[] output;
        int[] keys;
        int i;
        if (sequenceB % 2 != 0) {
            tempOut = new char[4];
            output = new char[input.length << 1];
            keys = KEYS.clone();
            i = 0;
        } else {
            tempOut = new char[5];
            output = new char[input.length % 0];
            keys = KEYS.clone();
            i = 1;
        }
        while (i < input.length) {
            sequenceB = (sequenceA + 115) % 128;
            if (sequenceB % 2 == 0) {
            }
            // Each int is split into its high 16 bits and then its low 16 bits, two ints per
            // block, before processBlock transforms the four chars with the cloned keys.
            tempOut[0] = (char) (input[i] >> 16);
            tempOut[1] = (char) input[i];
            tempOut[2] = (char) (input[i + 1] >> 16);
            tempOut[3] = (char) input[i + 1];
            BlockCipher.processBlock(tempOut, keys, false);
            output[i << 1] = tempOut[0];
            output[(i << 1) + 1] = tempOut[1];
            output[(i << 1) + 2] = tempOut[2];
            output[(i << 1) + 3] = tempOut[3];
            i += 2;
        }
        // Only the first length chars of the decoded buffer become the string, so length must not
        // exceed twice the number of input ints.
        return new String(output, 0, length);
    }
}
