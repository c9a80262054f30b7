package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.common.schedule.JedAISchedule;
import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsCollectorFactory implements Factory<ScheduledReportsInventoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ReportScheduler> reportProvider;

  private final Provider<SystemTime> timeProvider;

  private final Provider<ReportIDCreator> idCreatorProvider;

  private final Provider<HomeOfficeClusterCalculator> homeOfficeDataProvider;

  private final Provider<ClusterData> clusterDataProvider;

  private final Provider<ConfigProvider> fileSourceProvider;

  private final Provider<SessionUploader> uploaderProvider;

  private final Provider<ClusteringAlgorithmImpl> algorithmProvider;

  private final Provider<StatsReporter> reporterProvider;

  private final Provider<StatsStore> storeProvider;

  private final Provider<JedAISchedule> scheduleProvider;

  private final Provider<GlobalPrivacyChecker> fileStoreProvider;

  private StatsCollectorFactory(Provider<Context> contextProvider, Provider<ReportScheduler> reportProvider,
      Provider<SystemTime> timeProvider, Provider<ReportIDCreator> idCreatorProvider,
      Provider<HomeOfficeClusterCalculator> homeOfficeDataProvider,
      Provider<ClusterData> clusterDataProvider, Provider<ConfigProvider> fileSourceProvider,
      Provider<SessionUploader> uploaderProvider,
      Provider<ClusteringAlgorithmImpl> algorithmProvider, Provider<StatsReporter> reporterProvider,
      Provider<StatsStore> storeProvider, Provider<JedAISchedule> scheduleProvider, 
      Provider<GlobalPrivacyChecker> fileStoreProvider) {
    this.contextProvider = contextProvider;
    this.reportProvider = reportProvider;
    this.timeProvider = timeProvider;
    this.idCreatorProvider = idCreatorProvider;
    this.homeOfficeDataProvider = homeOfficeDataProvider;
    this.clusterDataProvider = clusterDataProvider;
    this.fileSourceProvider = fileSourceProvider;
    this.uploaderProvider = uploaderProvider;
    this.algorithmProvider = algorithmProvider;
    this.reporterProvider = reporterProvider;
    this.storeProvider = storeProvider;
    this.scheduleProvider = scheduleProvider;
    this.fileStoreProvider = fileStoreProvider;
  }

  @Override
  public ScheduledReportsInventoryImpl get() {
    return new ScheduledReportsInventoryImpl(contextProvider.get(), reportProvider.get(), timeProvider.get(),
        idCreatorProvider.get(), homeOfficeDataProvider.get(), clusterDataProvider.get(), 
        fileSourceProvider.get(), uploaderProvider.get(), algorithmProvider.get(), 
        reporterProvider.get(), storeProvider.get(), scheduleProvider.get(), fileStoreProvider.get());
  }

  public static StatsCollectorFactory create(Provider<Context> contextProvider,
      Provider<ReportScheduler> reportProvider, Provider<SystemTime> timeProvider,
      Provider<ReportIDCreator> idCreatorProvider,
      Provider<HomeOfficeClusterCalculator> homeOfficeDataProvider,
      Provider<ClusterData> clusterDataProvider, Provider<ConfigProvider> fileSourceProvider,
      Provider<SessionUploader> uploaderProvider,
      Provider<ClusteringAlgorithmImpl> algorithmProvider, Provider<StatsReporter> reporterProvider,
      Provider<StatsStore> storeProvider, Provider<JedAISchedule> scheduleProvider,
      Provider<GlobalPrivacyChecker> fileStoreProvider) {
    return new StatsCollectorFactory(contextProvider, reportProvider, timeProvider,
        idCreatorProvider, homeOfficeDataProvider, clusterDataProvider, fileSourceProvider,
        uploaderProvider, algorithmProvider, reporterProvider, storeProvider, scheduleProvider,
        fileStoreProvider);
  }
}
