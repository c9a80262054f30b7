package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportTaskFactoryProvider implements Factory<ReportTaskFactory> {
    private final Provider<LogFileWriter> logFileWriterProvider;

    private final Provider<SystemTime> timeProvider;

    private ReportTaskFactoryProvider(Provider<LogFileWriter> provider, Provider<SystemTime> provider2) {
        logFileWriterProvider = provider;
        timeProvider = provider2;
    }

    public static ReportTaskFactoryProvider create(Provider<LogFileWriter> provider, Provider<SystemTime> provider2) {
        return new ReportTaskFactoryProvider(provider, provider2);
    }

    @Override
    public ReportTaskFactory get() {
        return new ReportTaskFactory(logFileWriterProvider.get(), timeProvider.get());
    }
}
