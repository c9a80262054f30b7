/*
 * Dagger factory that builds a new LogFileWriter on each get() call, pulling a Context and a
 * Handler from its two providers at that moment. Instances come only from create, because the
 * constructor is private.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextHandlerFactory implements Factory<LogFileWriter> {
    private final Provider<Context> contextProvider;

    private final Provider<Handler> handlerProvider;

    private ContextHandlerFactory(
            Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final LogFileWriter get() {
        // Both providers are queried on every call, context first and then handler.
        return new LogFileWriter(contextProvider.get(), handlerProvider.get());
    }

    public static ContextHandlerFactory create(
            Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        return new ContextHandlerFactory(contextProvider, handlerProvider);
    }
}
