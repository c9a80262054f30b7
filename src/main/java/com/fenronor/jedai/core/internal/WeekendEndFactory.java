/*
 * Builds a new ReportSender on each get call from a signature verifier, a network factory and a
 * client-info report factory, all taken from the three providers passed to create.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeekendEndFactory implements Factory<ReportSender> {
    private final Provider<SignatureVerifier> verifierProvider;
    private final Provider<com.fenronor.jedai.core.network.INetworkFactory> networkFactoryProvider;
    private final Provider<ClientInfoReportFactory> endProvider;

    /**
     * The constructor is private, so instances come only through create.
     */
    private WeekendEndFactory(Provider<SignatureVerifier> verifierProvider,
                              Provider<com.fenronor.jedai.core.network.INetworkFactory> networkFactoryProvider,
                              Provider<ClientInfoReportFactory> endProvider) {
        this.verifierProvider = verifierProvider;
        this.networkFactoryProvider = networkFactoryProvider;
        this.endProvider = endProvider;
    }

    public static WeekendEndFactory create(Provider<SignatureVerifier> verifierProvider,
                                           Provider<com.fenronor.jedai.core.network.INetworkFactory> networkFactoryProvider,
                                           Provider<ClientInfoReportFactory> endProvider) {
        return new WeekendEndFactory(verifierProvider, networkFactoryProvider, endProvider);
    }

    @Override
    public final ReportSender get() {
        // Each provider is asked for its value only when get runs, not at create, so every
        // ReportSender gets whatever the providers hand out at that moment.
        return new ReportSender(verifierProvider.get(),
                networkFactoryProvider.get(), endProvider.get());
    }
}
