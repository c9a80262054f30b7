package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handed to {@link ServiceStarter} and, by {@link StatsFactory}, to {@link FlightTracker}, which calls
 * {@link #execute()} after it found flights. No file says what that call does, so it does nothing.
 */
@Singleton
public class Cloner {
    @Inject
    public Cloner() {
    }

    public void execute() {
    }
}
