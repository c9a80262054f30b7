package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchdogAlarmFactory implements Factory<WatchdogAlarm> {
    private final Provider<Context> contextProvider;
    private final Provider<AlarmManager> alarmManagerProvider;

    public static WatchdogAlarmFactory create(Provider<Context> contextProvider2, Provider<AlarmManager> alarmManagerProvider2) {
        return new WatchdogAlarmFactory(contextProvider2, alarmManagerProvider2);
    }

    private WatchdogAlarmFactory(Provider<Context> contextProvider2, Provider<AlarmManager> alarmManagerProvider2) {
        this.contextProvider = contextProvider2;
        this.alarmManagerProvider = alarmManagerProvider2;
    }

    @Override // javax.inject.Provider
    public final WatchdogAlarm get() {
        return new WatchdogAlarm(this.contextProvider.get(), this.alarmManagerProvider.get());
    }
}
