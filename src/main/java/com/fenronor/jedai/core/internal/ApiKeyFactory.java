/*
 * Dagger factory that builds an ApiKeyStore from the injected Context. create only stores the
 * Context provider, and get resolves it later.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiKeyFactory implements Factory<ApiKeyStore> {
    private final Provider<Context> contextProvider;

    private ApiKeyFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ApiKeyFactory create(Provider<Context> contextProvider) {
        return new ApiKeyFactory(contextProvider);
    }

    @Override // javax.inject.Provider
    public final ApiKeyStore get() {
        // Each call builds a new store; nothing is cached here.
        return new ApiKeyStore(this.contextProvider.get());
    }
}
