package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiKeyFactory implements Factory<ApiKeyStore> {
    private final Provider<Context> contextProvider;

    private ApiKeyFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ApiKeyFactory create(Provider<Context> provider) {
        return new ApiKeyFactory(provider);
    }

    @Override // javax.inject.Provider
    public final ApiKeyStore get() {
        return new ApiKeyStore(this.contextProvider.get());
    }
}
