package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceBundleFactory implements Factory<PeriodicSweeper> {
    private final Provider<ClusterStore> clusterStoreProvider;
    private final Provider<SystemTime> systemTimeProvider;
    private final Provider<TaskScheduler> taskSchedulerProvider;
    private final Provider<TimerScheduler> timerSchedulerProvider;

    private ServiceBundleFactory(Provider<SystemTime> provider, Provider<ClusterStore> provider2, Provider<TaskScheduler> provider3, Provider<TimerScheduler> provider4) {
        this.systemTimeProvider = provider;
        this.clusterStoreProvider = provider2;
        this.taskSchedulerProvider = provider3;
        this.timerSchedulerProvider = provider4;
    }

    public static ServiceBundleFactory create(Provider<SystemTime> provider, Provider<ClusterStore> provider2, Provider<TaskScheduler> provider3, Provider<TimerScheduler> provider4) {
        return new ServiceBundleFactory(provider, provider2, provider3, provider4);
    }

    @Override // javax.inject.Provider
    public final PeriodicSweeper get() {
        ServiceBundleFactory serviceBundleFactory = this;
        return new PeriodicSweeper(serviceBundleFactory.systemTimeProvider.get(), serviceBundleFactory.clusterStoreProvider.get(), serviceBundleFactory.taskSchedulerProvider.get(), serviceBundleFactory.timerSchedulerProvider.get());
    }
}
