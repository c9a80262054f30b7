/*
 * Dagger factory that builds a MainThreadPoster around a Handler taken from the injected provider.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandlerWrapperFactory implements Factory<MainThreadPoster> {

    private final Provider<Handler> handlerProvider;

    private HandlerWrapperFactory(Provider<Handler> handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    public static HandlerWrapperFactory create(Provider<Handler> handlerProvider) {
        return new HandlerWrapperFactory(handlerProvider);
    }

    @Override
    public final MainThreadPoster get() {
        Handler handler = this.handlerProvider.get();
        return new MainThreadPoster(handler);
    }
}
