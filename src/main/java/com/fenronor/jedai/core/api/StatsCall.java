/*
 * Defers a by-name stats lookup: the constructor stores the stats name, two index strings and a
 * time range, and call() passes them unchanged to the core service's getStats.
 */
package com.fenronor.jedai.core.api;

import com.fenronor.jedai.common.stats.TimeRange;

/**
 * Internal method that returns stats according to the stats type
 */
final class StatsCall implements JedAIApiWrapperThreadSafe.ApiCall {
    private JedAIApiWrapperThreadSafe wrapper;
    private String statsName;
    private String firstIndex;
    private String secondIndex;
    private TimeRange range;

    StatsCall(JedAIApiWrapperThreadSafe wrapper,
              String statsName,
              String firstIndex,
              String secondIndex,
              TimeRange range) {
        this.wrapper = wrapper;
        this.statsName = statsName;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.range = range;
    }

    @Override
    public Object call() {
        // The core is fetched from wrapper.core only when call() runs, so the result reflects its
        // state at that moment.
        return wrapper.core.get().getStats(statsName, firstIndex, secondIndex, range);
    }
}
