package com.fenronor.jedai.core.api;

import com.fenronor.jedai.common.stats.TimeRange;

/**
 * Internal method that returns stats according to the stats type
 */
final class StatsCall implements JedAIApiWrapperThreadSafe.ApiCall {
    private JedAIApiWrapperThreadSafe wrapper;
    private String first;
    private String second;
    private String third;
    private TimeRange range;

    StatsCall(JedAIApiWrapperThreadSafe wrapper,
              String first,
              String second,
              String third,
              TimeRange range) {
        this.wrapper = wrapper;
        this.first = first;
        this.second = second;
        this.third = third;
        this.range = range;
    }

    @Override
    public Object call() {
        return wrapper.core.get().getStats(first, second, third, range);
    }
}
