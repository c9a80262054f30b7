/*
 * Supplies Dagger with a ClientInfoReportFactory built straight from its constructor rather than
 * through a module method. It holds six providers: config loader, config manager, device info,
 * context, report ID creator and API key store. Every call to get creates a new
 * ClientInfoReportFactory, filled with whatever each provider returns at that moment.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeekdayEndFactory implements Factory<ClientInfoReportFactory> {
  private final Provider<SdkConfigLoader> configHolderProvider;

  private final Provider<ConfigManager> reportEndpointProvider;

  private final Provider<DeviceInfoProvider>
      deviceInfoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<com.fenronor.jedai.core.reporter.ReportIDCreator> creatorProvider;

  private final Provider<ApiKeyStore> clientIdProvider;

  private WeekdayEndFactory(
      Provider<SdkConfigLoader> configHolderProvider,
      Provider<ConfigManager> reportEndpointProvider,
      Provider<DeviceInfoProvider>
          deviceInfoProvider,
      Provider<Context> contextProvider,
      Provider<com.fenronor.jedai.core.reporter.ReportIDCreator> creatorProvider,
      Provider<ApiKeyStore> clientIdProvider) {
    this.configHolderProvider =  configHolderProvider;
    this.reportEndpointProvider =  reportEndpointProvider;
    this.deviceInfoProvider =  deviceInfoProvider;
    this.contextProvider =  contextProvider;
    this.creatorProvider =  creatorProvider;
    this.clientIdProvider =  clientIdProvider;
  }

  public static WeekdayEndFactory create(
      Provider<SdkConfigLoader> configHolderProvider,
      Provider<ConfigManager> reportEndpointProvider,
      Provider<DeviceInfoProvider>
          deviceInfoProvider,
      Provider<Context> contextProvider,
      Provider<com.fenronor.jedai.core.reporter.ReportIDCreator> creatorProvider,
      Provider<ApiKeyStore> clientIdProvider) {
    // Passes the providers to the private constructor in the same order, so each argument must
    // match its position's type.
    return new WeekdayEndFactory(configHolderProvider, reportEndpointProvider,
        deviceInfoProvider,
        contextProvider, creatorProvider, clientIdProvider);
  }

  @Override
  public final ClientInfoReportFactory get() {
    // Java evaluates the arguments from left to right, so the providers are queried in field
    // order. A constructor call cannot yield null, which is why no null check is made here.
    return new ClientInfoReportFactory(
        configHolderProvider.get(),
        reportEndpointProvider.get(),
        deviceInfoProvider.get(),
        contextProvider.get(),
        creatorProvider.get(),
        clientIdProvider.get());
  }
}
