package com.fenronor.jedai.core.internal;

import android.location.LocationManager;

/**
 * The modes that {@link ActivityRecorder} starts the location provider in ({@link LocationDao#start}): coarse
 * follows network locations, tracking fused ones. Written from its caller's names; no file of the first commit
 * holds it.
 */
public final class LocationModes {
    private static final LocationModes INSTANCE = new LocationModes();

    public final String COARSE_MODE = LocationManager.NETWORK_PROVIDER;

    public final String TRACKING_MODE = LocationManager.FUSED_PROVIDER;

    public static LocationModes getInstance() {
        return INSTANCE;
    }
}
