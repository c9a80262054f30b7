/*
 * Builds ActivityTransitionDispatcher instances for the injection graph. create stores six
 * providers, for the context, the clock, the location DAO, the cluster data, the location update
 * requester and the main-thread poster. get asks each provider for a value and passes the values,
 * in the order the dispatcher's constructor takes them, to a new dispatcher. No instance is kept
 * here, so every get call yields a new dispatcher, though the values inside it are shared wherever
 * their providers return shared objects.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundHandlerDispatcherFactory implements Factory<ActivityTransitionDispatcher> {
  private final Provider<Context> context;

  private final Provider<SystemTime> systemTime;

  private final Provider<LocationDao> locationProvider;

  private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterData;

  private final Provider<LocationUpdateRequester> requester;

  private final Provider<MainThreadPoster> transitionEvents;

  private BackgroundHandlerDispatcherFactory(
      Provider<Context> context,
      Provider<SystemTime> systemTime,
      Provider<LocationDao> locationProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> clusterData,
      Provider<LocationUpdateRequester> requester,
      Provider<MainThreadPoster> transitionEvents) {
    this.context = context;
    this.systemTime = systemTime;
    this.locationProvider = locationProvider;
    this.clusterData = clusterData;
    this.requester = requester;
    this.transitionEvents = transitionEvents;
  }

  public static BackgroundHandlerDispatcherFactory create(Provider<Context> context, Provider<SystemTime> systemTime, Provider<LocationDao> locationProvider, Provider<HomeOfficeClusterCalculator.ClusterData> clusterData, Provider<LocationUpdateRequester> requester, Provider<MainThreadPoster> transitionEvents) {
      return new BackgroundHandlerDispatcherFactory(context, systemTime, locationProvider, clusterData, requester, transitionEvents);
  }

  @Override
  public final ActivityTransitionDispatcher get() {
      // The providers are read here rather than in create, so each dispatcher gets whatever values
      // the graph holds when get is called.
      return new ActivityTransitionDispatcher(context.get(), systemTime.get(), locationProvider.get(), clusterData.get(), requester.get(), transitionEvents.get());
  }
}
