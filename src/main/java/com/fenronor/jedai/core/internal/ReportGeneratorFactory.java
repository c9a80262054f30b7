package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.network.INetworkFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportGeneratorFactory implements Factory<ClusterSourceImpl> {
    private final Provider<INetworkFactory> networkFactoryProvider;
    private final Provider<PreferenceReader> preferenceReaderProvider;
    private final Provider<ResultListener> resultListenerProvider;
    private final Provider<ReportCanceller> reportCancellerProvider;
    private final Provider<SystemTime> systemTimeProvider;
    private final Provider<RequestStore> requestStoreProvider;

    private ReportGeneratorFactory(Provider<INetworkFactory> networkFactoryProvider,
                                   Provider<PreferenceReader> preferenceReaderProvider,
                                   Provider<ResultListener> resultListenerProvider,
                                   Provider<ReportCanceller> reportCancellerProvider,
                                   Provider<SystemTime> systemTimeProvider,
                                   Provider<RequestStore> requestStoreProvider) {
        this.networkFactoryProvider = networkFactoryProvider;
        this.preferenceReaderProvider = preferenceReaderProvider;
        this.resultListenerProvider = resultListenerProvider;
        this.reportCancellerProvider = reportCancellerProvider;
        this.systemTimeProvider = systemTimeProvider;
        this.requestStoreProvider = requestStoreProvider;
    }

    public static ReportGeneratorFactory create(
            Provider<INetworkFactory> networkFactoryProvider,
            Provider<PreferenceReader> preferenceReaderProvider,
            Provider<ResultListener> resultListenerProvider,
            Provider<ReportCanceller> reportCancellerProvider,
            Provider<SystemTime> systemTimeProvider,
            Provider<RequestStore> requestStoreProvider) {
        return new ReportGeneratorFactory(networkFactoryProvider, preferenceReaderProvider, resultListenerProvider, reportCancellerProvider, systemTimeProvider, requestStoreProvider);
    }

    @Override
    public final ClusterSourceImpl get() {
        return new ClusterSourceImpl(networkFactoryProvider.get(), preferenceReaderProvider.get(), resultListenerProvider.get(), reportCancellerProvider.get(), systemTimeProvider.get(), requestStoreProvider.get());
    }
}
