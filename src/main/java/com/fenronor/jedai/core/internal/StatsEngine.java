package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import java.util.Set;

/**
 * Computes the statistics from the recorded data for {@link StatsSyncer}, which starts, stops and resets it and
 * tells it which statistics groups to drop.
 */
public interface StatsEngine {

    void start();

    void stop();

    void syncNow();

    /** Drops the statistics of these groups, named by the keys of {@link TypeEntry}. */
    void clearTypes(@NonNull Set<String> keys);
}
