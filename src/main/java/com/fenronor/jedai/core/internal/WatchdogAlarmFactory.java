/*
 * Builds a WatchdogAlarm in the Dagger factory style: instances come from the static create
 * method, and each get() pulls a Context and an AlarmManager from the injected providers at that
 * moment rather than at construction.
 */
package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchdogAlarmFactory implements Factory<WatchdogAlarm> {
    private final Provider<Context> contextProvider;
    private final Provider<AlarmManager> alarmManagerProvider;

    public static WatchdogAlarmFactory create(Provider<Context> contextProvider, Provider<AlarmManager> alarmManagerProvider) {
        return new WatchdogAlarmFactory(contextProvider, alarmManagerProvider);
    }

    private WatchdogAlarmFactory(Provider<Context> contextProvider, Provider<AlarmManager> alarmManagerProvider) {
        this.contextProvider = contextProvider;
        this.alarmManagerProvider = alarmManagerProvider;
    }

    @Override // javax.inject.Provider
    public final WatchdogAlarm get() {
        // Nothing is cached, so every call yields a fresh alarm.
        return new WatchdogAlarm(this.contextProvider.get(), this.alarmManagerProvider.get());
    }
}
