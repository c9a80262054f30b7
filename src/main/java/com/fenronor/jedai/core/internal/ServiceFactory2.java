/*
 * A Dagger factory for TrackingListener. It obtains a LocationEventLogger from its provider,
 * passes it to ThreadModule.trackingListener and null-checks the result. The failure message comes
 * from decrypt, which uses the input's first char as a per-string key.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory2 implements Factory<TrackingListener> {
    private final ThreadModule threadModule;
    private final Provider<LocationEventLogger> locationEventLoggerProvider;
    /**
     * XORed into every decoded char; only its low 16 bits survive the cast to char.
     */
    private static long key = 4805619590704358192L;

    private ServiceFactory2(ThreadModule threadModule, Provider<LocationEventLogger> locationEventLoggerProvider) {
        this.threadModule = threadModule;
        this.locationEventLoggerProvider = locationEventLoggerProvider;
    }

    public static ServiceFactory2 create(ThreadModule threadModule,
                                         Provider<LocationEventLogger> locationEventLoggerProvider) {
        ServiceFactory2 factory = new ServiceFactory2(threadModule, locationEventLoggerProvider);
        nextCounter = (counter + 17) % 128;
        return factory;
    }

    @Override
    public TrackingListener get() {
        // With the initial nextCounter of 1, step is 28, so counter becomes 28 before the listener
        // is built.
        int step = nextCounter + 27;
        counter = step % 128;
        TrackingListener eventLoggerService = Preconditions.checkNotNull(
                threadModule.trackingListener(this.locationEventLoggerProvider.get()),
                decrypt("").intern());
        if (step % 2 != 0) {
            // always throws NullPointerException
            int trap = ((Object[]) null).length;
        }
        return eventLoggerService;
    }

    private static int counter = 0;
    private static int nextCounter = 1;

    private static String decrypt(String str) {
        int step = nextCounter + 27;
        counter = step % 128;
        if (step % 2 != 0) {
            // always throws NullPointerException
            int trap = ((Object[]) null).length;
        }
        char[] data = null;
        if (str != null) {
            nextCounter = (counter + 5) % 128;
            data = str.toCharArray();
            nextCounter = (counter + 19) % 128;
        }
        // The first char is the per-string key k and is not copied into the output, so a five-char
        // input yields four chars.
        char k = data[0];
        char[] data2 = new char[data.length - 1];

        counter = (nextCounter + 49) % 128;

        for (int i = 1; i < data.length; i++) {
            // Each char is XORed with i times k, where i starts at 1, and then with key; the cast
            // keeps only the low 16 bits.
            data2[i - 1] = (char) ((data[i] ^ (i * k)) ^ key);
        }
        return new String(data2);
    }

}
