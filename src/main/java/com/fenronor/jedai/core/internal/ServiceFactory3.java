/*
 * A Dagger factory for LocationEventLogger. On every get it pulls a LogFileWriter and a SystemTime
 * from their providers and builds a new logger from them.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory3 implements Factory<LocationEventLogger> {
    private final Provider<LogFileWriter> writerProvider;
    private final Provider<SystemTime> systemTimeProvider;

    private ServiceFactory3(Provider<LogFileWriter> writerProvider, Provider<SystemTime> systemTimeProvider) {
        this.writerProvider = writerProvider;
        this.systemTimeProvider = systemTimeProvider;
    }

    public static ServiceFactory3 create(Provider<LogFileWriter> writerProvider, Provider<SystemTime> systemTimeProvider) {
        return new ServiceFactory3(writerProvider, systemTimeProvider);
    }

    @Override
    public final LocationEventLogger get() {
        // Both providers are asked on each call, so scoping, if any, is up to the providers
        // themselves and not this factory.
        LogFileWriter logFileWriter = this.writerProvider.get();
        SystemTime systemTime = this.systemTimeProvider.get();
        return new LocationEventLogger(logFileWriter, systemTime);
    }
}
