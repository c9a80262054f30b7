package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.service.JedAIForegroundService;

/**
 * Starts and stops the SDK's foreground service, the watchdog that wakes the SDK, the event bus's subscription to
 * the visits and the check for gaps in the stored locations.
 */
public class ServiceStarter {
    private final ServiceComponent component;
    private final NetworkCall networkCall;
    private final LocationDao locationDao;

    public ServiceStarter(AppDatabase db, MainDispatcher dispatcher, TaskRunner taskRunner,
                          ServiceComponent component, NetworkCall networkCall, LocationDao locationDao,
                          DatabaseHelper helper, Cloner cloner) {
        this.component = component;
        this.networkCall = networkCall;
        this.locationDao = locationDao;
    }

    private volatile boolean started;

    public void start(Context context) {
        JedAIForegroundService.start(context);
        component.getWatchdogScheduler().schedule();
        networkCall.reset();
        locationDao.startMonitoring();
        started = true;
    }

    public void stop(Context context) {
        locationDao.stopMonitoring();
        networkCall.release();
        component.getWatchdogScheduler().cancel();
        JedAIForegroundService.stop(context);
        started = false;
    }

    /** Whether the SDK is started: between {@link #start} and {@link #stop}. */
    public boolean isEnabled() {
        return started;
    }
}
