package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.activity.Activity;

/**
 * Tracker of activities.
 */
public interface ActivityTracker {

    /**
     * Tracks given activity.
     *
     * @param activity activity to track
     */
    void track(@NonNull Activity activity);

    /**
     * Returns the elapsed time for a given activity.
     *
     * @param activity activity to measure
     */
    long elapsed(@NonNull Activity activity);

    void record(long time, int refRecent, int refFull, int refIdle);

    @Nullable
    Activity current();
}
