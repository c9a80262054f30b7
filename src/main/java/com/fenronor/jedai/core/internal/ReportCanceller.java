package com.fenronor.jedai.core.internal;

/**
 * Keeps the times at which reports were generated.
 */
public interface ReportCanceller {

    /**
     * Forgets every time kept so far.
     */
    void reset();

    /**
     * Keeps the time under the key, replacing an earlier one.
     */
    void saveTimestamp(String key, long timestamp);

    /** Records the current time under the given report key. */
    void update(String key);

    /** Whether a time is recorded under the given report key. */
    boolean check(String key);
}
