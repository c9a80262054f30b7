/*
 * A singleton PositionStore with no state of its own. Each createTask call wraps the handler, the
 * canceller and the delay in a new LoggingTask.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class HandlerSchedulerImpl implements PositionStore {

    @Inject
    public HandlerSchedulerImpl() {
    }

    @Override
    public final ScheduledReportTask createTask(Handler handler, ReportCanceller callbacks, long delay) {
        return new LoggingTask(handler, callbacks, delay);
    }
}
