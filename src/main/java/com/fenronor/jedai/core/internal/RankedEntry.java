/*
 * One source's id, rank and timestamp, copied from its prefs by findActiveState for sorting.
 */
package com.fenronor.jedai.core.internal;

final class RankedEntry {
    final String sourceId;
    final int rank;
    final long timestamp;

    RankedEntry(String sourceId, int rank, long timestamp) {
        this.sourceId = sourceId;
        this.rank = rank;
        this.timestamp = timestamp;
    }
}
