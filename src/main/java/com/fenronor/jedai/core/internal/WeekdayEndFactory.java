package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeekdayEndFactory implements Factory<ClientInfoReportFactory> {
  private final Provider<SdkConfigLoader> startProvider;

  private final Provider<ConfigManager> dayProvider;

  private final Provider<DeviceInfoProvider>
      internalHomeOfficeClusterCalculator$ClusterDataProvider;

  private final Provider<Context> contextProvider;

  private final Provider<com.fenronor.jedai.core.reporter.ReportIDCreator> creatorProvider;

  private final Provider<ApiKeyStore> safeProvider;

  private WeekdayEndFactory(
      Provider<SdkConfigLoader> startProvider,
      Provider<ConfigManager> dayProvider,
      Provider<DeviceInfoProvider>
          internalHomeOfficeClusterCalculator$ClusterDataProvider,
      Provider<Context> contextProvider,
      Provider<com.fenronor.jedai.core.reporter.ReportIDCreator> creatorProvider,
      Provider<ApiKeyStore> safeProvider) {
    this.startProvider =  startProvider;
    this.dayProvider =  dayProvider;
    this.internalHomeOfficeClusterCalculator$ClusterDataProvider =  internalHomeOfficeClusterCalculator$ClusterDataProvider;
    this.contextProvider =  contextProvider;
    this.creatorProvider =  creatorProvider;
    this.safeProvider =  safeProvider;
  }

  public static WeekdayEndFactory create(
      Provider<SdkConfigLoader> startProvider,
      Provider<ConfigManager> dayProvider,
      Provider<DeviceInfoProvider>
          internalHomeOfficeClusterCalculator$ClusterDataProvider,
      Provider<Context> contextProvider,
      Provider<com.fenronor.jedai.core.reporter.ReportIDCreator> creatorProvider,
      Provider<ApiKeyStore> safeProvider) {
    return new WeekdayEndFactory(startProvider, dayProvider,
        internalHomeOfficeClusterCalculator$ClusterDataProvider,
        contextProvider, creatorProvider, safeProvider);
  }

  @Override
  public final ClientInfoReportFactory get() {
    return new ClientInfoReportFactory(
        startProvider.get(),
        dayProvider.get(),
        internalHomeOfficeClusterCalculator$ClusterDataProvider.get(),
        contextProvider.get(),
        creatorProvider.get(),
        safeProvider.get());
  }
}
