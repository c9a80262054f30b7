package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;

/**
 * A detector that is started and stopped by its owner, follows the strategy in use and reports to a
 * {@link Listener}.
 */
public interface Detector {

    String getName();

    void start();

    void stop();

    void onStrategyChanged(boolean blockLowUsageIntents, int strategyTypeInUse);

    void setListener(@NonNull Object listener);

    /**
     * Receives what a {@link Detector} finds: that a movement starts, that it stops and that the device
     * rests again, each with the time, the location id and the location it concerns, the name and source
     * of the detector and its power and tracking levels.
     */
    interface Listener {

        void notifyStart(long time, long locationId, Location location, String name, int source,
                int powerLevel, int trackingLevel);

        void notifyStop(long time, long locationId, Location location, String name, int source,
                int powerLevel, int trackingLevel);

        void notifyThreshold(long time, long locationId, Location location, String name, int source,
                int powerLevel, int trackingLevel, float limit1, float limit2, float limit3, float limit4);
    }
}
