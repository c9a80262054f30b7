package com.fenronor.jedai.core.internal;

/**
 * Named counters and durations kept across runs.
 */
public interface CounterStore {

    /** Starts recording; until then writes are ignored. */
    void initialize();

    /** Stops recording. */
    void release();

    void putLong(String stat, long counter);

    long getLong(String stat, long defaultValue);

    void increment(String counter);

    /** Keeps the longest time seen between two calls for this event. */
    void recordDuration(String eventName);

    void clear();
}
