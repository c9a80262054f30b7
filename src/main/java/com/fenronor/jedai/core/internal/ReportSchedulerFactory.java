package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportSchedulerFactory implements Factory<ReportScheduler> {
    private final Provider<PositionStore2> positionStoreProvider;

    private final Provider<Handler> handlerProvider;

    private final Provider<StatsReporter> reportProvider;

    private final Provider<TaskDispatcher.Executor> eventProvider;

    private ReportSchedulerFactory(Provider<PositionStore2> provider, Provider<Handler> provider2, Provider<StatsReporter> provider3, Provider<TaskDispatcher.Executor> provider4) {
        positionStoreProvider = provider;
        handlerProvider = provider2;
        reportProvider = provider3;
        eventProvider = provider4;
    }

    public static ReportSchedulerFactory create(Provider<PositionStore2> provider, Provider<Handler> provider2, Provider<StatsReporter> provider3, Provider<TaskDispatcher.Executor> provider4) {
        return new ReportSchedulerFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public ReportScheduler get() {
        return new ReportScheduler(
                (PositionStore2) positionStoreProvider.get(),
                (Handler) handlerProvider.get(),
                (StatsReporter) reportProvider.get(),
                (TaskDispatcher.Executor) eventProvider.get());
    }
}
