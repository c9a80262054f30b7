/*
 * Generated-style Dagger factory that builds a TimerScheduler2 from four injected providers.
 * create stores the providers without resolving them, and each get call resolves all four and
 * constructs a new instance. Whether the dependencies or the result are shared depends on the
 * providers' scoping and on the caller, such as the Lazy wrapper in the playback module.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimerScheduler2Factory implements Factory<TimerScheduler2> {
    /**
     * Providers are held unresolved; nothing is fetched until get runs.
     */
    private final Provider<PositionStore> positionStoreProvider;
    private final Provider<Handler> handlerProvider;
    private final Provider<ReportCanceller> reportCancellerProvider;
    private final Provider<MainThreadPoster> taskExecutorProvider;

    @Override
    public final TimerScheduler2 get() {
        // Each call asks every provider again and returns a new object, so this factory caches
        // nothing itself.
        return new TimerScheduler2(this.positionStoreProvider.get(), this.handlerProvider.get(), this.reportCancellerProvider.get(), this.taskExecutorProvider.get());
    }

    /**
     * Private constructor; instances come only from create.
     */
    private TimerScheduler2Factory(Provider<PositionStore> positionStoreProvider, Provider<Handler> handlerProvider, Provider<ReportCanceller> reportCancellerProvider, Provider<MainThreadPoster> taskExecutorProvider) {
        this.positionStoreProvider = positionStoreProvider;
        this.handlerProvider = handlerProvider;
        this.reportCancellerProvider = reportCancellerProvider;
        this.taskExecutorProvider = taskExecutorProvider;
    }

    public static TimerScheduler2Factory create(Provider<PositionStore> positionStoreProvider, Provider<Handler> handlerProvider, Provider<ReportCanceller> reportCancellerProvider, Provider<MainThreadPoster> taskExecutorProvider) {
        return new TimerScheduler2Factory(positionStoreProvider, handlerProvider, reportCancellerProvider, taskExecutorProvider);
    }
}
