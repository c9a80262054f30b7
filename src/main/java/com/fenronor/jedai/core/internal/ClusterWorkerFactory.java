package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClusterWorkerFactory implements Factory<EventSink> {
  private final Provider<Context> contextProvider;

  private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider;

  private final Provider<SessionFactory> sessionFactoryProvider;

  private final Provider<LookupResolver> lookupResolverProvider;

  private ClusterWorkerFactory(
      Provider<Context> contextProvider, Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider, Provider<SessionFactory> sessionFactoryProvider, Provider<LookupResolver> lookupResolverProvider) {
    this.contextProvider = contextProvider;
    this.clusterDataProvider = clusterDataProvider;
    this.sessionFactoryProvider = sessionFactoryProvider;
    this.lookupResolverProvider = lookupResolverProvider;
  }

  @Override
  public final EventSink get() {
    Context context = this.contextProvider.get();
    HomeOfficeClusterCalculator.ClusterData clusterData = this.clusterDataProvider.get();
    SessionFactory sessionFactory = this.sessionFactoryProvider.get();
    LookupResolver lookupResolver = this.lookupResolverProvider.get();

    return new EventSink(context, clusterData, sessionFactory, lookupResolver);
  }

  public static ClusterWorkerFactory create(
      Provider<Context> contextProvider, Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider, Provider<SessionFactory> sessionFactoryProvider, Provider<LookupResolver> lookupResolverProvider) {
    return new ClusterWorkerFactory(contextProvider, clusterDataProvider, sessionFactoryProvider, lookupResolverProvider);
  }
}
