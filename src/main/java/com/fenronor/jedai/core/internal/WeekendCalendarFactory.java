package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeekendCalendarFactory implements Factory<ApiNotificationScheduler> {
  private final Provider<ApiRegistry> countryProvider;

  private final Provider<TimerScheduler> timerSchedulerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CountryCodeProvider> clusterDataProvider;

  private final Provider<MainThreadPoster> eventSourceProvider;

  private WeekendCalendarFactory(
      Provider<ApiRegistry> countryProvider,
      Provider<TimerScheduler> timerSchedulerProvider,
      Provider<Context> contextProvider,
      Provider<CountryCodeProvider> clusterDataProvider,
      Provider<MainThreadPoster> eventSourceProvider) {
    this.countryProvider = countryProvider;
    this.timerSchedulerProvider = timerSchedulerProvider;
    this.contextProvider = contextProvider;
    this.clusterDataProvider = clusterDataProvider;
    this.eventSourceProvider = eventSourceProvider;
  }

  @Override
  public ApiNotificationScheduler get() {
    return new ApiNotificationScheduler(
        countryProvider.get(),
        timerSchedulerProvider.get(),
        contextProvider.get(),
        clusterDataProvider.get(),
        eventSourceProvider.get());
  }

  public static WeekendCalendarFactory create(
      Provider<ApiRegistry> countryProvider,
      Provider<TimerScheduler> timerSchedulerProvider,
      Provider<Context> contextProvider,
      Provider<CountryCodeProvider> clusterDataProvider,
      Provider<MainThreadPoster> eventSourceProvider) {
    return new WeekendCalendarFactory(
        countryProvider,
        timerSchedulerProvider,
        contextProvider,
        clusterDataProvider,
        eventSourceProvider);
  }

}
