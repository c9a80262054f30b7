package com.fenronor.jedai.core.internal;

import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class ReportScheduler extends TimerScheduler2 {

    @Inject
    public ReportScheduler(PositionStore taskFactory,
                           @Named("main") Handler mainHandler,
                           ReportCanceller reportCanceller,
                           MainThreadPoster executor) {
        super(taskFactory, mainHandler, reportCanceller, executor);
    }

    public final void flushReports(long frequencySeconds) {
        taskExecutor.post(() -> {
            if (running)
                for (ScheduledReportTask scheduled : tasks) {
                    if (scheduled.getIntervalMillis() == frequencySeconds) {
                        scheduled.notifyListeners();
                        break;
                    }
                }
        }, false);
    }
}
