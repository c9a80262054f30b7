package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportSchedulerFactory implements Factory<ReportScheduler> {
    private final Provider<PositionStore> positionStoreProvider;

    private final Provider<Handler> handlerProvider;

    private final Provider<ReportCanceller> reportProvider;

    private final Provider<MainThreadPoster> eventProvider;

    private ReportSchedulerFactory(Provider<PositionStore> provider, Provider<Handler> provider2, Provider<ReportCanceller> provider3, Provider<MainThreadPoster> provider4) {
        positionStoreProvider = provider;
        handlerProvider = provider2;
        reportProvider = provider3;
        eventProvider = provider4;
    }

    public static ReportSchedulerFactory create(Provider<PositionStore> provider, Provider<Handler> provider2, Provider<ReportCanceller> provider3, Provider<MainThreadPoster> provider4) {
        return new ReportSchedulerFactory(provider, provider2, provider3, provider4);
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
