/*
 * Creates a ScheduledReportTask from a handler, a report canceller and an interval in
 * milliseconds.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

public interface PositionStore {

    ScheduledReportTask createTask(Handler handler, ReportCanceller report, long intervalMillis);

}
