/*
 * Sorts three RankedEntry values that share one source name with EventOrderComparator, to pin down
 * its ordering.
 */
package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

// ActivityStateTracker orders its pending events with this comparator: higher rank first, then older first.
public class EventOrderComparatorTest {

    private static RankedEntry entry(int rank, long timestamp) {
        return new RankedEntry("source", rank, timestamp);
    }

    @Test
    public void ordersByRankThenByTime() {
        RankedEntry low = entry(1, 10);
        RankedEntry highLate = entry(5, 30);
        RankedEntry highEarly = entry(5, 20);
        // The later high-rank entry is placed before the earlier one. Collections.sort is stable,
        // so a comparator that only looked at rank would leave them in that order.
        List<RankedEntry> events = new ArrayList<>(Arrays.asList(low, highLate, highEarly));
        Collections.sort(events, new EventOrderComparator());
        assertEquals(Arrays.asList(highEarly, highLate, low), events);
    }
}
