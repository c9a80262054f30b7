/*
 * Builds a new ApiNotificationScheduler on every get call, taking one instance from each of the
 * five providers in the order the scheduler's constructor expects them. The factory stores the
 * providers rather than their values, so each get call asks them afresh. Instances come only from
 * create, as the constructor is private.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeekendCalendarFactory implements Factory<ApiNotificationScheduler> {
  private final Provider<ApiRegistry> apiRegistryProvider;

  private final Provider<TimerScheduler> timerSchedulerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CountryCodeProvider> countryCodeProvider;

  private final Provider<MainThreadPoster> taskExecutorProvider;

  private WeekendCalendarFactory(
      Provider<ApiRegistry> apiRegistryProvider,
      Provider<TimerScheduler> timerSchedulerProvider,
      Provider<Context> contextProvider,
      Provider<CountryCodeProvider> countryCodeProvider,
      Provider<MainThreadPoster> taskExecutorProvider) {
    this.apiRegistryProvider = apiRegistryProvider;
    this.timerSchedulerProvider = timerSchedulerProvider;
    this.contextProvider = contextProvider;
    this.countryCodeProvider = countryCodeProvider;
    this.taskExecutorProvider = taskExecutorProvider;
  }

  @Override
  public ApiNotificationScheduler get() {
    // The scheduler is created with new, so get never returns null and needs no checkNotNull,
    // unlike the other factories here.
    return new ApiNotificationScheduler(
        apiRegistryProvider.get(),
        timerSchedulerProvider.get(),
        contextProvider.get(),
        countryCodeProvider.get(),
        taskExecutorProvider.get());
  }

  public static WeekendCalendarFactory create(
      Provider<ApiRegistry> apiRegistryProvider,
      Provider<TimerScheduler> timerSchedulerProvider,
      Provider<Context> contextProvider,
      Provider<CountryCodeProvider> countryCodeProvider,
      Provider<MainThreadPoster> taskExecutorProvider) {
    return new WeekendCalendarFactory(
        apiRegistryProvider,
        timerSchedulerProvider,
        contextProvider,
        countryCodeProvider,
        taskExecutorProvider);
  }

}
