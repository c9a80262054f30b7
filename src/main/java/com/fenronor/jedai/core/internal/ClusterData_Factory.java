package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClusterData_Factory implements Factory<ReportJsonWriter> {
    private final Provider<Context> contextProvider;
    private final Provider<ClusterData> clusterProvider;
    private final Provider<DatabaseHelper> databaseProvider;
    private final Provider<SystemTime> timeProvider;
    private final Provider<GlobalPrivacyChecker> fileBackedStoreProvider;

    private ClusterData_Factory(Provider<Context> provider, Provider<ClusterData> provider2, Provider<DatabaseHelper> provider3, Provider<SystemTime> provider4, Provider<GlobalPrivacyChecker> provider5) {
        this.contextProvider = provider;
        this.clusterProvider = provider2;
        this.databaseProvider = provider3;
        this.timeProvider = provider4;
        this.fileBackedStoreProvider = provider5;
    }

    public static ClusterData_Factory create(Provider<Context> provider, Provider<ClusterData> provider2, Provider<DatabaseHelper> provider3, Provider<SystemTime> provider4, Provider<GlobalPrivacyChecker> provider5) {
        return new ClusterData_Factory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public final ReportJsonWriter get() {
        ClusterData_Factory factory = this;
        return new ReportJsonWriter(factory.contextProvider.get(), factory.clusterProvider.get(), factory.databaseProvider.get(), factory.timeProvider.get(), factory.fileBackedStoreProvider.get());
    }
}
