/*
 * Wraps one stats query as an ApiCall: the constructor captures the wrapper, a stats type and a
 * time range, and call() hands them to the core service's getAllStatsWithIndexes.
 */
package com.fenronor.jedai.core.api;

import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.common.stats.TimeRange;

/**
 * Internal method that returns stats according to the stats type
 */
final class AllStatsCall implements JedAIApiWrapperThreadSafe.ApiCall {
    private JedAIApiWrapperThreadSafe wrapper;
    private Stats.Type type;
    private TimeRange range;

    AllStatsCall(JedAIApiWrapperThreadSafe wrapper, Stats.Type type, TimeRange range) {
        this.wrapper = wrapper;
        this.type = type;
        this.range = range;
    }

    @Override
    public Object call() {
        // The core is read through wrapper.core when call() runs, not at construction.
        return wrapper.core.get().getAllStatsWithIndexes(type, range);
    }
}
