package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.stats.Stats;

import java.util.Set;

/**
 * Keeps the computed statistics in step with the recorded data, on a periodic schedule or at once.
 */
public interface StatsSync {

    void startSync();

    void stopSync();

    void syncNow();

    /** Drops the stored statistics and starts the schedule anew. */
    void resetSync();

    /** Drops the stored statistics of these types. */
    void clearTypes(@NonNull Set<Stats.Type> types);
}
