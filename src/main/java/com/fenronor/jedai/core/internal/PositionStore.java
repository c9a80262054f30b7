package com.fenronor.jedai.core.internal;

import android.os.Handler;

public interface PositionStore {

    ScheduledReportTask create(Handler handler, ReportTracker report, long intervalMillis);

}
