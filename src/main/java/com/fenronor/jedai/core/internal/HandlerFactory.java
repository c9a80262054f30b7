/*
 * A Dagger factory that builds an Android Handler. It takes a HandlerThread from the injected
 * provider, passes it to ThreadModule.readerHandler, and null-checks the result with a message
 * that the private decrypt helper builds. create only stores the two dependencies, and each get
 * asks the provider again, so whether threads are shared depends on that provider's scope. The
 * static counter and nextCounter fields are rewritten by create, get and decrypt and are shared by
 * every instance.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;
import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandlerFactory implements Factory<Handler> {
    private final ThreadModule threadModule;

    private final Provider<HandlerThread> threadProvider;
    /**
     * Subtracted from every shifted char in decrypt. It is static and not final, so changing it
     * changes every later decode.
     */
    private static int offset = 172;

    private HandlerFactory(ThreadModule threadModule, Provider<HandlerThread> provider) {
        this.threadModule = threadModule;
        this.threadProvider = provider;
    }

    public static HandlerFactory create(ThreadModule threadModule,
                                        Provider<HandlerThread> provider) {
        HandlerFactory factory = new HandlerFactory(threadModule, provider);
        // Each counter update takes its sum mod 128, so both fields stay in 0..127; from the
        // initial nextCounter of 1 this sets counter to 64.
        counter = (nextCounter + 63) % 128;
        return factory;
    }

    @Override
    public Handler get() {
        nextCounter = (counter + 9) % 128;
        // Java evaluates arguments eagerly, so the message string is built on every call, even
        // when readerHandler returns non-null; on null, checkNotNull throws NullPointerException
        // with that message.
        Handler handler = Preconditions.checkNotNull(threadModule.readerHandler(
                this.threadProvider.get()), decrypt(56, 266, 32, "", true).intern());
        int step = counter + 33;
        nextCounter = step % 128;
        if (step % 2 == 0) {
            // always throws NullPointerException
            int trap = ((Object[]) null).length;
        }
        return handler;
    }

    private static int counter = 0;
    private static int nextCounter = 1;

    private static String decrypt(int length, int shift, int rotation, String value, boolean reverse) {
        char[] source = null;
        if (value != null) {
            int step = counter + 17;
            nextCounter = step % 128;
            source = value.toCharArray();
            if (step % 2 == 0) {
                // always throws NullPointerException
                int trap = ((Object[]) null).length;
            }
            nextCounter = (counter + 1) % 128;
        }
        char[] result = new char[length];

        for (int i = 0; i < length; i++) {
            // The inner cast wraps the sum to 16 bits before offset is subtracted; a source char
            // of 10 with shift 266 gives 276, then 276 - 172 = 104.
            result[i] = (char) (((char) (source[i] + shift)) - offset);
        }
        // Rotates the buffer left by rotation places: with length 4 and rotation 1, [a,b,c,d]
        // becomes [b,c,d,a].
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - rotation, rotation);
            System.arraycopy(copy, rotation, result, 0, length - rotation);
        }
        // Runs after the rotation, so the reversal applies to the rotated buffer.
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                counter = (nextCounter + 97) % 128;
                reversed[i] = result[(length - i) - 1];
            }
            result = reversed;
            counter = (nextCounter + 7) % 128;
        }
        String decoded = new String(result);
        nextCounter = (counter + 117) % 128;
        return decoded;
    }
}
