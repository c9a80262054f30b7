package com.fenronor.jedai.core.internal;

import android.os.Handler;

import com.fenronor.jedai.core.common.SystemTime;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ReportTaskFactory implements PositionStore {
    private final LogFileWriter fileWriter;
    private final SystemTime time;

    @Inject
    public ReportTaskFactory(LogFileWriter fileWriter, SystemTime time) {
        this.fileWriter = fileWriter;
        this.time = time;
    }

    @Override
    public ScheduledReportTask createTask(Handler handler, ReportCanceller reporter, long frequencySeconds) {
        return new ReportTask(handler, reporter, frequencySeconds, fileWriter, time);
    }
}
