/*
 * Supplies ServiceProviders for dependency injection by passing along the six providers it was
 * created with. Unlike the sibling factories, its get method calls get on none of them, so
 * resolving the session store, cache store, network client and the rest is left to whoever holds
 * the resulting ServiceProviders.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransportationModelExecutorFactory implements Factory<ServiceProviders> {
  private final Provider<SessionStore> sessionStore;

  private final Provider<CacheStore> cacheStore;

  private final Provider<NetworkClient> networkClient;

  private final Provider<EventSink> eventSink;

  private final Provider<FoursquarePoiSource> workerPool;

  private final Provider<PoiRemoteFetcher> configSource;

  /**
   * Keeps the six providers unresolved; get passes them on in this same positional order.
   */
  private TransportationModelExecutorFactory(Provider<SessionStore> sessionStore,
      Provider<CacheStore> cacheStore, Provider<NetworkClient> networkClient,
      Provider<EventSink> eventSink, Provider<FoursquarePoiSource> workerPool,
      Provider<PoiRemoteFetcher> configSource) {
    this.sessionStore = sessionStore;
    this.cacheStore = cacheStore;
    this.networkClient = networkClient;
    this.eventSink = eventSink;
    this.workerPool = workerPool;
    this.configSource = configSource;
  }

  @Override
  public ServiceProviders get() {
    // The providers themselves are handed over, not their values
    return new ServiceProviders(sessionStore, cacheStore, networkClient, eventSink, workerPool, configSource
        );
  }

  /**
   * Static entry point replacing the private constructor; each call yields a separate factory over
   * the given providers.
   */
  public static TransportationModelExecutorFactory create(Provider<SessionStore> sessionStore,
      Provider<CacheStore> cacheStore, Provider<NetworkClient> networkClient,
      Provider<EventSink> eventSink, Provider<FoursquarePoiSource> workerPool,
      Provider<PoiRemoteFetcher> configSource) {
    return new TransportationModelExecutorFactory(sessionStore, cacheStore, networkClient, eventSink, workerPool, configSource);
  }
}
