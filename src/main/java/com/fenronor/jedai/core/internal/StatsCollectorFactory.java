/*
 * Builds a ScheduledReportsInventoryImpl from thirteen injected providers. create and the private
 * constructor only store the providers. get resolves all thirteen and passes them to the
 * inventory's constructor. Nothing is cached, so each get produces a separate inventory with
 * whatever values the providers return at that moment. The providers are grouped into platform
 * context, scheduling and time, report IDs, clustering, configuration, upload, statistics and
 * privacy.
 */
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

  /**
   * Supplies the ReportScheduler, which get passes as the inventory's second constructor argument.
   */
  private final Provider<ReportScheduler> reportProvider;

  private final Provider<SystemTime> timeProvider;

  private final Provider<ReportIDCreator> idCreatorProvider;

  /**
   * Supplies the HomeOfficeClusterCalculator, which goes in right after the report ID creator;
   * clusterDataProvider and algorithmProvider supply the other clustering inputs.
   */
  private final Provider<HomeOfficeClusterCalculator> homeOfficeDataProvider;

  private final Provider<ClusterData> clusterDataProvider;

  private final Provider<ConfigProvider> configProviderProvider;

  private final Provider<SessionUploader> uploaderProvider;

  private final Provider<ClusteringAlgorithmImpl> algorithmProvider;

  private final Provider<StatsReporter> reporterProvider;

  private final Provider<StatsStore> storeProvider;

  private final Provider<JedAISchedule> scheduleProvider;

  /**
   * Supplies the GlobalPrivacyChecker, the last argument to the inventory's constructor.
   */
  private final Provider<GlobalPrivacyChecker> privacyCheckerProvider;

  /**
   * Private, so instances are made only through create; no provider is called during construction.
   */
  private StatsCollectorFactory(Provider<Context> contextProvider, Provider<ReportScheduler> reportProvider,
      Provider<SystemTime> timeProvider, Provider<ReportIDCreator> idCreatorProvider,
      Provider<HomeOfficeClusterCalculator> homeOfficeDataProvider,
      Provider<ClusterData> clusterDataProvider, Provider<ConfigProvider> configProviderProvider,
      Provider<SessionUploader> uploaderProvider,
      Provider<ClusteringAlgorithmImpl> algorithmProvider, Provider<StatsReporter> reporterProvider,
      Provider<StatsStore> storeProvider, Provider<JedAISchedule> scheduleProvider, 
      Provider<GlobalPrivacyChecker> privacyCheckerProvider) {
    this.contextProvider = contextProvider;
    this.reportProvider = reportProvider;
    this.timeProvider = timeProvider;
    this.idCreatorProvider = idCreatorProvider;
    this.homeOfficeDataProvider = homeOfficeDataProvider;
    this.clusterDataProvider = clusterDataProvider;
    this.configProviderProvider = configProviderProvider;
    this.uploaderProvider = uploaderProvider;
    this.algorithmProvider = algorithmProvider;
    this.reporterProvider = reporterProvider;
    this.storeProvider = storeProvider;
    this.scheduleProvider = scheduleProvider;
    this.privacyCheckerProvider = privacyCheckerProvider;
  }

  /**
   * Every call builds a new inventory, and this factory keeps no reference to it, so sharing one
   * inventory must be arranged by whatever calls get.
   */
  @Override
  public ScheduledReportsInventoryImpl get() {
    // Java evaluates these arguments left to right, so the providers are asked in this order, from
    // contextProvider to privacyCheckerProvider; if one throws, the providers after it are not
    // called and no inventory is built.
    return new ScheduledReportsInventoryImpl(contextProvider.get(), reportProvider.get(), timeProvider.get(),
        idCreatorProvider.get(), homeOfficeDataProvider.get(), clusterDataProvider.get(), 
        configProviderProvider.get(), uploaderProvider.get(), algorithmProvider.get(), 
        reporterProvider.get(), storeProvider.get(), scheduleProvider.get(), privacyCheckerProvider.get());
  }

  /**
   * Takes the same thirteen providers, in the same order, as the private constructor and passes
   * them straight through. The parameter types all differ, so a swapped pair would fail to compile
   * rather than wire the wrong dependency.
   */
  public static StatsCollectorFactory create(Provider<Context> contextProvider,
      Provider<ReportScheduler> reportProvider, Provider<SystemTime> timeProvider,
      Provider<ReportIDCreator> idCreatorProvider,
      Provider<HomeOfficeClusterCalculator> homeOfficeDataProvider,
      Provider<ClusterData> clusterDataProvider, Provider<ConfigProvider> configProviderProvider,
      Provider<SessionUploader> uploaderProvider,
      Provider<ClusteringAlgorithmImpl> algorithmProvider, Provider<StatsReporter> reporterProvider,
      Provider<StatsStore> storeProvider, Provider<JedAISchedule> scheduleProvider,
      Provider<GlobalPrivacyChecker> privacyCheckerProvider) {
    return new StatsCollectorFactory(contextProvider, reportProvider, timeProvider,
        idCreatorProvider, homeOfficeDataProvider, clusterDataProvider, configProviderProvider,
        uploaderProvider, algorithmProvider, reporterProvider, storeProvider, scheduleProvider,
        privacyCheckerProvider);
  }
}
