package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundHandlerDispatcherFactory implements Factory<BackgroundHandlerDispatcher> {
  private final Provider<Context> context;

  private final Provider<SystemTime> systemTime;

  private final Provider<LocationDao> locationProvider;

  private final Provider<ClusterData> clusterData;

  private final Provider<LocationUpdateRequester> settings;

  private final Provider<EventListener> listener;

  private BackgroundHandlerDispatcherFactory(
      Provider<Context> context,
      Provider<SystemTime> systemTime,
      Provider<LocationDao> locationProvider,
      Provider<ClusterData> clusterData,
      Provider<LocationUpdateRequester> settings,
      Provider<EventListener> listener) {
    this.context = context;
    this.systemTime = systemTime;
    this.locationProvider = locationProvider;
    this.clusterData = clusterData;
    this.settings = settings;
    this.listener = listener;
  }

  public static BackgroundHandlerDispatcherFactory create(Provider<Context> context, Provider<SystemTime> systemTime, Provider<LocationDao> locationProvider, Provider<ClusterData> clusterData, Provider<LocationUpdateRequester> settings, Provider<EventListener> listener) {
      return new BackgroundHandlerDispatcherFactory(context, systemTime, locationProvider, clusterData, settings, listener);
  }

  @Override
  public final BackgroundHandlerDispatcher get() {
      BackgroundHandlerDispatcher backgroundHandlerDispatcher = new BackgroundHandlerDispatcher((((Context) context.get())), (((SystemTime) systemTime.get())), (((LocationDao) locationProvider.get())), (((ClusterData) clusterData.get())), (((LocationUpdateRequester) settings.get())), (((EventListener) listener.get())));
      return backgroundHandlerDispatcher;
  }
}
