/*
 * Dagger factory that builds a new WatchdogSchedulerImpl on each get() from the alarm and Context
 * its providers supply.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchdogSchedulerFactory implements Factory<WatchdogSchedulerImpl> {
  private final Provider<WatchdogAlarm> alarmProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SchedulerDependency> dependencyProvider;

  public static WatchdogSchedulerFactory create(Provider<WatchdogAlarm> alarmProvider, Provider<Context> contextProvider, Provider<SchedulerDependency> dependencyProvider) {
    return new WatchdogSchedulerFactory(alarmProvider, contextProvider, dependencyProvider);
  }

  private WatchdogSchedulerFactory(Provider<WatchdogAlarm> alarmProvider, Provider<Context> contextProvider, Provider<SchedulerDependency> dependencyProvider) {
    this.alarmProvider = alarmProvider;
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override // javax.inject.Provider
  public final WatchdogSchedulerImpl get() {
    // The providers are called in order, alarm then Context then dependency, once each per get().
    WatchdogAlarm alarm = this.alarmProvider.get();
    Context context = this.contextProvider.get();
    // The dependency provider is still invoked, so that object is obtained on every call, but its
    // value is dropped and the scheduler is built from the alarm and Context alone.
    this.dependencyProvider.get();
    return new WatchdogSchedulerImpl(alarm, context);
  }
}
