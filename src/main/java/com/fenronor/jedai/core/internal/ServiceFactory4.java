/*
 * Dagger factory that builds a new TaskScheduler on each get() from five providers: system time,
 * cluster store, home-office conditions, executor and main-thread poster. The providers are stored
 * at creation and resolved only inside get(), so each scheduler receives whatever they yield at
 * that call. With ExecutorModule's unscoped binding, for example, each scheduler gets its own
 * two-thread pool.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ServiceFactory4 implements Factory<TaskScheduler> {
    private final Provider<Executor> executorProvider;
    private final Provider<HomeOfficeConditions> conditionsProvider;
    private final Provider<ClusterStore> clusterStoreProvider;
    private final Provider<MainThreadPoster> eventProvider;
    private final Provider<SystemTime> systemTimeProvider;

    /**
     * Parameters come in a different order from the field declarations: time first, then store,
     * conditions, executor and poster. create() uses the same order, so callers must match it, not
     * the field list.
     */
    private ServiceFactory4(Provider<SystemTime> systemTimeProvider, Provider<ClusterStore> clusterStoreProvider, Provider<HomeOfficeConditions> conditionsProvider,
				Provider<Executor> executorProvider, Provider<MainThreadPoster> eventSourceProvider) {
		this.systemTimeProvider = systemTimeProvider;
		this.clusterStoreProvider = clusterStoreProvider;
		this.conditionsProvider = conditionsProvider;
		this.executorProvider = executorProvider;
		this.eventProvider = eventSourceProvider;
    }

    public static ServiceFactory4 create(Provider<SystemTime> systemTimeProvider, Provider<ClusterStore> clusterStoreProvider,
						Provider<HomeOfficeConditions> conditionsProvider, Provider<Executor> executorProvider, Provider<MainThreadPoster> eventSourceProvider) {
        return new ServiceFactory4(systemTimeProvider, clusterStoreProvider, conditionsProvider, executorProvider, eventSourceProvider);
    }


    @Override
    public final TaskScheduler get() {
        // Providers are resolved in the order of the TaskScheduler constructor's arguments, so the
        // values are created in that sequence on every call.
        SystemTime systemTime = systemTimeProvider.get();
        ClusterStore clusterStore = clusterStoreProvider.get();
        HomeOfficeConditions conditions = conditionsProvider.get();
        Executor executor = executorProvider.get();
        MainThreadPoster eventSource = eventProvider.get();
        return new TaskScheduler(systemTime, clusterStore, conditions, executor, eventSource);
    }
}
