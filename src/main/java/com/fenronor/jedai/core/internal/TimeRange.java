package com.fenronor.jedai.core.internal;

/**
 * A settled stretch of a cumulative count: when it began and ended, in UTC and in local time, and the count
 * gained over it.
 */
public final class TimeRange {
    public final long start;
    public final long localStart;
    public final long end;
    public final long localEnd;
    public final int count;

    public TimeRange(long start, long localStart, long end, long localEnd, int count) {
        this.start = start;
        this.localStart = localStart;
        this.end = end;
        this.localEnd = localEnd;
        this.count = count;
    }
}
