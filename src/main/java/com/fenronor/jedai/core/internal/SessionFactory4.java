/*
 * Factory that builds a new VisitTracker2 on every get call from four dependencies: a
 * VisitTracker, a ReportQueue, a ConfigProvider and a VisitReporter, each taken from its provider
 * at that moment. Nothing is cached, so repeated calls give distinct VisitTracker2 objects.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory4 implements Factory<VisitTracker2> {
  private final Provider<VisitTracker> visitTrackerProvider;

  private final Provider<ReportQueue> reportQueueProvider;

  /**
   * Holds a ConfigProvider provider despite the field name; it becomes the third VisitTracker2
   * argument.
   */
  private final Provider<ConfigProvider> fileProvider;

  private final Provider<VisitReporter> visitReporterProvider;

  public static SessionFactory4 create(
      Provider<VisitTracker> visitTrackerProvider,
      Provider<ReportQueue> reportQueueProvider,
      Provider<ConfigProvider> fileProvider,
      Provider<VisitReporter> visitReporterProvider) {
    return new SessionFactory4(visitTrackerProvider, reportQueueProvider, fileProvider, visitReporterProvider);
  }

  private SessionFactory4(
      Provider<VisitTracker> visitTrackerProvider,
      Provider<ReportQueue> reportQueueProvider,
      Provider<ConfigProvider> fileProvider,
      Provider<VisitReporter> visitReporterProvider) {
    this.visitTrackerProvider = visitTrackerProvider;
    this.reportQueueProvider = reportQueueProvider;
    this.fileProvider = fileProvider;
    this.visitReporterProvider = visitReporterProvider;
  }

  @Override
  public final VisitTracker2 get() {
    // Arguments go in the order tracker, report queue, config provider, reporter; swapping
    // providers of the same order here would not compile only where types differ.
    return new VisitTracker2(visitTrackerProvider.get() ,reportQueueProvider.get() ,fileProvider.get() ,visitReporterProvider.get() );
  }
}
