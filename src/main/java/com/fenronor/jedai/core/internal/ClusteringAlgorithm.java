package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClusteringAlgorithm implements Factory<ClusteringAlgorithmImpl_Factory> {

    private final Provider<SharedPreferencesFactoryImpl> provider;

    private ClusteringAlgorithm(Provider<SharedPreferencesFactoryImpl> provider2) {
        provider = provider2;
    }

    public static ClusteringAlgorithm create(Provider<SharedPreferencesFactoryImpl> provider2) {
        return new ClusteringAlgorithm(provider2);
    }

    @Override
    public final ClusteringAlgorithmImpl_Factory get() {
        SharedPreferencesFactoryImpl preferencesManager = provider.get();
        return new ClusteringAlgorithmImpl_Factory(preferencesManager);
    }
}
