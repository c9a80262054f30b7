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

    private DatabaseHelperFactory(Provider<Context> provider, Provider<SharedPreferencesFactoryImpl> provider2, Provider<HomeOfficeClusterCalculator.ClusterData> provider3, Provider<SystemTime> provider4) {
        this.contextProvider = provider;
        this.preferencesProvider = provider2;
        this.clusterDataProvider = provider3;
        this.systemTimeProvider = provider4;
    }

    public static DatabaseHelperFactory create(Provider<Context> provider, Provider<SharedPreferencesFactoryImpl> provider2, Provider<HomeOfficeClusterCalculator.ClusterData> provider3, Provider<SystemTime> provider4) {
        return new DatabaseHelperFactory(provider, provider2, provider3, provider4);
    }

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
