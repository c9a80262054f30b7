package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.service.JedAIForegroundService;

/**
 * Starts and stops the SDK's foreground service and the watchdog that wakes the SDK.
 */
public class ServiceStarter {
    private final ServiceComponent component;

    public ServiceStarter(AppDatabase db, MainDispatcher dispatcher, TaskRunner taskRunner,
                          ServiceComponent component, NetworkCall networkCall, LocationDao locationDao,
                          DatabaseHelper helper, Cloner cloner) {
        this.component = component;
    }

    private volatile boolean started;

    public void start(Context context) {
        JedAIForegroundService.start(context);
        component.getWatchdogScheduler().schedule();
        started = true;
    }

    public void stop(Context context) {
        component.getWatchdogScheduler().cancel();
        JedAIForegroundService.stop(context);
        started = false;
    }

    /** Whether the SDK is started: between {@link #start} and {@link #stop}. */
    public boolean isEnabled() {
        return started;
    }
}
