/*
 * Dagger factory that builds a new PlaybackReplayer on each get() call from seven providers: two
 * Handlers, a ReportScheduler, a TimeSource, a LogFileWriter, a parser and a PlaybackConfig. Every
 * dependency is requested again on each call, so any sharing depends on how the providers
 * themselves are scoped.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import com.fenronor.jedai.common.playback.PlaybackConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecorderFactory implements Factory<PlaybackReplayer> {
    private final Provider<PlaybackConfig> configProvider;
    private final Provider<LogFileWriter> logWriterProvider;
    private final Provider<ObfuscatedRecordParser> parserProvider;
    /**
     * Both Handler providers have the same type, so only argument position tells them apart;
     * create and the constructor take the recorder one first, and swapping them would still
     * compile.
     */
    private final Provider<Handler> readerHandlerProvider;
    private final Provider<Handler> recorderHandlerProvider;
    private final Provider<ReportScheduler> reportSchedulerProvider;
    private final Provider<TimeSource> timeSourceProvider;

    private RecorderFactory(Provider<Handler> recorderHandlerProvider, Provider<Handler> readerHandlerProvider, Provider<ReportScheduler> reportSchedulerProvider, Provider<TimeSource> timeSourceProvider, Provider<LogFileWriter> logWriterProvider, Provider<ObfuscatedRecordParser> parserProvider, Provider<PlaybackConfig> configProvider) {
        this.recorderHandlerProvider = recorderHandlerProvider;
        this.readerHandlerProvider = readerHandlerProvider;
        this.reportSchedulerProvider = reportSchedulerProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.logWriterProvider = logWriterProvider;
        this.parserProvider = parserProvider;
        this.configProvider = configProvider;
    }

    public static RecorderFactory create(Provider<Handler> recorderHandlerProvider, Provider<Handler> readerHandlerProvider, Provider<ReportScheduler> reportSchedulerProvider, Provider<TimeSource> timeSourceProvider, Provider<LogFileWriter> logWriterProvider, Provider<ObfuscatedRecordParser> parserProvider, Provider<PlaybackConfig> configProvider) {
        return new RecorderFactory(recorderHandlerProvider, readerHandlerProvider, reportSchedulerProvider, timeSourceProvider, logWriterProvider, parserProvider, configProvider);
    }

    @Override // javax.inject.Provider
    public PlaybackReplayer get() {
        // All providers are resolved in a fixed order before construction, so any side effects of
        // resolving them happen before the replayer exists.
        Handler recorderHandler = this.recorderHandlerProvider.get();
        Handler readerHandler = this.readerHandlerProvider.get();
        ReportScheduler reportScheduler = this.reportSchedulerProvider.get();
        TimeSource timeSource = this.timeSourceProvider.get();
        // The log writer is resolved but not passed on.
        this.logWriterProvider.get();
        ObfuscatedRecordParser parser = this.parserProvider.get();
        PlaybackConfig config = this.configProvider.get();
        // The replayer receives the recorder handler before the reader handler, in the same order
        // they were fetched.
        return new PlaybackReplayer(recorderHandler, readerHandler, reportScheduler, timeSource, parser, config);
    }
}
