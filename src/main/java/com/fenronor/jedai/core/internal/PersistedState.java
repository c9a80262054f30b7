package com.fenronor.jedai.core.internal;

import android.location.Location;

/**
 * The fix state of the tracking session: the anchor, committed and last fixes with their times,
 * the step counter readings and the power and tracking levels. It is stored in the preferences
 * and restored from them and the locations table.
 */
public final class PersistedState {
    public int mode;
    public long lastTime;
    public long lastUpdateTime;
    public long lastOptimizeTime;
    public int powerLevel;
    public int trackingLevel;
    public long anchorLocationId;
    public long anchorTime;
    public long committedLocationId;
    public long committedTime;
    public long lastLocationId;
    public long lastFixTime;
    public boolean flagged;
    public long referenceTime;
    public int stepCount = -1;
    public float radius;
    public Location anchorLocation;
    public Location committedLocation;
    public Location lastLocation;

    /**
     * @return true when the last fix lies farther from the anchor than the radius
     */
    public boolean hasMovement() {
        return anchorLocation != null && lastLocation != null
                && lastLocation.distanceTo(anchorLocation) > radius;
    }
}
