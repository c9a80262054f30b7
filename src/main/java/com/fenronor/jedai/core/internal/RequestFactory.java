package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestFactory implements Factory<RequestBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkCall> networkCallProvider;

  private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider;

  private final Provider<JedAIApiWrapperThreadSafe> wrapperProvider;

  private final Provider<LocationUpdateRequester> appSettingsProvider;

  private final Provider<SaltProvider> saltProvider;

  private final Provider<PoiStorage> dateStringProvider;

  private RequestFactory(Provider<Context> contextProvider,
      Provider<NetworkCall> networkCallProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider,
      Provider<JedAIApiWrapperThreadSafe> wrapperProvider,
      Provider<LocationUpdateRequester> appSettingsProvider, Provider<SaltProvider> saltProvider,
      Provider<PoiStorage> dateStringProvider) {
    this.contextProvider = contextProvider;
    this.networkCallProvider = networkCallProvider;
    this.clusterDataProvider = clusterDataProvider;
    this.wrapperProvider = wrapperProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.saltProvider = saltProvider;
    this.dateStringProvider = dateStringProvider;
  }

  @Override
  public RequestBuilder get() {
    return
        new RequestBuilder(contextProvider.get(), networkCallProvider.get(), clusterDataProvider.get(), wrapperProvider.get(), appSettingsProvider.get(), saltProvider.get(), dateStringProvider.get());
  }

  public static RequestFactory create(Provider<Context> contextProvider,
      Provider<NetworkCall> networkCallProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider,
      Provider<JedAIApiWrapperThreadSafe> wrapperProvider,
      Provider<LocationUpdateRequester> appSettingsProvider, Provider<SaltProvider> saltProvider,
      Provider<PoiStorage> dateStringProvider) {
    return new RequestFactory(contextProvider, networkCallProvider, clusterDataProvider, wrapperProvider, appSettingsProvider, saltProvider, dateStringProvider);
  }
}
