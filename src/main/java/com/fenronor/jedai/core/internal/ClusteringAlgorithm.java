/*
 * Dagger factory that makes a new ClusteringAlgorithmImpl_Factory on each get call, passing it the
 * SharedPreferencesFactoryImpl the provider returns at that moment.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClusteringAlgorithm implements Factory<ClusteringAlgorithmImpl_Factory> {

    private final Provider<SharedPreferencesFactoryImpl> preferencesProvider;

    private ClusteringAlgorithm(Provider<SharedPreferencesFactoryImpl> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static ClusteringAlgorithm create(Provider<SharedPreferencesFactoryImpl> preferencesProvider) {
        return new ClusteringAlgorithm(preferencesProvider);
    }

    @Override
    public final ClusteringAlgorithmImpl_Factory get() {
        // The provider is asked again on each get call, so whether the preferences object is
        // shared depends on how it was bound.
        SharedPreferencesFactoryImpl preferencesManager = preferencesProvider.get();
        return new ClusteringAlgorithmImpl_Factory(preferencesManager);
    }
}
