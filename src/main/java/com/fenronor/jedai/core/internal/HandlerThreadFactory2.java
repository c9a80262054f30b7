/*
 * A Dagger factory that supplies the HandlerThread from ThreadModule.recorderThread and
 * null-checks it. The failure message is built by decrypt from the static chars table. Which slice
 * of the table is read depends on the parity of the shared counter state at call time.
 */
package com.fenronor.jedai.core.internal;

import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerThreadFactory2 implements Factory<HandlerThread> {
    private final ThreadModule threadModule;

    private static char[] chars = new char[]{};
    /**
     * Multiplied by the char index in decrypt; the long product is cut to its low 16 bits when the
     * XOR result is cast to char.
     */
    private static long key = -178338341266229347L;

    private HandlerThreadFactory2(ThreadModule threadModule) {
        this.threadModule = threadModule;
    }

    public static HandlerThreadFactory2 create(ThreadModule threadModule) {
        HandlerThreadFactory2 factory = new HandlerThreadFactory2(threadModule);
        int step = nextCounter + 71;
        counter = step % 128;
        if (step % 2 != 0) {
            // always throws NullPointerException
            ((HandlerThreadFactory2) null).superHashCode();
        }
        return factory;
    }

    @Override
    public HandlerThread get() {
        int step = nextCounter + 35;
        counter = step % 128;
        HandlerThread thread;
        // With the initial nextCounter of 1, step is 36, which is even, so the first get reads 56
        // chars from index 0; odd steps read 79 chars from index 1.
        if (step % 2 == 0) {
            thread = Preconditions.checkNotNull(
                    threadModule.recorderThread(), decrypt((char) 0xF77F, 0, 56).intern());
        } else {
            thread = Preconditions.checkNotNull(
                    threadModule.recorderThread(), decrypt((char) 0xF77F, 1, 79).intern());
        }
        int nextStep = counter + 53;
        nextCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            // always throws NullPointerException
            ((HandlerThreadFactory2) null).superHashCode();
        }
        return thread;
    }

    private static int counter = 0;
    private static int nextCounter = 1;

    /**
     * Each output char is chars[start + i] XOR (i * key) XOR mask; at i = 0 the key term is zero,
     * so the first char depends only on the table entry and the mask.
     */
    private static String decrypt(char mask, int start, int length) {
        nextCounter = (counter + 19) % 128;
        char[] result = new char[length];

        counter = (nextCounter + 71) % 128;

        for (int i = 0; i < length; i++) {
            counter = (nextCounter + 113) % 128;
            result[i] = (char) ((chars[start + i] ^ (i * key)) ^ mask);
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
