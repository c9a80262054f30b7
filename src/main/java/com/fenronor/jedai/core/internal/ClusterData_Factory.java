/*
 * Builds a ReportJsonWriter for the object graph. create only stores the five providers, and each
 * get asks every provider once, at call time, then passes the context, the report device facts,
 * the database helper, the clock and the privacy checker, in that order, to a new writer. The
 * factory keeps no instance, so two get calls give two writers; DaggerCoreComponent wraps it in
 * DoubleCheck, which is why the graph holds a single one.
 */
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
    private final Provider<GlobalPrivacyChecker> privacyCheckerProvider;

    /**
     * Private, so instances come only through create; a null provider is stored as given and fails
     * only when get calls it.
     */
    private ClusterData_Factory(Provider<Context> contextProvider, Provider<ClusterData> clusterProvider, Provider<DatabaseHelper> databaseProvider, Provider<SystemTime> timeProvider, Provider<GlobalPrivacyChecker> privacyCheckerProvider) {
        this.contextProvider = contextProvider;
        this.clusterProvider = clusterProvider;
        this.databaseProvider = databaseProvider;
        this.timeProvider = timeProvider;
        this.privacyCheckerProvider = privacyCheckerProvider;
    }

    public static ClusterData_Factory create(Provider<Context> contextProvider, Provider<ClusterData> clusterProvider, Provider<DatabaseHelper> databaseProvider, Provider<SystemTime> timeProvider, Provider<GlobalPrivacyChecker> privacyCheckerProvider) {
        return new ClusterData_Factory(contextProvider, clusterProvider, databaseProvider, timeProvider, privacyCheckerProvider);
    }

    @Override
    public final ReportJsonWriter get() {
        return new ReportJsonWriter(contextProvider.get(), clusterProvider.get(), databaseProvider.get(), timeProvider.get(), privacyCheckerProvider.get());
    }
}
