/*
 * Dagger factory that builds an ErrorReporter from four injected providers: report store, Context,
 * report ID creator and cluster data. The private constructor leaves create as the only way in.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.reporter.ReportIDCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorReporterFactory implements Factory<ErrorReporter> {
  private final Provider<ReportStore> reportStoreProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ReportIDCreator> reportIdCreatorProvider;

  private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider;

  private ErrorReporterFactory(Provider<ReportStore> reportStoreProvider, Provider<Context> contextProvider,
      Provider<ReportIDCreator> reportIdCreatorProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider) {
    this.reportStoreProvider = reportStoreProvider;
    this.contextProvider = contextProvider;
    this.reportIdCreatorProvider = reportIdCreatorProvider;
    this.clusterDataProvider = clusterDataProvider;
  }

  @Override
  public ErrorReporter get() {
    // Each call pulls fresh values from every provider and returns a new ErrorReporter. The
    // arguments follow the order of its constructor, and nothing is caught, so an exception from
    // any provider leaves get before the reporter is built.
    return new ErrorReporter(reportStoreProvider.get(), contextProvider.get(), reportIdCreatorProvider.get(),
        clusterDataProvider.get());
  }

  public static ErrorReporterFactory create(Provider<ReportStore> reportStoreProvider,
      Provider<Context> contextProvider, Provider<ReportIDCreator> reportIdCreatorProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider) {
    return new ErrorReporterFactory(reportStoreProvider, contextProvider, reportIdCreatorProvider,
        clusterDataProvider);
  }
}
