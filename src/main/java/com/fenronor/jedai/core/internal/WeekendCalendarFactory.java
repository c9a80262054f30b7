package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeekendCalendarFactory implements Factory<WeekendCalendar> {
  private final Provider<CountryProvider> countryProvider;

  private final Provider<TimerScheduler> timerSchedulerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ClusterData> clusterDataProvider;

  private final Provider<EventSource> eventSourceProvider;

  private WeekendCalendarFactory(
      Provider<CountryProvider> countryProvider,
      Provider<TimerScheduler> timerSchedulerProvider,
      Provider<Context> contextProvider,
      Provider<ClusterData> clusterDataProvider,
      Provider<EventSource> eventSourceProvider) {
    this.countryProvider = countryProvider;
    this.timerSchedulerProvider = timerSchedulerProvider;
    this.contextProvider = contextProvider;
    this.clusterDataProvider = clusterDataProvider;
    this.eventSourceProvider = eventSourceProvider;
  }

  @Override
  public WeekendCalendar get() {
    return new WeekendCalendar(
        countryProvider.get(),
        timerSchedulerProvider.get(),
        contextProvider.get(),
        clusterDataProvider.get(),
        eventSourceProvider.get());
  }

  public static WeekendCalendarFactory create(
      Provider<CountryProvider> countryProvider,
      Provider<TimerScheduler> timerSchedulerProvider,
      Provider<Context> contextProvider,
      Provider<ClusterData> clusterDataProvider,
      Provider<EventSource> eventSourceProvider) {
    return new WeekendCalendarFactory(
        countryProvider,
        timerSchedulerProvider,
        contextProvider,
        clusterDataProvider,
        eventSourceProvider);
  }

}
