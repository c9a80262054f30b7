package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.stats.Stats;

/**
 * A callback interface that receives statistics.
 */
public interface StatsCallback {
    /**
     * Called with statistics.
     *
     * @param stats The statistics data.
     */
    void onStats(Stats stats);
}
