/*
 * Captures a stats type, two index strings and a time range, and on call() returns the core
 * service's getStats result for them; it is the type-keyed counterpart of StatsCall, which selects
 * stats by name.
 */
package com.fenronor.jedai.core.api;

import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.common.stats.TimeRange;

/**
 * Internal method that returns stats according to the stats type
 */
final class StatsByTypeCall implements JedAIApiWrapperThreadSafe.ApiCall {
    private JedAIApiWrapperThreadSafe wrapper;
    private Stats.Type type;
    private String firstIndex;
    private String secondIndex;
    private TimeRange range;

    StatsByTypeCall(JedAIApiWrapperThreadSafe wrapper,
                    Stats.Type type,
                    String firstIndex,
                    String secondIndex,
                    TimeRange range) {
        this.wrapper = wrapper;
        this.type = type;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.range = range;
    }

    @Override
    public Object call() {
        // Arguments keep constructor order; firstIndex and secondIndex are neither swapped nor
        // checked here, so null values reach the core as given.
        return wrapper.core.get().getStats(type, firstIndex, secondIndex, range);
    }
}
