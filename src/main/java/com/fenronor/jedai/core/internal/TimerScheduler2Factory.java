package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimerScheduler2Factory implements Factory<TimerScheduler2> {
    private final Provider<PositionStore> positionStoreProvider;
    private final Provider<Handler> handlerProvider;
    private final Provider<ReportCanceller> reportProvider;
    private final Provider<MainThreadPoster> eventProvider;

    @Override
    public final TimerScheduler2 get() {
        return new TimerScheduler2(this.positionStoreProvider.get(), this.handlerProvider.get(), this.reportProvider.get(), this.eventProvider.get());
    }

    private TimerScheduler2Factory(Provider<PositionStore> positionStore, Provider<Handler> handler, Provider<ReportCanceller> report, Provider<MainThreadPoster> event) {
        this.positionStoreProvider = positionStore;
        this.handlerProvider = handler;
        this.reportProvider = report;
        this.eventProvider = event;
    }

    public static TimerScheduler2Factory create(Provider<PositionStore> positionStore, Provider<Handler> handler, Provider<ReportCanceller> report, Provider<MainThreadPoster> event) {
        return new TimerScheduler2Factory(positionStore, handler, report, event);
    }
}
