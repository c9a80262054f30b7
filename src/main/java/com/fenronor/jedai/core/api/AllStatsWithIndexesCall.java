/*
 * Holds a stats name and a time range so that a later call() can query the core service's
 * getAllStatsWithIndexes by name; unlike AllStatsCall, the stats are picked by a string.
 */
package com.fenronor.jedai.core.api;

import com.fenronor.jedai.common.stats.TimeRange;

/**
 * Internal method that returns stats according to the stats type
 */
final class AllStatsWithIndexesCall implements JedAIApiWrapperThreadSafe.ApiCall {
    private JedAIApiWrapperThreadSafe wrapper;
    private String statsName;
    private TimeRange range;

    AllStatsWithIndexesCall(JedAIApiWrapperThreadSafe wrapper, String statsName, TimeRange range) {
        this.wrapper = wrapper;
        this.statsName = statsName;
        this.range = range;
    }

    @Override
    public Object call() {
        // The core is resolved only when call() runs.
        return wrapper.core.get().getAllStatsWithIndexes(statsName, range);
    }
}
