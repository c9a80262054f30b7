/*
 * Dagger factory that builds a new ErrorReporter on each get() call. Every call asks all four
 * providers again for their values. It then passes those values to the constructor in the order
 * store, context, report ID creator, cluster data.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only providers, so nothing is built until get() is called.
 */
public final class ReportInfoFactory implements Factory<ErrorReporter> {
  private final Provider<ReportStore> clusterSource;

  private final Provider<Context> context;

  private final Provider<com.fenronor.jedai.core.reporter.ReportIDCreator> reportIdCreator;

  private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterData;

  private ReportInfoFactory(Provider<ReportStore> clusterSource,
      Provider<Context> context,
      Provider<com.fenronor.jedai.core.reporter.ReportIDCreator> reportIdCreator,
      Provider<HomeOfficeClusterCalculator.ClusterData> clusterData) {
    this.clusterSource = clusterSource;
    this.context = context;
    this.reportIdCreator = reportIdCreator;
    this.clusterData = clusterData;
  }

  /**
   * Static entry point for generated code; it simply wraps the four providers without calling
   * them.
   */
  public static ReportInfoFactory create(Provider<ReportStore> clusterSource,
      Provider<Context> context,
      Provider<com.fenronor.jedai.core.reporter.ReportIDCreator> reportIdCreator,
      Provider<HomeOfficeClusterCalculator.ClusterData> clusterData) {
    return new ReportInfoFactory(clusterSource, context, reportIdCreator, clusterData);
  }

  @Override
  public final ErrorReporter get() {
    // Argument order must match the ErrorReporter constructor's parameter order.
    return new ErrorReporter(this.clusterSource.get(), this.context.get(), this.reportIdCreator.get(), this.clusterData.get());
  }
}
