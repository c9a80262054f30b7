/*
 * A Dagger factory that builds a ClusterCalculator from ServicesModule, using a TrackingListener
 * taken from the provider. Each get calls the provider and the module again, so this class caches
 * nothing. A null calculator fails checkNotNull with a decoded message. The static counters are
 * advanced by create, get and the decoder.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorDataFactory implements Factory<ClusterCalculator> {
    /**
     * This value is subtracted from every decoded char.
     */
    private static int offset = 114;
    private final ServicesModule servicesModule;
    private final Provider<TrackingListener> trackingListenerProvider;
    private static int stateA = 0;
    private static int stateB = 1;

    private SensorDataFactory(ServicesModule servicesModule, Provider<TrackingListener> trackingListenerProvider) {
        this.servicesModule = servicesModule;
        this.trackingListenerProvider = trackingListenerProvider;
    }

    public static SensorDataFactory create(ServicesModule servicesModule, Provider<TrackingListener> trackingListenerProvider) {
        SensorDataFactory sensorDataFactory = new SensorDataFactory(servicesModule, trackingListenerProvider);
        int i2 = stateA + 13;
        stateB = i2 % 128;
        switch (i2 % 2 == 0 ? 27 : 76) {
            case 76:
                return sensorDataFactory;
            default:
                try {
                    int i3 = 16 / 0;
                    return sensorDataFactory;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    @Override
    public final ClusterCalculator get() {
        ClusterCalculator clusterCalculator;
        int i2 = stateA + 113;
        stateB = i2 % 128;
        // The counter's parity only chooses which decoded message goes with the null check; the
        // calculator comes from the same module call either way.
        switch (i2 % 2 == 0 ? 0 : 1) {
            case 0:
                clusterCalculator = Preconditions.checkNotNull(
                        servicesModule.provideClusterCalculator(trackingListenerProvider.get()),
                        decrypt(42, 15685, 6, "", false).intern());
                break;
            default:
                clusterCalculator = Preconditions.checkNotNull(
                        servicesModule.provideClusterCalculator(trackingListenerProvider.get()),
                        decrypt(56, 208, 45, "", false).intern());
                break;
        }
        int i3 = stateB + 69;
        stateA = i3 % 128;
        switch (i3 % 2 != 0 ? 0 : 1) {
            case 1:
                return clusterCalculator;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return clusterCalculator;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    // Decodes a shifted character sequence, optionally rotated and reversed.
    private static String decrypt(int length, int shift, int rotation, String str, boolean reverse) {
        // Each output char is shift plus the input char minus offset, wrapped to 16 bits. For
        // example, shift 208 and input char 65 give 208 + 65 − 114 = 159. The input must hold at
        // least length chars.
        char[] chars = str != null ? str.toCharArray() : null;
        char[] result = new char[length];
        int index = 0;
        while (index < length) {
            result[index] = (char) (shift + chars[index]);
            result[index] -= offset;
            index++;
        }
        // Rotation moves the first rotation chars to the end, so with length 5 and rotation 2,
        // "abcde" becomes "cdeab"; rotation must not exceed length.
        if (rotation > 0) {
            int i2 = stateB + 119;
            stateA = i2 % 128;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - rotation, rotation);
            System.arraycopy(copy, rotation, result, 0, length - rotation);
        }
        // Reversal runs after rotation, so the order of these two steps changes the output.
        if (reverse) {
            char[] reversed = new char[length];
            for (int j = 0; j < length; j++) {
                int i3 = stateA + 99;
                stateB = i3 % 128;
                reversed[j] = result[length - j - 1];
            }
            result = reversed;
            int i4 = stateB + 117;
            stateA = i4 % 128;
        }
        return new String(result);
    }
}
