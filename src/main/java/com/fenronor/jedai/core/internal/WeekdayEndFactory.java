package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeekdayEndFactory implements Factory<WorkweekEndRecorder> {
  private final Provider<DayStart> startProvider;

  private final Provider<DayRecord> dayProvider;

  private final Provider<HomeOfficeClusterCalculator.ClusterData>
      internalHomeOfficeClusterCalculator$ClusterDataProvider;

  private final Provider<Context> contextProvider;

  private final Provider<com.fenronor.jedai.core.reporter.ReportIDCreator> creatorProvider;

  private final Provider<SafeDatabase> safeProvider;

  private WeekdayEndFactory(
      Provider<DayStart> startProvider,
      Provider<DayRecord> dayProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData>
          internalHomeOfficeClusterCalculator$ClusterDataProvider,
      Provider<Context> contextProvider,
      Provider<com.fenronor.jedai.core.reporter.ReportIDCreator> creatorProvider,
      Provider<SafeDatabase> safeProvider) {
    this.startProvider =  startProvider;
    this.dayProvider =  dayProvider;
    this.internalHomeOfficeClusterCalculator$ClusterDataProvider =  internalHomeOfficeClusterCalculator$ClusterDataProvider;
    this.contextProvider =  contextProvider;
    this.creatorProvider =  creatorProvider;
    this.safeProvider =  safeProvider;
  }

  public static WeekdayEndFactory create(
      Provider<DayStart> startProvider,
      Provider<DayRecord> dayProvider,
      Provider<HomeOfficeClusterCalculator.ClusterData>
          internalHomeOfficeClusterCalculator$ClusterDataProvider,
      Provider<Context> contextProvider,
      Provider<com.fenronor.jedai.core.reporter.ReportIDCreator> creatorProvider,
      Provider<SafeDatabase> safeProvider) {
    return new WeekdayEndFactory(startProvider, dayProvider,
        internalHomeOfficeClusterCalculator$ClusterDataProvider,
        contextProvider, creatorProvider, safeProvider);
  }

  @Override
  public final WorkweekEndRecorder get() {
    return new WorkweekEndRecorder(
        startProvider.get(),
        dayProvider.get(),
        internalHomeOfficeClusterCalculator$ClusterDataProvider.get(),
        contextProvider.get(),
        creatorProvider.get(),
        safeProvider.get());
  }
}
