/*
 * Builds a GetRequest for Dagger from six providers, one for each constructor argument. The static
 * create method is the only way to get the factory, and the private constructor just stores the
 * providers. Every get call asks each provider once, in field order. It passes all six values
 * straight to GetRequest, so no argument is dropped or computed here.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRequestFactory implements Factory<GetRequest> {
  private final Provider<Response> responseProvider;

  private final Provider<EventConfigHolder> interfaceProvider;

  private final Provider<ActivityInVehicleEventFactory> networkProvider;

  private final Provider<SystemTime> systemTimeProvider;

  private final Provider<EventDispatcher> mClusterProvider;

  private final Provider<MainThreadPoster> metadataProvider;

  private GetRequestFactory(
      Provider<Response> responseProvider,
      Provider<EventConfigHolder> interfaceProvider,
      Provider<ActivityInVehicleEventFactory> networkProvider,
      Provider<SystemTime> systemTimeProvider,
      Provider<EventDispatcher> mClusterProvider,
      Provider<MainThreadPoster> metadataProvider) {
    this.responseProvider = responseProvider;
    this.interfaceProvider = interfaceProvider;
    this.networkProvider = networkProvider;
    this.systemTimeProvider = systemTimeProvider;
    this.mClusterProvider = mClusterProvider;
    this.metadataProvider = metadataProvider;
  }

  /**
   * No instance is cached, so two get calls yield two GetRequest objects. Each one holds whatever
   * the providers return at that moment.
   */
  @Override
  public final GetRequest get() {
    Response response = responseProvider.get();
    EventConfigHolder eventConfigHolder = interfaceProvider.get();
    ActivityInVehicleEventFactory network = networkProvider.get();
    SystemTime systemTime = systemTimeProvider.get();
    EventDispatcher mCluster = mClusterProvider.get();
    MainThreadPoster metadata = metadataProvider.get();
    // The arguments follow the GetRequest constructor order: response, event config holder,
    // activity factory, system time, event dispatcher, then main thread poster.
    return new GetRequest(
        response, eventConfigHolder, network, systemTime, mCluster, metadata);
  }

  public static GetRequestFactory create(
      Provider<Response> responseProvider,
      Provider<EventConfigHolder> interfaceProvider,
      Provider<ActivityInVehicleEventFactory> networkProvider,
      Provider<SystemTime> systemTimeProvider,
      Provider<EventDispatcher> mClusterProvider,
      Provider<MainThreadPoster> metadataProvider) {
    return new GetRequestFactory(
        responseProvider,
        interfaceProvider,
        networkProvider,
        systemTimeProvider,
        mClusterProvider,
        metadataProvider);
  }
}
