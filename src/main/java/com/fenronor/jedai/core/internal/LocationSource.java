package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Pair;

import androidx.annotation.Nullable;

/**
 * Gives a recent location, waiting for a new fix when none is stored.
 */
public interface LocationSource {
    /** How far back (ms) a stored location is still taken. */
    long LOCATION_PERUSE_TIMEOUT = 5 * 60 * 1000L;

    /** How long (ms) to wait for a new fix. */
    long LOCATION_AWAIT_TIMEOUT = 30 * 1000L;

    /**
     * @return The row id and the location of the latest fix, or null if there is none.
     */
    @Nullable
    Pair<Long, Location> getLocation();
}
