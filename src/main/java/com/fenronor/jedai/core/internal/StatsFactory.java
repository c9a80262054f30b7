/*
 * Dagger factory that builds a FlightTracker from six collaborators: a network call, a report
 * queue, a visit range source, a visit activity processor, a distance checker and a cloner. Each
 * provider is stored at creation and resolved only inside get, so every call constructs a fresh
 * tracker from whatever the providers return at that time.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsFactory implements Factory<FlightTracker> {
  private final Provider<NetworkCall> networkCallProvider;

  /**
   * Despite its name, this field supplies the ReportQueue, which is passed to the tracker as the
   * second argument.
   */
  private final Provider<ReportQueue> visitStoreProvider;

  private final Provider<VisitRangeSource> visitRangeSourceProvider;

  private final Provider<VisitActivityProcessor> visitActivityProcessorProvider;

  private final Provider<DistanceChecker> distanceCheckerProvider;

  private final Provider<Cloner> cloneProvider;

  private StatsFactory(Provider<NetworkCall> networkCallProvider,
      Provider<ReportQueue> visitStoreProvider,
      Provider<VisitRangeSource> visitRangeSourceProvider,
      Provider<VisitActivityProcessor> visitActivityProcessorProvider,
      Provider<DistanceChecker> distanceCheckerProvider, Provider<Cloner> cloneProvider) {
    this.networkCallProvider = networkCallProvider;
    this.visitStoreProvider = visitStoreProvider;
    this.visitRangeSourceProvider = visitRangeSourceProvider;
    this.visitActivityProcessorProvider = visitActivityProcessorProvider;
    this.distanceCheckerProvider = distanceCheckerProvider;
    this.cloneProvider = cloneProvider;
  }

  @Override
  public final FlightTracker get() {
    // Arguments are resolved left to right and passed by position, so their order here must follow
    // the FlightTracker constructor's parameter order.
    return new FlightTracker(
        networkCallProvider.get(),
        visitStoreProvider.get(),
        visitRangeSourceProvider.get(),
        visitActivityProcessorProvider.get(),
        distanceCheckerProvider.get(),
        cloneProvider.get());
  }

  /**
   * Only stores the six providers; no dependency is requested until get runs.
   */
  public static StatsFactory create(Provider<NetworkCall> networkCallProvider,
      Provider<ReportQueue> visitStoreProvider,
      Provider<VisitRangeSource> visitRangeSourceProvider,
      Provider<VisitActivityProcessor> visitActivityProcessorProvider,
      Provider<DistanceChecker> distanceCheckerProvider, Provider<Cloner> cloneProvider) {
    return new StatsFactory(networkCallProvider, visitStoreProvider, visitRangeSourceProvider, visitActivityProcessorProvider, distanceCheckerProvider, cloneProvider);
  }
}
