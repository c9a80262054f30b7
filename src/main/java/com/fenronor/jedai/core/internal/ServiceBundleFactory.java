/*
 * Supplies a PeriodicSweeper by constructing one directly from four dependencies: the system time,
 * a cluster store, a task scheduler and a timer scheduler. create() wraps the four providers. Each
 * get() reads every provider again and builds a new sweeper, so nothing is cached here and any
 * sharing depends on how the providers were bound.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceBundleFactory implements Factory<PeriodicSweeper> {
    private final Provider<ClusterStore> clusterStoreProvider;
    private final Provider<SystemTime> systemTimeProvider;
    private final Provider<TaskScheduler> taskSchedulerProvider;
    private final Provider<TimerScheduler> timerSchedulerProvider;

    /**
     * Parameter order here and in create() mirrors the PeriodicSweeper constructor call in get();
     * all four providers have distinct types, so swapping two arguments there would fail to
     * compile rather than pass silently.
     */
    private ServiceBundleFactory(Provider<SystemTime> systemTimeProvider, Provider<ClusterStore> clusterStoreProvider, Provider<TaskScheduler> taskSchedulerProvider, Provider<TimerScheduler> timerSchedulerProvider) {
        this.systemTimeProvider = systemTimeProvider;
        this.clusterStoreProvider = clusterStoreProvider;
        this.taskSchedulerProvider = taskSchedulerProvider;
        this.timerSchedulerProvider = timerSchedulerProvider;
    }

    public static ServiceBundleFactory create(Provider<SystemTime> systemTimeProvider, Provider<ClusterStore> clusterStoreProvider, Provider<TaskScheduler> taskSchedulerProvider, Provider<TimerScheduler> timerSchedulerProvider) {
        return new ServiceBundleFactory(systemTimeProvider, clusterStoreProvider, taskSchedulerProvider, timerSchedulerProvider);
    }

    @Override // javax.inject.Provider
    public final PeriodicSweeper get() {
        ServiceBundleFactory serviceBundleFactory = this;
        return new PeriodicSweeper(serviceBundleFactory.systemTimeProvider.get(), serviceBundleFactory.clusterStoreProvider.get(), serviceBundleFactory.taskSchedulerProvider.get(), serviceBundleFactory.timerSchedulerProvider.get());
    }
}
