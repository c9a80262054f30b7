package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.stats.Stats;

/**
 * Told of every statistic whose stored value changed.
 */
public interface StatsReporter2 {

    void onStatsUpdated(Stats stats);
}
