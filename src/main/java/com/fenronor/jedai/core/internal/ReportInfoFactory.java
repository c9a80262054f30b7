package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportInfoFactory implements Factory<ReportInfo> {
  private final Provider<ClusterSource> clusterSource;

  private final Provider<Context> context;

  private final Provider<com.fenronor.jedai.core.reporter.ReportIDCreator> reportIdCreator;

  private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterData;

  private ReportInfoFactory(Provider<ClusterSource> clusterSource,
      Provider<Context> context,
      Provider<com.fenronor.jedai.core.reporter.ReportIDCreator> reportIdCreator,
      Provider<HomeOfficeClusterCalculator.ClusterData> clusterData) {
    this.clusterSource = clusterSource;
    this.context = context;
    this.reportIdCreator = reportIdCreator;
    this.clusterData = clusterData;
  }

  public static ReportInfoFactory create(Provider<ClusterSource> clusterSource,
      Provider<Context> context,
      Provider<com.fenronor.jedai.core.reporter.ReportIDCreator> reportIdCreator,
      Provider<HomeOfficeClusterCalculator.ClusterData> clusterData) {
    return new ReportInfoFactory(clusterSource, context, reportIdCreator, clusterData);
  }

  @Override
  public final ReportInfo get() {
    ReportInfoFactory reportInfoFactory = this;
    return new ReportInfo(reportInfoFactory.clusterSource.get(), reportInfoFactory.context.get(), reportInfoFactory.reportIdCreator.get(), reportInfoFactory.clusterData.get());
  }
}
