package com.fenronor.jedai.core.internal;

import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class ReportScheduler extends TimerScheduler2 {

    @Inject
    public ReportScheduler(PositionStore2 taskFactory,
                           @Named("main") Handler mainHandler,
                           StatsReporter statsReporter,
                           TaskDispatcher.Executor executor) {
        super(taskFactory, mainHandler, statsReporter, executor);
    }

    public final void flushReports(long frequencySeconds) {
        dispatcher.post(() -> {
            if (started)
                for (ScheduledReportTask scheduled : tasks) {
                    if (scheduled.getInterval() == frequencySeconds) {
                        scheduled.flushReport();
                        break;
                    }
                }
        }, false);
    }
}
