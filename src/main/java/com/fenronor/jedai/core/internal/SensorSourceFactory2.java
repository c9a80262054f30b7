/*
 * Dagger factory that builds SensorPollingTracker instances from five injected providers. create
 * wraps the providers, and each get call reads every provider once and constructs a new tracker,
 * so nothing is cached here.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorManager;
import android.os.Handler;

import com.fenronor.jedai.core.common.SystemTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorSourceFactory2 implements Factory<SensorPollingTracker>
{
    private final Provider<SensorManager> sensorManagerProvider;
    private final Provider<PassiveActivitySource> passiveActivitySourceProvider;
    private final Provider<Handler> handlerProvider;
    private final Provider<TimerScheduler> timerSchedulerProvider;
    private final Provider<SystemTime> systemTimeProvider;
    
    /**
     * Private, so instances come only through create.
     */
    private SensorSourceFactory2(final Provider<SensorManager> sensorManagerProvider, final Provider<PassiveActivitySource> passiveActivitySourceProvider, final Provider<Handler> handlerProvider, final Provider<TimerScheduler> timerSchedulerProvider, final Provider<SystemTime> systemTimeProvider) {
        this.sensorManagerProvider = sensorManagerProvider;
        this.passiveActivitySourceProvider = passiveActivitySourceProvider;
        this.handlerProvider = handlerProvider;
        this.timerSchedulerProvider = timerSchedulerProvider;
        this.systemTimeProvider = systemTimeProvider;
    }
    
    public static SensorSourceFactory2 create(final Provider<SensorManager> sensorManagerProvider, final Provider<PassiveActivitySource> passiveActivitySourceProvider, final Provider<Handler> handlerProvider, final Provider<TimerScheduler> timerSchedulerProvider, final Provider<SystemTime> systemTimeProvider) {
        return new SensorSourceFactory2(sensorManagerProvider, passiveActivitySourceProvider, handlerProvider, timerSchedulerProvider, systemTimeProvider);
    }
    
    @Override
    public final SensorPollingTracker get() {
        // Providers are read in the constructor's parameter order: sensor manager, passive
        // activity source, handler, timer scheduler, system time. Whether repeated calls share
        // those objects depends on the providers, not on this class.
        return new SensorPollingTracker(this.sensorManagerProvider.get(), this.passiveActivitySourceProvider.get(), this.handlerProvider.get(), this.timerSchedulerProvider.get(), this.systemTimeProvider.get());
    }
}
