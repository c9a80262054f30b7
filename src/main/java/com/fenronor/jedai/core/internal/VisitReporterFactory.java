/*
 * Dependency-injection factory that builds a VisitReporter from four providers. create is the only
 * way to get an instance, and each call to get resolves every provider and passes the results to
 * the VisitReporter constructor.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisitReporterFactory implements Factory<VisitReporter> {

    /**
     * Providers are kept unresolved so each get call fetches current instances.
     */
    private final Provider<GlobalPrivacyChecker> privacyCheckerProvider;
    private final Provider<SessionUploader> sessionUploaderProvider;
    private final Provider<ConfigProvider> configProviderProvider;
    private final Provider<ReportStore> reportStoreProvider;

    private VisitReporterFactory(Provider<GlobalPrivacyChecker> privacyCheckerProvider,
                                 Provider<SessionUploader> sessionUploaderProvider,
                                 Provider<ConfigProvider> configProviderProvider,
                                 Provider<ReportStore> reportStoreProvider) {
        this.privacyCheckerProvider = privacyCheckerProvider;
        this.sessionUploaderProvider = sessionUploaderProvider;
        this.configProviderProvider = configProviderProvider;
        this.reportStoreProvider = reportStoreProvider;
    }

    /**
     * Static entry point; the private constructor keeps instances coming through this method.
     */
    public static VisitReporterFactory create(Provider<GlobalPrivacyChecker> privacyCheckerProvider,
                                              Provider<SessionUploader> sessionUploaderProvider,
                                              Provider<ConfigProvider> configProviderProvider,
                                              Provider<ReportStore> reportStoreProvider) {
        return new VisitReporterFactory(privacyCheckerProvider, sessionUploaderProvider, configProviderProvider, reportStoreProvider);
    }

    @Override
    public final VisitReporter get() {
        // Always constructs a new VisitReporter, so sharing one instance depends on how this
        // factory is wrapped, not on this method.
        return new VisitReporter(privacyCheckerProvider.get(),
                sessionUploaderProvider.get(),
                configProviderProvider.get(),
                reportStoreProvider.get());
    }
}
