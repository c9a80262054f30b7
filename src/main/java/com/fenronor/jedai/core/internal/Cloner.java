package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handed by {@link ServiceStarterFactory} to {@link ActivityRecorder}, which calls {@link #execute()} after a finished
 * activity, and by {@link StatsFactory} to {@link FlightTracker}, which calls it after it found flights. No file says
 * what that call does, so it does nothing.
 */
@Singleton
public class Cloner {
    @Inject
    public Cloner() {
    }

    public void execute() {
    }
}
