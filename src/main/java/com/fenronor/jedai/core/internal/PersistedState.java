package com.fenronor.jedai.core.internal;

import android.location.Location;

/**
 * The engine state restored from the preferences and the locations table.
 */
public final class PersistedState {
    public int mode;
    public int status;
    public int eventCount;
    public int retryCount;
    public long lastUpdateTime;
    public long lastEventTime;
    public long lastSyncTime;
    public long lastVisitTime;
    public long lastCheckTime;
    public long lastTripId;
    public long workLocationId;
    public long homeLocationId;
    public long lastLocationId;
    public long previousLocationId;
    public boolean enabled;
    public Location homeLocation;
    public Location workLocation;
    public Location lastLocation;

    /**
     * @return the value kept when no stored one is found: the current one
     */
    public boolean isEnabledByDefault() {
        return enabled;
    }
}
