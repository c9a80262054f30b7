/*
 * Dagger factory that creates a fresh JedAIClusterListener on each get() call, built from a
 * Context, the cluster data, a PassiveSource and a TimerScheduler. Instances are obtained only
 * through create(), which stores the four providers. Each provider is resolved lazily at get()
 * time, not when the factory is constructed.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationTrackerFactory implements Factory<JedAIClusterListener> {
    private final Provider<Context> contextProvider;
    private final Provider<HomeOfficeClusterCalculator.ClusterData> dataProvider;
    private final Provider<PassiveSource> passiveSourceProvider;
    private final Provider<TimerScheduler> timerSchedulerProvider;

    /**
     * The constructor is private, so create() is the only entry point.
     */
    private LocationTrackerFactory(Provider<Context> contextProvider, Provider<HomeOfficeClusterCalculator.ClusterData> dataProvider, Provider<PassiveSource> passiveSourceProvider, Provider<TimerScheduler> timerSchedulerProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.passiveSourceProvider = passiveSourceProvider;
        this.timerSchedulerProvider = timerSchedulerProvider;
    }

    public static LocationTrackerFactory create(Provider<Context> contextProvider, Provider<HomeOfficeClusterCalculator.ClusterData> dataProvider, Provider<PassiveSource> passiveSourceProvider, Provider<TimerScheduler> timerSchedulerProvider) {
        return new LocationTrackerFactory(contextProvider, dataProvider, passiveSourceProvider, timerSchedulerProvider);
    }

    @Override // javax.inject.Provider
    public final JedAIClusterListener get() {
        // Every call asks all four providers again and builds a new listener. Whether the
        // dependencies are shared between listeners depends on how each provider is scoped, not on
        // this factory.
        return new JedAIClusterListener((Context) ((Provider) this.contextProvider).get(), (HomeOfficeClusterCalculator.ClusterData) ((Provider) this.dataProvider).get(), (PassiveSource) ((Provider) this.passiveSourceProvider).get(), (TimerScheduler) ((Provider) this.timerSchedulerProvider).get());
    }
}
