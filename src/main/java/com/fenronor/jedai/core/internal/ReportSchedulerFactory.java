package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportSchedulerFactory implements Factory<ReportScheduler> {
    private final Provider<PositionStore> positionStoreProvider;

    private final Provider<Handler> handlerProvider;

    private final Provider<ReportCanceller> reportProvider;

    private final Provider<MainThreadPoster> eventProvider;

    private ReportSchedulerFactory(Provider<PositionStore> positionStoreProvider, Provider<Handler> handlerProvider, Provider<ReportCanceller> reportProvider, Provider<MainThreadPoster> eventProvider) {
        this.positionStoreProvider = positionStoreProvider;
        this.handlerProvider = handlerProvider;
        this.reportProvider = reportProvider;
        this.eventProvider = eventProvider;
    }

    public static ReportSchedulerFactory create(Provider<PositionStore> positionStoreProvider, Provider<Handler> handlerProvider, Provider<ReportCanceller> reportProvider, Provider<MainThreadPoster> eventProvider) {
        return new ReportSchedulerFactory(positionStoreProvider, handlerProvider, reportProvider, eventProvider);
    }

    @Override
    public ReportScheduler get() {
        return new ReportScheduler(
                positionStoreProvider.get(),
                handlerProvider.get(),
                reportProvider.get(),
                eventProvider.get());
    }
}
