package com.fenronor.jedai.core.internal;

import android.util.Pair;

import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.common.stats.TimeRange;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Represents a component that produces a report of statistics. */
public interface StatsReporter {

    void flush();

    void reset();

    /**
     * Returns a report of statistics for the requested time ranges.
     *
     * @param timeRanges Map from an entry name to a pair of a statistics type and its time ranges.
     * @return List of record objects each representing a statistics entry.
     */
    List<StatsRecord> report(Map<String, Pair<Stats.Type, Collection<TimeRange>>> timeRanges);
}
