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

  private final Provider<LocationUpdateRequester> settings;

  private final Provider<MainThreadPoster> listener;

  private BackgroundHandlerDispatcherFactory(
      Provider<Context> context,
      Provider<SystemTime> systemTime,
      Provider<LocationDao> locationProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> clusterData,
      Provider<LocationUpdateRequester> settings,
      Provider<MainThreadPoster> listener) {
    this.context = context;
    this.systemTime = systemTime;
    this.locationProvider = locationProvider;
    this.clusterData = clusterData;
    this.settings = settings;
    this.listener = listener;
  }

  public static BackgroundHandlerDispatcherFactory create(Provider<Context> context, Provider<SystemTime> systemTime, Provider<LocationDao> locationProvider, Provider<HomeOfficeClusterCalculator.ClusterData> clusterData, Provider<LocationUpdateRequester> settings, Provider<MainThreadPoster> listener) {
      return new BackgroundHandlerDispatcherFactory(context, systemTime, locationProvider, clusterData, settings, listener);
  }

  @Override
  public final ActivityTransitionDispatcher get() {
      ActivityTransitionDispatcher backgroundHandlerDispatcher = new ActivityTransitionDispatcher(context.get(), systemTime.get(), locationProvider.get(), clusterData.get(), settings.get(), listener.get());
      return backgroundHandlerDispatcher;
  }
}
