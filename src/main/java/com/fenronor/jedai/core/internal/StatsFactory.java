package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsFactory implements Factory<FlightTracker> {
  private final Provider<NetworkCall> networkCallProvider;

  private final Provider<ReportQueue> visitStoreProvider;

  private final Provider<VisitRangeSource> userStringStatsProvider;

  private final Provider<VisitActivityProcessor> visitActivityProcessorProvider;

  private final Provider<DistanceChecker> listenerProvider;

  private final Provider<Cloner> cloneProvider;

  private StatsFactory(Provider<NetworkCall> networkCallProvider,
      Provider<ReportQueue> visitStoreProvider,
      Provider<VisitRangeSource> userStringStatsProvider,
      Provider<VisitActivityProcessor> visitActivityProcessorProvider,
      Provider<DistanceChecker> listenerProvider, Provider<Cloner> cloneProvider) {
    this.networkCallProvider = networkCallProvider;
    this.visitStoreProvider = visitStoreProvider;
    this.userStringStatsProvider = userStringStatsProvider;
    this.visitActivityProcessorProvider = visitActivityProcessorProvider;
    this.listenerProvider = listenerProvider;
    this.cloneProvider = cloneProvider;
  }

  @Override
  public final FlightTracker get() {
    return new FlightTracker(
        networkCallProvider.get(),
        visitStoreProvider.get(),
        userStringStatsProvider.get(),
        visitActivityProcessorProvider.get(),
        listenerProvider.get(),
        cloneProvider.get());
  }

  public static StatsFactory create(Provider<NetworkCall> networkCallProvider,
      Provider<ReportQueue> visitStoreProvider,
      Provider<VisitRangeSource> userStringStatsProvider,
      Provider<VisitActivityProcessor> visitActivityProcessorProvider,
      Provider<DistanceChecker> listenerProvider, Provider<Cloner> cloneProvider) {
    return new StatsFactory(networkCallProvider, visitStoreProvider, userStringStatsProvider, visitActivityProcessorProvider, listenerProvider, cloneProvider);
  }
}
