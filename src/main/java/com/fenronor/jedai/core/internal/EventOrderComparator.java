/*
 * Sorts RankedEntry values by rank from high to low, then timestamp from low to high, so the first
 * entry wins.
 */
package com.fenronor.jedai.core.internal;

import java.util.Comparator;

final class EventOrderComparator implements Comparator<RankedEntry> {

    @Override
    public int compare(RankedEntry event1, RankedEntry event2) {
        return event1.rank == event2.rank ?
                Long.compare(event1.timestamp, event2.timestamp) :
                Integer.compare(event2.rank, event1.rank);
    }
}
