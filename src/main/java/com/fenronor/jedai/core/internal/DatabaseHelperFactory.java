/*
 * Supplies DatabaseHelper instances for dependency injection by pulling a Context and a
 * SharedPreferencesFactoryImpl from their providers and passing both to the helper's constructor.
 * The constructor is private, so create is the only way to build the factory, and it keeps four
 * providers that are queried on every get.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseHelperFactory implements Factory<DatabaseHelper> {
    private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferencesFactoryImpl> preferencesProvider;
    private final Provider<SystemTime> systemTimeProvider;

    private DatabaseHelperFactory(Provider<Context> contextProvider, Provider<SharedPreferencesFactoryImpl> preferencesProvider, Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider, Provider<SystemTime> systemTimeProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.clusterDataProvider = clusterDataProvider;
        this.systemTimeProvider = systemTimeProvider;
    }

    /**
     * Only stores the providers; none of them is called until get runs.
     */
    public static DatabaseHelperFactory create(Provider<Context> contextProvider, Provider<SharedPreferencesFactoryImpl> preferencesProvider, Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider, Provider<SystemTime> systemTimeProvider) {
        return new DatabaseHelperFactory(contextProvider, preferencesProvider, clusterDataProvider, systemTimeProvider);
    }

    /**
     * Each call queries all four providers in the order context, preferences, cluster data, time,
     * then builds a new helper, so nothing is cached here.
     */
    @Override
    public final DatabaseHelper get() {
        Context context = this.contextProvider.get();
        SharedPreferencesFactoryImpl preferences = this.preferencesProvider.get();
        // Resolved although the helper does not take them.
        this.clusterDataProvider.get();
        this.systemTimeProvider.get();
        return new DatabaseHelper(context, preferences);
    }
}
