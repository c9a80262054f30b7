package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisitReporterFactory implements Factory<VisitReporter> {

    private final Provider<GlobalPrivacyChecker> fileBackedStoreProvider;
    private final Provider<SessionUploader> sessionUploaderProvider;
    private final Provider<ConfigProvider> reportSinkProvider;
    private final Provider<ReportStore> clusterSourceProvider;

    private VisitReporterFactory(Provider<GlobalPrivacyChecker> fileBackedStoreProvider,
                                 Provider<SessionUploader> sessionUploaderProvider,
                                 Provider<ConfigProvider> reportSinkProvider,
                                 Provider<ReportStore> clusterSourceProvider) {
        this.fileBackedStoreProvider = fileBackedStoreProvider;
        this.sessionUploaderProvider = sessionUploaderProvider;
        this.reportSinkProvider = reportSinkProvider;
        this.clusterSourceProvider = clusterSourceProvider;
    }

    public static VisitReporterFactory create(Provider<GlobalPrivacyChecker> fileBackedStoreProvider,
                                              Provider<SessionUploader> sessionUploaderProvider,
                                              Provider<ConfigProvider> reportSinkProvider,
                                              Provider<ReportStore> clusterSourceProvider) {
        return new VisitReporterFactory(fileBackedStoreProvider, sessionUploaderProvider, reportSinkProvider, clusterSourceProvider);
    }

    @Override
    public final VisitReporter get() {
        return new VisitReporter(fileBackedStoreProvider.get(),
                sessionUploaderProvider.get(),
                reportSinkProvider.get(),
                clusterSourceProvider.get());
    }
}
