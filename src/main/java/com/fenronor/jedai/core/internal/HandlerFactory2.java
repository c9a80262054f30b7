/*
 * Dagger factory that supplies a Handler by passing a HandlerThread from its provider to
 * ThreadModule.recorderHandler and rejecting a null result through Preconditions.checkNotNull. The
 * module and provider are fixed when create is called.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;
import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandlerFactory2 implements Factory<Handler> {
    private final ThreadModule module;

    private final Provider<HandlerThread> handlerThreadProvider;

    private HandlerFactory2(ThreadModule module, Provider<HandlerThread> handlerThreadProvider) {
        this.module = module;
        this.handlerThreadProvider = handlerThreadProvider;
    }

    @Override
    public final Handler get() {
        // The decode call runs and its result is interned on every get(), before the null check. A
        // null from recorderHandler makes checkNotNull throw with that message.
        return Preconditions.checkNotNull(
                module.recorderHandler(handlerThreadProvider.get()), decode('\u94fa', 0, 56).intern());
    }

    public static HandlerFactory2 create(
            ThreadModule module, Provider<HandlerThread> handlerThreadProvider) {
        return new HandlerFactory2(module, handlerThreadProvider);
    }

    /**
     * Multiplier that decode mixes into each character according to its position.
     */
    private static long keyMask = -5809643811664186756L;
    private static char[] keyChars = {

    };

    // Each output char is keyChars[offset + i] XOR-ed with i * keyMask and the key.
    private static String decode(char key, int offset, int length) {
        final char[] chars = new char[length];
        int i = 0;
        while (i < length) {
            offset++;
            i++;
            chars[i - 1] = (char) (keyChars[offset - 1] ^ (i - 1) * keyMask ^ key);
        }
        return new String(chars);
    }

}
