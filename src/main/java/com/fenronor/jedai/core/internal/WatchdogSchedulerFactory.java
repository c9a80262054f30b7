package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchdogSchedulerFactory implements Factory<WatchdogSchedulerImpl> {
  private final Provider<WatchdogAlarm> alarmProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SchedulerDependency> dependencyProvider;

  public static WatchdogSchedulerFactory create(Provider<WatchdogAlarm> provider, Provider<Context> provider2, Provider<SchedulerDependency> provider3) {
    return new WatchdogSchedulerFactory(provider, provider2, provider3);
  }

  private WatchdogSchedulerFactory(Provider<WatchdogAlarm> provider, Provider<Context> provider2, Provider<SchedulerDependency> provider3) {
    this.alarmProvider = provider;
    this.contextProvider = provider2;
    this.dependencyProvider = provider3;
  }

  @Override // javax.inject.Provider
  public final WatchdogSchedulerImpl get() {
    WatchdogAlarm alarm = this.alarmProvider.get();
    Context context = this.contextProvider.get();
    this.dependencyProvider.get();
    return new WatchdogSchedulerImpl(alarm, context);
  }
}
