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
}
