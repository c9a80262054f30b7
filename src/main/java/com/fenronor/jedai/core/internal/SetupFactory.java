/*
 * Dagger factory that creates a new PreferenceSetStore on every get() call from a Context and a
 * SharedPreferencesFactoryImpl supplied by providers.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetupFactory implements Factory<PreferenceSetStore> {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferencesFactoryImpl> preferencesProvider;

    private SetupFactory(Provider<Context> contextProvider, Provider<SharedPreferencesFactoryImpl> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static SetupFactory create(Provider<Context> contextProvider, Provider<SharedPreferencesFactoryImpl> preferencesProvider) {
        return new SetupFactory(contextProvider, preferencesProvider);
    }

    @Override // javax.inject.Provider
    public PreferenceSetStore get() {
        // Both providers are queried on every call, context first, so this factory never returns a
        // cached store.
        return new PreferenceSetStore(this.contextProvider.get(), this.preferencesProvider.get());
    }
}
