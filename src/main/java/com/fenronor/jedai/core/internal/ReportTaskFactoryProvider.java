package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportTaskFactoryProvider implements Factory<ReportTaskFactory> {
    private final Provider<LogFileWriter> logFileWriterProvider;

    private final Provider<SystemTime> timeProvider;

    private ReportTaskFactoryProvider(Provider<LogFileWriter> logFileWriterProvider, Provider<SystemTime> timeProvider) {
        this.logFileWriterProvider = logFileWriterProvider;
        this.timeProvider = timeProvider;
    }

    public static ReportTaskFactoryProvider create(Provider<LogFileWriter> logFileWriterProvider, Provider<SystemTime> timeProvider) {
        return new ReportTaskFactoryProvider(logFileWriterProvider, timeProvider);
    }

    @Override
    public ReportTaskFactory get() {
        return new ReportTaskFactory(logFileWriterProvider.get(), timeProvider.get());
    }
}
