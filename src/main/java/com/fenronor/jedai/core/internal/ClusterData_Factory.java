package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClusterData_Factory implements Factory<ClusterData> {
    private final Provider<Context> contextProvider;
    private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterProvider;
    private final Provider<DatabaseSource> databaseProvider;
    private final Provider<SystemTime> timeProvider;
    private final Provider<GlobalPrivacyChecker> fileBackedStoreProvider;

    private ClusterData_Factory(Provider<Context> provider, Provider<HomeOfficeClusterCalculator.ClusterData> provider2, Provider<DatabaseSource> provider3, Provider<SystemTime> provider4, Provider<GlobalPrivacyChecker> provider5) {
        this.contextProvider = provider;
        this.clusterProvider = provider2;
        this.databaseProvider = provider3;
        this.timeProvider = provider4;
        this.fileBackedStoreProvider = provider5;
    }

    public static ClusterData_Factory create(Provider<Context> provider, Provider<HomeOfficeClusterCalculator.ClusterData> provider2, Provider<DatabaseSource> provider3, Provider<SystemTime> provider4, Provider<GlobalPrivacyChecker> provider5) {
        return new ClusterData_Factory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public final ClusterData get() {
        ClusterData_Factory factory = this;
        return new ClusterData(factory.contextProvider.get(), factory.clusterProvider.get(), factory.databaseProvider.get(), factory.timeProvider.get(), factory.fileBackedStoreProvider.get());
    }
}
