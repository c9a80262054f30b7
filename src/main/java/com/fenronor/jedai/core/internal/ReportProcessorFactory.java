package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.common.poi.PersonalPoiManager;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.reporter.ReportIDCreator;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportProcessorFactory implements Factory<VisitStore> {
  private final Provider<Context> contextProvider;

  private final Provider<JedAIDatabaseHelper> databaseHelperProvider;

  private final Provider<PersonalPoiManager> poiManagerProvider;

  private final Provider<ReportQueue> reportQueueProvider;

  private final Provider<LocationDao> locationDaoProvider;

  private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider;

  private final Provider<ReportIDCreator> reportIdCreatorProvider;

  private final Provider<SystemTime> systemTimeProvider;

  private ReportProcessorFactory(
      Provider<Context> contextProvider, Provider<JedAIDatabaseHelper> databaseHelperProvider, Provider<PersonalPoiManager> poiManagerProvider, Provider<ReportQueue> reportQueueProvider, Provider<LocationDao> locationDaoProvider, Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider, Provider<ReportIDCreator> reportIdCreatorProvider, Provider<SystemTime> systemTimeProvider) {
    this.contextProvider = contextProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.poiManagerProvider = poiManagerProvider;
    this.reportQueueProvider = reportQueueProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.clusterDataProvider = clusterDataProvider;
    this.reportIdCreatorProvider = reportIdCreatorProvider;
    this.systemTimeProvider = systemTimeProvider;
  }

  @Override
  public final VisitStore get() {
    Context contextProvider = this.contextProvider.get();
    JedAIDatabaseHelper databaseHelper = this.databaseHelperProvider.get();
    PersonalPoiManager poiManager = this.poiManagerProvider.get();
    ReportQueue reportQueue = this.reportQueueProvider.get();
    LocationDao locationDao = this.locationDaoProvider.get();
    HomeOfficeClusterCalculator.ClusterData clusterData = this.clusterDataProvider.get();
    ReportIDCreator reportIDCreator = this.reportIdCreatorProvider.get();
    SystemTime systemTime = this.systemTimeProvider.get();

    return new VisitStore(contextProvider, databaseHelper, poiManager, reportQueue, locationDao, clusterData, reportIDCreator, systemTime);
  }

  public static ReportProcessorFactory create(
      Provider<Context> contextProvider, Provider<JedAIDatabaseHelper> databaseHelperProvider, Provider<PersonalPoiManager> poiManagerProvider, Provider<ReportQueue> reportQueueProvider, Provider<LocationDao> locationDaoProvider, Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider, Provider<ReportIDCreator> reportIdCreatorProvider, Provider<SystemTime> systemTimeProvider) {
    return new ReportProcessorFactory(contextProvider, databaseHelperProvider, poiManagerProvider, reportQueueProvider, locationDaoProvider, clusterDataProvider, reportIdCreatorProvider, systemTimeProvider);
  }
}
